package com.app.bus.api.respoonseModel;

import java.io.Serializable;

/**
 * The answer to receiving the Spring Festival rights: its code and message.
 */
public class BusReceiveSpringResponse implements Serializable {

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
}
