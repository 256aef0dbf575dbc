package com.app.ship.api2;

import java.io.Serializable;

/**
 * The basic params a ship request carries as JSON: the app, its channels, system, client
 * type and version.
 */
public class ShipBasicParamsModel implements Serializable {

    public String app;
    public String bigChannel;
    public String operatSystem;
    public String bigClientType;
    public String smallChannel;
    public String version;
}
