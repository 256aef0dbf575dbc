/*
 * Fills the flight home coupon banner and handles at most one pending pop from the data held by
 * FlightPopManager. showHomeBanner drives both steps in order: the banner rows come from
 * extendHeadHovers, then extendData picks an action by popType. FlightPopManager timeouts gate
 * both parts, keyed by "close_banner_key" for the banner and by popCode for the pop, and each
 * stays hidden until isExpired reports its end time has passed. Dialogs are handed to
 * PopDisplayQueue rather than shown here, and each method that calls AppMethodBeat.i calls the
 * matching AppMethodBeat.o on every return path after it.
 */
package com.app.flight.common.widget.pop

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.flight.common.service.FlightService
import com.app.flight.main.helper.pop.PopDisplayQueue
import com.app.flight.main.model.pop.FlightPopExtendData
import com.app.flight.main.model.pop.FlightPopExtendHeadHover
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.JvmStatic

object FlightPopHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showHomeBanner(activity: Activity, bannerFlipper: ViewFlipper) {
        // When PatchProxy.proxy reports the call as supported, the method returns before any
        // tracing or work; most methods here open with the same guard, each with its own arguments
        // and return type.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, bannerFlipper), null, changeQuickRedirect,
                true, 26351, arrayOf<Class<*>>(Activity::class.java, ViewFlipper::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49727)
        // The banner runs before the pending pop on every call, and neither step depends on the
        // other's outcome.
        showCouponBanner(activity, bannerFlipper)
        showPendingPop(activity)
        AppMethodBeat.o(49727)
    }

    private fun showCouponBanner(activity: Activity, flipper: ViewFlipper) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, flipper), this, changeQuickRedirect,
                false, 26352, arrayOf<Class<*>>(Activity::class.java, ViewFlipper::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49772)
        // Views are cleared first so repeated calls never stack old rows, even on the paths that
        // return early below.
        flipper.removeAllViews()

        val fm = FlightPopManager.getInstance()
        val extendHeadHovers = fm.extendHeadHovers
        // With no hover data the flipper is hidden and left empty.
        if (extendHeadHovers.isNullOrEmpty()) {
            flipper.visibility = View.GONE
            AppMethodBeat.o(49772)
            return
        }
        // While the close timeout saved by BannerCloseListener has not expired, the method returns
        // after clearing the views, without changing visibility.
        if (!fm.isExpired("close_banner_key")) {
            AppMethodBeat.o(49772)
            return
        }

        flipper.visibility = View.VISIBLE
        val allTitles: MutableList<String> = mutableListOf()
        for (hover in extendHeadHovers) {
            // Each hover gets its own inflated row: its icon loaded with a transparent
            // placeholder, its text, the right-hand layout hidden and the close icon shown.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_title_coupon_banner_flight, flipper, false)
            val txtTitleCoupon = view.findViewById<TextView>(R.id.txtTitleCoupon)
            val imgTitleCoupon = view.findViewById<ImageView>(R.id.imgTitleCoupon)
            ImageLoader.getInstance(activity).display(imgTitleCoupon, hover.icon, R.drawable.bg_transparent)
            txtTitleCoupon.text = hover.headText

            AppViewUtil.setVisibility(view, R.id.right_layout, View.GONE)
            AppViewUtil.setVisibility(view, R.id.icoTitleClose, View.VISIBLE)
            // The row click and the close icon have separate listeners: the row opens this hover's
            // url, while the close icon hides the whole flipper, not just this row.
            view.setOnClickListener(CouponBannerClickListener(hover, activity))
            view.findViewById<View>(R.id.icoTitleClose).setOnClickListener(BannerCloseListener(flipper))

            flipper.addView(view)
            // A null headText is logged as an empty string, so allTitles keeps one entry per row.
            allTitles.add(hover.headText ?: "")
        }

        // With two or more rows the flipper cycles through them; with exactly one it is stopped so
        // it stays on that row.
        if (extendHeadHovers.size > 1) {
            flipper.startFlipping()
        } else {
            flipper.stopFlipping()
        }
        // PageId takes one of two fixed values depending on AppUtil.isZXApp; the click trace and
        // buildCouponMap repeat the same choice.
        val map = hashMapOf<String, Any>("Content" to allTitles, "PageId" to if (AppUtil.isZXApp()) "10320660139" else "10320660154")
        ZTUBTLogUtil.logTrace("FltHome_Search_CouponTips_exposure", map)

        AppMethodBeat.o(49772)
    }

    /**
     * Holds a single hover, so each row's click opens its own url and logs only its own title.
     */
    private class CouponBannerClickListener(
        private val hover: FlightPopExtendHeadHover,
        private val activity: Activity
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26359,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(36806)
            // The click trace is logged even when there is no url to open.
            if (!hover.url.isNullOrEmpty()) {
                ZTRouter.with(activity).target(hover.url!!).start()
            }
            val map = hashMapOf<String, Any>("Content" to listOf(hover.headText ?: ""), "PageId" to if (AppUtil.isZXApp()) "10320660139" else "10320660154")
            ZTUBTLogUtil.logTrace("FltHome_Search_CouponTips_click", map)
            AppMethodBeat.o(36806)
        }
    }

    /**
     * Holds the flipper itself, so closing from any row hides all rows at once.
     */
    private class BannerCloseListener(private val flipper: ViewFlipper) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26360,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(23407)
            // Hiding the flipper affects only the current screen; the saved timeout below is what
            // keeps later showCouponBanner calls from showing it until it expires.
            flipper.visibility = View.GONE
            // hide the banner for two days
            FlightPopManager.getInstance().saveTimeout("close_banner_key", System.currentTimeMillis() + 172800000L)
            ZTUBTLogUtil.logAction("intl_home_ht_clickoff")
            AppMethodBeat.o(23407)
        }
    }

    private fun showPendingPop(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect,
                false, 26353, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49789)
        val fm = FlightPopManager.getInstance()
        val popData = fm.extendData
        // With no extendData nothing is pending, and no timeout or server call is made.
        if (popData == null) {
            AppMethodBeat.o(49789)
            return
        }
        // The popCode is also the timeout key, so each distinct pop is suppressed on its own
        // schedule.
        if (!fm.isExpired(popData.popCode)) {
            AppMethodBeat.o(49789)
            return
        }

        // popType 1 opens a url directly, 2 queues an image dialog and 3 queues a coupon dialog;
        // any other value shows nothing but still reaches the bookkeeping below.
        when (popData.popType) {
            1 -> {
                openJumpUrl(activity, popData)
            }

            2 -> {
                showPopup(activity, popData)
            }

            3 -> {
                showCouponDialog(activity, popData)
            }
        }
        // cacheDays converted to milliseconds
        fm.saveTimeout(popData.popCode, System.currentTimeMillis() + popData.cacheDays!! * 86400000L)
        // Clearing extendData after the timeout is saved means a second showHomeBanner call stops
        // at the null check instead of handling the same pop again.
        fm.clearExtendData()
        // The server receives the popCode once per handled pop, after the local state is updated.
        FlightService.getInstance().requestPopupResult(popData.popCode)
        AppMethodBeat.o(49789)
    }

    private fun openJumpUrl(activity: Activity, popData: FlightPopExtendData) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, popData), this, changeQuickRedirect,
                false, 26354, arrayOf<Class<*>>(Activity::class.java, FlightPopExtendData::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49798)
        // A null or empty jumpUrl opens nothing, yet the caller still records the pop as handled.
        if (!popData.jumpUrl.isNullOrEmpty()) {
            URIUtil.openURI(activity, popData.jumpUrl)
        }
        AppMethodBeat.o(49798)
    }

    private fun showPopup(activity: Activity, popData: FlightPopExtendData) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, popData), this, changeQuickRedirect,
                false, 26355, arrayOf<Class<*>>(Activity::class.java, FlightPopExtendData::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49807)
        // The dialog is handed to PopDisplayQueue instead of being shown here, so the queue
        // decides when it is displayed.
        val dialog = FlightImageDialog(activity, popData, PopDialogListener(popData, activity))
        PopDisplayQueue.getInstance().enqueue(dialog)
        AppMethodBeat.o(49807)
    }

    private class PopDialogListener(
        private val popData: FlightPopExtendData,
        private val activity: Activity
    ) : FlightImageDialog.ImageDialogListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Logs the configured click trace before opening jumpUrl; each step is skipped
         * independently when its string is null or empty.
         */
        override fun onButtonClick() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26363,
                    arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(25887)
            if (!popData.clickTrace.isNullOrEmpty()) {
                ZTUBTLogUtil.logTrace(popData.clickTrace)
            }
            if (!popData.jumpUrl.isNullOrEmpty()) {
                URIUtil.openURI(activity, popData.jumpUrl)
            }
            AppMethodBeat.o(25887)
        }

        override fun onClose() {
        }
    }

    private fun showCouponDialog(activity: Activity, popData: FlightPopExtendData) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, popData), this, changeQuickRedirect,
                false, 26356, arrayOf<Class<*>>(Activity::class.java, FlightPopExtendData::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(49817)
        // Without coupons no dialog is built or logged, and buildCouponMap relies on this check
        // because it dereferences coupons with !!.
        if (popData.coupons.isNullOrEmpty()) {
            AppMethodBeat.o(49817)
            return
        }

        val couponDialog = NewCouponDialog(activity)
        couponDialog.setPopData(popData)
        couponDialog.setListener(CouponDialogListener(popData))
        PopDisplayQueue.getInstance().enqueue(couponDialog)
        // Exposure is logged when the dialog is queued, not when it actually appears.
        ZTUBTLogUtil.logTrace("FltHome_Pop_IntCoupon_exposure", buildCouponMap(popData))

        AppMethodBeat.o(49817)
    }

    /**
     * Both callbacks dismiss the dialog themselves; only confirm logs a click, built from the same
     * popData as the exposure trace so the two maps match.
     */
    private class CouponDialogListener(private val popData: FlightPopExtendData) : DialogButtonListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onConfirm(dialog: DialogInterface, view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, view), this, changeQuickRedirect, false, 26361,
                    arrayOf<Class<*>>(DialogInterface::class.java, View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(29753)
            dialog.dismiss()
            ZTUBTLogUtil.logTrace("FltHome_Pop_IntCoupon_click", FlightPopHelper.buildCouponMap(popData))
            AppMethodBeat.o(29753)
        }

        override fun onDismiss(dialog: DialogInterface, view: View, isCheck: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialog, view, (if (isCheck) 1 else 0).toByte()), this, changeQuickRedirect,
                    false, 26362, arrayOf<Class<*>>(DialogInterface::class.java, View::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(29759)
            dialog.dismiss()
            AppMethodBeat.o(29759)
        }

    }

    /**
     * Builds a map of the shape {"Coupon": [{CouponPrice, desc, context}, ...], "PageId": id};
     * with two coupons, the Coupon list holds two maps in the order of popData.coupons. Both
     * callers reach it only with popData that passed the emptiness check in showCouponDialog.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildCouponMap(popData: FlightPopExtendData): HashMap<String, Any?> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(popData), this, changeQuickRedirect,
            false, 26357, arrayOf<Class<*>>(FlightPopExtendData::class.java), HashMap::class.java)
        // A supported PatchProxy result is cast unchecked and returned, and the tracing pair below
        // is skipped.
        if (proxyResult.isSupported) {
            return proxyResult.result as HashMap<String, Any?>
        }
        AppMethodBeat.i(49825)
        val result = hashMapOf<String, Any?>()
        val list: MutableList<HashMap<String, Any?>> = mutableListOf()
        for (coupon in popData.coupons!!) {
            val data: HashMap<String, Any?> = hashMapOf()
            data.put("CouponPrice", coupon.price)
            data.put("desc", coupon.desc)
            data.put("context", coupon.context)
            list.add(data)
        }
        result.put("Coupon", list)

        result.put("PageId", if (AppUtil.isZXApp()) "10320660139" else "10320660154")
        AppMethodBeat.o(49825)
        return result
    }
}
