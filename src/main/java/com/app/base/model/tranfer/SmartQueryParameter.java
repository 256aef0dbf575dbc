package com.app.base.model.tranfer;

import java.io.Serializable;

/**
 * Optional parameters of a smart (transfer) train query.
 */
public class SmartQueryParameter implements Serializable {

    private String cardType;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

}
