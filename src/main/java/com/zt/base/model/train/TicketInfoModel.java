/*
 * Carries one ticket's display data as plain fields, each read and written through its own getter
 * and setter with no checks, copies or derived values. Unset numeric fields read as 0 and unset
 * strings as null, so a 0 from a flag or colour type cannot be told apart from a value that was
 * never set.
 */
package com.zt.base.model.train;

import java.io.Serializable;

/**
 * One ticket of a DG order: passenger, seat, status, and whether and how it may be refunded or rescheduled (button colour type 0: not now, with the reason).
 */
public class TicketInfoModel implements Serializable {

    /**
     * A long, so identifiers beyond the int range fit; it reads 0 when never set.
     */
    private long ticketId;
    private String passengerName;
    private String passengerType;
    private String seatType;
    private String seatNo;
    /**
     * Kept as a String, so no rounding or arithmetic happens in this class; callers that sum
     * prices must parse it themselves.
     */
    private String ticketPrice;
    private String orderStatus;
    private String shareUrl;
    /**
     * Refund state as an int; nothing here restricts it to particular values.
     */
    private int returnFlag;
    /**
     * Refund button colour type, stored apart from returnFlag, so the two can disagree unless
     * whoever sets them keeps them in step.
     */
    private int reBtnColorType;
    private String returnDesc;
    /**
     * Reschedule counterpart of reBtnColorType, read together with reScheduleDesc and
     * reScheduleUrl; the three fields are set separately and nothing ties them together.
     */
    private int reScheduleBtnColorType;
    private String reScheduleDesc;
    private String reScheduleUrl;

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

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

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(int returnFlag) {
        this.returnFlag = returnFlag;
    }

    public int getReBtnColorType() {
        return reBtnColorType;
    }

    public void setReBtnColorType(int reBtnColorType) {
        this.reBtnColorType = reBtnColorType;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public int getReScheduleBtnColorType() {
        return reScheduleBtnColorType;
    }

    public void setReScheduleBtnColorType(int reScheduleBtnColorType) {
        this.reScheduleBtnColorType = reScheduleBtnColorType;
    }

    public String getReScheduleDesc() {
        return reScheduleDesc;
    }

    public void setReScheduleDesc(String reScheduleDesc) {
        this.reScheduleDesc = reScheduleDesc;
    }

    public String getReScheduleUrl() {
        return reScheduleUrl;
    }

    public void setReScheduleUrl(String reScheduleUrl) {
        this.reScheduleUrl = reScheduleUrl;
    }
}
