package com.zt.train6.model;

import java.io.Serializable;

/**
 * The service fee a started monitor asks: "Y" when it must be paid, the ways to pay, and the monitor it is for.
 */
public class ServicePayResponse implements Serializable {

    private String payFlag;
    private java.util.List<Object> payOptions;
    private Monitor monitor;

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public java.util.List<Object> getPayOptions() {
        return payOptions;
    }

    public void setPayOptions(java.util.List<Object> payOptions) {
        this.payOptions = payOptions;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }
}
