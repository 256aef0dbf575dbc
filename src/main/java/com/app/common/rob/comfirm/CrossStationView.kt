/*
 * Shows a ticket's actual departure and arrival times and stations next to the original ones,
 * using one of five sections of a single inflated layout. The init block inflates the layout.
 * setData then picks a section from the signs of departureOffset and arrivalOffset in TicketInfo,
 * and the matching show method makes that section visible and fills its text views. Each show
 * method picks an image URL, and where the section has a count badge also a colour, from
 * AppUtil.isZX(), and loads the image through AppViewUtil.displayImage. The findViewById lookups
 * only find views after init has inflated the layout into this view.
 */
package com.app.common.rob.comfirm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R

class CrossStationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Every constant here comes in a _TY and a _ZX variant. Each show method uses the _ZX value
     * when AppUtil.isZX() returns true and the _TY value otherwise.
     */
    companion object {
        /**
         * Badge background colours, passed to setBackgroundColorStr by the three show methods that
         * display an offset count.
         */
        const val COLOR_CROSS_STATION_NUM_TY = ""
        const val COLOR_CROSS_STATION_NUM_ZX = ""

        //补票
        const val IMG_TO_BUPIAO_ZX =
            "https://images.example/train/img_ZNCP_alert_hx_zx.png"
        const val IMG_TO_BUPIAO_TY =
            "https://images.example/train/img_ZNCP_alert_hx_ty.png"

        const val IMG_TO_DUOMAI_TY =
            "https://images.example/train/img_ZNCP_alert_hd_ty.png"
        const val IMG_TO_DUOMAI_ZX =
            "https://images.example/train/img_ZNCP_alert_hd_zx.png"

        const val IMG_FROM_DUOMAI_TY =
            "https://images.example/train/img_ZNCP_alert_qx_ty.png"
        const val IMG_FROM_DUOMAI_ZX =
            "https://images.example/train/img_ZNCP_alert_qx_zx.png"

        const val IMG_FROM_TO_DUOMAI_TY =
            "https://images.example/train/img_ZNCP_alert_dm_ty.png"
        const val IMG_FROM_TO_DUOMAI_ZX =
            "https://images.example/train/img_ZNCP_alert_dm_zx.png"

        /**
         * Used only by showFromDuomaiToBupiaoView, the case where departureOffset > 0 and
         * arrivalOffset < 0.
         */
        const val IMG_FROM_DUOMAI_TO_SHAOMAI_TY =
            "https://images.example/train/img_ZNCP_alert_sm_ty.png"
        const val IMG_FROM_DUOMAI_TO_SHAOMAI_ZX =
            "https://images.example/train/img_ZNCP_alert_sm_zx.png"
    }

    /**
     * Attaches the inflated children to this FrameLayout, so the show methods can find every
     * section by id. The show methods only ever switch a section to VISIBLE.
     */
    init {
        View.inflate(context, R.layout.view_cross_station, this)

    }

    /**
     * Maps the two offsets to a section: (0, <0), (>0, 0), (0, >0), (>0, >0) and (>0, <0) each
     * call one show method. Any other pair, such as both zero or a negative departureOffset,
     * matches no branch and changes nothing. Example: departureOffset 1 and arrivalOffset -2 fail
     * the first four tests and reach showFromDuomaiToBupiaoView.
     */
    fun setData(info: TicketInfo) {
        if (info.departureOffset == 0 && info.arrivalOffset < 0) {
            //适用：仅补票
            showToBupiaoView(info)
        } else if (info.departureOffset > 0 && info.arrivalOffset == 0) {
            //适用：仅起售
            showFromDuomaiView(info)
        } else if (info.departureOffset == 0 && info.arrivalOffset > 0) {
            //适用：仅购买至
            showToDuomaiView(info)
        } else if (info.departureOffset > 0 && info.arrivalOffset > 0) {
            //适用：起售 & 购买
            showFromToDuomaiView(info)
        } else if (info.departureOffset > 0 && info.arrivalOffset < 0) {
            //适用：起售 & 补票
            showFromDuomaiToBupiaoView(info)

        }
    }

    /**
     * 适用：起售 & 补票
     */
    fun showFromDuomaiToBupiaoView(info: TicketInfo) {
        // This section has no count badge, so only the image depends on AppUtil.isZX(). Both ends
        // show an actual and an original time and station.
        val url = if (!AppUtil.isZX()) IMG_FROM_DUOMAI_TO_SHAOMAI_TY else IMG_FROM_DUOMAI_TO_SHAOMAI_ZX
        findViewById<View>(R.id.train_fromDuomai_toBupiao__Ly).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.leftTopTv).text = info.actualFromTime
        findViewById<ZTTextView>(R.id.leftTopTv2).text = info.originalFromTime
        findViewById<ZTTextView>(R.id.leftBottomTv).text = info.actualToTime
        findViewById<ZTTextView>(R.id.leftBottomTv2).text = info.originalToTime
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.train_fromDuomai_toBupiao_iv), url)
        findViewById<ZTTextView>(R.id.leftTopStationTv).text = info.actualFromStation
        findViewById<ZTTextView>(R.id.leftTopStationTv2).text = info.originalFromStation
        findViewById<ZTTextView>(R.id.leftBottomStationTv).text = info.actualToStation
        findViewById<ZTTextView>(R.id.leftBottomStationTv2).text = info.originalToStation


    }

    /**
     * 适用：仅补票
     */
    fun showToBupiaoView(info: TicketInfo) {
        val url: String
        val hbgColor: String
        // The URL and the badge colour are chosen together, so they always come from the same _TY
        // or _ZX pair.
        if (!AppUtil.isZX()) {
            url = IMG_TO_BUPIAO_TY
            hbgColor = COLOR_CROSS_STATION_NUM_TY
        } else {
            url = IMG_TO_BUPIAO_ZX
            hbgColor = COLOR_CROSS_STATION_NUM_ZX
        }
        findViewById<View>(R.id.train_toBupiao_layout).visibility = View.VISIBLE

        // On the setData path departureOffset is 0, so the departure side shows only the actual
        // values. Only the arrival side gets an original time and station.
        findViewById<ZTTextView>(R.id.rightTopTv_buPiao).text = info.actualFromTime
        findViewById<ZTTextView>(R.id.rightBottomTv_buPiao).text = info.actualToTime
        findViewById<ZTTextView>(R.id.rightBottomTv_buPiao2).text = info.originalToTime
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.train_toBupiao_iv), url)
        // On the setData path arrivalOffset is negative here, so abs gives the shown count: -3
        // becomes the text "3". The concatenation turns the Int into a String.
        val ddddd = "" + Math.abs(info.arrivalOffset) + ""
        findViewById<ZTTextView>(R.id.arrTimeNcTv_buPiao).text = ddddd
        findViewById<ZTTextView>(R.id.arrTimeNcTv_buPiao).setBackgroundColorStr(hbgColor)
        findViewById<ZTTextView>(R.id.rightTopStationTv_buPiao).text = info.actualFromStation
        findViewById<ZTTextView>(R.id.rightBottomStationTv_buPiao).text = info.actualToStation
        findViewById<ZTTextView>(R.id.rightBottomStationTv_buPiao2).text = info.originalToStation


    }

    /**
     * 适用：起售 & 购买
     */
    fun showFromToDuomaiView(info: TicketInfo) {
        // Like the start-and-refund section, this one has no badge. All four actual and original
        // time and station pairs are filled.
        val url = if (!AppUtil.isZX()) IMG_FROM_TO_DUOMAI_TY else IMG_FROM_TO_DUOMAI_ZX
        findViewById<View>(R.id.train_fromTo_duomai_layout).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftTopTv).text = info.actualFromTime
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftTopTv2).text = info.originalFromTime
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftBottomTv2).text = info.originalToTime
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftBottomTv).text = info.actualToTime
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.train_fromTo_duomai_iv), url)
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftTopStationTv).text = info.actualFromStation
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftTopStationTv2).text = info.originalFromStation
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftBottomStationTv2).text = info.originalToStation
        findViewById<ZTTextView>(R.id.fromDuomai_toDuomai_leftBottomStationTv).text = info.actualToStation
    }

    /**
     * 适用：仅购买至
     */
    fun showToDuomaiView(info: TicketInfo) {
        val url: String
        val hbgColor: String
        if (!AppUtil.isZX()) {
            url = IMG_TO_DUOMAI_TY
            hbgColor = COLOR_CROSS_STATION_NUM_TY
        } else {
            url = IMG_TO_DUOMAI_ZX
            hbgColor = COLOR_CROSS_STATION_NUM_ZX
        }

        findViewById<View>(R.id.train_toDuomai_layout).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.rightTopTv).text = info.actualFromTime
        // arrivalOffset is 0 only in other branches, so here the arrival side pairs the original
        // time and station with the actual ones, while departure shows only actual values.
        findViewById<ZTTextView>(R.id.rightBottomTv_duoMai2).text = info.originalToTime
        findViewById<ZTTextView>(R.id.rightBottomTv).text = info.actualToTime
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.train_toDuomai_iv), url)
        // arrivalOffset is positive on this path, so abs leaves it unchanged: 2 is shown as "2".
        val ddd = "" + Math.abs(info.arrivalOffset) + ""
        findViewById<ZTTextView>(R.id.arrTimeNcTv).text = ddd
        findViewById<ZTTextView>(R.id.arrTimeNcTv).setBackgroundColorStr(hbgColor)
        findViewById<ZTTextView>(R.id.rightTopStationTv).text = info.actualFromStation
        findViewById<ZTTextView>(R.id.rightBottomStationTv_duoMai2).text = info.originalToStation
        findViewById<ZTTextView>(R.id.rightBottomStationTv).text = info.actualToStation
    }

    /**
     * 适用：仅起售
     */
    fun showFromDuomaiView(info: TicketInfo) {
        val url: String
        val hbgColor: String
        if (!AppUtil.isZX()) {
            url = IMG_FROM_DUOMAI_TY
            hbgColor = COLOR_CROSS_STATION_NUM_TY
        } else {
            url = IMG_FROM_DUOMAI_ZX
            hbgColor = COLOR_CROSS_STATION_NUM_ZX
        }
        findViewById<View>(R.id.train_fromDuomai_layout).visibility = View.VISIBLE
        // arrivalOffset is 0 on this path, so only the departure side gets original time and
        // station fields.
        findViewById<ZTTextView>(R.id.leftTopTv_qiShou).text = info.actualFromTime
        findViewById<ZTTextView>(R.id.leftTopTv_qiShou2).text = info.originalFromTime
        findViewById<ZTTextView>(R.id.leftBottomTv_qiShou).text = info.actualToTime
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.train_fromDuomai_iv), url)
        // departureOffset is positive here, so abs changes nothing: 4 is shown as "4". The badge
        // shows the departure offset, not the arrival one.
        val tmp = "" + Math.abs(info.departureOffset) + ""
        findViewById<ZTTextView>(R.id.depTimeNcTv_qiShou).text = tmp
        findViewById<ZTTextView>(R.id.depTimeNcTv_qiShou).setBackgroundColorStr(hbgColor)
        findViewById<ZTTextView>(R.id.leftTopStationTv_qiShou).text = info.actualFromStation
        findViewById<ZTTextView>(R.id.leftTopStationTv_qiShou2).text = info.originalFromStation
        findViewById<ZTTextView>(R.id.leftBottomStationTv_qiShou).text = info.actualToStation
    }

}
