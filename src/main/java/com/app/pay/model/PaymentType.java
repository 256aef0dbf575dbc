/*
 * Describes one payment option, filled by fastjson from the JSON keys named in its @JSONField
 * annotations, with one getter and setter per field and no other logic. Its code is what
 * PaymentSummary.setTopPayType compares with String.equals, so case and spacing must match
 * exactly. Unlike the object fields, which stay null when their key is missing, zlpay is a
 * primitive and falls back to 0.
 */
package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentType implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Identifies the option within a list; a null code never matches in setTopPayType.
     */
    @JSONField(name = "code")
    private String code;
    @JSONField(name = "desc")
    private String desc;
    @JSONField(name = "highlightDesc")
    private String highlightDesc;// 高亮提示
    @JSONField(name = "icon")
    private String icon;
    @JSONField(name = "icon1")
    private String icon1;
    /**
     * Null when the key is absent, so callers must check before doing arithmetic.
     */
    @JSONField(name = "orderDisplayFee")
    private BigDecimal orderDisplayFee;
    @JSONField(name = "payButtonTxt")
    private String payButtonTxt;// 按钮文案
    @JSONField(name = "tag")
    private String tag;// 标签
    @JSONField(name = "title")
    private String  title;// 支付方式
    @JSONField(name = "toast")
    private String  toast;// 吐司
    @JSONField(name = "walletDeductionPayButtonTxt")
    private String walletDeductionPayButtonTxt;// 叠加支付按钮文案
    /**
     * An int, so a missing key reads as 0 rather than null.
     */
    @JSONField(name = "zlpay")
    private int zlpay;

    public String getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getHighlightDesc() {
        return this.highlightDesc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIcon1() {
        return this.icon1;
    }

    public BigDecimal getOrderDisplayFee() {
        return this.orderDisplayFee;
    }

    public String getPayButtonTxt() {
        return this.payButtonTxt;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToast() {
        return this.toast;
    }

    public String getWalletDeductionPayButtonTxt() {
        return this.walletDeductionPayButtonTxt;
    }

    public int getZlpay() {
        return this.zlpay;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHighlightDesc(String highlightDesc) {
        this.highlightDesc = highlightDesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public void setOrderDisplayFee(BigDecimal orderDisplayFee) {
        this.orderDisplayFee = orderDisplayFee;
    }

    public void setPayButtonTxt(String payButtonTxt) {
        this.payButtonTxt = payButtonTxt;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setWalletDeductionPayButtonTxt(String walletDeductionPayButtonTxt) {
        this.walletDeductionPayButtonTxt = walletDeductionPayButtonTxt;
    }

    public void setZlpay(int zlpay) {
        this.zlpay = zlpay;
    }
}
