/*
 * Keeps one shared table of React Native bridge handlers, keyed by business name and then by
 * function name, and runs the matching handlers on the UI thread. register builds the nested maps
 * lazily and adds a handler unless one with the same method is already listed. call looks up one
 * business name, or every name when it is empty, and passes each function map to dispatchToUi.
 * setEnabled switches entries off or on in place, while unregister removes the whole business
 * name.
 */
package com.app.common.home.rnbridge

import com.alibaba.fastjson.JSONObject
import com.app.base.crn.plugin.RNNativeMethod
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.facebook.react.bridge.Callback

import ctrip.foundation.util.threadUtils.ThreadUtils

class NativeMethodRegistry private constructor() {
    /**
     * LinkedHashMap keeps insertion order, so a call with an empty business name visits names in
     * the order they were first registered.
     */
    private val registry: MutableMap<String, MutableMap<String, MutableList<NativeMethodEntry>>> =
        LinkedHashMap<String, MutableMap<String, MutableList<NativeMethodEntry>>>()

    class NativeMethodEntry {
        var method: RNNativeMethod? = null
        var isEnabled: Boolean = true

        // Only hands out the method while the entry is enabled
        val enabledMethod: RNNativeMethod?
            get() = if (this.isEnabled) method else null

        // Entries match when they wrap the same method, whatever their isEnabled flag, and
        // register relies on this to skip duplicates.
        override fun equals(other: Any?): Boolean {
            if (other is NativeMethodEntry) {
                return method == other.method
            }
            return super.equals(other)
        }
    }

    fun register(
        bizName: String, funcName: String,
        method: RNNativeMethod?
    ) {
        // Even a null method creates the business and function slots, leaving an empty list
        // behind.
        var dicName = registry.get(bizName)
        if (dicName == null) {
            dicName = LinkedHashMap<String, MutableList<NativeMethodEntry>>()
            registry.put(bizName, dicName)
        }

        var listMethod = dicName.get(funcName)
        if (listMethod == null) {
            listMethod = mutableListOf<NativeMethodEntry>()
            dicName.put(funcName , listMethod)
        }

        if (method != null) {
            val entry = NativeMethodEntry()
            entry.method = method
            entry.isEnabled = true
            // Registering a method that is already listed adds nothing, so an existing disabled
            // entry stays disabled.
            if (!listMethod.contains(entry)) {
                listMethod.add(entry)
            }
        }
    }

    private class NativeMethodRunnable(
        private val method: RNNativeMethod,
        private val jsonObject: JSONObject,
        private val callBack: Callback?
    ) : Runnable {
        override fun run() {
            method.invoke(jsonObject, callBack)
        }
    }

    fun call(
        bizName: String?, funcName: String,
        jsonObject: JSONObject, callBack: Callback?
    ) {
        SYLog.d("TrainRnManager", "bridge setUp: " + bizName)
        // A null or empty name sends the call to every business name that has this function.
        if (StringUtil.strIsEmpty(bizName)) {
            val it: MutableIterator<*> = registry.entries.iterator()

            while (it.hasNext()) {
                val entry = it.next() as MutableMap.MutableEntry<String, MutableMap<String, MutableList<NativeMethodEntry>>>
                val key = entry.key
                dispatchToUi(entry.value, funcName, jsonObject, callBack)
            }
        } else {
            // An unknown business name gives a null map, which dispatchToUi ignores.
            dispatchToUi(registry
                .get(bizName), funcName, jsonObject, callBack)
        }
    }

    fun unregister(bizName: String, funcName: String) {
        val dicName = registry.get(bizName)
        if (!dicName.isNullOrEmpty()) {
            dicName.remove(funcName)
        }
        // This runs even when no map was found, so the business name and all its functions are
        // always dropped.
        registry.remove(bizName)
    }

    /**
     * Only entries already listed change; a method registered later for the same name starts out
     * enabled.
     */
    fun setEnabled(bizName: String, funcName: String, enabled: Boolean) {
        val dicName = registry.get(bizName)
        if (!dicName.isNullOrEmpty()) {
            val listMethod = dicName.get(funcName)
            if (!PubFun.isEmpty(listMethod)) {
                for (entry in listMethod!!) {
                    entry!!.isEnabled = enabled
                }
            }
        }
    }

    /**
     * The holder is initialised on first access, and both getInstance and getSharedInstance return
     * this same object.
     */
    private object SingletonHolder {
        val instance: NativeMethodRegistry = NativeMethodRegistry()
    }

    companion object {
        @JvmStatic
        @JvmName("getSharedInstance")
        fun getSharedInstance(): NativeMethodRegistry = SingletonHolder.instance

        @JvmStatic
        fun getInstance(): NativeMethodRegistry = SingletonHolder.instance

        private fun dispatchToUi(
            funcMap: MutableMap<String, MutableList<NativeMethodEntry>>?,
            funcName: String,
            jsonObject: JSONObject,
            callBack: Callback?
        ) {
            if (!funcMap.isNullOrEmpty()) {
                val entries: MutableList<NativeMethodEntry>? = funcMap.get(funcName)
                if (!PubFun.isEmpty(entries)) {
                    for (entry in entries!!) {
                        // Disabled entries give null and are skipped. Each enabled entry gets its
                        // own runnable, so one call can run several methods with the same
                        // arguments and callback.
                        val method = entry.enabledMethod
                        if (method != null) {
                            val runnable =
                                NativeMethodRunnable(method, jsonObject, callBack)
                            ThreadUtils.runOnUiThread(runnable)
                        }
                    }
                }
            }
        }


    }
}
