package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city and the bus stations it has, as the city station list answers them.
 */
public class CityToStation implements Serializable {

    public String city;
    public ArrayList<String> stations;

    /** A row of the station picker: a station, the first of its city carrying the city's header. */
    public static class Station implements Serializable {

        public String cityName;
        public String stationName;
        public boolean isFirst;
    }
}
