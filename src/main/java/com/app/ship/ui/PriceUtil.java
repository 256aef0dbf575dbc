package com.app.ship.ui;

/**
 * Reads the prices the ship service sends as text.
 */
public class PriceUtil {

    /** The price in the text ("120", "99.5"), or 0 when there is none or it is not a number. */
    public static double parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
