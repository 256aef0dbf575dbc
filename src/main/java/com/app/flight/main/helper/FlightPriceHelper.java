package com.app.flight.main.helper;

import android.content.Context;

import com.app.base.utils.PubFun;

/**
 * Price labels of the flight pages: "¥" and the amount without trailing zeros ("¥520", "¥520.5").
 */
public class FlightPriceHelper {

    public static String formatPrice(Context context, double price) {
        return "¥" + PubFun.subZeroAndDot(price);
    }
}
