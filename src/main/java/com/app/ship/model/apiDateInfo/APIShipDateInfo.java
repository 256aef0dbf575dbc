package com.app.ship.model.apiDateInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class APIShipDateInfo implements Serializable {

    public ArrayList<ShipDateInfo> dateList = new ArrayList<>();
}
