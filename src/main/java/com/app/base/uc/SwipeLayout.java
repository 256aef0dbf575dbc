/*
 * Makes a row whose surface slides left to uncover the bottom view, using a ViewDragHelper. The
 * helper may capture only the surface and keeps its left edge between minus the bottom view's
 * width and 0. On release it settles open or closed, and computeScroll drives that animation frame
 * by frame. The opened flag changes only when the surface reaches either end or the layout is not
 * yet laid out. onLayout pins the bottom view to the right edge and restores the opened offset
 * after each layout pass.
 */
package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) slides left to show the first child (the bottom view, e.g. a
 * delete button) at the right edge. Listeners hear the start and end of opening and closing,
 * every move of the surface and the release of a drag.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /**
     * Whether the surface rests fully open; onLayout reads it to put the surface back after a
     * relayout.
     */
    private boolean opened;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the surface can be dragged; the bottom view stays put under it.
                return child == getSurfaceView();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the surface between fully open and closed: with a 200px bottom view, a
                // left of -250 becomes -200 and a left of 30 becomes 0.
                return Math.max(-getDragDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getDragDistance();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                for (SwipeListener l : listeners) {
                    l.onUpdate(SwipeLayout.this, left, top);
                }
                // The state flips only at the ends. The left != 0 test keeps a drag distance of 0,
                // with fewer than two children, from ever counting as open.
                if (left == 0 && opened) {
                    setOpened(false);
                } else if (left == -getDragDistance() && !opened && left != 0) {
                    setOpened(true);
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : listeners) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                // A leftward fling opens and a rightward one closes. With no speed, past half way
                // opens: with a 200px bottom view, a left of -120 opens and -80 closes.
                if (xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open() {
        slideTo(-getDragDistance(), true);
    }

    public void close() {
        slideTo(0, false);
    }

    /**
     * Start listeners fire for every call, even if the surface is already there.
     */
    private void slideTo(int left, boolean opening) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        for (SwipeListener l : listeners) {
            if (opening) {
                l.onStartOpen(this);
            } else {
                l.onStartClose(this);
            }
        }
        // Before layout there is nothing to animate, so the surface is moved at once and the end
        // state is set directly.
        if (!isLaidOut()) {
            surface.offsetLeftAndRight(left - surface.getLeft());
            setOpened(opening);
            return;
        }
        // The end state is reported later, by onViewPositionChanged, when the settle reaches
        // either end.
        if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Records the state and tells every listener, onOpen or onClose. */
    private void setOpened(boolean open) {
        opened = open;
        for (SwipeListener l : listeners) {
            if (open) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    private View getSurfaceView() {
        // The last child is the surface because it is drawn on top.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        // The distance is the first child's width, which is 0 until that child has been laid out.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FrameLayout's own layout puts the bottom view at the left, so it is moved flush to the
        // right edge; the open surface is then shifted back to minus that width.
        if (getChildCount() >= 2) {
            View bottomView = getChildAt(0);
            int width = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - width, 0, getWidth(), bottomView.getMeasuredHeight());
            View surface = getSurfaceView();
            if (opened) {
                surface.offsetLeftAndRight(-width - surface.getLeft());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a horizontal drag becomes its own, so clicks on the surface
        // still reach its children until then.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always true so the helper keeps getting the move and up events of a drag it has begun.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the surface one step further and asks for another frame until settling
        // ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
