package com.app.hotel.model;

import java.io.Serializable;

public class HotelPriceInfo implements Serializable {
}
