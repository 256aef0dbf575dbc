package com.zt.base.model;

import com.app.base.model.ApiReturnValue;
import com.app.base.model.flight.FlightUserCouponInfo;

/** The answer of the flight list: as ApiReturnValue, with the coupon the user may use on it. */
public class ApiFlightReturnValue<T> extends ApiReturnValue<T> {

    private FlightUserCouponInfo userCouponInfo;

    public FlightUserCouponInfo getUserCouponInfo() {
        return userCouponInfo;
    }

    public void setUserCouponInfo(FlightUserCouponInfo userCouponInfo) {
        this.userCouponInfo = userCouponInfo;
    }
}
