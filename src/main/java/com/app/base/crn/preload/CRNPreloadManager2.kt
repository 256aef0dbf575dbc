/*
 * Starts a CRN application in advance through CRNInstanceManagerV2 and returns the instance id
 * that runCRNApplication gives back. When PatchProxy reports that a patch handles the call, the
 * patch's result is returned instead.
 */
package com.app.base.crn.preload

import com.alibaba.fastjson.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.activity.ActivityIdentifyInterface
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.preloadv2.CRNInstanceManagerV2

object CRNPreloadManager2 {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        AppMethodBeat.i(141268)
        AppMethodBeat.o(141268)
    }

    /**
     * 预加载实例，一次一个
     */
fun createPreloadInstance(activity: ActivityIdentifyInterface, url: CRNURL, paramsJson: JSONObject?): String? {
    val result = PatchProxy.proxy(arrayOf<Any?>(activity, url, paramsJson), this, changeQuickRedirect, false, 2504, arrayOf<Class<*>>(ActivityIdentifyInterface::class.java, CRNURL::class.java, JSONObject::class.java), String::class.java)
    if (result.isSupported) {
        // The patched result is cast to a nullable String, so null is passed straight to the
        // caller.
        return result.result as String?
    }
    AppMethodBeat.i(141264)
        // The activity, url and possibly null paramsJson are forwarded unchanged, and the returned
        // id may be null.
        val instanceId = CRNInstanceManagerV2
            .getInstance()
            .runCRNApplication(activity, url, paramsJson)
    AppMethodBeat.o(141264)
    return instanceId
    }

}
