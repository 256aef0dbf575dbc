package com.app.hotel.model;

import java.io.Serializable;

public class HotelUserPromotionModel implements Serializable {
}
