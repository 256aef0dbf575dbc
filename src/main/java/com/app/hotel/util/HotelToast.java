package com.app.hotel.util;

public class HotelToast {
}
