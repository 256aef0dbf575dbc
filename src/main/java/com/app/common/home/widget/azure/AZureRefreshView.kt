/*
 * Shows a network-loaded Lottie animation inside a layout inflated from
 * view_home_zt_azure_refresh, looking up its imgLottie child on every call. setData turns a home
 * tab tag into an animation address stored in lottieUrl. startAnim later plays that address in an
 * endless loop, and reset stops it and rewinds to the first frame. startCountAnim caps the repeats
 * and attaches a callback for the end.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.AppUtil
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function0

class AZureRefreshView  : FrameLayout {
    /**
     * Read only by startAnim, so changing it does not affect an animation that is already playing.
     */
    private var lottieUrl: String? = null

    /**
     * setData matches tags against these same values written as literals. The train tag has no
     * case of its own and gets the default animation.
     */
    public companion object {
        const val AZURE_REFRESH_TRAIN = "home_train"
        const val AZURE_REFRESH_FLIGHT = "home_flight"
        const val AZURE_REFRESH_HOTEL = "home_hotel"
        const val AZURE_REFRESH_BUS = "home_bus"
        const val AZURE_REFRESH_SMART = "home_route"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
           AppMethodBeat.i(96572)
           AppMethodBeat.o(96572)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(96484)
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_zt_azure_refresh, this)
        // Gives lottieUrl a value at construction, so startAnim has an address even if the owner
        // never calls setData.
        setData("home_train")
        AppMethodBeat.o(96484)
    }

    /**
     * Generates Java overloads taking a Context alone or with attributes, both passing
     * defStyleAttr 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Cancels only a running animation, but always sets progress to 0, so a stopped or finished
     * animation is rewound to its first frame too.
     */
    internal fun reset() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20731, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            AppMethodBeat.i(96530)
            if ((findViewById<View>(R.id.imgLottie) as ZtLottieImageView).isAnimating()) {
                (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).cancelAnimation()
            }

            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).setProgress(0.0f)
            AppMethodBeat.o(96530)
        }
    }

    // Picks the slogan animation for the given home tab; the two app flavours use different files
    fun setData(tag: String?) {
        // A null tag ends with the default animation in both flavours: the first skips the when,
        // and the second falls to else. An unknown tag such as home_train keeps the initial
        // address in the first flavour but takes the else address in the second.
        if (!PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 20730, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(96517)
            var url = "https://images.example/slogan/hc_slogan.json"
            if (AppUtil.isZXApp()) {
                if (tag != null) {
                    when (tag) {
                        "home_route" -> url = "https://images.example/slogan/zhbj_slogan.json"
                        "home_bus" -> url = "https://images.example/slogan/qc_slogan.json"
                        "home_flight" -> url = "https://images.example/slogan/jp_slogan.json"
                        "home_hotel" -> url = "https://images.example/slogan/jd_slogan.json"
                    }
                }
            } else {
                when (tag) {
                    "home_route" -> url = "https://images.example/slogan/zhbj_slogan_ty.json"
                    "home_bus" -> url = "https://images.example/slogan/qc_slogan_ty.json"
                    "home_flight" -> url = "https://images.example/slogan/jp_slogan_ty.json"
                    "home_hotel" -> url = "https://images.example/slogan/jd_slogan_ty.json"
                    else -> url = "https://images.example/slogan/hc_slogan_ty.json"
                }
            }
            // Only stores the address; nothing plays until startAnim.
            setLottieUrl(url)
            AppMethodBeat.o(96517)
        }
    }

    fun setLottieUrl(lottieUrl: String?) {
        this.lottieUrl = lottieUrl
    }

    /**
     * A repeat count of -1 makes Lottie loop forever. It is set before playNetUrl so the new
     * playback loops.
     */
    internal fun startAnim() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20732, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            AppMethodBeat.i(96536)
            // Resetting a running animation first makes each pull start from frame zero instead of
            // mid-cycle.
            if ((findViewById<View>(R.id.imgLottie) as ZtLottieImageView).isAnimating()) {
                reset()
            }

            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).setRepeatCount(-1)
            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).playNetUrl(lottieUrl)
            AppMethodBeat.o(96536)
        }
    }

    /**
     * Listeners are cleared before adding the new one, so an earlier endCall cannot fire alongside
     * this one. The count applies to the animation startAnim began.
     */
    fun startCountAnim(count: Int, endCall: () -> Unit) {
        if (!PatchProxy.proxy(arrayOf<Any?>(count, endCall), this, changeQuickRedirect, false, 20733, arrayOf<Class<*>>(java.lang.Integer.TYPE, Function0::class.java), Void.TYPE).isSupported) {
            AppMethodBeat.i(96545)
            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).setRepeatCount(count)
            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).removeAllAnimatorListeners()
            (findViewById<View>(R.id.imgLottie) as ZtLottieImageView).addAnimatorListener(AnimEndListener(endCall))
            AppMethodBeat.o(96545)
        }
    }
}
