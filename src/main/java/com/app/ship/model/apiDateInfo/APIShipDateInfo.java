package com.app.ship.model.apiDateInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The dates a line has ships on.
 */
public class APIShipDateInfo implements Serializable {

    public ArrayList<ShipDateInfo> dateList = new ArrayList<>();
}
