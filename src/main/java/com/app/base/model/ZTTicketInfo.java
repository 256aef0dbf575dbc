/*
 * Carries one paid ticket to the pay success page as a Serializable extra. All fields are plain
 * values with getters and setters and no checks. The order number and ticket kind say which order
 * it is and what sort, the price and seat say what was bought, and the train and the four date and
 * time strings say when it runs. Since the object crosses pages as a serialized extra, its serial
 * id stays fixed.
 */
package com.app.base.model;

import java.io.Serializable;

/**
 * The ticket an order has just paid for, handed to the pay success page as the extra "ticket": its
 * order, kind of ticket ("pay_type_train_cloud_rob" for a rob order), price, seat, train and times.
 */
public class ZTTicketInfo implements Serializable {

    /**
     * Fixed at 1L so a serialized instance still reads back after compatible field changes;
     * changing it makes instances written with the old id fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String orderNo;
    /**
     * Compared against kinds such as the rob-order string, so a null or other value is just
     * another kind.
     */
    private String ticketType;
    /**
     * A double that starts at 0.0 when never set, so a missing price shows as zero rather than
     * failing.
     */
    private double totalPrice;
    private String seatName;
    private String tripNumber;
    private String departStation;
    private String arrivalStation;
    /**
     * Date and time are kept as four separate strings with no format check, so the sender decides
     * their format and the page shows them as given.
     */
    private String departDate;
    private String departTime;
    private String arrivalDate;
    private String arrivalTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public String getDepartStation() {
        return departStation;
    }

    public void setDepartStation(String departStation) {
        this.departStation = departStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
