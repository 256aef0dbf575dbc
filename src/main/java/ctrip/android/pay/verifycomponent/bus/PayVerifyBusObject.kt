/*
 * Routes bus requests by bizName to the payment verification flows. The asynchronous key
 * "paymentVerify/setPasswordInfo" starts PaySetPasswordManager and passes its result string to the
 * caller's AsyncCallResultListener. The synchronous key "paymentVerify/showPasswordControl" starts
 * CTPVerifyManager from a JSONObject and a result callback. Other keys, and both URL jobs, do
 * nothing.
 */
package ctrip.android.pay.verifycomponent.bus

import android.app.Activity
import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.bus.BusObject
import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.business.verify.ICtripPayVerifyResultCallback
import ctrip.android.pay.verifycomponent.setpassword.PaySetPasswordManager
import ctrip.android.pay.verifycomponent.verifyV2.CTPVerifyManager

import org.json.JSONObject

/**
 * 验证控件中的业务Bus
 */
class PayVerifyBusObject(host: String) : BusObject(host) {
    /**
     * The default host is the prefix that both handled bizName keys carry.
     */
    constructor() : this("paymentVerify")

    init {
        AppMethodBeat.i(110012);
        AppMethodBeat.o(110012);
    }

    /**
     * Both branches close the AppMethodBeat.i mark with the matching o call before leaving. An
     * unknown bizName is still paired and simply returns.
     */
    override fun doAsyncDataJob(context: Context?, bizName: String?, callback: AsyncCallResultListener?, vararg params: Any?) {
        AppMethodBeat.i(110026);
        when (bizName) {
            "paymentVerify/setPasswordInfo" -> {
                setPasswordInfo(context,callback,*params)
                AppMethodBeat.o(110026);
                return
            }
            else -> {
                AppMethodBeat.o(110026);
            }
        }
    }

    override fun doAsyncURLJob(context: Context?, bizName: String?, callback: AsyncCallResultListener?) {
    }

    override fun doDataJob(context: Context?, bizName: String?, vararg params: Any?): Any? {
        AppMethodBeat.i(110056);
        when (bizName) {
            "paymentVerify/showPasswordControl" -> {
                // showPasswordControl returns Unit, so this branch hands back Unit rather than
                // null.
                val res = showPasswordControl(context,*params)
                AppMethodBeat.o(110056);
                return res
            }
            else -> return null.also {
                AppMethodBeat.o(110056);
            }
        }
    }

    override fun doURLJob(context: Context?, bizName: String?): Any? {
        return null
    }

    /**
     * The varargs go unchanged to PaySetPasswordManager.getInstance. Its result string reaches the
     * listener with an empty first argument. A context that is not an Activity is passed to
     * startSetPassword as null.
     */
    fun setPasswordInfo(context: Context?,listener: AsyncCallResultListener?, vararg params: Any?) {
        AppMethodBeat.i(110100);
        PaySetPasswordManager.getInstance(object :IPayCallback{
            override fun onCallback(data: String) {
                AppMethodBeat.i(110002);
                listener?.asyncCallResult("", data)
                AppMethodBeat.o(110002);
            }

        },*params).startSetPassword(context as? Activity)
        AppMethodBeat.o(110100);
    }

    fun showPasswordControl(context: Context?, vararg param: Any?) {
        AppMethodBeat.i(110084);
        // Requires param[0] to be a JSONObject and param[1] an ICtripPayVerifyResultCallback. With
        // fewer params or the wrong types, no verify flow starts and no callback is called.
        if(param.size>=2){
            val jsonData = param[0] as? JSONObject
            val ctpPayLevelVerifyCallBack = param[1] as? ICtripPayVerifyResultCallback
            if(jsonData!=null&&ctpPayLevelVerifyCallBack!=null){
                val verifyManager = CTPVerifyManager.getInstance(jsonData,ctpPayLevelVerifyCallBack)
                verifyManager.startVerify(context as? Activity)
            }
        }
        AppMethodBeat.o(110084);
    }

}
