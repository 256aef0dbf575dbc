package com.app.ship.model.apiShipInfo;

import java.io.Serializable;

/**
 * A ship trip whose details are asked for: its site and stations.
 */
public class ShipDetail implements Serializable {

    public String website;
    public String from_station_name;
    public String to_station_name;
}
