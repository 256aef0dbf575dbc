package com.ctrip.ubt.mobilev2.common;

/**
 * A send failure of the SDK: where it happened (domain), the message, its code and the caller's
 * detail.
 */
public class Error {
    private final String domain;
    private final String message;
    private String code;
    private String customerMessage;

    public Error(String domain, String message) {
        this.domain = domain;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }
}
