package com.app.ship.model.apiReturnShipPrice;

import java.io.Serializable;

public class APIReturnShipPrice implements Serializable {

}
