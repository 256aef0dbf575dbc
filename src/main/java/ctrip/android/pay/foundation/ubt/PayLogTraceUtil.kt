/*
 * Gives a single entry point for payment logging and forwards each call to PayLogUtil or
 * PayUbtLogUtil. The overloads differ in what they take: a trace name, a JSON payload, a
 * LogTraceViewModel, or key/value pairs. Overloads that take a view model substitute a fresh
 * LogTraceViewModel for null and pass its fields as strings. Pair overloads copy the pairs into a
 * HashMap before forwarding.
 */
package ctrip.android.pay.foundation.ubt

import android.util.Pair

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayUbtLogUtil
import ctrip.foundation.ubt.UBTPageInfo

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object PayLogTraceUtil {

    @JvmStatic
    fun logTrace(traceName: String) {
        AppMethodBeat.i(188011)
        PayLogUtil.payLogDevTrace(traceName)
        AppMethodBeat.o(188011)
    }

    fun logTrace(traceName: String, jsonObject: JSONObject?) {
        AppMethodBeat.i(188018)
        var msg = ""
        // A null JSON object is logged as an empty message, not as "null".
        if (jsonObject != null) {
            msg = jsonObject.toString()
        }
        PayLogUtil.payLogDevTrace(traceName, msg)
        AppMethodBeat.o(188018)
    }

    fun logTrace(viewModel: LogTraceViewModel?, traceName: String) {
        AppMethodBeat.i(188029)
        // With a null model, the logged values are "0", an empty request ID and the NULL enum's
        // value as a string.
        val newModel = viewModel ?: LogTraceViewModel()
        PayUbtLogUtil.payLogTrace(traceName, newModel.mOrderID.toString(),newModel.mRequestID, newModel.mBuzTypeEnum.toString())
        AppMethodBeat.o(188029)
    }

    fun logTrace(viewModel: LogTraceViewModel?, traceName: String, error: String, extend: String? = "") {
        AppMethodBeat.i(188040)
        val newModel = viewModel ?: LogTraceViewModel()
        // extend is passed by name and defaults to an empty string when callers omit it.
        PayUbtLogUtil.payLogTrace(traceName, newModel.mOrderID.toString(),newModel.mRequestID, newModel.mBuzTypeEnum.toString(), error, extend = extend)
        AppMethodBeat.o(188040)
    }

    @JvmStatic
    fun logAction(code: String,traceParams:HashMap<String,Any> ?) {
        AppMethodBeat.i(188090)
        // Passes traceParams through unchanged, even when it is null.
        PayLogUtil.logAction(code, traceParams)
        AppMethodBeat.o(188090)
    }

    @JvmStatic
    fun logPage(viewModel: LogTraceViewModel?, traceName: String, pageInfo: UBTPageInfo?) {
        AppMethodBeat.i(188054)
        val model = viewModel ?: LogTraceViewModel()
        PayUbtLogUtil.payLogPage(traceName, model.mOrderID.toString(), model.mRequestID, model.mBuzTypeEnum.toString(), pageInfo)
        AppMethodBeat.o(188054)
    }

    @JvmStatic
    fun logPage(code: String, traceParams: Array<Pair<String, String>>, pageInfo: UBTPageInfo ?): Unit {
        AppMethodBeat.i(188064)
        val map:HashMap<String, Any> = hashMapOf()
        // An empty array gives an empty map, never null. If two pairs share a key, the later
        // pair's value wins.
        if (traceParams.isNotEmpty()) {
            traceParams.forEach {
                map[it.first] = it.second
            }
        }
        PayLogUtil.logPage(code,map,pageInfo)
        AppMethodBeat.o(188064)
    }

    @JvmStatic
    fun logPage(code:String, traceParams: HashMap<String,Any> ?, pageInfo: UBTPageInfo ?) : Unit {
        AppMethodBeat.i(188073)
        PayLogUtil.logPage(code, traceParams,pageInfo)
        AppMethodBeat.o(188073)
    }

    @JvmStatic
    fun logTrace(code:String, vararg traceParams: Pair<String, String>): Unit {
        AppMethodBeat.i(188082)
        val map:HashMap<String, Any> = hashMapOf()
        if (traceParams.isNotEmpty()) {
            traceParams.forEach {
                map[it.first] = it.second
            }
        }
        PayLogUtil.logDevTrace(code,map)
        AppMethodBeat.o(188082)
    }
}
