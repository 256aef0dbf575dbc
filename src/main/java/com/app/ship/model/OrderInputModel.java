package com.app.ship.model;

import java.io.Serializable;

public class OrderInputModel implements Serializable {

}
