package com.app.hotel.model;

import java.io.Serializable;

/**
 * Settings of how home windows are shown.
 */
public class HotelHomeWindowAcceleration implements Serializable {
}
