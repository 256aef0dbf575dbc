package com.app.base.model;

import java.io.Serializable;

/**
 * The version and channel fields the ship service logs a request under (sent as its basic_params).
 */
public class BusVersionModel implements Serializable {

    public String operat_system;
    public String big_client_type;
    public String client_version;
    public String small_client_type;
    public String small_channel;
    public String big_channel;
    public String app;
}
