package com.app.hotel.util;

public interface HotelMapClickListener {
}
