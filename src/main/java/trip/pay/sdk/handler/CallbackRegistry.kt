/*
 * Process-wide map from callback name to result callback. The map is created on the first register
 * call, so get, unregister and clear do nothing before that.
 */
package trip.pay.sdk.handler

import trip.pay.sdk.api.ResultCallback2

object CallbackRegistry {
    private var callbacks: MutableMap<String?, ResultCallback2?>? = null

    fun register(callbackName: String, callback: ResultCallback2?) {
        if (callbacks == null) {
            callbacks = mutableMapOf()
        }
        // Registering a name that is already present replaces the earlier callback.
        callbacks?.put(callbackName, callback)
    }

    fun get(callbackName: String?): ResultCallback2? {
        return callbacks?.get(callbackName)
    }

    fun unregister(callbackName: String) {
        callbacks?.remove(callbackName)
    }

    /**
     * 清理所有回调
     */
    fun clear() {
        callbacks?.clear()
    }
}
