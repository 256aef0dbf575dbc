/*
 * Holds one passenger of a submitted flight order as six string fields: name, passenger type,
 * birth date, identity type, identity number and phone. Values are stored as given, with no
 * parsing or checks.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** A passenger of a submitted flight order. */
public class SubPassengerModel implements Serializable {

    private String passengerName;
    /**
     * Same field name and type as passengerType in SubPriceModel; nothing here ties the two
     * together.
     */
    private String passengerType;
    /**
     * The birth date is text, so its format is whatever the caller sets.
     */
    private String birth;
    /**
     * Identity type is a string here, while VerifyBookPassengerModel holds its card type as an
     * int, so copying between the two needs a conversion.
     */
    private String identityType;
    private String identityNo;
    private String passengerPhone;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }
}
