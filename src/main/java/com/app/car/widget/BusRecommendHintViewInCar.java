/*
 * Shows a recommendation hint, inflated from layout_car_recommend_hint, that enters from below and
 * then leaves. showHintDelayWithAnimOnce posts showHintWithAnim once per view after a delay.
 * showHintWithAnim makes the view visible in its resting position and posts hideHintWithAnim 8000
 * ms later, which moves the view down by getTranslationHeight and then sets it GONE. Every move
 * uses a duration of 0, so the hint appears and disappears at once rather than sliding. Each
 * method returns early when PatchProxy reports isSupported.
 */
package com.app.car.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.utils.AppUtil;
import com.app.base.widget.SimpleAnimatorListener;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 智能推荐hint
 */

public class BusRecommendHintViewInCar extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_VALUE = 0;

    private Context context;

    public BusRecommendHintViewInCar(@NonNull Context context) {
        super(context);
        AppMethodBeat.i(164651);
        initView(context);
        AppMethodBeat.o(164651);
    }

    public BusRecommendHintViewInCar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(164655);
        initView(context);
        AppMethodBeat.o(164655);
    }

    public BusRecommendHintViewInCar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(164662);
        initView(context);
        AppMethodBeat.o(164662);
    }

    /**
     * Runs from each constructor and stores the context, which getTranslationHeight passes to
     * AppUtil.dip2px.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18668, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164669);
        inflate(context, R.layout.layout_car_recommend_hint, this);
        this.context = context;
        AppMethodBeat.o(164669);
    }

    // the delayed hint is scheduled at most once
    private boolean hintScheduled = false;

    public void showHintDelayWithAnimOnce(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 18669, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164674);
        // The flag is set before posting and is never cleared, so any later call, even with
        // another delay, is ignored for the life of this view.
        if (hintScheduled) {
            AppMethodBeat.o(164674);
            return;
        }

        hintScheduled = true;
        // The runnable is queued on this view with a delay in milliseconds, so the hint shows only
        // after that time has passed.
        postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18673, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(154470);
                showHintWithAnim();
                AppMethodBeat.o(154470);
            }
        }, delay);
        AppMethodBeat.o(164674);
    }

    /**
     * 平滑显示hint
     */
    public void showHintWithAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164680);
        setVisibility(VISIBLE);
        // The view is placed below its spot by the entry offset and animated back to 0 with
        // duration 0, so it shows in place at once instead of sliding up.
        setTranslationY(getTranslationHeight());
        animate().translationY(0).setDuration(0).start();
        // Each call to showHintWithAnim posts its own hide 8000 ms later, so two calls 3000 ms
        // apart hide the view when the first timer fires.
        postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18674, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(162691);
                hideHintWithAnim();
                AppMethodBeat.o(162691);
            }
        }, 8000);
        AppMethodBeat.o(164680);
    }

    /**
     * 隐藏hint
     */
    public void hideHintWithAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(164688);
        // The view moves down by the same offset used on entry, and it is set to GONE only when
        // that animation ends, so it then stops taking layout space.
        animate().
                translationY(getTranslationHeight())
                .setDuration(0)
                .setListener(new SimpleAnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18675, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(163672);
                        if (BusRecommendHintViewInCar.this != null) {
                            setVisibility(GONE);
                        }
                        AppMethodBeat.o(163672);
                    }
                }).start();
        AppMethodBeat.o(164688);
    }

    private int getTranslationHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18672, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(164691);
        // The offset is 94 run through AppUtil.dip2px with the stored context, and
        // showHintWithAnim and hideHintWithAnim both use this same value.
        int translationHeight = AppUtil.dip2px(this.context, 94d);
        AppMethodBeat.o(164691);
        return translationHeight;
    }

}
