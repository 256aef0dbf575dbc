/*
 * Hosts a date picker and a price-trend view for a flight search on one screen, switches between
 * them with a tab bar, and returns the picked dates as an activity result. onCreate inflates the
 * layout, initView binds the views, initData reads the GlobalFlightQuery from the intent and
 * builds both fragments, and initEvent wires the tabs and close button. The tab listener uses the
 * fragments that initData creates. A pick reported through onDateSelected goes into the result
 * intent, and the screen closes 400 ms later through finish, which sets the exit animations. Each
 * method first asks ChangeRegistry for a redirect under its own index and, if one exists,
 * dispatches to it instead of running its body.
 */
package com.app.flight.global.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.app.base.BaseActivity
import com.app.base.crash.ReportErrorManager
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.uc.ToastView
import com.app.base.utils.StatusBarUtil
import com.zt.flight.R
import com.app.flight.base.callback.DatePickCallback
import com.app.flight.global.fragment.FlightPriceTrendFragment
import com.app.flight.global.uc.FlightPriceTrendTabLayout
import com.app.flight.main.fragment.FlightMultiDatePickFragment
import com.app.flight.main.model.FlightLowestPriceQuery
import instant.patch.runtime.ChangeRegistry
import java.util.Date

/**
 * Implements DatePickCallback, whose onDateSelected turns a date pick into this activity's result.
 */
class FlightDatePriceTrendActivity : BaseActivity(), DatePickCallback {

    private lateinit var contentView: FrameLayout
    private lateinit var tabLayout: FlightPriceTrendTabLayout
    private lateinit var tvClose: TextView
    private lateinit var mDatePickFragment: FlightMultiDatePickFragment
    private lateinit var mPriceTrendFragment: FlightPriceTrendFragment

    /**
     * Set once in initData; it stays null only when the intent carried no GlobalFlightQuery, and
     * in that case the activity finishes at once.
     */
    private var query: GlobalFlightQuery? = null
    /**
     * True when the query has more than one segment; it picks the analytics key and the picker's
     * round-trip argument.
     */
    private var isRoundTrip = false


    override fun onCreate(savedInstanceState: Bundle?) {
        if (ChangeRegistry.getRedirect("", 1) != null) {
            ChangeRegistry.getRedirect("", 1).dispatch(1, arrayOf<Any?>(savedInstanceState), this)
            return
        }
        super.onCreate(savedInstanceState)
        // Makes the decor view transparent, so any area the layout leaves uncovered shows no
        // window background.
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(R.layout.dialog_flight_global_date_pick_layout)
        // initView must follow setContentView because it looks views up by id, and initEvent must
        // follow initData because its listener uses the fragments built there.
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        if (ChangeRegistry.getRedirect("", 4) != null) {
            ChangeRegistry.getRedirect("", 4).dispatch(4, arrayOf<Any?>(), this)
            return
        }
        tabLayout.setMListener(object : FlightPriceTrendTabLayout.TabSelectListener {
            override fun onTabSelected(position: Int, logPageCode: Boolean) {
                if (ChangeRegistry.getRedirect("", 1) != null) {
                    ChangeRegistry.getRedirect("", 1)
                            .dispatch(1, arrayOf<Any?>(position, (if (logPageCode) 1 else 0).toByte()), this)
                    return
                }
                supportFragmentManager.beginTransaction().apply {
                    // Position 0 shows the date picker; any other position shows the price trend
                    // and records an event whose key depends on whether the trip is a round trip.
                    if (position == 0) {
                        hide(mPriceTrendFragment)
                        show(mDatePickFragment)
                    } else {
                        hide(mDatePickFragment)
                        show(mPriceTrendFragment)
                        addUmentEventWatch(if (isRoundTrip) "intl_wfrili_priceline" else "intl_rili_priceline")
                    }
                }.commit()
            }
        })
        tvClose.setOnClickListener { view ->
            if (ChangeRegistry.getRedirect("", 9) != null) {
                ChangeRegistry.getRedirect("", 9).dispatch(9, arrayOf<Any?>(this, view), null)
                return@setOnClickListener
            }
            finish()
        }
    }

