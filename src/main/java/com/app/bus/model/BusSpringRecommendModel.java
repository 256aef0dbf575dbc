package com.app.bus.model;

import java.io.Serializable;

/**
 * The Spring Festival recommended lines, as the service answers them.
 */
public class BusSpringRecommendModel implements Serializable {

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
