/*
 * Shows a small red-packet image, inflated from layout_bus_coupon_view, that can carry a red point
 * and can slide right and fade, then slide back. showRedPoint swaps the image resource, while
 * animateRight and resetAnimate each run a one-second AnimatorSet on the image's X and alpha. The
 * two animations share three flags: animatingRight and animatingReset block overlapping runs, and
 * resetPending lets a reset requested during the rightward move run when that move ends. Each
 * method first calls PatchProxy and returns early when it reports isSupported.
 */
package com.app.car.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusCouponView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_VALUE = 0;
    private ImageView redPackageImage;
    private Context context;
    /**
     * Starts false, so calling showRedPoint(false) on a fresh view changes nothing and the image
     * set by the layout stays.
     */
    private boolean redPointShown = false;

    public BusCouponView(@NonNull Context context) {
        super(context);
        AppMethodBeat.i(156598);
        initView(context);
        AppMethodBeat.o(156598);
    }

    public BusCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(156608);
        initView(context);
        AppMethodBeat.o(156608);
    }

    public BusCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(156618);
        initView(context);
        AppMethodBeat.o(156618);
    }

    private boolean isInitialized = false;


    /**
     * Runs from every constructor, inflating the layout into this view and keeping the image that
     * showRedPoint and both animations act on.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18658, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156629);
        inflate(context, R.layout.layout_bus_coupon_view, this);
        redPackageImage = findViewById(R.id.bus_id_red_package_iv);
        this.context = context;
        AppMethodBeat.o(156629);
    }

    /**
     * 显示/闭合 小红包
     *
     * @param show 是否带红点
     */
    public void showRedPoint(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156638);
        // Only a change of state touches the image, so calling showRedPoint(true) twice sets the
        // red-point drawable once.
        if (redPointShown != show) {
            int drawable = show ? R.drawable.bus_coupon_red_pkg_red_point : R.drawable.bus_coupon_red_pkg;
            redPackageImage.setImageResource(drawable);
            redPointShown = show;
        }
        AppMethodBeat.o(156638);
    }


    /**
     * 小红包向右缩
     */
    public void animateRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156646);
        // A rightward run is refused while the image is moving back or already moving right, so at
        // most one of the two animations drives the image at a time.
        if (animatingReset || animatingRight) {
            AppMethodBeat.o(156646);
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // View.X is the absolute left position in pixels, so the image starts at x = 0 and moves
        // to x = 50 wherever it was before, while alpha falls from 1 to 0.4 over the same 1000 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(redPackageImage, View.X, 0f, 50f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(redPackageImage, View.ALPHA, 1f, 0.4f);
        animatorSet.play(anim).with(anim2);
        animatorSet.setDuration(1 * 1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18662, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(152358);
                // The flag is set in the listener, so it follows the animation's own start, end
                // and cancel callbacks.
                animatingRight = true;
                AppMethodBeat.o(152358);
            }

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18663, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(152363);
                animatingRight = false;
                // A reset requested mid-run is replayed here. animatingRight is already false, so
                // resetAnimate starts instead of deferring again, and resetPending is cleared only
                // after that call.
                if (resetPending) {
                    resetAnimate();
                    resetPending = false;
                }
                AppMethodBeat.o(152363);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18664, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(152368);
                // A cancel clears the moving flag but leaves resetPending as it is, so a deferred
                // reset waits for the next rightward run that ends normally.
                animatingRight = false;
                AppMethodBeat.o(152368);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
        AppMethodBeat.o(156646);
    }


    /**
     * resetPending is set by resetAnimate when it is called during a rightward run, and it is
     * consumed in that run's onAnimationEnd.
     */
    private boolean resetPending = false;
    private boolean animatingRight = false;
    private boolean animatingReset = false;

    /**
     * 小红包逐渐回到原位
     */
    public void resetAnimate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(156657);
        // While the image moves right, the reset is only remembered, and the rightward listener
        // calls this method again when the move ends.
        if (animatingRight) {
            resetPending = true;
            AppMethodBeat.o(156657);
            return;
        }
        if (animatingReset) {
            AppMethodBeat.o(156657);
            return;
        }
        // An exact zero means the image is already at its start, for example before any
        // animateRight, so nothing runs and the flags stay unchanged.
        if (redPackageImage.getX() == 0) {
            AppMethodBeat.o(156657);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The move starts from the current X, so an image at x = 30 moves 30 → 0 in the full 1000
        // ms. Alpha always starts again at 0.4 and rises to 1.
        ObjectAnimator anim = ObjectAnimator.ofFloat(redPackageImage, View.X, redPackageImage.getX(), 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(redPackageImage, View.ALPHA, 0.4f, 1f);
        animatorSet.play(anim).with(anim2);
        animatorSet.setDuration(1 * 1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18665, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(153299);
                animatingReset = true;
                AppMethodBeat.o(153299);
            }

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18666, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(153307);
                animatingReset = false;
                AppMethodBeat.o(153307);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18667, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(153309);
                animatingReset = false;
                AppMethodBeat.o(153309);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
        AppMethodBeat.o(156657);
    }

}
