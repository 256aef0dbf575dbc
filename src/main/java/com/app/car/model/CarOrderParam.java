package com.app.car.model;

import java.io.Serializable;

/**
 * What a car order asks for besides its start and end points (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarOrderParam implements Serializable {
}
