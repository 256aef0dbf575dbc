/*
 * Image-load listener that toggles a cover view around an image request. The cover becomes visible
 * when loading starts and is set to GONE when loading completes. Failed and cancelled loads leave
 * the cover as it was, so after a failure it stays visible.
 */
package com.app.base.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CustomBitmapLoader implements ImageLoadingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. Each callback checks it, so a null cover makes the listener do nothing.
     */
    private View coverView;
    public CustomBitmapLoader(View coverView){
        this.coverView = coverView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // If a hot-fix patch handles this call, the patched code runs instead and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{s, view}, this, changeQuickRedirect, false, 1523, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(210531);
        if(coverView != null){
            coverView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(210531);

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{s, view, bitmap}, this, changeQuickRedirect, false, 1524, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(210532);
        if(coverView != null){
            coverView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(210532);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
