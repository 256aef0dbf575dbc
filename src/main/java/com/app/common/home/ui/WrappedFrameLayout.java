/*
 * FrameLayout whose top margin can be read and set as a single int through getMarginTop and
 * setMarginTop; both cast its layout params to MarginLayoutParams.
 */
package com.app.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WrappedFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrappedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public WrappedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMarginTop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20581, new Class[0], int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(132373);
        // The view must have MarginLayoutParams: with no params yet the cast yields null and
        // reading topMargin throws NullPointerException, and any other params type throws
        // ClassCastException.
        int topMargin = ((MarginLayoutParams) getLayoutParams()).topMargin;
        AppMethodBeat.o(132373);
        return topMargin;
    }

    public void setMarginTop(int value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 20580, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(132371);
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.topMargin = value;
        // Setting the params again, rather than only changing topMargin, makes the view request a
        // new layout so the new margin takes effect.
        setLayoutParams(params);
        AppMethodBeat.o(132371);
    }
}
