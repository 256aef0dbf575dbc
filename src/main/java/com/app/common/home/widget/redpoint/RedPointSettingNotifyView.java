package com.app.common.home.widget.redpoint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.base.utils.AppViewUtil;

/**
 * The settings entry of a head bar, with a red point its owner shows when there is news.
 */
public class RedPointSettingNotifyView extends FrameLayout {
    private final View redPointView;

    public RedPointSettingNotifyView(Context context) {
        this(context, null);
    }

    public RedPointSettingNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointSettingNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        redPointView = createRedPoint(context);
        int size = AppViewUtil.dp2px(6);
        addView(redPointView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public View getRedPointView() {
        return redPointView;
    }

    /** A small red dot, hidden until its owner shows it. */
    static View createRedPoint(Context context) {
        View point = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF4B3C"));
        point.setBackground(dot);
        point.setVisibility(View.GONE);
        return point;
    }
}
