/*
 * Groups the data of one ticket: the Train object it belongs to, seat details, refund and change
 * flags each with a tip, and a nested passenger holder. All members are plain fields with getters
 * and setters that store and return references unchanged, so the Train and Passenger objects are
 * shared with whoever set them.
 */
package com.zt.base.model.train6;

import com.app.base.model.train6.Train;

import java.io.Serializable;

/**
 * One ticket of a train order: its number and the train it is for.
 */
public class Ticket implements Serializable {

    /**
     * Field names use underscores and the accessors mirror them (getSequence_no,
     * getSeat_type_name), so renaming a field without its accessors changes the bean property the
     * accessors expose.
     */
    private String sequence_no;
    private String seat_type_name;
    private Train train;
    private String departure_time_remind;
    private String seat_name;
    private String seat_number;
    private String unrefundableTip;
    private String unresignableTip;
    /**
     * These primitive flags read false when never set; the tip strings beside them are independent
     * and are neither set nor cleared by the flags.
     */
    private boolean refundable;
    private boolean resignable;
    /**
     * Refers to the nested Ticket.Passenger below, not to any other Passenger class in the
     * program.
     */
    private Passenger passenger;

    public String getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

    /** The seat class, e.g. "二等座". */
    public String getSeat_type_name() {
        return seat_type_name;
    }

    public void setSeat_type_name(String seat_type_name) {
        this.seat_type_name = seat_type_name;
    }

    public String getDeparture_time_remind() {
        return departure_time_remind;
    }

    public void setDeparture_time_remind(String departure_time_remind) {
        this.departure_time_remind = departure_time_remind;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public String getUnrefundableTip() {
        return unrefundableTip;
    }

    public void setUnrefundableTip(String unrefundableTip) {
        this.unrefundableTip = unrefundableTip;
    }

    public String getUnresignableTip() {
        return unresignableTip;
    }

    public void setUnresignableTip(String unresignableTip) {
        this.unresignableTip = unresignableTip;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isResignable() {
        return resignable;
    }

    public void setResignable(boolean resignable) {
        this.resignable = resignable;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    /** The passenger the ticket is for. */
    public static class Passenger implements Serializable {
        /**
         * The only field of the nested passenger; the class is static, so it can be created
         * without an enclosing Ticket.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
