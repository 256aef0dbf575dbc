/*
 * Drives the header of a flight list screen: it looks up its child views from the given root once,
 * at construction, and then only updates them. Clicks on the back icon and the monitor button go
 * through a fast-double-click guard to a FlightListContract.ViewCallbacks. Until setAppBarListener
 * is called, those clicks and the notice and price-trend clicks do nothing. Callers fill in the
 * route, a day count from two dates, the notice row and the price-trend row, and drive the
 * progress bar through start, update, complete, reset and destroy calls that pass straight to
 * FlightProgressView.
 */
package com.app.flight.global.helper

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.flight.global.contract.FlightListContract
import com.app.flight.global.uc.FlightProgressView
import com.app.flight.main.model.FlightNoticeInfo
import com.app.flight.main.model.FlightPriceTrendResponse
import com.app.main.R

class FlightListHeaderHolder(mRootView: View) : View.OnClickListener {
    private var rootView: View
    private lateinit var ivBack: ImageView
    private lateinit var tvLocationFrom: TextView
    private lateinit var tvLocationTo: TextView
    private lateinit var tvDateSum: TextView
    private lateinit var llRightButtonMonitor: LinearLayout
    private lateinit var livMonitorView: ZtLottieImageView
    private lateinit var fpvFlightListProgress: FlightProgressView
    private lateinit var clNoticeInfo: ConstraintLayout
    private lateinit var clPriceTrend: ConstraintLayout
    //价格走势icon
    private lateinit var livPriceTrend: ZtLottieImageView
    private lateinit var tvPriceTrend: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var tvNoticeTitle: TextView
    private var appBarListener: FlightListContract.ViewCallbacks? = null
    private val tripDays: Int
        get() = DateUtil.compareDay(startDate, endDate) + 1
    private fun setDateSum(string: String) {
        tvDateSum.text = string
    }

    private fun initViews() {
        ivBack = rootView.findViewById(R.id.iv_back)
        tvLocationFrom = rootView.findViewById(R.id.tv_location_from)
        tvDateSum = rootView.findViewById(R.id.tv_date_sum)
        tvLocationTo = rootView.findViewById(R.id.tv_location_to)
        llRightButtonMonitor = rootView.findViewById(R.id.ll_right_button_monitor)
        livMonitorView = rootView.findViewById(R.id.iv_title_right_monitor_icon)
        fpvFlightListProgress = rootView.findViewById(R.id.fpv_flight_list_progress)
        clPriceTrend = rootView.findViewById(R.id.cl_price_trend)
        clNoticeInfo = rootView.findViewById(R.id.cl_notice_info)
        livPriceTrend = rootView.findViewById(R.id.liv_price_trend)
        tvPriceTrend = rootView.findViewById(R.id.tv_price_trend)
        ivArrow = rootView.findViewById(R.id.iv_arrow)
        tvNoticeTitle = rootView.findViewById(R.id.tv_notice_title)
    }

    private fun initReserved() {
    }

    private fun bindClickListeners() {
        ivBack.setOnClickListener(this)
        llRightButtonMonitor.setOnClickListener(this)
    }

    fun getRootView(): View {
        return rootView
    }

    fun getAppBarListener(): FlightListContract.ViewCallbacks? {
        return appBarListener
    }

    fun destroyProgress() {
        fpvFlightListProgress.destroy()
    }

    /**
     * Only swaps the stored reference. The views found in init stay bound to the first root, so
     * only getRootView and the ImageLoader context in bindPriceTrend see the new one.
     */
    fun setRootView(rootView: View) {
        this.rootView = rootView
    }

    /**
     * initViews must run before bindClickListeners, because the listeners are set on lateinit
     * views that initViews assigns.
     */
    init {
        this.rootView = mRootView
        initViews()
        initReserved()
        bindClickListeners()
    }

    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Both dates are stored before the label is set, because tripDays reads the fields rather than
     * the arguments.
     */
    fun setTripDates(startDate: String?, endDate: String?) {
        this.startDate = startDate
        this.endDate = endDate
        // The label is the day count followed by "天", for example "3天".
        setDateSum(tripDays.toString() + "天")
    }

    val progressMax: Float
        get() = fpvFlightListProgress.maxProgress

    fun resetProgress() {
        fpvFlightListProgress.reset()
    }

    override fun onClick(v: View) {
        // Repeated taps that PubFun judges too fast are dropped before any callback runs.
        if (PubFun.isFastDoubleClick()) {
            return
        }
        // With no callbacks set, the click is consumed and nothing happens.
        if (appBarListener != null) {
            when (v.id) {
                R.id.iv_back -> {
                    appBarListener!!.onBackClick()
                }
                // The monitor button reports through onPageResume rather than a dedicated
                // callback.
                R.id.ll_right_button_monitor -> {
                    appBarListener!!.onPageResume()
                }
            }
        }
    }

