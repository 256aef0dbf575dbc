package com.app.hotel.model;

import java.io.Serializable;

public class HotelHomeWindowAcceleration implements Serializable {
}
