/*
 * Wraps an answer in a boxed code, a message and a data payload. The payload is typed as
 * BusOtherBuEntranceModel.DataBean, so it carries that model's entry list and city-list flag.
 */
package com.app.bus.model;

import java.io.Serializable;

/**
 * The other product lines' entries, as the service answers them.
 */
public class BusIndexProductLineModel implements Serializable {

    /**
     * This is a boxed Integer, so an answer without a code leaves it null, and unboxing it to int
     * without a check would throw.
     */
    private Integer code;
    private String message;
    private BusOtherBuEntranceModel.DataBean data;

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

    public BusOtherBuEntranceModel.DataBean getData() {
        return data;
    }

    public void setData(BusOtherBuEntranceModel.DataBean data) {
        this.data = data;
    }

}
