package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The server's answer to paying part or all of an order from the wallet balance.
 */
public class WalletPayResult implements Serializable {
    @JSONField(name = "resultCode")
    private int resultCode; // 1 paid
    @JSONField(name = "resultMessage")
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
