package com.app.bus.model;

import java.io.Serializable;

/**
 * The basic params a bus request carries as JSON: the app, its channels, system, client type and version.
 */
public class BusBasicParamsModel implements Serializable {

    public String app;
    public String bigChannel;
    public String operatSystem;
    public String bigClientType;
    public String smallChannel;
    public String version;
}
