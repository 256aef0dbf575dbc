/*
 * Holds one payment's identifiers and display text: order number, goods id, pay tag, pay tips, a
 * line value and a flag for zl pay support. The constructors fill the order number and goods id,
 * and optionally the tag and tips; every other field is set only through its setter. Implementing
 * Serializable lets a PayInfo be passed where Java serialization is required.
 */
package com.app.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No constructor sets this field, so it stays null until setLine is called.
     */
    private String line;

    private String mGoodsId;

    private String mOrderNumber;

    private String mPayTag;

    private String mPayTips;

    /**
     * This stays false unless setSupportZlPay is called, because no constructor touches it.
     */
    private boolean isSupportZlPay = false;

    public String getGoodsId() {
        return this.mGoodsId;
    }

    public String getLine() {
        return this.line;
    }

    public String getOrderNumber() {
        return this.mOrderNumber;
    }

    public String getPayTag() {
        return this.mPayTag;
    }

    public String getPayTips() {
        return this.mPayTips;
    }

    public boolean isSupportZlPay() {
        return this.isSupportZlPay;
    }

    public void setGoodsId(String goodsId) {
        this.mGoodsId = goodsId;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setOrderNumber(String orderNo) {
        this.mOrderNumber = orderNo;
    }

    public void setPayTag(String payTag) {
        this.mPayTag = payTag;
    }

    public void setPayTips(String payTips) {
        this.mPayTips = payTips;
    }

    public void setSupportZlPay(boolean isSupportZlPay) {
        this.isSupportZlPay = isSupportZlPay;
    }

    /**
     * orderId is stored as the order number and orderTag as the goods id; the tag and tips stay
     * null.
     */
    public PayInfo(String orderId, String orderTag) {
        this.mOrderNumber = orderId;
        this.mGoodsId = orderTag;
    }

    public PayInfo(String orderId, String orderTag, String payTag) {
        this.mOrderNumber = orderId;
        this.mGoodsId = orderTag;
        this.mPayTag = payTag;
    }

    public PayInfo(String orderId, String orderTag, String payTag, String payTips) {
        this.mOrderNumber = orderId;
        this.mGoodsId = orderTag;
        this.mPayTag = payTag;
        this.mPayTips = payTips;
    }
}
