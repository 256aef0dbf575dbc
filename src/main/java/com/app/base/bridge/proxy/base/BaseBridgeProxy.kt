package com.app.base.bridge.proxy.base

import ctrip.foundation.util.LogUtil
import java.lang.reflect.InvocationTargetException

/**
 * Base of the objects that hold the native methods a Flutter, RN or H5 page calls by name. Each method
 * takes one [MethodProxy]: the calling page, the call's parameters and the way to answer.
 */
abstract class BaseBridgeProxy {

    /**
     * Hands a page's call to this bridge's public method of that name; a name the bridge lacks, or a
     * method that throws, is answered as failed.
     */
    fun call(methodName: String?, methodProxy: MethodProxy) {
        val method = javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterTypes.size == 1 && it.parameterTypes[0] == MethodProxy::class.java
        }
        if (method == null) {
            methodProxy.callFailed("$methodName is not a method of ${javaClass.simpleName}")
            return
        }
        try {
            method.invoke(this, methodProxy)
        } catch (e: InvocationTargetException) {
            LogUtil.e("BaseBridgeProxy", "$methodName failed", e.targetException)
            methodProxy.callFailed("$methodName failed: ${e.targetException.message}")
        }
    }

    companion object {
        /** The key of an answer's data. */
        const val RESPONSE_KEY_DATA = "data"
    }
}
