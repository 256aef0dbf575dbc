/*
 * Detects which UnionPay payment channels the device can use and starts payments through the
 * UnionPay SDK. Callers reach one shared implementation through the companion accessor.
 * initSEPayInfo queries the SDK on a background looper thread, and the query's callback fills the
 * wallet name and type fields that the support checks, getAllSupportPayWays and startPay later
 * read. Whether the UnionPay wallet app is installed is checked once and then cached.
 * cancelInitInfoSession swaps in a callback that only logs, so a late SDK reply no longer changes
 * state.
 */
package ctrip.android.pay.thirdtask

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.unionpay.UPPayAssistEx
import com.unionpay.UPQuerySEPayInfoCallback
import ctrip.android.pay.third.IUBTLog
import ctrip.android.pay.third.PayUbtLog
import ctrip.android.pay.business.utils.PayDeviceUtil

class UnionPayWorker private constructor() {
    companion object {
        /**
         * Every read returns the same instance, so the state filled in by initSEPayInfo is shared
         * by all callers.
         */
        val iUnionPayWorker: IUnionPayWorker
            get() {
                AppMethodBeat.i(1794)
                val unionPayWorkerImp = instance
                AppMethodBeat.o(1794)
                return unionPayWorkerImp
            }

        private val instance = IUnionPayWorkerImp()
    }

    interface IUnionPayWorker {
        val supportPayWayName: String
        fun getAllSupportPayWays(context: Context): String
        fun isSupportHuaweiPay(): Boolean
        fun isSupportMiPay(): Boolean
        fun isSupportSamsungPay(): Boolean
        fun isSupportQuickPass(context: Context): Boolean
        fun isPreSupportSamsungPay(): Boolean
        fun cancelInitInfoSession()
        fun initSEPayInfo(context: Context)
        fun startPay(isUnionPay: Boolean, activity: Activity, tn: String): Int
    }


    class IUnionPayWorkerImp : IUnionPayWorker {
        @Volatile
        var mSupportPayWayName = ""
        @Volatile
        var mSupportPayWayType = ""
        @Volatile
        private var isSupportQuickPass: Boolean? = null
        @Volatile
        private var isInit = false
        @Volatile
        var mCallback: UPQuerySEPayInfoCallback = BLANK_CALLBACK

        override fun initSEPayInfo(context: Context) {
            AppMethodBeat.i(1983)
            // Once a result has arrived, later calls do nothing.
            if (isInit) {
                AppMethodBeat.o(1983)
            } else {
                // The SE pay info query runs on its own looper thread, which quits once a callback arrives
                Thread(object : Runnable {
                    override fun run() {
                        AppMethodBeat.i(1873)
                        try {
                            // loop() blocks this thread until quitLoop runs on it, either from a
                            // callback or from the catch in initSEPayInfoCall. If quit has already
                            // happened before loop() is reached, loop() returns at once.
                            Looper.prepare()
                            initSEPayInfoCall(context)
                            Looper.loop()
                        } catch (e: Throwable) {
                            // Any throwable from preparing or running the loop is logged, and then
                            // the thread ends.
                            PayUbtLog.getUbtLog()?.logExceptionWithDevTrace(e,
                                "o_pay_unionpay_looper_error")
                        }
                        AppMethodBeat.o(1873)
                    }
                }).start()
                AppMethodBeat.o(1983)
            }
        }


        private fun initSEPayInfoCall(context: Context) {
            AppMethodBeat.i(2003)
            try {
                // Each query creates and stores a new callback object. A callback from an earlier
                // query, or one replaced by cancelInitInfoSession, therefore fails the identity
                // check.
                mCallback = object : UPQuerySEPayInfoCallback {
                    override fun onResult(seName: String, seType: String, cardNumbers: Int, reserved: Bundle?) {
                        AppMethodBeat.i(1907)
                        // The loop is quit before the stale check, so the query thread ends even
                        // when this result is ignored.
                        quitLoop()
                        if (mCallback !== this) {
                            AppMethodBeat.o(1907)
                            return
                        }
                        PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_getpayinfo_result",
                            mapOf("seType" to seType, "SEName" to seName))
                        // Example: onResult(name, type, 0, null) logs the no-card event and leaves
                        // the name empty. It still sets isInit, so no new query will run.
                        if (cardNumbers > 0) {
                            mSupportPayWayName = seName
                            mSupportPayWayType = seType
                        }else{
                            PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_getpayinfo_result_no_card")
                        }
                        isInit = true
                        AppMethodBeat.o(1907)
                    }


                    override fun onError(seName: String?, seType: String?, errorCode: String?, errorDesc: String?) {
                        AppMethodBeat.i(1926)
                        quitLoop()
                        if (mCallback !== this) {
                            AppMethodBeat.o(1926)
                            return
                        }
                        // An error clears the name and type but leaves isInit false, which allows
                        // a retry.
                        mSupportPayWayName = ""
                        mSupportPayWayType = ""
                        PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_getpayinfo_result_on_error", mapOf("errorCode" to errorCode.orEmpty(), "errorDesc" to errorDesc.orEmpty()))
                        AppMethodBeat.o(1926)
                    }
                }
                // The SDK's return value is only logged here. Results arrive through mCallback.
                val value = UPPayAssistEx.getSEPayInfo(context, mCallback)
                PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_getpayinfo_result_response", mapOf("response" to value))
            } catch (e: Throwable) {
                // Quitting here means the Looper.loop() call that follows returns instead of
                // blocking the thread.
                quitLoop()
                mSupportPayWayName = ""
                mSupportPayWayType = ""
                e.printStackTrace()
                PayUbtLog.getUbtLog()?.logExceptionWithDevTrace(e,
                    "o_pay_unionpay_getpayinfo_result_on_Exception")
            }
            AppMethodBeat.o(2003)
        }


