package com.app.hotel.activity;

public class HotelQueryResultMapActivity {
}
