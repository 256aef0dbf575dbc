package com.app.car.model;

import java.io.Serializable;

/**
 * The answer to submitted car passengers (a model of CarRemoteApi; the car service's fields are read by its pages, none in this version).
 */
public class CarSubmitResult implements Serializable {
}
