package com.app.hotel.activity;

public class HotelQueryActivity {
}
