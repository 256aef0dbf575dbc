/*
 * Horizontal bar of three equal-width text parts, built once in the constructor in the order sort,
 * price, location. The owner rewrites each part's text and picks its colour through three setters
 * that share one helper. Every part reports its taps to this view, which forwards them to the
 * single listener by matching the tapped view.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;

/**
 * The bar under the hotel list: sort order, price and location, each showing what is chosen (in
 * the main colour once it is not the default); a tap on one tells the listener.
 */
public class HotelFilterBarView extends LinearLayout implements View.OnClickListener {

    /** Hears a tap on one of the bar's three parts. */
    public interface OnFilterClickListener {
        void onSortClick();

        void onPriceClick();

        void onLocationClick();
    }

    private final TextView sortText;
    private final TextView priceText;
    private final TextView locationText;
    private final int mainColor;
    private final int normalColor;
    private OnFilterClickListener onFilterClickListener;

    public HotelFilterBarView(Context context) {
        this(context, null);
    }

    public HotelFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Both colours are read before any part is added, because addPart paints each new part
        // with normalColor.
        mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);
        normalColor = getResources().getColor(R.color.gray_3);
        sortText = addPart("推荐排序");
        priceText = addPart("价格");
        locationText = addPart("位置区域");
    }

    private TextView addPart(String text) {
        TextView part = new TextView(getContext());
        part.setGravity(Gravity.CENTER);
        // Only vertical padding is set; each part's width comes from the layout weight below.
        int padding = getResources().getDimensionPixelSize(R.dimen.px_20);
        part.setPadding(0, padding, 0, padding);
        part.setText(text);
        part.setTextColor(normalColor);
        part.setOnClickListener(this);
        // Width 0 with weight 1 gives each of the three parts one third of the bar's width.
        addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return part;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setSortText(String text, boolean chosen) {
        show(sortText, text, chosen);
    }

    public void setPriceText(String text, boolean chosen) {
        show(priceText, text, chosen);
    }

    public void setLocationText(String text, boolean chosen) {
        show(locationText, text, chosen);
    }

    private void show(TextView part, String text, boolean chosen) {
        part.setText(text);
        // The text is replaced either way, so passing false restores the grey colour but not the
        // part's starting label.
        part.setTextColor(chosen ? mainColor : normalColor);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (onFilterClickListener == null) {
            return;
        }
        // Matching is by reference against the three stored parts; any other view falls through
        // and is ignored.
        if (v == sortText) {
            onFilterClickListener.onSortClick();
        } else if (v == priceText) {
            onFilterClickListener.onPriceClick();
        } else if (v == locationText) {
            onFilterClickListener.onLocationClick();
        }
    }
}
