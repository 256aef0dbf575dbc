/*
 * Handles taps on a marketing rebate banner. A type 1 banner opens its skipH5PageUrl through
 * ZTRouter using the search view's context. Any other type opens the rebate dialog with the model
 * and the search view's rebateDialogParam. The close tap hides the tapped view and passes the
 * banner key to ZTDurationHelper.show. Each handler first lets a Robust patch redirect take the
 * call, then wraps its body in an AppMethodBeat.i/o pair that uses the same id.
 */
package com.app.common.home.ui

import android.view.View
import com.app.base.helper.ZTDurationHelper
import com.app.base.router.ZTRouter
import com.app.base.widget.marketingbanner.MarketingBannerView
import com.app.common.home.data.SmartUserRebateModel
import com.app.common.home.widget.rebate.RebateDialogLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class BannerClickListener(private val banner: SmartUserRebateModel.UserRebateBanner, private val searchView: SmartSearchView, private val model: SmartUserRebateModel) : MarketingBannerView.OnBannerClickListener {
    override fun onBannerClick(view: View) {
        // When a patch has taken this call, isSupported is true and the handler returns before its
        // own body and its trace markers run.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 20558, arrayOf(View::class.java), Void.TYPE).isSupported) return
        // This opens a trace section under id 87640, so every exit below must call AppMethodBeat.o
        // with the same id.
        AppMethodBeat.i(87640)
        if(banner.type == 1){
            val builder = ZTRouter.with(searchView.context)
            // A null skipH5PageUrl leaves nothing to open. The section is closed before this early
            // return so the i/o pair stays balanced, and the builder is simply dropped.
            val url = banner.skipH5PageUrl ?: run {
                AppMethodBeat.o(87640)
                return
            }
            builder.target(url).start()
            AppMethodBeat.o(87640)
            return
        }

        // Every type other than 1 (for example 0 or 2) reaches this call.
        RebateDialogLauncher.show(searchView.context, model, searchView.rebateDialogParam, true)
        AppMethodBeat.o(87640)
    }

    override fun onCloseClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 20559, arrayOf(View::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(87646)
        // Only the view that received the close click is hidden.
        view.visibility = View.GONE
        ZTDurationHelper.show("KEY_SMART_USER_REBATE_BANNER", ZTDurationHelper.ONE_MOUTH)
        AppMethodBeat.o(87646)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
