package com.app.car.model;

import java.io.Serializable;

/**
 * A point of a car trip with its passenger (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarPassenger implements Serializable {
}
