package com.app.base.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Parsed answer of an API call: code 1 is success, with a message, the value, and the response
 * head or notice text when the API sends them.
 */
public class ApiReturnValue<T> implements Serializable {

    private int code;
    private String message;
    private T returnValue;
    private transient JSONObject header;
    private String remain;

    public boolean isOk() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(T returnValue) {
        this.returnValue = returnValue;
    }

    public JSONObject getHeader() {
        return header;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }
}
