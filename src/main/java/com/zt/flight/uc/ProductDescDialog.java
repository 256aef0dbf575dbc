package com.zt.flight.uc;

import android.content.Context;

/** Shows a product's or the booking's rules text, as FlightRemarkDialog does. */
public class ProductDescDialog extends FlightRemarkDialog {

    public void showContent(Context context, String content) {
        show(context, content);
    }
}
