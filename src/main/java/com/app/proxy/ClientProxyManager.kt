package com.app.proxy

import android.app.Application
import com.app.proxy.model.ProxyConfig
import com.app.proxy.model.ProxyNetworkInfo
import com.app.proxy.model.event.ConnEvent

/**
 * The client network proxy. This build carries no tunnel engine: the manager records its set-up
 * and never starts, so isRunning stays false and requests go out directly.
 */
class ClientProxyManager private constructor() {

    /** What the app supplies to the proxy: its config, the account facts, and event handling. */
    interface ProxyImplement {
        suspend fun fetchConfig(): ProxyConfig?

        fun getAccount(): ProxyNetworkInfo

        fun onProxyEvent(event: ConnEvent)
    }

    private var implement: ProxyImplement? = null

    var isRunning: Boolean = false
        private set

    fun initInternal(app: Application, debug: Boolean, implement: ProxyImplement) {
        this.implement = implement
    }

    fun restart() {
        stop()
    }

    fun restartWithConfigFetch() {
        stop()
    }

    fun stop() {
        isRunning = false
    }

    fun stopProxy() {
        stop()
    }

    object holder {
        private val INSTANCE = ClientProxyManager()

        @JvmStatic
        fun getInstance(): ClientProxyManager = INSTANCE
    }

    companion object {
        @JvmStatic
        fun obtainInstance(): ClientProxyManager = holder.getInstance()

        @JvmStatic
        fun getInstance(): ClientProxyManager = holder.getInstance()
    }
}
