/*
 * Restores saved login state at startup. It first asks LoginSender to restore status with a
 * main-looper callback. If a user model exists, it checks that model's ticket only when the
 * network is up, passes the authentication and user ID to CtripAppInitializer, and fires the
 * "chat/imLogin" bus call; otherwise it runs the cookie check.
 */
package com.app.main.init

import android.app.Application
import android.os.Looper

import com.app.base.home.letter.push.ZTPushTask
import com.app.base.init.InitTask
import com.app.base.utils.SYLog
import com.app.base.utils.watermark.WatermarkManager

import ctrip.android.bus.Bus
import ctrip.android.login.CtripLoginManager
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.provider.LoginUserInfoViewModel
import ctrip.common.CtripAppInitializer
import ctrip.foundation.util.NetworkStateUtil

object CTLoginRestoreTask : InitTask() {
    override fun init(app: Application) {
        try {
            val info: LoginUserInfoViewModel? = LoginManager.safeGetUserModel()
            val looper = Looper.getMainLooper()
            LoginSender.restoreLoginStatus(RestoreLoginCallback(looper))
            if (info != null) {
                if (NetworkStateUtil.checkNetworkState()) {
                    LoginSender.getInstance().checkLoginStatusByTicket(
                        info, CheckLoginCallback(Looper.getMainLooper())
                    )
                }
                CtripAppInitializer.setUserInfo(info.authentication, info.userID)
                Bus.callData(null, "chat/imLogin")
            } else {
                CtripLoginManager.checkToSetCookie()
            }
            ZTPushTask.bindServer()
            //set watermark user id
            WatermarkManager.get().id = LoginManager.getUidOrCid()
        } catch (e: Exception) {
            // Any exception skips every later step, including push binding and the watermark id,
            // and is only logged.
            SYLog.d("CTLoginRestoreTask init error")
        }
    }
}
