/*
 * Bundles the duplicate-order check request: the flights and passengers to compare, the contact's
 * name and phone, a piid string and a repeatOrderCancel flag. Each is a plain field with a getter
 * and setter. The lists are stored by reference, and nothing checks that they are non-null or
 * non-empty.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/** The duplicate-order check sent before a flight order is submitted. */
public class VerifyBookModel implements Serializable {

    private List<VerifyBookFlightModel> bookVerifyFlight;
    private List<VerifyBookPassengerModel> bookVerifyPassenger;
    private String contactName;
    private String phoneNumber;
    /**
     * Held as a string and passed through unchanged.
     */
    private String piid;
    /**
     * False until set; this class only holds the flag and does not act on it.
     */
    private boolean repeatOrderCancel;

    public List<VerifyBookFlightModel> getBookVerifyFlight() {
        return bookVerifyFlight;
    }

    public void setBookVerifyFlight(List<VerifyBookFlightModel> bookVerifyFlight) {
        this.bookVerifyFlight = bookVerifyFlight;
    }

    public List<VerifyBookPassengerModel> getBookVerifyPassenger() {
        return bookVerifyPassenger;
    }

    public void setBookVerifyPassenger(List<VerifyBookPassengerModel> bookVerifyPassenger) {
        this.bookVerifyPassenger = bookVerifyPassenger;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPiid() {
        return piid;
    }

    public void setPiid(String piid) {
        this.piid = piid;
    }

    public boolean isRepeatOrderCancel() {
        return repeatOrderCancel;
    }

    public void setRepeatOrderCancel(boolean repeatOrderCancel) {
        this.repeatOrderCancel = repeatOrderCancel;
    }
}
