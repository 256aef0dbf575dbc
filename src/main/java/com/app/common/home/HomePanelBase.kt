package com.app.common.home

import android.view.View
import com.app.base.search.HotSearchWordModel

/**
 * A panel of the home page (the OTA home is one): it names its layout, binds the inflated view and
 * hears the page's lifecycle, the header animation cue and the hot search words.
 */
abstract class HomePanelBase {

    abstract val layoutId: Int

    /** The inflated layout, once the page's view exists; null when there is none. */
    open fun onViewCreated(view: View?) {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }

    /** The page is shown again: the header may play its animation. */
    open fun showHeaderLottie() {
    }

    open fun setHotSearchData(model: HotSearchWordModel?) {
    }
}
