package com.app.base.model.train6;

import com.zt.base.model.train6.Ticket;

import java.io.Serializable;
import java.util.List;

/**
 * A train order: its number, status (0 unpaid), route and tickets; carried by a query when a ticket is
 * changed (resigned). extrasData is what a page hands on with it (the leg it is bound to).
 */
public class Order implements Serializable {

    private String sequence_no;
    private String orderNumber;
    private double payPrice;
    private int status;
    private String from_name;
    private String to_name;
    private String departure_at;
    private List<Ticket> tickets;
    private transient Object extrasData;

    public String getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getDeparture_at() {
        return departure_at;
    }

    public void setDeparture_at(String departure_at) {
        this.departure_at = departure_at;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public Object getExtrasData() {
        return extrasData;
    }

    public void setExtrasData(Object extrasData) {
        this.extrasData = extrasData;
    }

    /** The order's number with the program (sequence_no is the railway's). */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /** The price paid. */
    public double getpayPrice() {
        return payPrice;
    }

    public void setpayPrice(double payPrice) {
        this.payPrice = payPrice;
    }
}
