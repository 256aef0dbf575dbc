/*
 * Holds one ticket's passenger identity, ticket type and refund text as private strings, each with
 * a plain getter and setter. No value is checked, converted or defaulted, so an unset field reads
 * as null and a setter stores whatever it is given, null included.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * A ticket of an order: its passenger and refund state.
 */
public class TicketInfoModel implements Serializable {

    private String identityName;
    private String identityType;
    private String ticketType;
    private String refundDesc;
    /**
     * Stored exactly as given; nothing here masks or validates it.
     */
    private String identityCode;

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

}
