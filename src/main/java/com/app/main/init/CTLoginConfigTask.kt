/*
 * Sets up the login component at startup. It registers the app, partner and WeChat IDs, copies the
 * WeChat and QQ IDs into ThirdLoginUtil, routes login requests through the SOTP handler, and
 * starts a phone-info request whose result is ignored.
 */
package com.app.main.init

import android.app.Application
import com.app.base.config.Config
import com.app.base.init.InitTask
import ctrip.android.login.ZTLoginConfig
import ctrip.android.login.interfaces.ISimLoginResultListener
import ctrip.android.login.manager.SimLoginManager
import ctrip.android.login.network.BusinessLogin
import ctrip.android.login.network.callback.ISendServerByLogin
import ctrip.android.view.thirdlogin.util.ThirdLoginUtil
import ctrip.business.BusinessRequestEntity
import ctrip.business.BusinessResponseEntity
import ctrip.business.sotp.SOTPBusinessHandler

object CTLoginConfigTask: InitTask() {
    override fun init(app: Application) {

        //初始化登录组件，并设置微信的appID
        ZTLoginConfig.init(Config.CTRIP_APPID, Config.PARTNER, Config.WX_APP_ID)
        ThirdLoginUtil.WEIXIN_APP_ID = Config.WX_APP_ID
        //携程设置登录框架 添加qq登录
        ThirdLoginUtil.QQ_APP_ID = Config.QQ_APP_ID

        //设置登录发送的方式
        BusinessLogin.getInstance().setLoginSenderInterface(SotpLoginSender)
        //设置登录实名方式
        SimLoginManager.instance().sendGetPhoneInfo("", NoOpSimLoginListener)
    }

    /**
     * sotp请求
     */
    object SotpLoginSender : ISendServerByLogin {
        override fun sendServer(
            entity: BusinessRequestEntity,
            entityClass: Class<*>
        ): BusinessResponseEntity? {
            // Delegates directly, so login requests go out over the same SOTP channel and its
            // response handling.
            return SOTPBusinessHandler.sendServer(entity, entityClass)
        }
    }

    /**
     * Every result argument is discarded, so the phone-info request in init produces no callback
     * work.
     */
    object NoOpSimLoginListener : ISimLoginResultListener {
        override fun onComplete(
            s: String?,
            s1: String?,
            s2: String?,
            s3: String?,
            s4: String?,
            s5: String?,
            s6: String?
        ) {
        }
    }
}