    fun updateMonitorButton(hasHistoryData: Boolean, isMonitoring: Boolean) {
        // Visibility depends only on hasHistoryData; the icon below is still updated when the
        // button is hidden.
        llRightButtonMonitor.visibility = if (hasHistoryData) View.VISIBLE else View.GONE
        // When not monitoring, the add-monitor Lottie animation is loaded and played; otherwise a
        // static drawable is shown in the same view.
        if (!isMonitoring) {
            livMonitorView.setAnimationFromUrlCustom("local://lottie/lottie_add_monitor.json")
            livMonitorView.playAnimation()
        } else {
            livMonitorView.setImageResource(R.drawable.ic_flight_added_monitor_light)
        }
    }

    /**
     * A null notice hides the row. A non-null one shows its listTitle parsed as HTML.
     */
    fun bindNoticeInfo(noticeInfo: FlightNoticeInfo?) {
        if (noticeInfo == null) {
            clNoticeInfo.visibility = View.GONE
        } else {
            clNoticeInfo.visibility = View.VISIBLE
            tvNoticeTitle.text = Html.fromHtml(noticeInfo.listTitle)
            // Each bind replaces the previous click listener. The callbacks are looked up when the
            // row is tapped, not when it is bound.
            clNoticeInfo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (appBarListener != null) {
                        appBarListener!!.showNotice(noticeInfo)
                    }
                }
            })
        }
    }

    fun bindPriceTrend(priceTrend: FlightPriceTrendResponse?) {
        // The row is shown only when the response exists, titleV2 is non-empty and trendType is 0;
        // every other case falls to the else branch and hides it.
        if (priceTrend != null && !TextUtils.isEmpty(priceTrend.titleV2) && priceTrend.trendType == 0) {
            clPriceTrend.visibility = View.VISIBLE
            tvPriceTrend.text = priceTrend.titleV2
            // A non-empty backgroundImgUrl hides the row again, even after the title has been set.
            if (StringUtil.strIsNotEmpty(priceTrend.backgroundImgUrl)) {
                clPriceTrend.visibility = View.GONE
            } else {
                if (priceTrend.trendType == 0) {
                    var up = ""
                    // The animation file is chosen by AppUtil.isZXApp, so the two app builds show
                    // different trend-up animations.
                    up = if (AppUtil.isZXApp()) {
                        "local://lottie/lottie_trend_up_zx.json"
                    } else {
                        "local://lottie/lottie_trend_up_ty.json"
                    }
                    livPriceTrend.setAnimationFromUrlCustom(up)
                    livPriceTrend.playAnimation()
                } else {
                    val imageLoader = ImageLoader.getInstance(rootView.context)
                    imageLoader.display(livPriceTrend, priceTrend.trendIconUrl)
                }
            }
            // The arrow follows isTrendTypeValid, so it shows for trendType 0 or 1.
            ivArrow.visibility = if (isTrendTypeValid(priceTrend)) View.VISIBLE else View.GONE
            clPriceTrend.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Tapping opens the trend chart only if callbacks are set at tap time and the
                    // trend type passes the same check as the arrow.
                    if (appBarListener != null && isTrendTypeValid(priceTrend)) {
                        appBarListener!!.showTrendChart(priceTrend)
                    }
                }
            })
        } else {
            clPriceTrend.visibility = View.GONE
        }
    }

    fun setLocations(left: String, right: String) {
        tvLocationFrom.text = left
        tvLocationTo.text = right
    }

    fun setAppBarListener(appBarListener: FlightListContract.ViewCallbacks) {
        this.appBarListener = appBarListener
    }

    fun startProgress() {
        fpvFlightListProgress.startProgress()
    }

    fun completeProgress() {
        fpvFlightListProgress.setProgressToEnd()
    }

    /**
     * Passes the target progress and a duration to the progress view, which uses the duration to
     * time the change.
     */
    fun updateProgress(progress: Float, duration: Int) {
        fpvFlightListProgress.setProgressWithTime(progress, duration)
    }

    /**
     * Only trend types 0 and 1 count as valid; any other value hides the arrow and disables the
     * chart tap.
     */
    private fun isTrendTypeValid(priceTrend: FlightPriceTrendResponse): Boolean {
        return priceTrend.trendType == 0 || priceTrend.trendType == 1
    }
}
