/*
 * Exposes dynamic SDK loading through a bus object, and only doDataJob does any work, picking one
 * of two actions by bizName. The URL handlers and the async handlers do nothing. The check action
 * hands the SDK name to DynamicTaskManager's non-blocking check. The force action takes a module
 * name from the SDK name and queues a load task using the app-wide context. Both actions read the
 * SDK name from the first vararg.
 */
package ctrip.android.dynamic.bus

import android.content.Context

import ctrip.android.bus.BusObject
import ctrip.android.dynamic.manager.inner.DynamicTaskManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.FoundationLibConfig

/**
 * 动态加载相关的BusObject
 */
class CTDynamicLoadBusObject(host: String) : BusObject(host) {

    companion object {
        /**
         * 主动触发SDK的加载（不阻塞）
         * in: sdkName
         * out: Boolean
         */
        const val CT_DYNAMIC_LOAD_BUS_NAME_CHECK_SDK_LOAD = "ctdynamicload/checkSDKLoad"

        /**
         * 主动发起SDK加载：添加动态加载任务，sdkName的第二段作为模块名
         * in: sdkName
         * out: sdkName无效时为null，否则为false
         */
        const val CT_DYNAMIC_LOAD_BUS_NAME_LOAD_SDK_FORCE = "ctdynamicload/loadSDKForce"
    }

    override fun doAsyncURLJob(
        context: Context?,
        url: String?,
        resultListener: AsyncCallResultListener?
    ) {
    }

    override fun doURLJob(context: Context?, url: String?): Any? = null

    override fun doAsyncDataJob(
        context: Context?,
        bizName: String?,
        resultListener: AsyncCallResultListener?,
        vararg param: Any?
    ) {
    }


    /**
     * An unknown bizName, a null context or an empty param all fall through to false.
     */
    override fun doDataJob(context: Context?, bizName: String?, vararg param: Any?): Any? {
        if (bizName == CT_DYNAMIC_LOAD_BUS_NAME_CHECK_SDK_LOAD) {
            if (context != null && param.isNotEmpty()) {
                // A first param that is not a String throws ClassCastException here, and nothing
                // catches it.
                val sdkName = param[0] as String?
                if (sdkName.isNullOrEmpty()) {
                    return false
                }
                return DynamicTaskManager.getInstance().checkSDKLoadNoBlocking(context,sdkName)
            }
        } else if (bizName == CT_DYNAMIC_LOAD_BUS_NAME_LOAD_SDK_FORCE) {
            if (context != null && param.isNotEmpty()) {
                val sdkName = param[0] as String?
                if (sdkName.isNullOrEmpty()) {
                    return null
                }
                // The ABI type from the base info provider is passed as the task's directory
                // argument.
                val soDir = FoundationLibConfig.getBaseInfoProvider().abiType
                // Example: "a.b.c" splits into [a, b, c], so moduleName is "b"; "abc" splits into
                // one element and the method returns null.
                val sdkNames: List<String> = sdkName.split(".")
                if (sdkNames.size < 2) {
                    return null
                }
                val moduleName = sdkNames[1]
                try {
                    // This uses FoundationContextHolder's context, not the caller's. Exceptions
                    // are printed and swallowed, so the caller gets false whether or not the task
                    // was added.
                    DynamicTaskManager.getInstance().addDynamicLoadTask(FoundationContextHolder.getContext(),soDir,sdkName,moduleName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }
}
