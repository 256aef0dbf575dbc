package com.app.base.model;

import java.io.Serializable;

/**
 * A pay type offered for an order: its code (e.g. "weixin", "qqpay", "alipay"), the name shown
 * and the address of its icon.
 */
public class CommonPayType implements Serializable {
    private String code;
    private String name;
    private String icon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
