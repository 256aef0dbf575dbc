/*
 * Holds a passenger's name, card type and card number for the duplicate-order check.
 */
package com.zt.flight.model;

import java.io.Serializable;

/** A passenger of the duplicate-order check. */
public class VerifyBookPassengerModel implements Serializable {

    private String passengerName;
    /**
     * An int that defaults to 0 when never set; this class gives no meaning to its values.
     */
    private int cardType;
    /**
     * Text, so leading zeros and letters in a card number are kept.
     */
    private String cardNo;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
