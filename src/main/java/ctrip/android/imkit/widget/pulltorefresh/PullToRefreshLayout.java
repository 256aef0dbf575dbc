package ctrip.android.imkit.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * The chat list's pull-to-refresh frame (pulling down loads older messages), with an optional
 * text header and an optional load-more listener.
 */
public class PullToRefreshLayout extends PtrFrameLayout {
    private boolean loadMoreEnable;
    private FooterViewFactory.LoadMoreListener loadMoreListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setOnLoadMoreListener(FooterViewFactory.LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && loadMoreEnable && loadMoreListener != null) {
            View content = getContentView();
            if (content != null && !content.canScrollVertically(1)) {
                loadMoreListener.loadMore();
            }
        }
        return handled;
    }

    /** Shows a "loading" text above the content while pulled (or not). */
    public void enableText(boolean enable) {
        if (enable && header == null) {
            TextView text = new TextView(getContext());
            text.setText("加载中...");
            text.setTextColor(Color.GRAY);
            text.setGravity(Gravity.CENTER);
            text.setVisibility(GONE);
            header = text;
            addView(text, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * getResources().getDisplayMetrics().density), Gravity.TOP));
        } else if (!enable && header != null) {
            removeView(header);
            header = null;
        }
    }
}
