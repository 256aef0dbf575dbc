/*
 * Outcome callback: data on success, code and message on failure.
 */
package com.app.lib.network.request

abstract class ApiCallback2<T> {

    open fun onFinish() {}

    abstract fun onSuccess(data: T)

    abstract fun onFailure(code: Int, msg: String?)
}
