/*
 * A fastjson-bound bean for one error entry, keyed by errorCode and carrying a title and a message
 * to show. The no-argument constructor lets the parser create it and then fill the fields through
 * the setters, while the three-argument constructor builds an entry in code. A field missing from
 * the JSON stays null, and Serializable lets the object be put in a Bundle.
 */
package com.app.pay.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An error the pay page explains to the user, looked up by its code.
 */
public class ErrorInfo implements Serializable {
    @JSONField(name = "errorCode")
    private String errorCode;
    @JSONField(name = "errorTitle")
    private String errorTitle;
    @JSONField(name = "errorMessage")
    private String errorMessage;

    public ErrorInfo() {
    }

    public ErrorInfo(String errorCode, String errorTitle, String errorMessage) {
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
