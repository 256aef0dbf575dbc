package com.app.hotel.util;

import android.content.Context;

import com.app.base.uc.ToastView;

/**
 * A short message of the hotel pages, shown as the app's toast over the given context.
 */
public class HotelToast {
    private final Context context;

    public HotelToast(Context context) {
        this.context = context;
    }

    public void show(String message) {
        ToastView.showToast(message, context);
    }
}
