package com.app.base.business;

/**
 * Failure of a service call: a code and a message fit to show.
 */
public class TZError {

    /** The service could not be reached or did not answer. */
    public static final int CODE_UNAVAILABLE = -1;

    private int code;
    private String message;

    public TZError() {
    }

    public TZError(int code, String message) {
        this.code = code;
        this.message = message;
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

    @Override
    public String toString() {
        return "TZError{code=" + code + ", message=" + message + "}";
    }
}
