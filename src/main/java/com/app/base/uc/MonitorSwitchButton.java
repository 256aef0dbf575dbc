package com.app.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The switch over the monitor tabs: hotel price drops, train ticket grabbing and flight
 * monitoring, in that order. A click or selectToPosition selects a tab and tells the listener;
 * updateSelected only marks a tab, for selections made elsewhere (a page swipe).
 */
public class MonitorSwitchButton extends LinearLayout {

    public interface SwitchButtonClickListener {
        void onclick(int position);
    }

    private static final String[] TAB_TEXTS = {"酒店降价", "抢火车票", "机票监控"};

    private final TextView[] tabs = new TextView[TAB_TEXTS.length];
    private SwitchButtonClickListener switchClickListener;
    private int selectedPosition = -1;

    public MonitorSwitchButton(Context context) {
        this(context, null);
    }

    public MonitorSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < TAB_TEXTS.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(TAB_TEXTS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectToPosition(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        updateSelected(0);
    }

    public void setSwitchClickListener(SwitchButtonClickListener listener) {
        this.switchClickListener = listener;
    }

    /** Selects the tab at position and tells the listener, as a click on it does. */
    public void selectToPosition(int position) {
        updateSelected(position);
        if (switchClickListener != null) {
            switchClickListener.onclick(position);
        }
    }

    /** Marks the tab at position as selected, without telling the listener. */
    public void updateSelected(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == position;
            tabs[i].setSelected(selected);
            tabs[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tabs[i].setAlpha(selected ? 1f : 0.7f);
        }
    }
}
