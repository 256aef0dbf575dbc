package com.app.ship.model.apiReturnShipTime;

import java.io.Serializable;
import java.util.ArrayList;

public class APIReturnShipTime implements Serializable {

    public ArrayList<ReTime> return_time = new ArrayList<>();

    public static class ReTime implements Serializable {

        public String time;
    }
}
