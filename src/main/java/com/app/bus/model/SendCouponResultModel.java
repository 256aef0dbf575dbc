package com.app.bus.model;

import java.io.Serializable;

public class SendCouponResultModel implements Serializable {
}
