package com.app.base.uc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's title bar: a left slot (the back button), the title and a right text button. A tap on
 * the left action closes the page unless the listener handles it.
 */
public class UITitleBarView extends LinearLayout {
    private final FrameLayout leftLayout;
    private final TextView titleView;
    private final TextView rightView;
    private IButtonClickListener buttonClickListener;

    public UITitleBarView(Context context) {
        this(context, null);
    }

    public UITitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftLayout = new FrameLayout(context);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.right(v);
            }
        });
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** The right button's text; empty hides it. */
    public void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    /** Size in sp. */
    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleBold() {
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setTitleBackgroundByColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleTextColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setRightTextColor(String color) {
        rightView.setTextColor(Color.parseColor(color));
    }

    /** Puts view into the left slot; a tap on actionView is the left button. */
    public void setLeftView(View view, View actionView) {
        leftLayout.removeAllViews();
        leftLayout.addView(view);
        actionView.setOnClickListener(v -> {
            if ((buttonClickListener == null || !buttonClickListener.left(v)) && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /** The left (back) button, id btnTitleLeft; a "返回" button goes into the left slot when it holds none. */
    public View getButtonLeft() {
        View button = leftLayout.findViewById(com.app.main.R.id.btnTitleLeft);
        if (button == null) {
            TextView back = new TextView(getContext());
            back.setId(com.app.main.R.id.btnTitleLeft);
            back.setText("返回");
            back.setGravity(Gravity.CENTER);
            back.setPadding(24, 0, 24, 0);
            setLeftView(back, back);
            button = back;
        }
        return button;
    }

    public void hidenRightButton() {
        rightView.setVisibility(GONE);
    }

    public void showRightButton() {
        rightView.setVisibility(VISIBLE);
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        this.buttonClickListener = listener;
    }
}
