/*
 * A ViewPager whose swipe paging is off by default: both touch entry points return false until
 * setPagingEnabled(true) is called, so touches fall through to the child views and the user cannot
 * drag between pages. Each override first lets an installed Robust patch supply the answer, then
 * brackets the real work with Matrix AppMethodBeat enter and exit markers.
 */
package com.app.common.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DisableHorizontalScrollViewpager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, so a freshly inflated pager ignores swipes until enabled; only the two touch
     * overrides read it, so page changes made from code do not check it.
     */
    private boolean isPagingEnabled = false;

    public DisableHorizontalScrollViewpager(@NonNull Context context) {
        super(context);
    }

    public DisableHorizontalScrollViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20699, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(125215);
        // Short-circuit: while disabled, super.onTouchEvent is never reached, so the pager builds
        // no drag state and reports the event as unhandled.
        boolean handled = this.isPagingEnabled && super.onTouchEvent(event);
        AppMethodBeat.o(125215);
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20700, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(125224);
        // Returning false leaves the whole gesture to the children instead of the pager claiming
        // it for a page drag.
        boolean intercepted = this.isPagingEnabled && super.onInterceptTouchEvent(event);
        AppMethodBeat.o(125224);
        return intercepted;
    }

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }
}
