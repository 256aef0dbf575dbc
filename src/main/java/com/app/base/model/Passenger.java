package com.app.base.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A passenger of a train query or rob order.
 */
public class Passenger implements Serializable, Cloneable {

    private String passengerName;
    private String mobile;
    private String email;
    private String id_type;
    private String id_type_name;
    private String id_no;
    private String ticket_type;
    private String ticket_type_name;
    private String seat_type;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** The name, as the older pages read it. */
    public String getName() {
        return passengerName;
    }

    public void setName(String name) {
        this.passengerName = name;
    }

    /** The identity document's type ("1" the identity card) and its name. */
    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_type_name() {
        return id_type_name;
    }

    public void setId_type_name(String id_type_name) {
        this.id_type_name = id_type_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    /** The ticket type ("1" adult, "2" child ...) and its name. */
    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getTicket_type_name() {
        return ticket_type_name;
    }

    public void setTicket_type_name(String ticket_type_name) {
        this.ticket_type_name = ticket_type_name;
    }

    /** The seat class code the passenger is booked in. */
    public String getSeat_type() {
        return seat_type;
    }

    public void setSeat_type(String seat_type) {
        this.seat_type = seat_type;
    }

    /** This passenger as the common passenger model, chosen. */
    public PassengerModel convert2TyPassenger() {
        return convert2TyPassenger(true);
    }

    /** This passenger as the common passenger model (name; checked as given). */
    public PassengerModel convert2TyPassenger(boolean checked) {
        PassengerModel model = new PassengerModel();
        model.setPassengerName(getPassengerName());
        model.setChecked(checked);
        return model;
    }

    /** The same person with the same ticket type: name, document and ticket type. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Passenger)) {
            return false;
        }
        Passenger other = (Passenger) o;
        return Objects.equals(passengerName, other.passengerName) && Objects.equals(id_type, other.id_type)
                && Objects.equals(id_no, other.id_no) && Objects.equals(ticket_type, other.ticket_type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(passengerName, id_type, id_no, ticket_type);
    }

    /** A copy of this passenger, field by field (of the same class). */
    @Override
    public Passenger clone() {
        try {
            return (Passenger) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
