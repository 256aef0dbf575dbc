package com.app.ship.model.apiCreateOrder;

import java.io.Serializable;

public class APICreateOrder implements Serializable {

}
