package com.app.bus.model;

import java.io.Serializable;

public class BusOtherCouponWrapp implements Serializable {
}
