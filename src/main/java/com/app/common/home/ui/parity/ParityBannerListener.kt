/*
 * Handles banner clicks for the search panel: a banner tap does nothing, while the close button
 * hides the clicked view with GONE.
 */
package com.app.common.home.ui.parity

import android.view.View
import com.app.base.widget.marketingbanner.MarketingBannerView
import com.tencent.matrix.trace.core.AppMethodBeat

class ParityBannerListener : MarketingBannerView.OnBannerClickListener {


    override fun onBannerClick(view: View) {
        AppMethodBeat.i(111982)

        AppMethodBeat.o(111982)
    }

    override fun onCloseClick(view: View) {
        AppMethodBeat.i(111987)
        // GONE, not INVISIBLE, so the banner stops taking layout space.
        view.visibility = View.GONE
        AppMethodBeat.o(111987)

    }
}
