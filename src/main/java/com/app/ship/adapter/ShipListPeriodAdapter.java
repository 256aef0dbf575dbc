package com.app.ship.adapter;

import android.content.Context;

/**
 * The departure periods of the ship filter; a tap flips the period's isChecked.
 */
public class ShipListPeriodAdapter extends ShipListNameAdapter {

    public ShipListPeriodAdapter(Context context) {
        super(context);
    }
}
