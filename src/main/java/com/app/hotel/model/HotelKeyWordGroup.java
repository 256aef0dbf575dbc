package com.app.hotel.model;

import java.io.Serializable;

public class HotelKeyWordGroup implements Serializable {
}
