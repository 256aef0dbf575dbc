package com.app.base.dynamicso

import ctrip.android.bus.Bus
import ctrip.android.dynamic.bean.DyLoadResult
import ctrip.android.dynamic.manager.IDynamicLoadResultListener
import ctrip.foundation.FoundationContextHolder

/**
 * Whether a dynamically delivered SDK can be used, and loading it. An SDK whose entry class is
 * built into the app counts as loaded; any other is asked of the dynamic-load bus.
 */
object ZTDynamicLoadUtil {
    private const val CT_PAY = "CTPay"

    /** The entry class of each SDK that may be built into the app. */
    private val builtInEntries = mapOf(CT_PAY to "ctrip.android.pay.openapi.CtripPayTask")

    private fun isBuiltIn(sdkName: String): Boolean {
        val entry = builtInEntries[sdkName] ?: return false
        return try {
            Class.forName(entry)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /** True when the SDK can be used now, without waiting. */
    @JvmStatic
    fun sdkLoadCheck(sdkName: String): Boolean {
        if (isBuiltIn(sdkName)) {
            return true
        }
        return Bus.callData(FoundationContextHolder.getContext(), "ctdynamicload/checkSDKLoad", sdkName) == true
    }

    /** True when the pay SDK can be used now. */
    @JvmStatic
    fun ctPaySdkLoadCheck(): Boolean = sdkLoadCheck(CT_PAY)

    /**
     * Reports RESULT_SUCCESS when the SDK can be used. Otherwise it asks the dynamic-load bus to
     * load it and reports RESULT_FAILED, so that the caller can try its fallback.
     */
    @JvmStatic
    fun dynamicLoadSdk(sdkName: String, listener: IDynamicLoadResultListener?) {
        if (sdkLoadCheck(sdkName)) {
            listener?.onLoadResult(DyLoadResult.RESULT_SUCCESS, sdkName, null)
            return
        }
        Bus.callData(FoundationContextHolder.getContext(), "ctdynamicload/loadSDKForce", sdkName)
        listener?.onLoadResult(DyLoadResult.RESULT_FAILED, sdkName, "not loaded")
    }
}
