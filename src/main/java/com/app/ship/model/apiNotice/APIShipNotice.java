package com.app.ship.model.apiNotice;

import java.io.Serializable;

public class APIShipNotice implements Serializable {

}
