package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import com.app.base.widget.tab.lottie.ZtLottieImageView

/**
 * Allowance button floating at the edge of the flight home page. While the list scrolls it slides
 * half out of the screen and comes back when the list stops.
 */
class FlightHomeAllowanceFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZtLottieImageView(context, attrs, defStyleAttr) {

    private var slidOut = false

    fun bindLottie(url: String?) {
        if (!url.isNullOrEmpty()) {
            playNetUrl(url)
        }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun animIn() {
        if (!slidOut) return
        slidOut = false
        animate().translationX(0f).setDuration(ANIM_DURATION).start()
    }

    fun animOut() {
        if (slidOut) return
        slidOut = true
        animate().translationX(width / 2f).setDuration(ANIM_DURATION).start()
    }

    companion object {
        private const val ANIM_DURATION = 300L
    }
}
