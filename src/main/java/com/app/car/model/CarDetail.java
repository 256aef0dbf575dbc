package com.app.car.model;

import java.io.Serializable;

/**
 * The details of a car order's trip (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarDetail implements Serializable {
}
