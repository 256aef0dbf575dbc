/*
 * Validates payment requests from a host Activity, throttles rapid repeat calls and runs the
 * resulting IPayTask. fastPay gets its task from the Bus route "payFast/startPay", while
 * ordinaryPay builds a CtripOrdinaryPayTransaction2 directly. Both must pass isNormalClick before
 * they reach the shared startPay, which calls checkArgs and then doOperate with the stored
 * activity. The click timestamp lives in the companion object, so the throttle covers every
 * instance in the process. Each entry sets CtripPayInit.isFastPay before any check, so the flag
 * follows the most recent call even when that call is rejected.
 */
package ctrip.android.pay.openapi

import android.app.Activity

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.bus.Bus
import ctrip.android.pay.business.initpay.IPayTask
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.utils.PayEnterAlarmUtils
import ctrip.android.pay.business.viewmodel.PayErrorMonitorUtil
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.server.PayFoundationSOTPClient
import ctrip.android.pay.foundation.server.model.PayMonitorError
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.view.sdk.ordinarypay.CtripOrdinaryPayTransaction2
import ctrip.android.pay.view.sdk.ordinarypay.PayEntryActivity
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.FoundationContextHolder

class CtripPayTask(activity: Activity?) {
    private val activity: Activity?

    companion object {
        // Time in milliseconds of the last accepted call; only isNormalClick writes it.
        private var mLastTime: Long = 0
    }

    init {
        this.activity = activity
    }

    private val isNormalClick: Boolean
        private get() {
            AppMethodBeat.i(53482)
            val currentTime = System.currentTimeMillis()
            // Reading this property has a side effect: an accepted call records its time, and a
            // rejected one leaves mLastTime untouched. With mLastTime at 1000, a read at 1300 (gap
            // 300) returns false, and a read at 1600 (gap 600) returns true and stores 1600. A gap
            // of zero or less, such as the same millisecond or a clock set back, also counts as
            // normal.
            if (0 < currentTime - mLastTime && currentTime - mLastTime < 500) {
                AppMethodBeat.o(53482)
                return false
            }
            mLastTime = currentTime
            AppMethodBeat.o(53482)
            return true
        }

    /**
     * Returns true only when the task exists, its checkArgs passes and doOperate completes. Any
     * Throwable from either call is logged and becomes false. Callers check the activity for null
     * before they get here.
     */
    private fun startPay(payTask: IPayTask?): Boolean {
        AppMethodBeat.i(53473)
        if (payTask == null) {
            AppMethodBeat.o(53473)
            return false
        }
        try {
            if (!payTask.checkArgs()) {
                AppMethodBeat.o(53473)
                return false
            }
            payTask.doOperate(activity!!)
            AppMethodBeat.o(53473)
            return true
        } catch (e: Throwable) {
            PayLogUtil.payLogDevTrace("o_pay_ordinary_entry_error1", e.message)
        }
        AppMethodBeat.o(53473)
        return false
    }

    fun fastPay(payOrderInfo: String?, fastPayCallback: IPayCallback?): Boolean {
        AppMethodBeat.i(53463)
        CtripPayInit.isFastPay = true
        var fastStatus: IPayTask? = null
        PayLogUtil.logAction("c_pay_fast_entry", null)
        // Invalid input is reported as a PAY_JSON_EMPTY monitor error tagged with the client ID,
        // and the call then returns false.
        if (null == activity || payOrderInfo.isNullOrBlank() || null == fastPayCallback) {
            PayLogUtil.logAction("c_pay_fast_entry_error")
            PayFoundationSOTPClient.sendMonitorErrorLogService(
                PayErrorMonitorUtil.buildPayMonitorErrorModel(
                    0,
                    "",
                    "",
                    "",
                    PayMonitorError.PAY_JSON_EMPTY,
                    "",
                    "",
                    ClientID.getClientID(),
                    "",
                    2
                )
            )
            AppMethodBeat.o(53463)
            return false
        }
        if (isNormalClick) {
            PayEnterAlarmUtils.enterPayForTask("fastPay", payOrderInfo)
            val uri = "payFast/startPay"
            val iPayTask = Bus.callData(null, uri, payOrderInfo, fastPayCallback)
            // If the route returns anything other than an IPayTask, fastStatus stays null and
            // startPay returns false.
            if (iPayTask is IPayTask) {
                fastStatus = iPayTask
            }
            val result = startPay(fastStatus)
            AppMethodBeat.o(53463)
            return result
        }
        AppMethodBeat.o(53463)
        return false
    }

    fun getVersion(): String {
        AppMethodBeat.i(53484)
        val version = CtripPayInit.INNER_VERSION
        AppMethodBeat.o(53484)
        return version
    }

    fun ordinaryPay(payOrder: String?, callback: IPayCallback?): Boolean {
        AppMethodBeat.i(53435)
        CtripPayInit.isFastPay = false
        PayLogUtil.payLogDevTrace("o_pay_ordinary_entry")
        // A PayEntryActivity already in front counts as a repeat entry. This check runs before the
        // argument checks, so no monitor error is sent.
        if (FoundationContextHolder.getCurrentActivity() is PayEntryActivity) {
            PayLogUtil.payLogDevTrace("o_pay_repeat_click")
            AppMethodBeat.o(53435)
            return false
        }
        if (null == activity || payOrder.isNullOrBlank() || null == callback) {
            PayLogUtil.payLogDevTrace("o_pay_ordinary_entry_error", "the parameter is empty")
            PayFoundationSOTPClient.sendMonitorErrorLogService(
                PayErrorMonitorUtil.buildPayMonitorErrorModel(
                    0,
                    "",
                    "",
                    "",
                    PayMonitorError.PAY_JSON_EMPTY,
                    "",
                    "",
                    ClientID.getClientID(),
                    "",
                    2
                )
            )
            AppMethodBeat.o(53435)
            return false
        }
        if (isNormalClick) {
            PayEnterAlarmUtils.enterPayForTask("payment", payOrder)
            val ordinaryPayTransaction: IPayTask = CtripOrdinaryPayTransaction2(payOrder, callback)
            val result = startPay(ordinaryPayTransaction)
            AppMethodBeat.o(53435)
            return result
        }
        AppMethodBeat.o(53435)
        return false
    }
}
