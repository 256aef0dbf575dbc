/*
 * Requests a client ID at start-up and handles the asynchronous answer in ClientIdCallback. On
 * success, the new ID is saved only if the stored one fails validation, and dependent services are
 * then refreshed. Failures re-run the task every 30 seconds until the shared retry limit is
 * reached.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.android.service.clientinfo.ClientID
import ctrip.android.service.clientinfo.ClientIDManager
import ctrip.common.CtripAppInitializer
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import com.app.base.init.util.AppInitLog
import com.app.base.promotion.PromotionService
import com.app.jsc.JsFactory
import com.ctrip.ubt.mobile.UBTMobileAgent
import ctrip.android.service.abtest.CtripABTestingManager

internal object CTClientIdV2Task : InitTask() {
    /**
     * Shared by every callback and never reset here, so a process makes at most 15 retries.
     */
    private var retryCount = 0
    private const val maxRetryCount = 15
    override fun init(app: Application) {
        val start = System.currentTimeMillis()
        // Every call, retries included, creates a new callback with its own start time for the
        // timing logs.
        ClientIDManager.sendCreateClientID(app, CtripAppInitializer.appId,
                ClientIdCallback(app, start), false)
    }

    private fun isValidClientId(s: String): Boolean {
        // Rejects values that are null or empty, shorter than 20 characters, fail the 20-format
        // check, or equal one specific literal.
        return !StringUtil.emptyOrNull(s)
                && s.length >= 20
                && ClientID.isClientID20Format(s)
                && s != "00000000000000000000"
    }

    /**
     * 被框架直接回调
     */
    internal class ClientIdCallback(private val app: Application, private val startTime: Long) :
            ClientIDManager.OnGetClientResult {
        override fun onSuccess(s: String) {
            AppInitLog.d("CTClientIdTask", "cid back ${System.currentTimeMillis() - startTime}")
            LogUtil.d("clientId success")
            // This validates the stored ID rather than s, so a valid local ID is kept and s is not
            // saved.
            if (!isValidClientId(ClientID.getClientID())) {
                // 本地clientID无效时保存新获取的clientID
                ClientID.saveClientID(s)
                UBTMobileAgent.getInstance().updateClientCode(ClientID.getClientID())
                CtripABTestingManager.getInstance().sendGetABTestModels()
                JsFactory.initEnvironment()
                JsFactory.initRule()
            }
            // Runs after both branches, so activation is reported on every successful callback.
            PromotionService.reportActivation()
            AppInitLog.d("CTClientIdTask", "cid save ${System.currentTimeMillis() - startTime}")
        }

        class RetryClientIdTask(val app: Application) : Runnable {
            override fun run() {
                init(app)
            }

        }

        override fun onFailed() {
            LogUtil.d("clientId failed")
            try {
                // True on the second failure, because the first one raised the count from 0 to 1.
                if (retryCount == 1) {
                    PromotionService.reportRegularActivation()
                }
                // The count goes 0 to 15, giving at most 16 requests in total; after that,
                // failures stop scheduling retries.
                if (retryCount < maxRetryCount) {
                    retryCount++
                    ThreadUtils.postDelayed(RetryClientIdTask(app), 30L * 1000)
                }
            } catch (ignored: Exception) {
            }

        }

    }
}
