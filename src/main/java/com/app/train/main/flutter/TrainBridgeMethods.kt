/*
 * Answers bridge calls from native or Flutter through a MethodProxy. Each method reads its input
 * from the proxy's params and fetches data from the station database, the user account or a
 * calendar dialog. It then reports back with callSuccessWithData or callFailed. @JvmStatic lets
 * Java callers invoke these on the object directly.
 */
package com.app.train.main.flutter

import android.content.DialogInterface
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.calender3.CalendarDialog
import com.app.base.calender3.CalendarDialogManager
import com.app.base.db.TrainDBUtil
import com.app.base.model.TrainStationGroup
import com.app.base.utils.DateUtil
import com.app.base.utils.UserUtil
import java.util.Calendar
import java.util.Date

/**
 *
 * @Description 提供给native/flutter使用的桥接代理
 */
object TrainBridgeMethods : BaseBridgeProxy() {

    @JvmStatic
    fun getTrainStationList(methodProxy: MethodProxy) {
        // Sends the grouped station list unchanged, with no filtering by request parameters.
        var list: ArrayList<TrainStationGroup> = TrainDBUtil.getInstance().findTrainStationList();
        methodProxy.callSuccessWithData(list);
    }

    @JvmStatic
    fun getCurrentAccount(methodProxy: MethodProxy) {
        methodProxy.callSuccessWithData(UserUtil.getUserInfo().t6User);
    }

    @JvmStatic
    fun getStationByCode(methodProxy: MethodProxy) {
        val stationCode = methodProxy.params.getString("stationCode");
        // Looks the station up by code, passing an empty string in the first position, which
        // getStationByName fills with a name instead.
        methodProxy.callSuccessWithData(TrainDBUtil.getInstance().getTrainStation("", stationCode));
    }

    @JvmStatic
    fun getStationByName(methodProxy: MethodProxy) {
        val stationName = methodProxy.params.getString("stationName");
        methodProxy.callSuccessWithData(TrainDBUtil.getInstance().getTrainStation(stationName));
    }

    @JvmStatic
    fun openCalendarDialog(methodProxy: MethodProxy) {
        val baseParamMap = methodProxy.params;
        val date: String;
        val needCheckStudentTicketDate: Boolean;
        val needCheckDateBeforeFromDate: Boolean;
        val ticketFromDate: String;
        val timeLimit: Int;
        if (baseParamMap.hasKey("date")) {
            // Slash separators become dashes, so a value written as year/month/day reaches the
            // dialog as year-month-day; a null value stored under the key throws at the !!
            // assertion.
            date = baseParamMap.getString("date")!!.replace("/", "-");
        } else {
            val calendar = Calendar.getInstance();
            // Without a "date" key the dialog opens on today's date, as formatted by DateUtil.
            date = DateUtil.formatDate(calendar);
        }

        needCheckStudentTicketDate = baseParamMap.getBoolean("needCheckStudentTicketDate", false);
        needCheckDateBeforeFromDate = baseParamMap.getBoolean("needCheckDateBeforeFromDate", false);
        ticketFromDate = baseParamMap.getString("ticketFromDate", "") ?: "";
        // Missing keys fall back to both checks off, an empty ticket start date, and a time limit
        // of 48.
        timeLimit = baseParamMap.getInt("timeLimit", 48)
        CalendarDialogManager.switchDateDialog(
            methodProxy.activity,
            date,
            needCheckStudentTicketDate,
            needCheckDateBeforeFromDate,
            timeLimit,
            ticketFromDate,
            object : CalendarDialog.Builder.OnCalendarSelectedListener {

                // Closing the dialog sends nothing here; only onSelected answers the caller.
                override fun onDismiss(dialog: DialogInterface?) {

                }

                // A null or empty selection is reported as a failure. Otherwise only the first
                // chosen date is returned, as epoch milliseconds from Date.time, and any further
                // dates are dropped.
                override fun onSelected(dates: MutableList<Date>?) {
                    if (dates == null || dates.isEmpty()) {
                        methodProxy.callFailed("user cancel!");
                    } else {
                        val firstTime = dates[0].time;
                        methodProxy.callSuccessWithData(firstTime);
                    }
                }
            },
        );
    }

}
