package com.app.ship.model.apiAirLinesInfo;

import java.io.Serializable;

/**
 * The ship lines between ports, as the service answers them.
 */
public class APIAirLine implements Serializable {

    /** A line: its name "from - to" and its search keys (pinyin sp, prefix). */
    public static class AirInfo implements Serializable {

        public String prefix;
        public String from_2_to_name;
        public String sp;
    }
}
