/*
 * Describes one leg of a journey and fills it from a train or a flight through two static
 * updateTrafficModel overloads that write straight into the given model's fields.
 * recoveryTrainOrder reuses the train overload to refresh a train leg from the first ticket of its
 * bound order. All other fields, such as position, seat status, transfer details and order state,
 * change only through their setters. The model is mutable and shared by reference: each update
 * overwrites fields in place and returns nothing.
 */
package com.zt.base.model.tranfer;

import com.app.base.model.train6.Order;
import com.app.base.model.train6.Train;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.train6.Ticket;

import java.io.Serializable;

/**
 * One leg of a transfer plan, a train or a flight: its number, stations (codes and names; airports for a
 * flight), departure and arrival ("yyyy-MM-dd HH:mm"), the transfer to the next leg, and the order bound
 * to it (an order number; for a train, the order, type 1, or its number only, type 2). The seat status
 * is the page's: 0 loading, 1 loaded, 2 failed to load.
 */
public class TrafficModel implements Serializable {

    /**
     * Chooses which overload describes this leg and gates recoveryTrainOrder; neither
     * updateTrafficModel overload sets it, so callers must set it themselves.
     */
    private boolean train;
    private String code;
    private String departureName;
    private String arrivalName;
    private String departureStation;
    private String arrivalStation;
    /**
     * Only the flight overload writes the airport names; the train overload leaves them untouched,
     * so a model moved from flight data to train data keeps the old airport names.
     */
    private String departAirportName;
    private String arrivalAirportName;
    private String departureTime;
    private String arrivalTime;
    private int position;
    private int seatStatus;
    private int showSeatIndex;
    private String transferLineShortDes;
    private String nextTransferStationName;
    private boolean isInStationTransfer;
    private int transferMinutes;
    private String orderNo;
    /**
     * The order of a train leg; recoveryTrainOrder reads its ticket list, while trainOrderType is
     * stored beside it but not consulted there.
     */
    private Order trainOrder;
    private int trainOrderType;
    private String orderStatusDesc;
    /**
     * A primitive flag kept apart from orderStatusDesc; setting one does not update the other.
     */
    private boolean orderPaySuccess;

    /** The leg takes the train's number, stations and times. */
    public static void updateTrafficModel(TrafficModel model, Train train) {
        // Precondition: model and train are non-null, since both are dereferenced directly.
        model.code = train.getCode();
        model.departureName = train.getFrom_name();
        model.departureStation = train.getFrom();
        model.arrivalName = train.getTo_name();
        model.arrivalStation = train.getTo();
        // Joins date and time with one space, e.g. a date D and the time "08:30" give "D 08:30"; a
        // null part is written as the text "null" by string concatenation, so the field never
        // receives null here.
        model.departureTime = train.getDeparture_date() + " " + train.getDeparture_time();
        model.arrivalTime = train.getArrival_date() + " " + train.getArrival_time();
    }

    /** The leg takes the flight's number, cities, airports and times. */
    public static void updateTrafficModel(TrafficModel model, FlightModel flight) {
        // Same precondition as the train overload: model and flight must be non-null.
        model.code = flight.getFlightNumber();
        model.departureName = flight.getDepartCityName();
        model.departureStation = flight.getDepartAirportCode();
        model.departAirportName = flight.getDepartAirportName();
        model.arrivalName = flight.getArriveCityName();
        model.arrivalStation = flight.getArriveAirportCode();
        model.arrivalAirportName = flight.getArriveAirportName();
        // Flight times are copied as they come rather than joined from a date and a time, so their
        // format is whatever the flight model holds.
        model.departureTime = flight.getDepartTime();
        model.arrivalTime = flight.getArriveTime();
    }

    /** A train leg with a bound order shows the train of the order's ticket. */
    public void recoveryTrainOrder() {
        // Does nothing for a flight leg, an unbound order, or an order with a null or empty ticket
        // list; the checks run in this order, so getTickets is only called on a non-null order.
        if (train && trainOrder != null && trainOrder.getTickets() != null && !trainOrder.getTickets().isEmpty()) {
            // Only the first ticket is read; later tickets do not affect the leg.
            Ticket ticket = trainOrder.getTickets().get(0);
            // A ticket without a train leaves every field as it was, including the previous times.
            if (ticket.getTrain() != null) {
                // Overwrites code, names, station codes and both times with the ticket's train;
                // position, seat status and order fields stay as they were.
                updateTrafficModel(this, ticket.getTrain());
            }
        }
    }

    public boolean isTrain() {
        return train;
    }

    public void setTrain(boolean train) {
        this.train = train;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public String getDepartAirportName() {
        return departAirportName;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public void setArrivalAirportName(String arrivalAirportName) {
        this.arrivalAirportName = arrivalAirportName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(int seatStatus) {
        this.seatStatus = seatStatus;
    }

    public int getShowSeatIndex() {
        return showSeatIndex;
    }

    public void setShowSeatIndex(int showSeatIndex) {
        this.showSeatIndex = showSeatIndex;
    }

    public String getTransferLineShortDes() {
        return transferLineShortDes;
    }

    public void setTransferLineShortDes(String transferLineShortDes) {
        this.transferLineShortDes = transferLineShortDes;
    }

    public String getNextTransferStationName() {
        return nextTransferStationName;
    }

    public void setNextTransferStationName(String nextTransferStationName) {
        this.nextTransferStationName = nextTransferStationName;
    }

    public boolean isInStationTransfer() {
        return isInStationTransfer;
    }

    public void setIsInStationTransfer(boolean isInStationTransfer) {
        this.isInStationTransfer = isInStationTransfer;
    }

    /** Minutes from this leg's arrival to the next leg's departure. */
    public int getTransferMinutes() {
        return transferMinutes;
    }

    public void setTransferMinutes(int transferMinutes) {
        this.transferMinutes = transferMinutes;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Order getTrainOrder() {
        return trainOrder;
    }

    public void setTrainOrder(Order trainOrder) {
        this.trainOrder = trainOrder;
    }

    public int getTrainOrderType() {
        return trainOrderType;
    }

    public void setTrainOrderType(int trainOrderType) {
        this.trainOrderType = trainOrderType;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public boolean isOrderPaySuccess() {
        return orderPaySuccess;
    }

    public void setOrderPaySuccess(boolean orderPaySuccess) {
        this.orderPaySuccess = orderPaySuccess;
    }
}
