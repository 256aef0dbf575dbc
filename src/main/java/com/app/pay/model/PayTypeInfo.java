package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The server's answer to a pay type query for an order: the token that starts the pay SDK,\nhow to pay (bankPayType, payControlVersion, mini program id) and the state of the payment.
 */
public class PayTypeInfo implements Serializable {
    @JSONField(name = "prePayToken")
    private String prePayToken;
    @JSONField(name = "bankPayType")
    private String bankPayType; // ctrip, mini, h5 ...
    @JSONField(name = "payControlVersion")
    private String payControlVersion; // v2 for the middle pay flow
    @JSONField(name = "miniAppid")
    private String miniAppid;
    @JSONField(name = "payResultCode")
    private int payResultCode; // 1 paid
    @JSONField(name = "payResultTitle")
    private String payResultTitle;
    @JSONField(name = "payResultMessage")
    private String payResultMessage;
    @JSONField(name = "retryStatus")
    private int retryStatus; // 1 asks the user to retry

    public String getPrePayToken() {
        return prePayToken;
    }

    public void setPrePayToken(String prePayToken) {
        this.prePayToken = prePayToken;
    }

    public String getBankPayType() {
        return bankPayType;
    }

    public void setBankPayType(String bankPayType) {
        this.bankPayType = bankPayType;
    }

    public String getPayControlVersion() {
        return payControlVersion;
    }

    public void setPayControlVersion(String payControlVersion) {
        this.payControlVersion = payControlVersion;
    }

    public String getMiniAppid() {
        return miniAppid;
    }

    public void setMiniAppid(String miniAppid) {
        this.miniAppid = miniAppid;
    }

    public int getPayResultCode() {
        return payResultCode;
    }

    public void setPayResultCode(int payResultCode) {
        this.payResultCode = payResultCode;
    }

    public String getPayResultTitle() {
        return payResultTitle;
    }

    public void setPayResultTitle(String payResultTitle) {
        this.payResultTitle = payResultTitle;
    }

    public String getPayResultMessage() {
        return payResultMessage;
    }

    public void setPayResultMessage(String payResultMessage) {
        this.payResultMessage = payResultMessage;
    }

    public int getRetryStatus() {
        return retryStatus;
    }

    public void setRetryStatus(int retryStatus) {
        this.retryStatus = retryStatus;
    }
}
