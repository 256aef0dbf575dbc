package com.app.ship.model.apiAlternative;

import java.io.Serializable;

/**
 * A period of the day ships of a line leave in: its name, start and end ("HH:mm"), how many ships, how many chosen.
 */
public class AlternativePeriod implements Serializable {

    public String name;
    public String start;
    public String end;
    public int count;
    public int num;
}
