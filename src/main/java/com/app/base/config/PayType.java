package com.app.base.config;

/**
 * The third-party payment channel a payment result comes from.
 */
public enum PayType {
    WeChatPay,
    QQPay
}
