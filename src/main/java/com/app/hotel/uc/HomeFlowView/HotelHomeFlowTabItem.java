/*
 * A text tab that holds one filter item, shows the item's title (empty when the item or its data
 * is missing) and switches between a chosen and an unchosen look through setChosen.
 */
package com.app.hotel.uc.HomeFlowView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.app.hotel.filter.HotelCommonFilterItem;

/** A tab of the home flow list: a filter item shown by its title, bold and dark while chosen. */
public class HotelHomeFlowTabItem extends TextView {

    private HotelCommonFilterItem tab;

    public HotelHomeFlowTabItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // 10 dp turned into pixels with the screen's density, e.g. 30 px at density 3, used as
        // left and right padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // Every tab starts unchosen; HotelHomeFlowTabLayout chooses one when tabs are added or the
        // row is reset.
        setChosen(false);
    }

    public HotelCommonFilterItem getTab() {
        return tab;
    }

    public void setTab(HotelCommonFilterItem tab) {
        this.tab = tab;
        setText(tab != null && tab.data != null ? tab.data.title : "");
    }

    public void setChosen(boolean chosen) {
        // The selected state is set together with color and weight, so any state-based drawable
        // follows the same choice.
        setSelected(chosen);
        setTextColor(chosen ? Color.parseColor("#222222") : Color.parseColor("#666666"));
        setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
