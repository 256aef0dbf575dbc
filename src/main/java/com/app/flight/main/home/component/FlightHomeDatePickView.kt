/*
 * Shows a departure date, an optional return date, the trip length in days, holiday text under
 * each date and an animated date tag, and forwards taps to a single DateSelectListener. Callers
 * push state in through setFromDate, setReturnDate and showDateTag. Each setter stores its value,
 * refreshes the matching text views, then works out the day count again; return-date and tag
 * changes also refresh the tag's visibility. A non-null returnCalendar is what makes the trip
 * round, and the tag only appears on one-way trips. forbidDateOverdue moves stale dates forward,
 * while checkDataIsValid only warns about an out-of-order pair.
 */
package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.app.base.AppManager
import com.app.base.calender.ChineseCalendar
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.UmengEventUtil
import com.app.base.vbdelegate.LazyViewBindingProperty
import com.app.base.vbdelegate.emptyVbCallback
import com.app.base.vbdelegate.getFirstChild
import com.app.base.widget.ZTTextView
import com.app.flight.databinding.ViewFlightHomeDatePickBinding
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import java.util.Calendar

/**
 * 机票首页日期选择控件
 */
class FlightHomeDatePickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 日期选择 adapter
     */
    abstract class DateSelectAdapter : DateSelectListener {

        /**
         * Each adapter callback below passes this field to PatchProxy.proxy and returns at once
         * when the result isSupported. Otherwise its body is empty, so a subclass overrides only
         * the callbacks it cares about.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onReturnDateChanged(returnCalendar: Calendar) {
            if (PatchProxy.proxy(arrayOf(returnCalendar), this, changeQuickRedirect, false, 29225, arrayOf(Calendar::class.java), Void.TYPE).isSupported) {
                return
            }

        }

        override fun onReturnClick() {}

        override fun onFromDateChanged(fromCalendar: Calendar) {
            if (PatchProxy.proxy(arrayOf(fromCalendar), this, changeQuickRedirect, false, 29224, arrayOf(Calendar::class.java), Void.TYPE).isSupported) {
                return
            }

        }

        override fun onDepartClick() {}

        override fun onDateTagClick(dateTagRoute: String) {
            if (PatchProxy.proxy(arrayOf(dateTagRoute), this, changeQuickRedirect, false, 29226, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }

        }
    }

    /**
     * Change callbacks receive the newly stored Calendar, and a tag tap receives the route string
     * given to showDateTag. Depart and return taps carry no data.
     */
    interface DateSelectListener {
        /**
         * 日期标签点击
         */
        fun onDateTagClick(dateTagRoute: String)

        /**
         * 出发日期变更
         */
        fun onFromDateChanged(fromCalendar: Calendar)

        /**
         * 返回日期变更
         */
        fun onReturnDateChanged(returnCalendar: Calendar)

        /**
         * 日期点击
         */
        fun onDepartClick()

        fun onReturnClick()
    }

    /**
     * Every method of the view starts by passing this field and its own number to
     * PatchProxy.proxy. When isSupported is true, the method returns at once, or returns the
     * proxy's result if it has one. The rest of its body, listener calls included, is then
     * skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Month/day pattern used only for the two on-screen dates. The public date strings use
     * yyyy-MM-dd instead.
     */
    private val dateFormat: String = "M月d日"
    /**
     * Applied to the return date text each time a non-null return date is set.
     */
    private val selectedColor: Int = ContextCompat.getColor(context, R.color.os_f_fill_constant_k060_11)
    private val defaultColor: Int = ContextCompat.getColor(context, R.color.os_f_fg_fixed_tertiary)
    /**
     * Holds at most one listener, and addDateListener replaces whatever was there before. With
     * none set, every callback is silently skipped.
     */
    private var dateListener: DateSelectListener? = null
    /**
     * Set together with dateTagRoute by showDateTag. The URL decides whether the tag shows and
     * what it plays, while the route is what a tag tap hands to the listener.
     */
    private var dateTagUrl: String? = null
    private var dateTagRoute: String? = null

    /**
     * 出发日期
     */
    private var fromCalendar: Calendar = DateUtil.getCurrentCalendar()

    /**
     * 返回日期
     */
    private var returnCalendar: Calendar? = null

    // 绑定布局中的第一个子 View
    private val binding: ViewFlightHomeDatePickBinding by LazyViewBindingProperty<ViewGroup, ViewFlightHomeDatePickBinding>(emptyVbCallback()) { viewGroup ->
        ViewFlightHomeDatePickBinding.bind(getFirstChild(viewGroup))
    }

    /**
     * fromCalendar must be declared above this line so it is already initialised here.
     * updateHolidayText later reuses this one instance by calling set for each date, so it always
     * holds the date shown most recently.
     */
    private val chineseCalendar: ChineseCalendar = ChineseCalendar.getNewIntance(fromCalendar)

    /**
     * The layout is inflated into this view before bindClickListeners runs. The lazy binding is
     * built from the view group's first child, which exists only after the inflate.
     */
    init {
        AppMethodBeat.i(75443)
        @Suppress("LeakingThis")
        LayoutInflater.from(context).inflate(R.layout.view_flight_home_date_pick, this)
        bindClickListeners()
        AppMethodBeat.o(75443)
    }

    /**
     * Formats with the "M月d日" pattern, producing month and day without leading zeros.
     */
    private fun formatMonthDay(calendar: Calendar): String {
        val proxyResult = PatchProxy.proxy(arrayOf(calendar), this, changeQuickRedirect, false, 29218, arrayOf(Calendar::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        AppMethodBeat.i(75587)
        val format = DateUtil.formatDate(calendar, dateFormat)
        AppMethodBeat.o(75587)
        return format
    }

    /**
     * Makes both dates fit-bold and wires the three tappable areas to the listener. The throttle
     * and empty-route checks here are the only filters between a tap and its callback.
     */
    private fun bindClickListeners() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29209, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75469)
        binding.ztvFromDate.setFitBold(true)
        binding.ztvReturnDate.setFitBold(true)
        binding.flightDatePickDepartLayout.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 29227, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            AppMethodBeat.i(41907)
            // Taps that come within 550 ms of the previous one skip the listener. This is how a
            // double tap avoids firing the callback twice.
            if (!PubFun.isFastDoubleClick(550)) {
                dateListener?.onDepartClick()
            }

            // This event is logged on every departure tap made while a return date is set,
            // including taps the throttle above suppressed.
            if (this.returnCalendar != null) {
                UmengEventUtil.addUmentEventWatch("intl_wfcalendar_rechoose")
            }
            AppMethodBeat.o(41907)
        }
        binding.flightDatePickReturnLayout.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 29228, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            AppMethodBeat.i(57391)
            if (!PubFun.isFastDoubleClick(550)) {
                dateListener?.onReturnClick()
            }
            AppMethodBeat.o(57391)
        }
        binding.dateTagLottieView.setOnClickListener { view ->
            if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 29229, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            AppMethodBeat.i(70062)
            // A tap is ignored when showDateTag was never called or was given an empty route.
            // AppMethodBeat.o is called before returning so its i/o pair stays balanced.
            if (dateTagRoute.isNullOrEmpty()) {
                AppMethodBeat.o(70062)
                return@setOnClickListener
            }
            dateListener?.onDateTagClick(dateTagRoute!!)
            AppMethodBeat.o(70062)
        }
        AppMethodBeat.o(75469)
    }

    /**
     * 更新日期间天数
     */
    private fun updateDayCount() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29216, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75572)
        // If getDayDiff returns 2 for the two dates, the label reads "3天", since both end days are
        // counted. With no return date the label is hidden.
        if (returnCalendar != null) {
            val dayDiff = DateUtil.getDayDiff(fromCalendar, returnCalendar)
            binding.ztvDayCount.setVisibility(View.VISIBLE)
            binding.ztvDayCount.text = "${dayDiff + 1}天"
        } else {
            binding.ztvDayCount.setVisibility(View.GONE)
        }
        AppMethodBeat.o(75572)
    }

    private fun updateDateTag() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29220, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75602)
        // The tag shows only on a one-way trip with a non-empty URL. Because setReturnDate calls
        // this method, choosing a return date hides the tag and clearing it shows the tag again.
        if (!isRoundTrip && !dateTagUrl.isNullOrEmpty()) {
            binding.dateTagLottieView.setVisibility(View.VISIBLE)
            binding.dateTagLottieView.playNetUrl(this.dateTagUrl!!)

            // The exposure trace is sent only when the URL contains that text, ignoring case. The
            // PageId value depends on AppUtil.isZXApp().
            if (dateTagUrl!!.contains("flight_forecast_home", true)) {
                val map = HashMap<String, String>()
                map["PageId"] = if (AppUtil.isZXApp()) "10320660139" else "10320660154"
                ZTUBTLogUtil.logTrace("FltHome_Search_PricePredictEntrance_exposure", map)
            }
        } else {
            binding.dateTagLottieView.setVisibility(View.GONE)
        }

        AppMethodBeat.o(75602)
    }

    private fun updateHolidayText(textView: ZTTextView, calendar: Calendar?, isRight: Boolean) {
        if (PatchProxy.proxy(arrayOf(textView, calendar, isRight), this, changeQuickRedirect, false, 29217, arrayOf(ZTTextView::class.java, Calendar::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75582)
        // A null date hides the holiday line. Otherwise the shared chineseCalendar is moved to
        // that date and its holiday text is shown.
        if (calendar == null) {
            textView.visibility = GONE
        } else {
            textView.visibility = View.VISIBLE
            chineseCalendar.set(calendar)
            textView.text = chineseCalendar.getHolidayWithRecent()
        }

        AppMethodBeat.o(75582)
    }

    fun addDateListener(dateListener: DateSelectListener) {
        if (PatchProxy.proxy(arrayOf(dateListener), this, changeQuickRedirect, false, 29221, arrayOf(DateSelectListener::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75604)
        this.dateListener = dateListener
        AppMethodBeat.o(75604)
    }

    /**
     * Returns false only when the return date is strictly earlier than departure, and shows a
     * warning on the current activity in that case. A same-day return passes. A one-way trip
     * always passes.
     */
    fun checkDataIsValid(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29215, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        AppMethodBeat.i(75559)

        if (returnCalendar != null && fromCalendar != null) {
            if (returnCalendar!!.timeInMillis < fromCalendar.timeInMillis) {
                BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "返程日期必须大于出发日期！")
                AppMethodBeat.o(75559)
                return false
            }
        }
        AppMethodBeat.o(75559)
        return true
    }

    /**
     * 出发日期不能早于今天
     */
    fun forbidDateOverdue() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29210, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75496)
        // Example: if today is day D and departure is before it, departure becomes D+1. A return
        // earlier than that new departure becomes D+3.
        val calendar = DateUtil.today()
        if (fromCalendar.timeInMillis < calendar.timeInMillis) {
            // today's calendar is cloned first, so adding a day changes the new departure and not
            // the object DateUtil.today() returned.
            fromCalendar = calendar.clone() as Calendar
            fromCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // This runs even when departure did not change, so the UI is refreshed and
        // onFromDateChanged fires on every call.
        setFromDate(fromCalendar)

        if (returnCalendar != null) {
            // Only a return strictly before departure is moved; an equal date stays. setReturnDate
            // is called only in that case, so the return callback fires only when the date
            // actually changed.
            if (returnCalendar!!.compareTo(fromCalendar) < 0) {
                returnCalendar = fromCalendar.clone() as Calendar
                returnCalendar!!.add(Calendar.DAY_OF_MONTH, 2)
                setReturnDate(returnCalendar)
            }
        }
        AppMethodBeat.o(75496)
    }

    /**
     * Departure as yyyy-MM-dd, for callers that need the full date rather than the on-screen
     * month/day text.
     */
    val fromDatePickString: String get() {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29213, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        AppMethodBeat.i(75549)
        val date = DateUtil.formatDate(fromCalendar, "yyyy-MM-dd")
        AppMethodBeat.o(75549)
        return date
    }

    val returnDatePickString: String get() {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29214, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        AppMethodBeat.i(75551)
        val date = DateUtil.formatDate(returnCalendar, "yyyy-MM-dd")
        AppMethodBeat.o(75551)
        return date
    }

    /**
     * The only test for round trip anywhere in the view. The tag, the day count and the return
     * views all follow it.
     */
    val isRoundTrip: Boolean get() {
        return returnCalendar != null
    }

    fun setFromDate(fromCalendar: Calendar) {
        if (PatchProxy.proxy(arrayOf(fromCalendar), this, changeQuickRedirect, false, 29211, arrayOf(Calendar::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75509)
        this.fromCalendar = fromCalendar
        // After storing the date, this refreshes the date text, the holiday line and the day
        // count, then notifies the listener. The tag is not refreshed here because it depends only
        // on whether a return date exists.
        if (this.fromCalendar != null)
            binding.ztvFromDate.text = formatMonthDay(this.fromCalendar)

        updateHolidayText(binding.ztvFromMsg, this.fromCalendar, false)
        updateDayCount()
        dateListener?.onFromDateChanged(this.fromCalendar)
        AppMethodBeat.o(75509)
    }

    fun setReturnDate(returnCalendar: Calendar?) {
        if (PatchProxy.proxy(arrayOf(returnCalendar), this, changeQuickRedirect, false, 29212, arrayOf(Calendar::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75538)
        this.returnCalendar = returnCalendar
        // A non-null date fills in the return views, colours them and makes them visible, then
        // calls onReturnDateChanged.
        if (this.returnCalendar != null) {
            binding.ztvReturnDate.text = formatMonthDay(this.returnCalendar!!)
            binding.ztvReturnDate.setTextColor(selectedColor)
            AppViewUtil.setGroupVisibility(this, intArrayOf(R.id.ztv_return_date, R.id.ztv_return_msg, R.id.flight_date_pick_return_layout), View.VISIBLE)

            updateHolidayText(binding.ztvReturnMsg, this.returnCalendar!!, true)
            dateListener?.onReturnDateChanged(this.returnCalendar!!)
        } else {
            // Clearing the return date hides the return views and does not notify the listener.
            // The day count and tag are refreshed in both cases.
            AppViewUtil.setGroupVisibility(this, intArrayOf(R.id.ztv_return_date, R.id.ztv_return_msg, R.id.flight_date_pick_return_layout), View.GONE)
        }
        updateDayCount()
        updateDateTag()
        AppMethodBeat.o(75538)
    }

    /**
     * 显示日期标签
     */
    fun showDateTag(dateTagUrl: String, dateTagRoute: String) {
        if (PatchProxy.proxy(arrayOf(dateTagUrl, dateTagRoute), this, changeQuickRedirect, false, 29219, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(75594)
        // Both values are stored before updateDateTag reads them, so a later setReturnDate can
        // show or hide the tag again without another call here.
        this.dateTagUrl = dateTagUrl
        this.dateTagRoute = dateTagRoute
        updateDateTag()
        AppMethodBeat.o(75594)
    }
}
