package ctrip.android.imkit.widget.pulltorefresh.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import ctrip.android.imkit.widget.pulltorefresh.PtrDefaultListener;

/**
 * A frame around one scrolling content view: pulling the content down from its top by more than a
 * threshold starts a refresh (on release, or as soon as it is passed with setPullToRefresh(true));
 * the content stays pulled until refreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {
    private static final float RESISTANCE = 0.5f;

    protected PtrDefaultListener ptrListener;
    protected View header;
    private final int touchSlop;
    private final int refreshOffset;
    private boolean disableWhenHorizontalMove;
    private boolean pullToRefresh;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public void setPtrListener(PtrDefaultListener listener) {
        this.ptrListener = listener;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        this.disableWhenHorizontalMove = disable;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        moveContent(0);
    }

    protected View getContentView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || ptrListener == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (dy > touchSlop && ptrListener.checkCanDoRefresh(this, getContentView(), header)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.max(0, (ev.getY() - downY) * RESISTANCE));
                if (pullToRefresh && offset >= refreshOffset) {
                    startRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing && offset >= refreshOffset) {
                    startRefresh();
                } else if (!refreshing) {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        dragging = false;
        moveContent(refreshOffset);
        if (ptrListener != null) {
            ptrListener.onRefreshBegin(this);
        }
    }

    private void moveContent(float to) {
        offset = to;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(to);
        }
        if (header != null) {
            header.setVisibility(to > 0 ? VISIBLE : GONE);
        }
    }
}
