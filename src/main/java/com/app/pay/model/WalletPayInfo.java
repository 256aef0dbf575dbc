package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The wallet balance offered for an order: the texts of the balance switch and the amount the balance pays.
 */
public class WalletPayInfo implements Serializable {
    @JSONField(name = "walletPayText")
    private String walletPayText; // switch title while the balance is not used
    @JSONField(name = "walletPayedText")
    private String walletPayedText; // switch title while the balance is used
    @JSONField(name = "walletBalanceText")
    private String walletBalanceText; // balance line
    @JSONField(name = "walletPayAmount")
    private BigDecimal walletPayAmount; // amount paid from the balance
    @JSONField(name = "fullPay")
    private boolean fullPay; // the balance pays the whole order

    public String getWalletPayText() {
        return walletPayText;
    }

    public void setWalletPayText(String walletPayText) {
        this.walletPayText = walletPayText;
    }

    public String getWalletPayedText() {
        return walletPayedText;
    }

    public void setWalletPayedText(String walletPayedText) {
        this.walletPayedText = walletPayedText;
    }

    public String getWalletBalanceText() {
        return walletBalanceText;
    }

    public void setWalletBalanceText(String walletBalanceText) {
        this.walletBalanceText = walletBalanceText;
    }

    public BigDecimal getWalletPayAmount() {
        return walletPayAmount;
    }

    public void setWalletPayAmount(BigDecimal walletPayAmount) {
        this.walletPayAmount = walletPayAmount;
    }

    public boolean isFullPay() {
        return fullPay;
    }

    public void setFullPay(boolean fullPay) {
        this.fullPay = fullPay;
    }
}
