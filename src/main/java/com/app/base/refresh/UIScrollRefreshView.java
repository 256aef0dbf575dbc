/*
 * A ScrollView whose single child is a vertical column of a pull-down header, a body frame and a
 * load-more footer. Touches pass through the header's pullStarts and pull: a downward drag past
 * touch slop at the top grows the header to half the drag. Releasing past the header's ready
 * height sets LOADING and asks the listener for the first page. Scrolling down to the end asks for
 * the next page once, until stopRefresh clears the flag. The body holds content, empty and error
 * views stacked, one visible at a time.
 */
package com.app.base.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A scroll view that refreshes: pulled down from its top past the header's height it asks its listener for
 * data (true), and scrolled to its end with load-more on it asks for the next page (false). Its content,
 * empty and error views take the same place; one shows at a time.
 */
public class UIScrollRefreshView extends ScrollView {

    private final RefreshHintView header;
    private final RefreshHintView footer;
    private final FrameLayout body;
    private View contentView;
    private View emptyView;
    private View errorView;
    private IOnLoadDataListener onLoadDataListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;

    public UIScrollRefreshView(Context context) {
        this(context, null);
    }

    public UIScrollRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the column stretch to the viewport height, so the body with weight 1 fills the
        // screen and empty or error text is centered even without content.
        setFillViewport(true);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        header = new RefreshHintView(context, true);
        footer = new RefreshHintView(context, false);
        body = new FrameLayout(context);
        container.addView(header);
        // Height 0 with weight 1 gives the body all the space that the header and footer leave.
        container.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(footer);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = plainText(context, "暂无数据");
        errorView = plainText(context, "加载失败，下拉刷新重试");
        body.addView(emptyView);
        body.addView(errorView);
        // With no content view yet, showOnly(null) hides both default state views.
        showOnly(null);
    }

    static TextView plainText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // This is 40dp in pixels; at density 3 it is 120 px on each side.
        int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setOnLoadDataListener(IOnLoadDataListener listener) {
        this.onLoadDataListener = listener;
    }

    public void setContentView(View view) {
        if (contentView != null) {
            body.removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            // Index 0 keeps the content below the empty and error views in the frame.
            body.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Setting content shows it and hides empty and error; setting null hides all three.
        showOnly(view);
    }

    public void setEmptyView(View view) {
        // The new view is added hidden; showEmptyView makes it visible.
        body.removeView(emptyView);
        emptyView = view;
        body.addView(view);
        view.setVisibility(GONE);
    }

    public void setErrorView(View view) {
        body.removeView(errorView);
        errorView = view;
        body.addView(view);
        view.setVisibility(GONE);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        footer.setVisibility(enableLoadMore ? VISIBLE : GONE);
    }

    public void showContentView() {
        showOnly(contentView);
    }

    public void showEmptyView() {
        showOnly(emptyView);
    }

    public void showErrorView() {
        showOnly(errorView);
    }

    private void showOnly(View shown) {
        for (View view : new View[]{contentView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    /** Shows the header loading and asks the listener for the first page. */
    public void startRefresh() {
        // Scrolls back to the top so the header, which setState(LOADING) gives its full height, is
        // in view.
        scrollTo(0, 0);
        header.setState(RefreshHintView.LOADING);
        if (onLoadDataListener != null) {
            onLoadDataListener.onLoadData(true);
        }
    }

    public void startRefresh(long delay) {
        // The runnable goes through this view's message queue, so the refresh runs on the UI
        // thread after the given delay in milliseconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delay);
    }

    /** Ends a refresh or a page load. */
    public void stopRefresh() {
        // Clearing loadingMore lets the next scroll to the end load another page. Setting the
        // header to NORMAL collapses it to height 0.
        loadingMore = false;
        header.setState(RefreshHintView.NORMAL);
        footer.setState(RefreshHintView.NORMAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the header claims a pull, the rest of the touch stream is taken from child views
        // and handled in onTouchEvent.
        return header.pullStarts(this, ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no child holds the touch, later events come straight to onTouchEvent and skip
        // onInterceptTouchEvent, so the pull check must also run here.
        header.pullStarts(this, ev);
        if (header.pull(ev)) {
            // isLoading is true here only right after a release past the ready height, so each
            // pull starts at most one refresh.
            if (header.isLoading()) {
                startRefresh();
            }
            // While pulling, the ScrollView's own scrolling is skipped, so the content stays at
            // its top and only the header grows.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires once when a downward scroll (t > oldt) reaches the end and no pull refresh is
        // running. It does not fire again until stopRefresh resets loadingMore.
        if (enableLoadMore && !loadingMore && !header.isLoading() && t > oldt && !canScrollVertically(1)) {
            loadingMore = true;
            footer.setState(RefreshHintView.LOADING);
            if (onLoadDataListener != null) {
                onLoadDataListener.onLoadData(false);
            }
        }
    }

    public void setHeader_hint_normal(String hint) {
        header.hints[RefreshHintView.NORMAL] = hint;
        // Re-applying the current state updates the visible text at once when the changed hint
        // belongs to that state.
        header.setState(header.state);
    }

    public void setHeader_hint_ready(String hint) {
        header.hints[RefreshHintView.READY] = hint;
        header.setState(header.state);
    }

    public void setHeader_hint_loading(String hint) {
        header.hints[RefreshHintView.LOADING] = hint;
        header.setState(header.state);
    }

    public void setArrowDrawable(int resId) {
        header.arrow.setImageResource(resId);
    }

    public void setArrowDrawable(Drawable drawable) {
        header.arrow.setImageDrawable(drawable);
    }

    public void setHeaderProgressDrawable(int resId) {
        setHeaderProgressDrawable(getResources().getDrawable(resId));
    }

    public void setHeaderProgressDrawable(Drawable drawable) {
        header.progress.setIndeterminateDrawable(drawable);
    }

    public void setFooterProgressDrawable(int resId) {
        setFooterProgressDrawable(getResources().getDrawable(resId));
    }

    public void setFooterProgressDrawable(Drawable drawable) {
        footer.progress.setIndeterminateDrawable(drawable);
    }

    /**
     * The header (pulled open above the content: hint, arrow, progress) or the footer (loading the next page)
     * of a refreshing list or scroll view.
     */
    public static class RefreshHintView extends LinearLayout {
        public static final int NORMAL = 0;
        public static final int READY = 1;
        public static final int LOADING = 2;

        final String[] hints;
        final ImageView arrow;
        final ProgressBar progress;
        private final TextView hintText;
        private final boolean isHeader;
        private final int readyHeight;
        private final int touchSlop;
        private int state;
        private float downY;
        private boolean pulling;

        public RefreshHintView(Context context, boolean isHeader) {
            super(context);
            this.isHeader = isHeader;
            // Hint texts are indexed by NORMAL, READY and LOADING.
            hints = isHeader ? new String[]{"下拉刷新", "松开刷新", "正在刷新..."} : new String[]{"加载更多", "加载更多", "正在加载..."};
            float density = context.getResources().getDisplayMetrics().density;
            // 56dp is the halved pull distance that makes the header READY and the header's height
            // while LOADING; the footer also uses it as its minimum height.
            readyHeight = (int) (56 * density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setGravity(Gravity.CENTER);
            setMinimumHeight(isHeader ? 0 : readyHeight);
            arrow = new ImageView(context);
            progress = new ProgressBar(context);
            int size = (int) (20 * density);
            addView(arrow, new LayoutParams(size, size));
            addView(progress, new LayoutParams(size, size));
            hintText = new TextView(context);
            hintText.setTextColor(Color.GRAY);
            hintText.setPadding(size / 2, 0, 0, 0);
            addView(hintText);
            // The header starts collapsed at height 0, while the footer wraps its content.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isHeader ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(NORMAL);
        }

        public void setState(int state) {
            this.state = state;
            hintText.setText(hints[state]);
            progress.setVisibility(state == LOADING ? VISIBLE : GONE);
            arrow.setVisibility(isHeader && state != LOADING ? VISIBLE : GONE);
            arrow.setRotation(state == READY ? 180 : 0);
            // READY keeps the height the pull set, NORMAL collapses the header and LOADING holds
            // it at readyHeight. The footer's height is never changed here.
            if (isHeader && state != READY) {
                setHeight(state == LOADING ? readyHeight : 0);
            }
        }

        public boolean isLoading() {
            return state == LOADING;
        }

        private void setHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }

        /** True when a down-pull starts on the scrolling view while it is at its top. */
        public boolean pullStarts(View scrolling, MotionEvent ev) {
            // A refresh in progress blocks any new pull from starting.
            if (state == LOADING) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                pulling = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                    && !scrolling.canScrollVertically(-1)) {
                // Only a downward move beyond touch slop, while the scrolling view cannot scroll
                // further up, starts a pull. pulling stays set until the next down or a release.
                pulling = true;
            }
            return pulling;
        }

        /** Follows a pull; on release past the header's height the state becomes LOADING. */
        public boolean pull(MotionEvent ev) {
            if (!pulling) {
                return false;
            }
            // The header follows half the finger's travel and never goes negative. A 200 px drag
            // gives a 100 px header; at density 2 readyHeight is 112 px, so READY needs a 224 px
            // drag.
            float distance = Math.max(0, (ev.getY() - downY) / 2);
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setHeight((int) distance);
                // Moving back above the threshold before release returns the header to NORMAL,
                // which also collapses it until the next move sets the height again.
                int next = distance >= readyHeight ? READY : NORMAL;
                if (next != state) {
                    setState(next);
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pulling = false;
                // A release in READY starts loading; any other release sets NORMAL, which
                // collapses the header.
                setState(state == READY ? LOADING : NORMAL);
            }
            return true;
        }
    }
}
