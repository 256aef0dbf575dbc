/*
 * Registers under the name Payment and routes each annotated method to a helper. The four fast-pay
 * and bind-card calls go to one CRNFastPayPlugin, and third-party pay goes to one CRNPayHelper.
 * Both helpers are created once per plugin instance, so every call on the same plugin reaches the
 * same two objects.
 */
package ctrip.android.pay.common.plugin

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import ctrip.android.reactnative.plugins.CRNPlugin
import ctrip.android.reactnative.plugins.CRNPluginMethod

/**
 * The pay SDK's plugin for React Native pages ("Payment"): fast pay and its card binding through
 * [CRNFastPayPlugin], third-party pay apps through [CRNPayHelper].
 */
class CRNPayPlugin : CRNPlugin {
    private val fastPayPlugin = CRNFastPayPlugin()
    private val payHelper = CRNPayHelper()

    /**
     * React Native pages reach each method by this plugin name together with the name in the
     * method's annotation.
     */
    override fun getPluginName(): String = "Payment"

    @CRNPluginMethod("fastPay")
    fun fastPay(activity: Activity?, function: String?, param: ReadableMap?, callback: Callback?) {
        fastPayPlugin.fastPay(activity, function, param, callback)
    }

    /**
     * Unlike fastPay and nativeThirdPay, this method and the two below take non-null parameters. A
     * null from the caller therefore fails at entry and never reaches the helper.
     */
    @CRNPluginMethod("rapidPay")
    fun rapidPay(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        fastPayPlugin.rapidPay(activity, function, param, callback)
    }

    @CRNPluginMethod("rapidPayBindCard")
    fun rapidPayBindCard(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        fastPayPlugin.rapidPayBindCard(activity, function, param, callback)
    }

    @CRNPluginMethod("rapidPayCheckBindStatus")
    fun rapidPayCheckBindStatus(activity: Activity, function: String, param: ReadableMap, callback: Callback) {
        fastPayPlugin.rapidPayCheckBindStatus(activity, function, param, callback)
    }

    @CRNPluginMethod("nativeThirdPay")
    fun nativeThirdPay(activity: Activity?, function: String?, param: ReadableMap?, callback: Callback?) {
        payHelper.nativeThirdPay(activity, function, param, callback)
    }
}
