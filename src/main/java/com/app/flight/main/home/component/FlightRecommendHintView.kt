package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Hint pointing the user to the recommendations below the flight search card. It fades in once
 * per view after a delay, and fades out when tapped.
 */
class FlightRecommendHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var hasShown = false

    fun showHintDelayWithAnimOnce(delayMillis: Long) {
        if (hasShown) return
        hasShown = true
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setStartDelay(delayMillis).setDuration(ANIM_DURATION).start()
    }

    fun hideHintWithAnim() {
        animate().cancel()
        animate().alpha(0f).setStartDelay(0).setDuration(ANIM_DURATION).withEndAction {
            visibility = GONE
        }.start()
    }

    companion object {
        private const val ANIM_DURATION = 300L
    }
}
