/*
 * Reports the start and end of non-touch scrolling to a ScrollCallback. A non-touch
 * startNestedScroll marks the start. Either a non-touch stopNestedScroll(type) or the no-argument
 * stopNestedScroll marks the end. The status field makes the two callbacks alternate, so each
 * onScrollStarted is followed by at most one onScrollEnded, and duplicate notices are dropped.
 */
package com.app.bus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CarNestedScrollViewWithCallback extends NestedScrollView {

    public interface ScrollCallback {
        void onScrollStarted();

        void onScrollEnded();
    }

    private ScrollCallback mINestedScrollViewCallback;
    /**
     * Starts as resumed, so an end notice that arrives before any start is ignored.
     */
    private int status = STATUS_RESUMED;
    private static final int STATUS_RESUMED = 2;
    private static final int STATUS_SCROLLING = 1;

    public CarNestedScrollViewWithCallback(@NonNull Context context) {
        super(context);
    }

    public CarNestedScrollViewWithCallback(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarNestedScrollViewWithCallback(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This no-argument overload and the non-touch stopNestedScroll(int type) report the end.
     * Repeated calls are absorbed by the status check in doEndCallback.
     */
    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            doEndCallback();
        }
    }

    @Override
    public void stopNestedScroll() {
        AppMethodBeat.i(157843);
        super.stopNestedScroll();

        doEndCallback();
        AppMethodBeat.o(157843);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        AppMethodBeat.i(157847);
        // Touch-driven scrolls are not reported. The start callback fires before the superclass
        // begins the nested scroll.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            doStartCallback();
        }

        boolean v = super.startNestedScroll(axes, type);
        AppMethodBeat.o(157847);
        return v;
    }

    private void doEndCallback() {
        AppMethodBeat.i(157853);
        // 当前状态为滚动完成，直接返回
        if (this.status == STATUS_RESUMED) {
            AppMethodBeat.o(157853);
            return;
        }

        if (mINestedScrollViewCallback != null) {
            mINestedScrollViewCallback.onScrollEnded();
        }

        this.status = STATUS_RESUMED;
        AppMethodBeat.o(157853);
    }

    private void doStartCallback() {
        AppMethodBeat.i(157858);
        // A second non-touch start while already scrolling produces no further callback.
        if (this.status == STATUS_SCROLLING) {
            AppMethodBeat.o(157858);;
            return;
        }

        if (mINestedScrollViewCallback != null) {
            mINestedScrollViewCallback.onScrollStarted();
        }

        this.status = STATUS_SCROLLING;
        AppMethodBeat.o(157858);
    }

    /**
     * With a null callback the status still toggles. So a callback set partway through a scroll
     * receives the end notice but not the start.
     */
    public void setCallback(ScrollCallback iNestedScrollViewCallback) {
        this.mINestedScrollViewCallback = iNestedScrollViewCallback;
    }

}
