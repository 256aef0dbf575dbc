/*
 * A vertical, horizontally centred layout built in code: the constructor sets orientation and
 * gravity, and initView fills it with a message line and a bordered retry button below it. Sizes
 * go through the dp helper, so they scale with screen density.
 */
package com.ctrip.apm.uiwatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown over a page whose content did not appear in time: a message and a button that loads the
 * page again.
 */
public class CTUIWatchRetryView extends LinearLayout {

    public CTUIWatchRetryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void initView(String message, String buttonText, View.OnClickListener retryListener) {
        // Clears earlier children first, so calling initView again replaces the message and button
        // instead of stacking a second pair.
        removeAllViews();
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView retryButton = new TextView(getContext());
        retryButton.setText(buttonText);
        retryButton.setTextColor(Color.parseColor("#0086F6"));
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryButton.setGravity(Gravity.CENTER);
        int paddingH = dp(20);
        int paddingV = dp(6);
        retryButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(4));
        border.setStroke(dp(1), Color.parseColor("#0086F6"));
        // Outline only: no fill colour is set, so the inside of the button stays see-through.
        retryButton.setBackground(border);
        retryButton.setOnClickListener(retryListener);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(12);
        addView(retryButton, buttonParams);
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates; at density 2.0, dp(20)
        // gives 40 pixels and dp(6) gives 12.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
