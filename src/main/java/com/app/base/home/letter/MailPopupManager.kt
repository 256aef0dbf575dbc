package com.app.base.home.letter

import com.app.base.widget.tab.lottie.ZtLottieImageView

/**
 * The mail popup of the home pages and the head bars' receive animation.
 */
object MailPopupManager {

    /** Plays the "mail received" animation on a head bar's bell, when there is one. */
    @JvmStatic
    fun playReceiveAnim(view: ZtLottieImageView?) {
        view?.playAnimation()
    }
}
