/*
 * Runs the SDK's deferred init tasks, then sets up the popup display system. DisplayManager gets a
 * login-state source, and its logging follows the debug config flag. A runnable posted to an IO
 * thread registers a page rule and a show callback. Those registrations happen asynchronously, so
 * they may land after init has returned.
 */
package com.app.main.init

import android.app.Application
import com.app.base.BaseApplication
import com.app.base.config.ZTConfig
import com.app.base.init.InitTask
import com.app.base.login.ZTLoginManager
import com.app.lib.display.DisplayManager
import com.app.lib.display.base.BaseDisplay
import com.app.lib.display.core.Displayable
import com.app.lib.display.core.page.PageMetaBase
import com.app.lib.display.model.DisplayCallback
import com.app.lib.display.util.hasCustomKey
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.netScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import ctrip.common.CommonAppInitializer
import ctrip.foundation.util.threadUtils.ThreadUtils

object CTBaseLibInitLazyTask : InitTask() {
    override fun init(app: Application) {
        //初始化 sdk 中的lazy tasks
        CommonAppInitializer.initAll(app)

        DisplayManager.init(app, LoginStateCallback())
        // The runnable is handed to an IO thread, so init returns without waiting for the page
        // meta and the callback to be added.
        ThreadUtils.runOnIOThread(InitRunnable)
        DisplayManager.setLogEnabled(ZTConfig.isDebug)
    }


    object InitRunnable : Runnable {
        override fun run() {
            // available() is evaluated on each call, so it follows the app's current foreground
            // state rather than the state at registration time.
            DisplayManager.addPageMeta(object : PageMetaBase() {
                //后台时不显示弹框
                override fun available(): Boolean = !BaseApplication.isAppIsBackground()
            })
            DisplayManager.addCallback(object : DisplayCallback {
                override fun onShow(displayable: Displayable) {
                    // Only popups with a custom key report back, using the key from ext() as
                    // marketId; a popup without one sends no request.
                    if (displayable.hasCustomKey()) {
                        val marketId = displayable.ext().key
                        netScope {
                            val reqBody = newParams().put("marketId", marketId).build()
                            // The response is typed as Any and its result is discarded, so the
                            // request is made only for its side effect.
                            val statusCode = StatusCode(15791, "popupCallback")
                            RequestBuilder.create(statusCode.code, statusCode.name, Any::class.java)
                                .config(mDefaultConfig)
                                .mockEnable(null)
                                .body(reqBody)
                                .awaitNullable()
                        }.catch {
                            // A failed request is only printed, so a reporting error does not
                            // propagate into the display flow.
                            it.printStackTrace()
                        }
                    }
                }

                // Closing a popup sends no request.
                override fun onClosed(pageName: String, extra: String?) {
                }
            })
        }
    }

    /**
     * Answers DisplayManager's login question by asking ZTLoginManager at the moment of the call.
     */
    class LoginStateCallback : BaseDisplay() {
        override fun isLogin(): Boolean {
            return ZTLoginManager.isLogined()
        }

        override fun log(msg: String) {
        }
    }
}
