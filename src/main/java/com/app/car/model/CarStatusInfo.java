package com.app.car.model;

import java.io.Serializable;

/**
 * The status of a car order (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarStatusInfo implements Serializable {
}
