/*
 * Shows a departure-to-return date range as a label the user can tap to pick again. The dates live
 * in startCalendar and endCalendar, and a non-null endCalendar marks a round trip. setDateRange
 * updates both fields and the label, then reports the new end date to the listener.
 * forbidDateOverdue moves past dates forward before calling setDateRange. A DateListener must be
 * set with addDateListener before any callbacks can reach it.
 */
package com.app.flight.main.home.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.AppManager
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.UmengEventUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import java.util.Calendar

/**
 * @功能:从哪天到哪天的重选视图
 */
class FlightHomeSpecialDatePickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Label pattern, so July 5 is shown as "7月5日".
     */
    private val dateFormat = "M月d日"
    private lateinit var dateRangeText: ZTTextView
    private lateinit var specialDateIcon: ImageView

    private var startCalendar: Calendar = DateUtil.getCurrentCalendar()
        private set
    private var endCalendar: Calendar? = DateUtil.getCurrentCalendar()
        private set
    private var dateListener: DateListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_flight_home_special_date_pick, this, true)
        initViews()
    }

    private fun formatMonthDay(calendar: Calendar): String = DateUtil.formatDate(calendar, dateFormat)

    private fun initViews() {
        specialDateIcon = findViewById(R.id.iv_special_date_icon)
        dateRangeText = findViewById(R.id.ztv_date_range)
        dateRangeText.setFitBold(true)

        //1.当用户点击重选逻辑
        AppViewUtil.setRealGroupClickListener(this, View.OnClickListener {
            // onRechoose is called only when PubFun.isFastDoubleClick(550) returns false.
            if (!PubFun.isFastDoubleClick(550)) {
                dateListener?.onRechoose()
            }
            // The event is counted only for a round trip, whether or not the double-click check
            // passed.
            if (endCalendar != null) {
                //每日统计点击率
                UmengEventUtil.addUmentEventWatch("intl_wfcalendar_rechoose")
            }
        }, R.id.ztv_date_range, R.id.ztv_from_msg)

        ImageLoader.displayWithGlide(
            context, specialDateIcon, "https://cdn.example/2022_07/home/home_smart_date.webp",
        )
    }

    fun addDateListener(listener: DateListener) {
        dateListener = listener
    }

    /**
     * A return date earlier than the departure shows a warning and gives false. Equal times pass,
     * and a null end date always passes.
     */
    fun checkDataIsValid(): Boolean {
        val end = endCalendar
        if (startCalendar != null && end != null) {
            if ((end.timeInMillis < startCalendar.timeInMillis)) {
                BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "返程日期必须大于出发日期！")
                return false
            }
        }
        return true
    }

    /**
     * 禁止选择过去的日期
     */
    fun forbidDateOverdue() {
        val today = DateUtil.today()
        // If today is the 10th and the start is the 8th, the start becomes the 11th. A start equal
        // to today is kept.
        if (startCalendar.timeInMillis < today.timeInMillis) {
            // The clone keeps the add below from changing the object that today() returned.
            startCalendar = today.clone() as Calendar

            startCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        endCalendar?.let { end ->
            if (end < startCalendar) {
                endCalendar = (startCalendar.clone() as Calendar).apply {
                    add(Calendar.DAY_OF_MONTH, 2)
                }
            }
        }
        // With a null end, setDateRange returns at once, so only the direct start assignment above
        // takes effect.
        setDateRange(startCalendar, endCalendar)
    }

    fun getFromDatePickString(): String = DateUtil.formatDate(startCalendar, "yyyy-MM-dd")

    fun getReturnDatePickString(): String = DateUtil.formatDate(endCalendar, "yyyy-MM-dd")

    fun isRoundTrip(): Boolean = endCalendar != null

    @SuppressLint("SetTextI18n")
    fun setDateRange(start: Calendar?, end: Calendar?) {
        // A pair with a null is ignored, so this method cannot clear the return date.
        if (start == null || end == null) return
        startCalendar = start
        endCalendar = end
        dateRangeText.text = "${formatMonthDay(start)} - ${formatMonthDay(end)}"
        // Only the end date is reported here. onStartDateChanged is not called.
        dateListener?.onEndDateChanged(end)
    }

    interface DateListener {
        fun onReset()
        fun onStartDateChanged(calendar: Calendar)
        fun onRechoose()
        fun onEndDateChanged(calendar: Calendar)
    }

    /**
     * Empty bodies let a caller override only the callbacks it needs.
     */
    abstract class DateListenerAdapter : DateListener {
        override fun onReset() {}
        override fun onStartDateChanged(calendar: Calendar) {}
        override fun onRechoose() {}
        override fun onEndDateChanged(calendar: Calendar) {}
    }

}
