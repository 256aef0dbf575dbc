package com.zt.base.model;

import java.io.Serializable;

/**
 * What the common pay page needs of a new order, as its create-order answer sends it; the order
 * form adds the order type ("pay_type_hotel", "pay_type_flight"), the number to pay, a remark shown
 * on top (a price change) and whether the payment is only a guarantee.
 */
public class ZTOrderPayInfo implements Serializable {

    private String orderType;
    private String payOrderNumber;
    private String topRemark;
    private boolean guarantee;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public String getTopRemark() {
        return topRemark;
    }

    public void setTopRemark(String topRemark) {
        this.topRemark = topRemark;
    }

    public boolean isGuarantee() {
        return guarantee;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }
}
