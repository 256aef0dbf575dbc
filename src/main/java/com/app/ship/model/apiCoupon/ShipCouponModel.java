package com.app.ship.model.apiCoupon;

import java.io.Serializable;

public class ShipCouponModel implements Serializable {

}
