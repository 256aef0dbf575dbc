package com.app.base.autotest

import android.app.Application
import com.app.base.config.Config
import com.app.base.utils.AppUtil
import com.ctrip.smarttest.data.models.TestInfo
import norverix.api.BusinessListener
import norverix.core.NorveRixEnv
import org.json.JSONObject

/**
 * Connects the app to the automated-test runner: sets up the runner's environment and answers
 * its questions about the app.
 */
object ZTAutotestController {

    /** Preconditions the runner sent for the current case. */
    var testInfo: TestInfo? = null
        private set

    fun init(application: Application) {
        NorveRixEnv.initialize(application, object : BusinessListener {
            override fun onPreconditionInfo(info: TestInfo?) {
                testInfo = info
            }

            override fun onAppLocalInfo(): String {
                return JSONObject()
                    .put("clientType", Config.clientType.name)
                    .put("versionName", AppUtil.getVersionName(application))
                    .put("versionCode", AppUtil.getVersionCode(application))
                    .toString()
            }

            override fun onReplyLoadAppLocalInfo(info: String?) {
            }
        })
    }
}
