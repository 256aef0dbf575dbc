/*
 * A FrameLayout holding one image, which bindData loads from the response along with the url to
 * open on a tap. open shows the window at once at full opacity and stops any fade still running.
 * close fades it over 300 ms and then hides it.
 */
package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.router.ZTRouter
import com.app.base.utils.ImageLoader
import com.app.flight.main.model.FlightHomeAllowanceResponse

/**
 * Window of the flight home allowance: the allowance image, opening its page on a tap. Closing
 * fades it out and then tells [animListener], so the page can bring the float back.
 */
class FlightHomeAllowanceWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only at the end of a close fade, never on open.
     */
    var animListener: RouteChangeListener? = null

    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private var jumpUrl: String? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        imageView.setOnClickListener {
            val url = jumpUrl
            // Before bindData, or with an empty url, a tap does nothing.
            if (!url.isNullOrEmpty()) {
                ZTRouter.openURI(context, url)
            }
        }
    }

    fun bindData(response: FlightHomeAllowanceResponse) {
        jumpUrl = response.jumpUrl
        ImageLoader.displayWithGlide(context, imageView, response.windowImage)
    }

    fun open() {
        // Cancelling stops a running close fade before its end action can hide the window again
        // right after it opens.
        animate().cancel()
        alpha = 1f
        visibility = VISIBLE
    }

    fun close() {
        // Closing a window that is already hidden does nothing and sends no notice.
        if (visibility != VISIBLE) return
        animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction {
            visibility = GONE
            // Alpha goes back to 1 so that the next open, or any other visibility change, shows
            // the window opaque.
            alpha = 1f
            animListener?.onRouteChanged()
        }.start()
    }

    companion object {
        private const val ANIM_DURATION = 300L
    }
}
