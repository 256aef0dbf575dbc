/*
 * Renders one ranked hot-search card in a fixed inflated layout. The card can hold scenic spots,
 * hotels or flights, chosen by the item's type string. setData sets the shared arrow images, then
 * picks that type's icon, header background and render method. Each render method logs an
 * exposure, fills the title, more-text and bottom text, and gives three views the same click
 * action: open moreUrl and log the click. It then rebuilds the list container with numbered item
 * views, so a reused card can be bound again.
 */
package com.app.search.ui.widget.hotSearchRank.rankB

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.RemoteImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.search.data.FlightRank
import com.app.search.data.GlobalSearchRankItem
import com.app.search.data.HotelRank
import com.app.search.data.ScenicSpotRank
import com.app.search.repo.SearchTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HotSearchRankListB @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Image URLs for the shared arrows and for each type's icon and header background; the two
     * RANK_* backgrounds are not used by the code below.
     */
    companion object {
        const val TOP_MORE_ARROW = "https://img.travel-app.example/search/icon_arrow_right_white_10@3x.png"
        const val BOTTOM_MORE_ARROW = "https://img.travel-app.example/search/icon_arrow_right_gray_10@3x.png"

        const val RANK_TOP3_BG = "https://img.travel-app.example/search/tag_top3@3x.png"
        const val RANK_NORMAL_BG = "https://img.travel-app.example/search/tag_normal@3x.png"

        const val SCENIC_ICON = "https://img.travel-app.example/search/icon_ranklist_landmark@3x.png"
        const val HOTEL_ICON = "https://img.travel-app.example/search/icon_ranklist_hotel@3x.png"
        const val FLIGHT_ICON = "https://img.travel-app.example/search/icon_ranklist_airport@3x.png"

        const val HEAD_BG_SCENIC = "https://img.travel-app.example/search/img_ranklist_landmark_bg2@3x.png"
        const val HEAD_BG_HOTEL = "https://img.travel-app.example/search/img_ranklist_hotel_bg2@3x.png"
        const val HEAD_BG_FLIGHT = "https://img.travel-app.example/search/img_ranklist_airport_bg2@3x.png"

        /**
         * Passed to every PatchProxy.proxy call in this class, including the click listeners;
         * while it is null nothing is set up for these calls to be diverted.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Child views are inflated straight into this FrameLayout, so every later findViewById looks
     * up ids from layout_hot_search_rank_list_b.
     */
    init {
        inflate(context, R.layout.layout_hot_search_rank_list_b, this)
    }

    /**
     * May be called again on the same view. The arrow images are set on every call, but the icon,
     * header and list change only for a known type. When PatchProxy reports the call as supported,
     * the method returns at once and none of the body runs.
     */
    fun setData(data: GlobalSearchRankItem) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 33989, arrayOf(GlobalSearchRankItem::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(8113)
        findViewById<RemoteImageView>(R.id.iv_arrow).setImage(TOP_MORE_ARROW)
        findViewById<RemoteImageView>(R.id.iv_arrow_more).setImage(BOTTOM_MORE_ARROW)


        // The type strings are matched exactly. For any other value, or when the matching rank is
        // null, the icon, header background, texts, listeners and list keep whatever an earlier
        // bind left in them.
        when (data.type) {
            "scenicSpot" -> {
                //景点
                findViewById<RemoteImageView>(R.id.iv_bg_icon).setImage(SCENIC_ICON)
                // The header background is loaded through ImageLoader into a ZTRoundImageView,
                // while the other images use RemoteImageView.setImage.
                ImageLoader.getInstance(context).display(findViewById<ZTRoundImageView>(R.id.iv_head_bg), HEAD_BG_SCENIC)
                renderScenicSpotRank(data.scenicSpotRank)
            }
            "hotel" -> {
                //酒店
                findViewById<RemoteImageView>(R.id.iv_bg_icon).setImage(HOTEL_ICON)
                ImageLoader.getInstance(context).display(findViewById<ZTRoundImageView>(R.id.iv_head_bg), HEAD_BG_HOTEL)
                renderHotelRank(data.hotelRank)
            }
            "flight" -> {
                //机票
                findViewById<RemoteImageView>(R.id.iv_bg_icon).setImage(FLIGHT_ICON)
                ImageLoader.getInstance(context).display(findViewById<ZTRoundImageView>(R.id.iv_head_bg), HEAD_BG_FLIGHT)
                renderFlightRank(data.flightRank)
            }
        }
        AppMethodBeat.o(8113)
    }

    /**
     * Fills the shared title, more-text, bottom text and list views with flight data. The hotel
     * and scenic render methods write to the same view ids, so whichever runs last decides what
     * the card shows.
     */
    private fun renderFlightRank(flightRank: FlightRank?) {
        if (PatchProxy.proxy(arrayOf(flightRank), this, changeQuickRedirect, false, 33990, arrayOf(FlightRank::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(8141)
        // AppMethodBeat.o is called before this early return, so each AppMethodBeat.i is matched
        // by an o on every path out of the method.
        if (flightRank == null) {
            AppMethodBeat.o(8141)
            return
        }

        // Both exposure logs run on every bind with a non-null rank, so binding the same card
        // twice logs the exposure twice.
        ZTUBTLogUtil.logTrace(flightRank.ubtView)
        SearchTracker.trackEvent("TZASearch_FLTSearchList_exposure")

        findViewById<ZTTextView>(R.id.tv_title).text = flightRank.title
        findViewById<ZTTextView>(R.id.tv_more).text = flightRank.moreText
        // The listener holds this flightRank object, so clicks use the data from the latest bind;
        // a later setOnClickListener replaces it and does not add a second one.
        findViewById<ZTTextView>(R.id.tv_more).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 33995, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(13935)
                URIUtil.openURI(context, flightRank.moreUrl)
                ZTUBTLogUtil.logTrace(flightRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_FLTSearchList_click", "FLT")
                AppMethodBeat.o(13935)
            }
        })
        // The arrow image does the same thing as the more-text: open moreUrl, log ubtClick, then
        // record the out-flow event tagged FLT.
        findViewById<RemoteImageView>(R.id.iv_arrow).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 33996, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(7641)
                URIUtil.openURI(context, flightRank.moreUrl)
                ZTUBTLogUtil.logTrace(flightRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_FLTSearchList_click", "FLT")
                AppMethodBeat.o(7641)
            }
        })

        findViewById<ZTTextView>(R.id.tv_see_all).text = flightRank.bottomText
        // The bottom see-all text is the third click target, and it goes to the same moreUrl as
        // the two header targets.
        findViewById<ZTTextView>(R.id.tv_see_all).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 33997, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(12540)
                URIUtil.openURI(context, flightRank.moreUrl)
                ZTUBTLogUtil.logTrace(flightRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_FLTSearchList_click", "FLT")
                AppMethodBeat.o(12540)
            }
        })

        // The old rows are removed first; without this, each new bind would add its rows after the
        // rows from the previous bind.
        findViewById<LinearLayout>(R.id.ll_list_contaner).removeAllViews()
        // The counter is read with ++index, so it starts at 0 and the rows are numbered from 1.
        // For a list of three flights, setData gets 1, 2 and 3 in list order.
        var index = 0
        // A null flightList leaves the container empty, because it has already been cleared.
        flightRank.flightList?.forEach { flightItem ->
            findViewById<LinearLayout>(R.id.ll_list_contaner).addView(
                HotSearchFlightItemB(context).apply {
                    setData(flightItem, ++index)
                })
        }
        AppMethodBeat.o(8141)
    }

    /**
     * Follows the same steps as renderFlightRank, but uses hotel data, the HTL event names and
     * HotSearchHotelItemB rows. Here the more-text is set before the title, and the order does not
     * change the result.
     */
    private fun renderHotelRank(hotelRank: HotelRank?) {
        if (PatchProxy.proxy(arrayOf(hotelRank), this, changeQuickRedirect, false, 33992, arrayOf(HotelRank::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(8213)
        // Returning early here leaves the views set by any earlier bind in place; it does not
        // clear them.
        if (hotelRank == null) {
            AppMethodBeat.o(8213)
            return
        }
        // The ubtView trace is logged before any view is touched, so it fires even if one of the
        // later view lookups fails.
        ZTUBTLogUtil.logTrace(hotelRank.ubtView)
        SearchTracker.trackEvent("TZASearch_HTLSearchList_exposure")
        findViewById<ZTTextView>(R.id.tv_more).text = hotelRank.moreText
        findViewById<ZTTextView>(R.id.tv_title).text = hotelRank.title
        findViewById<ZTTextView>(R.id.tv_more).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 33998, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(9433)
                URIUtil.openURI(context, hotelRank.moreUrl)
                ZTUBTLogUtil.logTrace(hotelRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_HTLSearchList_click", "HTL")
                AppMethodBeat.o(9433)
            }
        })
        findViewById<RemoteImageView>(R.id.iv_arrow).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 33999, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(10643)
                URIUtil.openURI(context, hotelRank.moreUrl)
                ZTUBTLogUtil.logTrace(hotelRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_HTLSearchList_click", "HTL")
                AppMethodBeat.o(10643)
            }
        })
        findViewById<ZTTextView>(R.id.tv_see_all).text = hotelRank.bottomText
        findViewById<ZTTextView>(R.id.tv_see_all).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34000, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(10874)
                URIUtil.openURI(context, hotelRank.moreUrl)
                ZTUBTLogUtil.logTrace(hotelRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_HTLSearchList_click", "HTL")
                AppMethodBeat.o(10874)
            }
        })

        // The rows are cleared after the listeners are set, but still before any new hotel rows
        // are added.
        findViewById<LinearLayout>(R.id.ll_list_contaner).removeAllViews()

        var index = 0
        // Each row gets its 1-based position, worked out the same way as in the flight list.
        hotelRank.hotelList?.forEach { hotelItem ->
            findViewById<LinearLayout>(R.id.ll_list_contaner).addView(
                HotSearchHotelItemB(context).apply {
                    setData(hotelItem, ++index)
                })
        }
        AppMethodBeat.o(8213)
    }

    /**
     * Follows the same steps for scenic spots, using the SPOT event names and HotSearchScenicItemB
     * rows for the list.
     */
    private fun renderScenicSpotRank(scenicSpotRank: ScenicSpotRank?) {
        if (PatchProxy.proxy(arrayOf(scenicSpotRank), this, changeQuickRedirect, false, 33991, arrayOf(ScenicSpotRank::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(8171)
        // A null scenicSpotRank skips both the exposure logging and every view update.
        if (scenicSpotRank == null) {
            AppMethodBeat.o(8171)
            return
        }
        // The exposure is logged in two places: through the ubtView trace from the data, and
        // through the fixed SPOTSearchList event name.
        ZTUBTLogUtil.logTrace(scenicSpotRank.ubtView)
        SearchTracker.trackEvent("TZASearch_SPOTSearchList_exposure")

        findViewById<ZTTextView>(R.id.tv_title).text = scenicSpotRank.title

        findViewById<ZTTextView>(R.id.tv_more).text = scenicSpotRank.moreText
        findViewById<ZTTextView>(R.id.tv_more).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34001, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(13386)
                URIUtil.openURI(context, scenicSpotRank.moreUrl)
                ZTUBTLogUtil.logTrace(scenicSpotRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_SPOTSearchList_click", "SPOT")
                AppMethodBeat.o(13386)
            }
        })

        // All three listeners for the scenic card capture the same scenicSpotRank, so they share
        // its moreUrl and ubtClick.
        findViewById<RemoteImageView>(R.id.iv_arrow).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34002, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(12391)
                URIUtil.openURI(context, scenicSpotRank.moreUrl)
                ZTUBTLogUtil.logTrace(scenicSpotRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_SPOTSearchList_click", "SPOT")
                AppMethodBeat.o(12391)
            }
        })
        findViewById<ZTTextView>(R.id.tv_see_all).text = scenicSpotRank.bottomText
        findViewById<ZTTextView>(R.id.tv_see_all).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 34003, arrayOf(View::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(8837)
                URIUtil.openURI(context, scenicSpotRank.moreUrl)
                ZTUBTLogUtil.logTrace(scenicSpotRank.ubtClick)
                SearchTracker.trackOutFlow("TZASearch_SPOTSearchList_click", "SPOT")
                AppMethodBeat.o(8837)
            }
        })

        // The container is looked up again with findViewById on each use rather than stored,
        // including once per row in the loop below.
        findViewById<LinearLayout>(R.id.ll_list_contaner).removeAllViews()
        var index = 0
        // Rows are added in list order, so the position numbers follow the order the data arrives
        // in and are not sorted here.
        scenicSpotRank.scenicSpotList?.forEach { scenicSpotItem ->
            findViewById<LinearLayout>(R.id.ll_list_contaner).addView(
                HotSearchScenicItemB(context).apply {
                    setData(scenicSpotItem, ++index)
                })
        }
        // This o call closes the normal path and matches the early-return o above.
        AppMethodBeat.o(8171)
    }
}
