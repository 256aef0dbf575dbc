package com.app.base.model.flight;

import com.zt.base.model.ZTOrderPayInfo;

import java.io.Serializable;

/**
 * The value an order creation (a monitor order, a flight order) answers with: the order's number,
 * the seconds to wait before showing it, and its payment, when it is to be paid at once.
 */
public class SubResult implements Serializable {

    private String orderNumber;
    private int waitSeconds;
    private ZTOrderPayInfo orderPaymentInfo;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public ZTOrderPayInfo getOrderPaymentInfo() {
        return orderPaymentInfo;
    }

    public void setOrderPaymentInfo(ZTOrderPayInfo orderPaymentInfo) {
        this.orderPaymentInfo = orderPaymentInfo;
    }
}
