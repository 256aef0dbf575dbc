package com.app.base.home.letter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.app.base.widget.tab.lottie.ZtLottieImageView

/**
 * The mail popup of the home pages and the head bars' receive animation.
 */
object MailPopupManager {

    private const val SHOW_DELAY = 1000L

    /** Plays the "mail received" animation on a head bar's bell, when there is one. */
    @JvmStatic
    fun playReceiveAnim(view: ZtLottieImageView?) {
        view?.playAnimation()
    }

    /**
     * Once a home page has no dialog left to show, pops up the letter that came while no page
     * could show it, a moment later.
     */
    fun delayShowMailPop(activity: Activity?) {
        if (activity == null) return
        Handler(Looper.getMainLooper()).postDelayed({ PushPopupManager.showPending(activity) }, SHOW_DELAY)
    }
}
