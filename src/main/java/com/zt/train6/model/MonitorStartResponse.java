package com.zt.train6.model;

import java.io.Serializable;

/**
 * The answer to starting a monitor: the monitor as the server keeps it and the service fee it asks.
 */
public class MonitorStartResponse implements Serializable {

    private Monitor monitor;
    private ServicePayResponse servicePay;

    public Monitor getMonitor() {
        return monitor;
    }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public ServicePayResponse getServicePay() {
        return servicePay;
    }

    public void setServicePay(ServicePayResponse servicePay) {
        this.servicePay = servicePay;
    }
}
