package com.app.bus.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * One card of a CarRecommendCardContainer: it can be selected, and a selected card is highlighted
 * when the container asks for highlighting.
 */
public class CarRecommendCards extends LinearLayout {

    private boolean highlightArr;

    public CarRecommendCards(Context context) {
        super(context);
    }

    public CarRecommendCards(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightArr(boolean highlight) {
        highlightArr = highlight;
        refresh();
    }

    public void select(boolean selected) {
        setSelected(selected);
        refresh();
    }

    private void refresh() {
        setBackgroundColor(isSelected() && highlightArr ? Color.parseColor("#E8F3FF") : Color.WHITE);
    }
}
