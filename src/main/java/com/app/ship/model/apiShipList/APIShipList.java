package com.app.ship.model.apiShipList;

import java.io.Serializable;

public class APIShipList implements Serializable {

}
