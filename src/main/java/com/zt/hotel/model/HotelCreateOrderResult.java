package com.zt.hotel.model;

import com.zt.base.model.ZTOrderPayInfo;
import java.io.Serializable;

/**
 * The answer to a new order: its number, whether it goes on to payment and what the pay page
 * needs, and a note when the price changed.
 */
public class HotelCreateOrderResult implements Serializable {

    private String orderId;
    private boolean continuePayFlag;
    private ZTOrderPayInfo orderPaymentInfo;
    private String priceChangedPrompt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isContinuePayFlag() {
        return continuePayFlag;
    }

    public void setContinuePayFlag(boolean continuePayFlag) {
        this.continuePayFlag = continuePayFlag;
    }

    public ZTOrderPayInfo getOrderPaymentInfo() {
        return orderPaymentInfo;
    }

    public void setOrderPaymentInfo(ZTOrderPayInfo orderPaymentInfo) {
        this.orderPaymentInfo = orderPaymentInfo;
    }

    public String getPriceChangedPrompt() {
        return priceChangedPrompt;
    }

    public void setPriceChangedPrompt(String priceChangedPrompt) {
        this.priceChangedPrompt = priceChangedPrompt;
    }
}
