/*
 * Holds the coupon reply's boxed code and message with plain accessors; both stay null until set.
 */
package com.app.car.model;

import java.io.Serializable;

/**
 * The answer to receiving the car coupons: its code and message.
 */
public class ZTCarAPIReceiveCoupon implements Serializable {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Prints both fields as they are, so unset ones appear as null, e.g. code=null.
     */
    @Override
    public String toString() {
        return "ZTCarAPIReceiveCoupon{code=" + code + ", message=" + message + "}";
    }
}
