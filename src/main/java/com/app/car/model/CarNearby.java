package com.app.car.model;

import java.io.Serializable;

/**
 * The cars near a point (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarNearby implements Serializable {
}
