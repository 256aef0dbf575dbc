package com.app.bus.model;

import java.io.Serializable;

/**
 * A bus of a line between a city and its neighbours, as the service answers it.
 */
public class UpperLowerCityModel implements Serializable {
}
