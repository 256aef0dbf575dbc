package com.app.bus.model.car;

import java.io.Serializable;

public class ZTCarAPIReceiveCoupon implements Serializable {
}
