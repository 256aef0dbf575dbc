/*
 * Placeholder view for skeleton screens that plays a breathing animation while visible.
 * Construction reads two styled attributes and loads the breath animation. Visibility changes
 * start or cancel that animation 100 ms later, and detaching from the window clears it. Every
 * method first offers the call to the PatchProxy redirect and skips its body when the redirect
 * reports it supported, and AppMethodBeat.i/o bracket each remaining exit path.
 */
package com.app.base.widget.skeleton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.app.base.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * <p>
 * 骨骼屏占位
 *
 */
class SkeletonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled in init from styleable indexes 0 and 1, falling back to 0xFF999999 and 700 when the
     * attribute is not set.
     */
    var sBgColor = 0
    var sDuration = 0

    /**
     * 呼吸动画
     */
    var breathAnim: Animation =
        AnimationUtils.loadAnimation(getContext(), R.anim.anim_breath)
        set(value) {
            // Assigning only swaps the stored animation; one already running keeps going, and the
            // new value is started on the next change to VISIBLE.
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    13369,
                    arrayOf(Animation::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            AppMethodBeat.i(206799)
            field = value
            AppMethodBeat.o(206799)
        }

    init {
        AppMethodBeat.i(206797)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonView)
        sBgColor = typedArray.getColor(0, 0xFF999999.toInt())
        sDuration = typedArray.getInteger(1, 700)
        typedArray.recycle()
        AppMethodBeat.o(206797)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                13371, arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(206801)
        super.onDetachedFromWindow()
        // Stops the breath animation so it does not keep running on a view that has left the
        // window.
        clearAnimation()
        AppMethodBeat.o(206801)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf(changedView, Integer.valueOf(visibility)),
                this,
                changeQuickRedirect,
                false,
                13370,
                arrayOf(View::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(206800)
        super.onVisibilityChanged(changedView, visibility)
        // The visibility captured here, not the current one, decides the action 100 ms later;
        // hiding then showing within 100 ms posts two runnables that run in order, so the
        // animation ends up started.
        postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                        13374, arrayOfNulls<Class<*>>(0), Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                AppMethodBeat.i(162255)
                // changedView may be an ancestor, so VISIBLE means that view became visible, not
                // that every ancestor of this view is shown.
                if (visibility == View.VISIBLE) {
                    startAnimation(breathAnim)
                } else {
                    // When nothing has been started, animation is null and nothing is cancelled.
                    animation?.cancel()
                }
                AppMethodBeat.o(162255)
            }
        }, 100)
        AppMethodBeat.o(206800)
    }
}
