package com.app.ship.model.apiShipLine;

import java.io.Serializable;

public class APIShipLine implements Serializable {

}
