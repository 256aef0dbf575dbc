package com.app.car.model;

import java.io.Serializable;

/**
 * The route of a car order's car (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarRouteInfo implements Serializable {
}
