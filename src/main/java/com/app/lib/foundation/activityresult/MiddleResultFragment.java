/*
 * Headless fragment that launches activities for ActivityResultManager and routes each result to
 * the listener registered under its request code. addResultListener stores a listener in a
 * SparseArray keyed by request code, and onActivityResult removes it before calling it, so each
 * registration is called at most once. Both methods touch the array only while holding sLock.
 */
package com.app.lib.foundation.activityresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 这是一个中间层的Fragemnt，用于转子Activity， 并回收返回结果
 */

public class MiddleResultFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Object that both methods synchronize on while they read or change mResultListenerArray.
     */
    private final Integer sLock;

    private SparseArray<ActivityResultListener> mResultListenerArray;

    public MiddleResultFragment() {
        AppMethodBeat.i(84244);
        sLock = 1;
        mResultListenerArray = new SparseArray<>();
        AppMethodBeat.o(84244);
    }

    public void addResultListener(int requestCode, ActivityResultListener resultListener) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultListener}, this, changeQuickRedirect, false, 32138,
                new Class[]{int.class, ActivityResultListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(84255);
        try {
            synchronized (sLock) {
                // append is cheap when keys arrive in rising order, as the counter's codes do; a
                // code that is already present has its earlier listener replaced.
                mResultListenerArray.append(requestCode, resultListener);
            }
        } finally {
            AppMethodBeat.o(84255);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 32139,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(84268);
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener;
        try {
            synchronized (sLock) {
                // Removing the entry here means a later result with the same code finds nothing
                // and calls no one.
                listener = mResultListenerArray.get(requestCode);
                mResultListenerArray.remove(requestCode);
            }
        } catch (Throwable e) {
            // Method exit is recorded before the rethrow, so every path out of the method still
            // calls o.
            AppMethodBeat.o(84268);
            throw e;
        }
        // Results with codes that were never registered are ignored, and the listener runs outside
        // the lock.
        if (listener != null) {
            listener.onResult(resultCode, data);
        }
        AppMethodBeat.o(84268);
    }
}
