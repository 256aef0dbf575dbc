package com.app.car.api;

import java.io.Serializable;

/**
 * The basic params a car or bus request carries as JSON: the app, its channels, system, client
 * type and version.
 */
public class CarBasicParamsModel implements Serializable {

    public String app;
    public String bigChannel;
    public String operatSystem;
    public String bigClientType;
    public String smallChannel;
    public String version;
}