        private fun quitLoop() {
            AppMethodBeat.i(2012)
            val looper = Looper.myLooper()
            // The main looper is never quit. Only a background thread's own looper is stopped.
            if (looper != null && looper != Looper.getMainLooper()) {
                looper.quit()
            }
            AppMethodBeat.o(2012)
        }

        override val supportPayWayName: String
            get() = mSupportPayWayName

        /**
         * Builds a label from the checks below. Example: with the wallet installed and the query
         * name "Huawei Pay", it returns "SE UnionPay,Huawei Pay". With the wallet installed, an
         * empty name and no maker match, it returns "SE UnionPay,". With nothing matched, it
         * returns "".
         */
        override fun getAllSupportPayWays(context: Context): String {
            AppMethodBeat.i(2027)
            var s1 = ""
            if (isSupportQuickPass(context)) {
                s1 = "${s1}SE UnionPay,"
                PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_Installed")
            }
            if (mSupportPayWayName.isNotBlank()) {
                s1 += mSupportPayWayName
            }else {
                // This fallback guesses from the device maker when no query name is stored. The
                // first matching branch wins.
                when {
                    PayDeviceUtil.isHuaWeiDevice() -> s1 += "Huawei Pay"
                    PayDeviceUtil.isXiaoMiDevice() -> s1 += "Mi Pay"
                    PayDeviceUtil.isSamSungDevice() -> s1 += "Samsung Pay"
                }
            }
            AppMethodBeat.o(2027)
            return s1
        }

        override fun isSupportQuickPass(context: Context): Boolean {
            AppMethodBeat.i(2033)
            if (isSupportQuickPass == null) {
                // The check runs once per instance. Later calls reuse the cached answer even if
                // the wallet app is installed or removed afterwards.
                isSupportQuickPass = PayDeviceUtil.checkWalletInstalled(context)
            }
            val supported = isSupportQuickPass ?: false
            AppMethodBeat.o(2033)
            return supported
        }

        override fun isSupportSamsungPay(): Boolean {
            AppMethodBeat.i(2038)
            // Compares exactly, case-sensitively, against the name the SDK reported.
            val supported = SUPPORT_PAY_WAY_SAMSUNG == mSupportPayWayName
            AppMethodBeat.o(2038)
            return supported
        }

        override fun isSupportMiPay(): Boolean {
            AppMethodBeat.i(2047)
            val supported = SUPPORT_PAY_WAY_XIAOMI == mSupportPayWayName
            AppMethodBeat.o(2047)
            return supported
        }

        override fun isSupportHuaweiPay(): Boolean {
            AppMethodBeat.i(2053)
            val supported = SUPPORT_PAY_WAY_HUAWEI == mSupportPayWayName
            AppMethodBeat.o(2053)
            return supported
        }


        /**
         * Relies only on the device maker, not the query result, so it can be true before
         * initSEPayInfo finishes.
         */
        override fun isPreSupportSamsungPay():Boolean {
            AppMethodBeat.i(2066)
            val supported = PayDeviceUtil.isSamSungDevice()
            AppMethodBeat.o(2066)
            return supported
        }

        /**
         * The looper thread is not stopped here. The callback held by the SDK still calls quitLoop
         * when it fires, then fails the identity check, so the stored fields and isInit stay
         * unchanged.
         */
        override fun cancelInitInfoSession() {
            mCallback = BLANK_CALLBACK
        }


        /**
         * With isUnionPay set, the payment goes through the wallet app only if that app is
         * installed; otherwise the method returns -1. Without it, SE pay starts with the stored
         * type, which is empty if no query has reported a card. Any throwable is logged and also
         * gives -1.
         */
        override fun startPay(isUnionPay: Boolean, activity: Activity, tn: String): Int {
            AppMethodBeat.i(2106)
            try {
                if (isUnionPay) {
                    if (isSupportQuickPass(activity)) {
                        val value = UPPayAssistEx.startPay(activity, null, null, tn, "00")
                        PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_start_pay",mapOf("response" to value.toString()))
                        AppMethodBeat.o(2106)
                        return value
                    }

                    PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_union_pay_uninstalled")
                    AppMethodBeat.o(2106)
                    return -1
                }
                val value = UPPayAssistEx.startSEPay(activity, null, null, tn, "00", mSupportPayWayType)
                PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_start_sepay",mapOf("response" to value.toString()))
                AppMethodBeat.o(2106)
                return value
            } catch (e: Throwable) {
                PayUbtLog.getUbtLog()?.logExceptionWithDevTrace(e,
                    "o_pay_unionpay_start_error")
                AppMethodBeat.o(2106)
                return -1
            }

        }


        companion object {
            private const val SUPPORT_PAY_WAY_SAMSUNG = "Samsung Pay"
            private const val SUPPORT_PAY_WAY_XIAOMI = "Mi Pay"
            private const val SUPPORT_PAY_WAY_HUAWEI = "Huawei Pay"
            /**
             * This shared placeholder is never passed to the SDK in initSEPayInfoCall. It only
             * logs that the session was cancelled.
             */
            private val BLANK_CALLBACK = object :UPQuerySEPayInfoCallback{
                override fun onResult(seName: String, seType: String, cardNumbers: Int, reserved: Bundle?) {
                    AppMethodBeat.i(1828)
                    PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_callback_canceled_success")
                    AppMethodBeat.o(1828)
                }
                override fun onError(seName: String?, seType: String?, errorCode: String?, errorDesc: String?) {
                    AppMethodBeat.i(1835)
                    PayUbtLog.getUbtLog()?.logDevTrace("o_pay_unionpay_callback_canceled_error")
                    AppMethodBeat.o(1835)
                }
            }

        }

    }
}
