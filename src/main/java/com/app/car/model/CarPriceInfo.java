package com.app.car.model;

import java.io.Serializable;

/**
 * The estimated prices of a car trip (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarPriceInfo implements Serializable {
}
