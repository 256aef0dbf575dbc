package com.zt.base.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A banner that shows the pages of its adapter one at a time, moving to the next every loop time, with
 * a dot per page (at the centre or the right).
 *
 * @param <T> the kind of item its adapter shows
 */
public class UIAdvertView<T> extends FrameLayout {

    /** The pages of a banner and the dots' backgrounds. */
    public interface AdvertAdapter {
        int getCount();

        View getView(int position, ViewGroup parent);

        int getPointNormalBg();

        int getPointSelectBg();
    }

    private final FrameLayout pageLayout;
    private final LinearLayout pointLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvertAdapter adapter;
    private long loopTime = 3000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                showPage((current + 1) % adapter.getCount());
                handler.postDelayed(this, loopTime);
            }
        }
    };

    public UIAdvertView(Context context) {
        this(context, null);
    }

    public UIAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageLayout = new FrameLayout(context);
        addView(pageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        addView(pointLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Milliseconds each page shows. */
    public void setLoopTime(long loopTime) {
        this.loopTime = loopTime;
    }

    public void setPointCenter(boolean center) {
        ((LayoutParams) pointLayout.getLayoutParams()).gravity = Gravity.BOTTOM | (center ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        pointLayout.requestLayout();
    }

    /** Shows the adapter's first page and starts moving through the pages. */
    public void setAdapter(AdvertAdapter adapter) {
        this.adapter = adapter;
        pointLayout.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            pointLayout.addView(new View(getContext()), params);
        }
        handler.removeCallbacks(next);
        if (adapter.getCount() > 0) {
            showPage(0);
            handler.postDelayed(next, loopTime);
        }
    }

    /** Stops moving through the pages. */
    public void pause() {
        handler.removeCallbacks(next);
    }

    private void showPage(int position) {
        current = position;
        pageLayout.removeAllViews();
        pageLayout.addView(adapter.getView(position, pageLayout));
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setBackgroundResource(i == position ? adapter.getPointSelectBg() : adapter.getPointNormalBg());
        }
    }
}
