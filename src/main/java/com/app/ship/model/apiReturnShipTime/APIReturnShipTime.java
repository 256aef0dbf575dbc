package com.app.ship.model.apiReturnShipTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The times of the return ships.
 */
public class APIReturnShipTime implements Serializable {

    public ArrayList<ReTime> return_time = new ArrayList<>();

    /** A return ship's time. */
    public static class ReTime implements Serializable {

        public String time;
    }
}
