package com.app.hotel.activity;

public class HotelKeyWordMoreActivity {
}
