package com.app.base.tripad

import android.view.View

/**
 * Outcome of a banner ad load.
 */
interface TripAdLoadListener {
    fun onShowAd(adView: View)

    fun onFailed()
}
