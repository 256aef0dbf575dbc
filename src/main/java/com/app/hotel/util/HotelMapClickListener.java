package com.app.hotel.util;

/** Told when a place's "go there" is tapped: its coordinate (Gaode) and address. */
public interface HotelMapClickListener {
    void onMapClick(String lat, String lng, String address);
}
