package com.app.base.security.slidecheck

import android.app.Activity
import com.app.base.utils.SlideCheckFactory
import ctrip.android.basebusiness.env.Env
import ctrip.android.view.slideviewlib.util.SlideUtil

/**
 * Runs the slide (human) check a page asks for, with the page's check id and business site; the
 * listener hears its token and request id, the failure or the cancel.
 */
object SlideCheckManager {

    @JvmStatic
    fun slideCheck(activity: Activity?, appId: String?, businessSite: String?, listener: SlideUtil.CheckLoginListener) {
        val api = SlideCheckFactory.createSlideAPI(activity, appId, businessSite)
        if (api.isSetDeviceConfig) {
            api.sendRequest(listener, null, Env.isTestEnv())
        } else {
            listener.onFail("device config not set")
        }
    }
}
