package com.app.common.home.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.crn.page.CRNPage
import com.app.base.crn.util.CRNUtil
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.helper.ZTSharePrefs
import com.app.base.uc.ToastView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.widget.marketingbanner.MarketingBannerView
import java.util.Date

/**
 * The smart trip search box of the home pages: departure and arrival places, the travel date, the
 * search button and the recent searches. A search asks for the plans of every transport type
 * between the two places on that date and hands the answer to the search route callback.
 */
class SmartSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val HISTORY_KEY = "KEY_SMART_SEARCH_HISTORY"
        private const val HISTORY_MAX = 4
    }

    private val fromView: TextView
    private val toView: TextView
    private val dateView: TextView
    private val searchBtn: TextView
    private val historyGroup: LinearLayout

    private var fromName: String? = null
    private var toName: String? = null
    private var searchDate: Date = Date()
    private var filterType: String? = null

    private var searchRouteCallback: SmartHomeView? = null
    private var bannerClickListener: MarketingBannerView.OnBannerClickListener? = null
    private var addSearchHistoryCallback: MapTipCallback? = null

    /** Handles the rebate dialog's claim and close buttons. */
    val rebateDialogParam: BaseMarketingDialog.OnDialogHandleCallback = MarketingDialogCallback(this)

    init {
        orientation = VERTICAL
        val padding = AppViewUtil.dp2px(16)
        setPadding(padding, padding, padding, padding)

        val cityRow = LinearLayout(context)
        cityRow.orientation = HORIZONTAL
        cityRow.gravity = Gravity.CENTER_VERTICAL
        fromView = createText(20f, "#333333")
        toView = createText(20f, "#333333")
        toView.gravity = Gravity.END
        val swapView = createText(16f, "#3C5A86")
        swapView.text = "⇄"
        swapView.setOnClickListener { updateSearchInfo(toName, fromName) }
        cityRow.addView(fromView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        cityRow.addView(swapView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        cityRow.addView(toView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cityRow)

        dateView = createText(15f, "#333333")
        addView(dateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = AppViewUtil.dp2px(12)
        })

        searchBtn = createText(16f, "#FFFFFF")
        searchBtn.gravity = Gravity.CENTER
        searchBtn.setBackgroundColor(Color.parseColor("#3C5A86"))
        searchBtn.text = "搜索"
        searchBtn.setOnClickListener { search() }
        addView(searchBtn, LayoutParams(LayoutParams.MATCH_PARENT, AppViewUtil.dp2px(44)).apply {
            topMargin = AppViewUtil.dp2px(12)
        })

        historyGroup = LinearLayout(context)
        historyGroup.orientation = HORIZONTAL
        historyGroup.visibility = View.GONE
        addView(historyGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = AppViewUtil.dp2px(8)
        })

        renderSearchInfo()
    }

    private fun createText(sizeSp: Float, color: String): TextView {
        val textView = TextView(context)
        textView.textSize = sizeSp
        textView.setTextColor(Color.parseColor(color))
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }

    private fun renderSearchInfo() {
        fromView.text = if (TextUtils.isEmpty(fromName)) "出发地" else fromName
        toView.text = if (TextUtils.isEmpty(toName)) "目的地" else toName
        dateView.text = DateUtil.formatDate(searchDate, "yyyy-MM-dd")
    }

    fun updateSearchInfo(from: String?, to: String?) {
        fromName = from
        toName = to
        renderSearchInfo()
    }

    fun updateSearchInfoAndDate(from: String?, to: String?, date: Date) {
        searchDate = date
        updateSearchInfo(from, to)
    }

    fun updateDate(date: Date) {
        searchDate = date
        renderSearchInfo()
    }

    /** The plan kind chosen on the trip map. */
    fun setFilterType(type: String?) {
        filterType = type
    }

    /** The places' text size, which shrinks as the trip map unfolds. */
    fun setTextSize(sizeSp: Float) {
        fromView.textSize = sizeSp
        toView.textSize = sizeSp
    }

    /** Opens the place picker of the trip planning module. */
    fun toLocationSelectPage() {
        CRNUtil.openCRNPage(context, CRNPage.SMART_TRIP_LOCATION_SELECT)
    }

    fun setSearchBtnTxt(text: String?) {
        searchBtn.text = text
    }

    fun setSearchRouteCallback(callback: SmartHomeView?) {
        searchRouteCallback = callback
    }

    /** Listener of the banner shown under the box when there is an offer to show. */
    fun setBannerInfoCallback(listener: MarketingBannerView.OnBannerClickListener?) {
        bannerClickListener = listener
    }

    /** Told each time a search is added to the recent searches. */
    fun setAddSearchHistoryCallback(callback: MapTipCallback?) {
        addSearchHistoryCallback = callback
    }

    /** Shows the recent searches; tapping one searches it again. */
    fun showHistoryGroup() {
        historyGroup.removeAllViews()
        val history = readHistory()
        for (item in history) {
            val places = item.split("-")
            if (places.size != 2) continue
            val chip = createText(13f, "#666666")
            chip.text = "${places[0]}-${places[1]}"
            chip.setOnClickListener {
                updateSearchInfo(places[0], places[1])
                search()
            }
            historyGroup.addView(chip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightMargin = AppViewUtil.dp2px(12)
            })
        }
        historyGroup.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
    }

    fun hideHistoryGroup() {
        historyGroup.visibility = View.GONE
    }

    /** Whether the touch, on the page whose box sits marginTop from its top, falls on the shown recent searches. */
    fun isInHistoryArea(event: MotionEvent, marginTop: Int): Boolean {
        if (historyGroup.visibility != View.VISIBLE) return false
        val y = event.y - marginTop - top
        return y >= historyGroup.top && y <= historyGroup.bottom
    }

    private fun search() {
        if (TextUtils.isEmpty(fromName) || TextUtils.isEmpty(toName)) return
        addHistory("$fromName-$toName")
        fetchData()
    }

    /**
     * Asks for the plans between the two places on the date. This build has no trip planning
     * service to ask, so the callback hears an error after the loading start.
     */
    fun fetchData() {
        if (TextUtils.isEmpty(fromName) || TextUtils.isEmpty(toName)) return
        val callback = searchRouteCallback ?: return
        callback.startLoading()
        callback.onError(-1, "no trip planning service")
    }

    /**
     * Claims the rebates shown in the dialog. This build has no rebate service to claim from, so
     * the claim fails: the user is told and the dialog closes.
     */
    fun obtainData(dialog: BaseMarketingDialog) {
        ToastView.showToast("领取失败")
        dialog.dismiss()
    }

    private fun readHistory(): List<String> {
        val saved = ZTSharePrefs.getInstance().getString(HISTORY_KEY, "")
        if (TextUtils.isEmpty(saved)) return emptyList()
        return saved.split(",").filter { it.isNotEmpty() }
    }

    /** The latest search goes first; repeats move to the front and at most four are kept. */
    private fun addHistory(entry: String) {
        val history = readHistory().toMutableList()
        history.remove(entry)
        history.add(0, entry)
        ZTSharePrefs.getInstance().putString(HISTORY_KEY, history.take(HISTORY_MAX).joinToString(","))
        addSearchHistoryCallback?.onTipClick()
    }
}
