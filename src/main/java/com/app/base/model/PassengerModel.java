package com.app.base.model;

import java.io.Serializable;

/**
 * A passenger of the user's passenger list: id, name (Chinese and English), passenger type (for
 * example "成人票", "儿童票"), document type and number, birth date, and whether it is picked in a list.
 */
public class PassengerModel implements Serializable {

    private String passengerID;
    private String passengerName;
    private String passengerENFirstName;
    private String passengerENLastName;
    private String passengerType;
    private String passportType;
    private String passportCode;
    private String passengerBirth;
    private boolean checked;
    private boolean useENName;
    private String ticketType;
    private String mobile;

    public String getPassengerID() {
        return passengerID;
    }

    public void setPassengerID(String passengerID) {
        this.passengerID = passengerID;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerENFirstName() {
        return passengerENFirstName;
    }

    public void setPassengerENFirstName(String passengerENFirstName) {
        this.passengerENFirstName = passengerENFirstName;
    }

    public String getPassengerENLastName() {
        return passengerENLastName;
    }

    public void setPassengerENLastName(String passengerENLastName) {
        this.passengerENLastName = passengerENLastName;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getPassportType() {
        return passportType;
    }

    public void setPassportType(String passportType) {
        this.passportType = passportType;
    }

    public String getPassportCode() {
        return passportCode;
    }

    public void setPassportCode(String passportCode) {
        this.passportCode = passportCode;
    }

    public String getPassengerBirth() {
        return passengerBirth;
    }

    public void setPassengerBirth(String passengerBirth) {
        this.passengerBirth = passengerBirth;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Whether the order carries the English name though a Chinese one is given. */
    public boolean isUseENName() {
        return useENName;
    }

    public void setUseENName(boolean useENName) {
        this.useENName = useENName;
    }

    /** The ticket bought for the passenger ("成人票" ...), which may differ from the passenger type. */
    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