    private fun initData() {
        if (ChangeRegistry.getRedirect("", 3) != null) {
            ChangeRegistry.getRedirect("", 3).dispatch(3, arrayOf<Any?>(), this)
            return
        }
        // An extra that is not a GlobalFlightQuery counts as missing; currentStatus falls back to
        // 0 when the key is absent.
        val globalQuery = intent?.getSerializableExtra("globalQuery")
        query = if (globalQuery is GlobalFlightQuery) globalQuery else null
        val currentStatus = intent?.getIntExtra("currentStatus", 0)
        // With no query, the screen closes, shows a toast and reports the error, and neither
        // fragment is created.
        if (this.query == null) {
            this.finish()
            ToastView.showToast("")
            ReportErrorManager.with("FlightDatePriceTrendDialog").setMessage("globalQuery is null").report("globalQuery is null")
            return
        }
        // For example, two segments give startDate from segment 0 and backDate from segment 1,
        // while a single segment leaves backDate empty; segmentList needs at least one entry.
        val startDate = query?.let { query ->
            isRoundTrip = query.segmentList.size > 1
            val departDate: String = query.segmentList[0].departDate
            return@let departDate
        } ?: ""
        val backDate = query?.let { query ->
            if (!isRoundTrip) {
                return@let ""
            } else {
                val returnDate: String = query.segmentList[1].departDate
                return@let returnDate
            }
        } ?: ""

        mDatePickFragment = FlightMultiDatePickFragment().apply {
            arguments = Bundle().apply {
                putString("startDate", startDate)
                putString("backDate", backDate)
                putSerializable("lowestPriceQuery", buildLowestPriceQuery(query))
                putBoolean("isRoundTrip", isRoundTrip) //是否往返
                putInt("currentStatus", currentStatus ?: 0)
                putBoolean("needSelectBack", false)
                putInt("tabInvalid", -1)
            }
        }
        mPriceTrendFragment = FlightPriceTrendFragment.newInstance(query)

        // Both fragments share one container, and the trend fragment is added hidden, so the
        // picker shows first and matches tab 0.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.contentView, mDatePickFragment)
            add(R.id.contentView, mPriceTrendFragment)
            hide(mPriceTrendFragment)
            show(mDatePickFragment)
        }.commit()
    }

    private fun initView() {
        if (ChangeRegistry.getRedirect("", 2) != null) {
            ChangeRegistry.getRedirect("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, Color.WHITE)
        tabLayout = findViewById(R.id.tabLayout)
        tvClose = findViewById(R.id.tv_close)
        contentView = findViewById(R.id.contentView)
    }

    /**
     * Builds the lowest-price request from the first segment's cities and returns null for a null
     * query. With tripType 1, tripSegmentNo 1 sets only arrivalDate from the second segment,
     * tripSegmentNo 2 sets only departDate from the first segment, and any other number assigns
     * neither date. For tripType 1, version is 1 and segmentNo copies tripSegmentNo; for any other
     * trip type, both are 0.
     */
    fun buildLowestPriceQuery(query: GlobalFlightQuery?): FlightLowestPriceQuery? {
        if (ChangeRegistry.getRedirect("", 7) != null) {
            return ChangeRegistry.getRedirect("", 7).dispatch(7, arrayOf<Any?>(query), this) as FlightLowestPriceQuery?
        }
        if (query == null) {
            return null
        }
        val lowestPriceQuery = FlightLowestPriceQuery()
        lowestPriceQuery.version = 1
        lowestPriceQuery.departCityCode = query.segmentList[0].departCity.cityCode
        lowestPriceQuery.arriveCityCode = query.segmentList[0].arriveCity.cityCode
        // tripType 1 with tripSegmentNo 1 requires a second segment, or the index lookup throws.
        if (query.tripType == 1) {
            when (query.tripSegmentNo) {
                1 -> {
                    lowestPriceQuery.departDate = ""
                    lowestPriceQuery.arrivalDate = if (query.tripType == 1) query.segmentList[1].departDate else ""
                }
                2 -> {
                    lowestPriceQuery.departDate = query.segmentList[0].departDate
                    lowestPriceQuery.arrivalDate = ""
                }
            }
        }
        lowestPriceQuery.version = if (query.tripType == 1) 1 else 0
        lowestPriceQuery.isDomestic = 1
        lowestPriceQuery.segmentNo = if (query.tripType == 1) query.tripSegmentNo else 0
        return lowestPriceQuery
    }

    /**
     * backDate is stored under both the backDate and endDate keys. The result is set at once, but
     * finish runs only when the 400 ms delayed post on tabLayout fires.
     */
    override fun onDateSelected(startDate: Date?, backDate: Date?, isStudent: Boolean, fromPage: String?) {
        if (ChangeRegistry.getRedirect("", 5) != null) {
            ChangeRegistry.getRedirect("", 5)
                    .dispatch(5, arrayOf<Any?>(startDate, backDate, (if (isStudent) 1 else 0).toByte(), fromPage), this)
            return
        }
        Intent().apply {
            putExtra("isStudent", isStudent)
            putExtra("startDate", startDate)
            putExtra("backDate", backDate)
            putExtra("endDate", backDate)
            putExtra("fromPage", fromPage)
            setResult(Activity.RESULT_OK, this)
        }
        tabLayout.postDelayed({
            if (ChangeRegistry.getRedirect("", 10) != null) {
                ChangeRegistry.getRedirect("", 10).dispatch(10, arrayOf<Any?>(this), null)
            } else {
                finish()
            }
        }, 400)
    }

    /**
     * The close button, the missing-query exit and the delayed close after a pick all pass through
     * here, so each one uses the bottom-out and modal-stay transition instead of the default.
     */
    override fun finish() {
        if (ChangeRegistry.getRedirect("", 6) != null) {
            ChangeRegistry.getRedirect("", 6).dispatch(6, arrayOf<Any?>(), this)
            return
        }
        super.finish()
        overridePendingTransition(R.anim.launch_style_present_bottom_out, R.anim.launch_style_modal_stay)
    }
}
