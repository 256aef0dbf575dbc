/*
 * Renders one ranking card from a GlobalSearchRankItem. setData styles the shared header views and
 * background by the item's type, then hands the matching flight, hotel or scenic-spot sub-rank to
 * its bind method. Each bind method fills the title, more text and bottom text, attaches click
 * listeners and rebuilds ll_item with one numbered row view per entry. Click listeners forward to
 * companion handlers that open the rank's moreUrl and log its ubtClick trace. Every method except
 * init first asks ChangeRegistry for a change keyed by its own index; if one exists, the call is
 * dispatched there and the method's own body is skipped.
 */
package com.zt.common.search.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.RemoteImageView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.search.data.FlightRank
import com.app.search.data.GlobalSearchRankItem
import com.app.search.data.HotelRank
import com.app.search.data.ScenicSpotRank
import hotfix.patch.change.ChangeRegistry

/**
 * A FrameLayout whose children come from include_hot_search_rank. Every access looks the view up
 * again with findViewById, so each id used below must exist in that layout.
 */
class HotSearchRankList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates directly into this view, so the ids looked up later are descendants of this
        // card.
        inflate(context, R.layout.include_hot_search_rank, this)

    }

    /**
     * Styling is chosen by data.type. A type that matches no branch leaves the header as inflated
     * and binds no sub-rank. Only one sub-rank is bound per call, read from the field that belongs
     * to the chosen branch.
     */
    fun setData(data: GlobalSearchRankItem) {
        // When ChangeRegistry holds a change for index 1, data and this card are passed to its
        // dispatch, and none of the styling or binding below runs.
        if (ChangeRegistry.getChange("", 1) != null) ChangeRegistry.getChange(
            "",
            1
        )?.dispatch(1, arrayOf(data), this) else {
            // Each rank type has its own background, text colours and icons
            when (data.type) {
                "" -> {
                    findViewById<RemoteImageView>(R.id.iv_bg).setImage("")
                    // The drawable takes two gradient colours and four corner radii; here the
                    // first two radii are 8dp and the last two are 0.
                    findViewById<ConstraintLayout>(R.id.cl_flight).background =
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(Color.parseColor(""), Color.parseColor("")),
                            "",
                            AppViewUtil.dp2pxFloat(8),
                            AppViewUtil.dp2pxFloat(8),
                            0f,
                            0f
                        )
                    findViewById<ZTTextView>(R.id.tv_title).setTextColor(Color.parseColor(""))
                    findViewById<ZTTextView>(R.id.tv_more_text).setTextColor(Color.parseColor(""))
                    findViewById<RemoteImageView>(R.id.iv_more_icon).setImage("")
                    // The sub-rank is nullable. On null, bindFlightRank returns early, so the
                    // header gets the new colours but keeps any text, listeners and rows from an
                    // earlier bind.
                    bindFlightRank(data.flightRank)
                }

                "" -> {
                    findViewById<RemoteImageView>(R.id.iv_bg).setImage("")
                    findViewById<ConstraintLayout>(R.id.cl_flight).background =
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(Color.parseColor(""), Color.parseColor("")),
                            "",
                            AppViewUtil.dp2pxFloat(8),
                            AppViewUtil.dp2pxFloat(8),
                            0f,
                            0f
                        )
                    findViewById<ZTTextView>(R.id.tv_title).setTextColor(Color.parseColor(""))
                    findViewById<ZTTextView>(R.id.tv_more_text).setTextColor(Color.parseColor(""))
                    findViewById<RemoteImageView>(R.id.iv_more_icon).setImage("")
                    // Same order as the flight branch: header styling first, then the hotel
                    // sub-rank, which may be null.
                    bindHotelRank(data.hotelRank)
                }

                "" -> {
                    findViewById<RemoteImageView>(R.id.iv_bg).setImage("")
                    findViewById<ConstraintLayout>(R.id.cl_flight).background =
                        BackgroundDrawableUtils.getBgFourOvalDrawable(
                            intArrayOf(Color.parseColor(""), Color.parseColor("")),
                            "",
                            AppViewUtil.dp2pxFloat(8),
                            AppViewUtil.dp2pxFloat(8),
                            0f,
                            0f
                        )
                    findViewById<ZTTextView>(R.id.tv_title).setTextColor(Color.parseColor(""))
                    findViewById<ZTTextView>(R.id.tv_more_text).setTextColor(Color.parseColor(""))
                    findViewById<RemoteImageView>(R.id.iv_more_icon).setImage("")
                    // Same order again; the scenic sub-rank is bound last and may be null.
                    bindScenicSpotRank(data.scenicSpotRank)
                }
            }
        }
    }


    /**
     * Fills the card from a flight rank. Because ll_item is cleared before rows are added, calling
     * setData again on a reused card replaces the rows instead of appending to them.
     */
    private fun bindFlightRank(rank: FlightRank?) {
        if (ChangeRegistry.getChange("", 2) != null) ChangeRegistry.getChange("", 2)
            ?.dispatch(2, arrayOf(rank), this) else {
            // A null rank stops here, after the registry check, so state from a previous bind
            // stays in place.
            rank ?: return
            // The rank's ubtView trace is logged on every bind, so repeated setData calls log it
            // again.
            ZTUBTLogUtil.logTrace(rank.ubtView)
            findViewById<ZTTextView>(R.id.tv_title).text = rank.title
            findViewById<ZTTextView>(R.id.tv_more_text).text = rank.moreText
            // Each listener captures this rank. A later bind replaces it, because a view keeps
            // only one click listener.
            findViewById<ZTTextView>(R.id.tv_more_text).setOnClickListener { onFlightMoreClick(this@HotSearchRankList, rank, it) }
            findViewById<RemoteImageView>(R.id.iv_more_icon).setOnClickListener { onFlightIconClick(this@HotSearchRankList, rank, it) }
            findViewById<ZTTextView>(R.id.tv_bottom).text = rank.bottomText
            findViewById<ZTTextView>(R.id.tv_bottom).setOnClickListener { onFlightBottomClick(this@HotSearchRankList, rank, it) }
            findViewById<LinearLayout>(R.id.ll_item).removeAllViews()
            // Rows are numbered from 1: the entry at index 0 shows 1, and the entry at index 2
            // shows 3. A null flightList leaves ll_item empty after the clear above.
            rank.flightList?.forEachIndexed { index, item ->
                val itemView = HotSearchFlightItem(context)
                itemView.setData(item, index + 1)
                findViewById<LinearLayout>(R.id.ll_item).addView(itemView)
            }
        }
    }

    /**
     * Same steps as bindFlightRank, using HotelRank data and HotSearchHotelItem rows. Its registry
     * index is 4, while the scenic binder uses 3.
     */
    private fun bindHotelRank(rank: HotelRank?) {
        if (ChangeRegistry.getChange("", 4) != null) ChangeRegistry.getChange("", 4)
            ?.dispatch(4, arrayOf(rank), this) else {
            rank ?: return
            ZTUBTLogUtil.logTrace(rank.ubtView)
            findViewById<ZTTextView>(R.id.tv_more_text).text = rank.moreText
            findViewById<ZTTextView>(R.id.tv_title).text = rank.title
            findViewById<ZTTextView>(R.id.tv_more_text).setOnClickListener { onHotelMoreClick(this@HotSearchRankList, rank, it) }
            findViewById<RemoteImageView>(R.id.iv_more_icon).setOnClickListener { onHotelIconClick(this@HotSearchRankList, rank, it) }
            findViewById<ZTTextView>(R.id.tv_bottom).text = rank.bottomText
            findViewById<ZTTextView>(R.id.tv_bottom).setOnClickListener { onHotelBottomClick(this@HotSearchRankList, rank, it) }
            findViewById<LinearLayout>(R.id.ll_item).removeAllViews()
            // Rows are numbered from 1 as in the flight case, and a null hotelList leaves the
            // container empty.
            rank.hotelList?.forEachIndexed { index, item ->
                val itemView = HotSearchHotelItem(context)
                itemView.setData(item, index + 1)
                findViewById<LinearLayout>(R.id.ll_item).addView(itemView)
            }
        }
    }

    /**
     * Same steps as the other binders, using ScenicSpotRank data and HotSearchScenicItem rows,
     * with registry index 3.
     */
    private fun bindScenicSpotRank(rank: ScenicSpotRank?) {
        if (ChangeRegistry.getChange("", 3) != null) ChangeRegistry.getChange("", 3)
            ?.dispatch(3, arrayOf(rank), this) else {
            rank ?: return
            ZTUBTLogUtil.logTrace(rank.ubtView)
            findViewById<ZTTextView>(R.id.tv_title).text = rank.title
            findViewById<ZTTextView>(R.id.tv_more_text).text = rank.moreText
            findViewById<ZTTextView>(R.id.tv_more_text).setOnClickListener { onScenicMoreClick(this@HotSearchRankList, rank, it) }
            findViewById<RemoteImageView>(R.id.iv_more_icon).setOnClickListener { onScenicIconClick(this@HotSearchRankList, rank, it) }
            findViewById<ZTTextView>(R.id.tv_bottom).text = rank.bottomText
            findViewById<ZTTextView>(R.id.tv_bottom).setOnClickListener { onScenicBottomClick(this@HotSearchRankList, rank, it) }
            findViewById<LinearLayout>(R.id.ll_item).removeAllViews()
            // Rows are numbered from 1, and a null scenicSpotList leaves the container empty.
            rank.scenicSpotList?.forEachIndexed { index, item ->
                val itemView = HotSearchScenicItem(context)
                itemView.setData(item, index + 1)
                findViewById<LinearLayout>(R.id.ll_item).addView(itemView)
            }
        }
    }

    /**
     * The click handlers take the card, rank and clicked view as explicit arguments, so the
     * listener lambdas only forward values they captured.
     */
    companion object {
        const val FLIGHT_ICON = ""
        const val FLIGHT_ARROW = ""
        const val HOTEL_ICON = ""
        const val HOTEL_ARROW = ""
        const val SCENIC_ICON = ""
        const val SCENIC_ARROW = ""

        /**
         * The more text, icon and bottom text all open the same moreUrl and log the same ubtClick.
         * The three flight handlers differ only in their registry indexes, 6, 7 and 8.
         */
        private fun onFlightMoreClick(
            hotSearchRankView: HotSearchRankList,
            rank: FlightRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 6) != null) ChangeRegistry.getChange(
                "",
                6
            )?.dispatch(6, arrayOf(hotSearchRankView, rank, view), null) else {
                // The URL is opened with the card's context, and the click trace is logged after
                // openURI returns.
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onFlightIconClick(
            hotSearchRankView: HotSearchRankList,
            rank: FlightRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 7) != null) ChangeRegistry.getChange(
                "",
                7
            )?.dispatch(7, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onFlightBottomClick(
            hotSearchRankView: HotSearchRankList,
            rank: FlightRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 8) != null) ChangeRegistry.getChange(
                "",
                8
            )?.dispatch(8, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        /**
         * The scenic handlers follow the flight pattern, with registry indexes 9, 10 and 11.
         */
        private fun onScenicMoreClick(
            hotSearchRankView: HotSearchRankList,
            rank: ScenicSpotRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 9) != null) ChangeRegistry.getChange(
                "",
                9
            )?.dispatch(9, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onScenicIconClick(
            hotSearchRankView: HotSearchRankList,
            rank: ScenicSpotRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 10) != null) ChangeRegistry.getChange(
                "",
                10
            )?.dispatch(10, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onScenicBottomClick(
            hotSearchRankView: HotSearchRankList,
            rank: ScenicSpotRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 11) != null) ChangeRegistry.getChange(
                "",
                11
            )?.dispatch(11, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        /**
         * The hotel handlers follow the same pattern, with registry indexes 12, 13 and 14.
         */
        private fun onHotelMoreClick(
            hotSearchRankView: HotSearchRankList,
            rank: HotelRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 12) != null) ChangeRegistry.getChange(
                "",
                12
            )?.dispatch(12, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onHotelIconClick(
            hotSearchRankView: HotSearchRankList,
            rank: HotelRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 13) != null) ChangeRegistry.getChange(
                "",
                13
            )?.dispatch(13, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }

        private fun onHotelBottomClick(
            hotSearchRankView: HotSearchRankList,
            rank: HotelRank,
            view: View
        ) {
            if (ChangeRegistry.getChange("", 14) != null) ChangeRegistry.getChange(
                "",
                14
            )?.dispatch(14, arrayOf(hotSearchRankView, rank, view), null) else {
                URIUtil.openURI(hotSearchRankView.context, rank.moreUrl)
                ZTUBTLogUtil.logTrace(rank.ubtClick)
            }
        }
    }
}
