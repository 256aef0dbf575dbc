/*
 * Starts activities for a result without the caller overriding onActivityResult. A headless
 * MiddleResultFragment is attached to the caller's FragmentActivity, each launch goes through that
 * fragment with a fresh request code, and the fragment passes the result to the listener stored
 * under that code. All three public entry points end in startActivityForResult, which does its
 * work on the UI thread. Request codes come from one process-wide counter, so two launches never
 * share a key within a fragment.
 */
package com.app.lib.foundation.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个Activity的工具类。 主要用于 转子Activity的情况，当期望 收到子Activity的返回值时用
 */

public class ActivityResultManager {

    /**
     * Tag under which getMiddleResultFragment looks for an already added fragment, so an activity
     * reuses it instead of getting another.
     */
    private static final String FRAGMENT_TAG = "middle_result_fragment";
    public static final String LOG_TAG = "ActivityResultManager";
    /**
     * When PatchProxy.proxy reports a call as supported, the guarded method returns early, or
     * returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 用于存储 requestCode, 调用requestCode时，该值自增1
    private static AtomicInteger requestCodeCounter;

    static {
        AppMethodBeat.i(86134);
        // Starts at 999 and is read with incrementAndGet, so the first code is 1000, then 1001,
        // and concurrent callers never get the same code.
        requestCodeCounter = new AtomicInteger(999);
        AppMethodBeat.o(86134);
    }

    /*
     * 得到中间层的Fragment.
     *
     * 这里用Fragment，作为中间层，来托管这些方法
     */
    public static MiddleResultFragment getMiddleResultFragment(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32135,
                new Class[]{Activity.class}, MiddleResultFragment.class);
        if (result.isSupported) {
            return (MiddleResultFragment) result.result;
        }
        AppMethodBeat.i(86112);
        // The cast throws for an activity that is not a FragmentActivity; startActivityForResult
        // checks this before calling here.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        MiddleResultFragment fragment = (MiddleResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // add fragment to activity
            fragment = new MiddleResultFragment();
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is ready for
            // the launch that follows, and does not throw if the activity state is already saved.
            fm.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
        }
        AppMethodBeat.o(86112);
        return fragment;
    }

    /**
     * requestCode自增1
     * @return requestCode自增1
     */
    private static int nextRequestCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32136,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(86114);
        int requestCode = requestCodeCounter.incrementAndGet();
        AppMethodBeat.o(86114);
        return requestCode;
    }

    /**
     * 原理为：
     * 创建一个 Fragment， 调用其startActivityForResult, 用其onActivityResult 回调结果
     */

    public static void startActivityForResult(Activity activity,
                                             Intent intent,
                                             ActivityResultListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, intent, listener}, null, changeQuickRedirect, true, 32133,
                new Class[]{Activity.class, Intent.class, ActivityResultListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86093);
        // The remaining steps run on the UI thread, which the fragment transaction and the launch
        // require, so this method may return before anything is launched.
        ThreadUtils.runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{activity, intent, listener}, null, changeQuickRedirect, true, 32137,
                    new Class[]{Activity.class, Intent.class, ActivityResultListener.class}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(86129);
            // A null activity, or any activity that is not a FragmentActivity, only gets an error
            // log; the listener is never called.
            if (!( activity instanceof FragmentActivity)) {
                Log.e(LOG_TAG, "Your Activity must be a FragmentActivity");
                AppMethodBeat.o(86129);
                return;
            }

            // A null intent is dropped silently, again without calling the listener.
            if (intent == null) {
                AppMethodBeat.o(86129);
                return;
            }

            // 当Activity获取的时候，防止可能已经被释放了
            if (activity.isDestroyed() || activity.isFinishing()) {
                AppMethodBeat.o(86129);
                return;
            }

            MiddleResultFragment fragment = getMiddleResultFragment(activity);
            int requestCode = nextRequestCode();
            // The listener is stored before the launch, so it is already in place when the result
            // comes back.
            fragment.addResultListener(requestCode, listener);
            fragment.startActivityForResult(intent, requestCode);
            AppMethodBeat.o(86129);
        });
        AppMethodBeat.o(86093);
    }

    /**
     * 用一个activity，调用 specifyActivityClass 返回一个结果
     * @param activity: 期望 接受结果的 activity.
     * @param specifyActivityClass: 调用 该转子Activity
     * @param listener: 结果回调
     */

    public static void startActivityForResultByClass(Activity activity,
                                     Class<? extends FragmentActivity> specifyActivityClass,
                                     ActivityResultListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, specifyActivityClass, listener}, null, changeQuickRedirect, true,
                32134, new Class[]{Activity.class, Class.class, ActivityResultListener.class},
                void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86102);
        // Both values are needed to build the Intent; a null listener is passed on unchanged.
        if (activity == null || specifyActivityClass == null) {
            Log.e(LOG_TAG, "activity or targetClass must not be null");
            AppMethodBeat.o(86102);
            return;
        }
        Intent intent = new Intent(activity, specifyActivityClass);
        startActivityForResult(activity, intent, listener);
        AppMethodBeat.o(86102);
    }

    /**
     * 启动一个 转子的 AcitivityForResult.
     *
     * 这里，和上面 startActivityForResult， 只是加了一个 找Fragment 的 activity
     *
     * @param fragment：用于获取其所在的 activity
     * @param intent: 调用 该转子activity 的 intent
     * @param listener: 结果返回
     */
    public static void startFragmentForResult(Fragment fragment,
                                              Intent intent,
                                              ActivityResultListener listener) {
        if (PatchProxy.proxy(new Object[]{fragment, intent, listener}, null, changeQuickRedirect, true, 32132,
                new Class[]{Fragment.class, Intent.class, ActivityResultListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(86090);
        // getActivity() may still return null for a detached fragment, and in that case the
        // FragmentActivity check downstream only logs an error.
        if (fragment == null) {
            Log.e(LOG_TAG, "Fragment must not be null");
            AppMethodBeat.o(86090);
            return;
        }

        startActivityForResult(fragment.getActivity(), intent, listener);
        AppMethodBeat.o(86090);
    }
}
