package com.app.ship.model.apiAirLinesInfo;

import java.io.Serializable;

public class APIAirLine implements Serializable {

    public static class AirInfo implements Serializable {

        public String prefix;
        public String from_2_to_name;
        public String sp;
    }
}
