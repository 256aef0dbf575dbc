/*
 * Requests mobile configs once at startup and again on a later network change. The request and the
 * listener share two flags: sendGetMobileConfigs is true while a request is pending, and
 * networkTypeChanged records whether the last request succeeded. Because of this, a
 * network-available event resends only after a failed request with nothing pending, and after one
 * success no change triggers another request.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask
import com.app.base.utils.SYLog

import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.util.NetworkStateUtil

object CTMobileConfigTask : InitTask() {
    var networkTypeChanged = false
    var sendGetMobileConfigs = false

    @JvmStatic
    fun requestMobileConfigs() {
        sendGetMobileConfigs()
    }

    private fun registerNetworkListener() {
        CTMobileConfigTask.sendGetMobileConfigs()
        NetworkStateUtil.addNetworkChangeListener(NetworkChangeListener)
    }

    private object NetworkChangeListener : NetworkStateUtil.CTNetworkChangeListener {
        override fun onChange(netType: String?, isAvailable: Boolean) {
            SYLog.d("CTMobileConfigTask->re networkType change :$netType")
            if (isAvailable && !networkTypeChanged && !sendGetMobileConfigs) {
                SYLog.d("CTMobileConfigTask->re sendGetMobileConfigs")
                requestMobileConfigs()
            }
        }
    }

    @JvmStatic
    private fun sendGetMobileConfigs() {
        SYLog.d("CTMobileConfigTask->sendGetMobileConfigs")
        // The flag is set before the call so that a network change during the request does not
        // start a second one; the callback clears it.
        sendGetMobileConfigs = true
        CtripMobileConfigManager.sendGetMobileConfigs(object : CtripMobileConfigManager.CtripMobileConfigCallBack {
            override fun mobileConfigCallback(isOK: Boolean) {
                networkTypeChanged = isOK
                sendGetMobileConfigs = false
                SYLog.d("CTMobileConfigTask->sendGetMobileConfigs\uff1a$isOK")
            }
        })
    }

    override fun init(app: Application) {
        registerNetworkListener()
    }
}
