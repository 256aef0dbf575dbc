/*
 * Continues a trigger-based upgrade check. On a successful response that carries a channel
 * package, it caches the response in AppUpgradeUtil and runs checkUpdate again for the chosen
 * trigger.
 */
package com.app.debug

import com.app.base.upgrade.AppUpgradeUtil
import com.app.base.upgrade.Trigger
import ctrip.android.service.appupgrade.AppUpgradeCallBackV2
import ctrip.android.service.appupgrade.AppUpgradeManagerV2
import kotlin.jvm.internal.Ref

class TriggerUpgradeCallback(
        private val activity: ZTDebugUpdateActivity,
        private val trigger: Ref.ObjectRef<Trigger>
) : AppUpgradeCallBackV2 {
    override fun doAppUpgradeCallBack(isSuccess: Boolean?, response: AppUpgradeManagerV2.AppUpgradeResponse?) {
        if (isSuccess != null && isSuccess) {
            if (response != null && response.channelPackage != null) {
                // The cache is set before the second check runs. A failure, a null flag or a
                // missing package skips both steps.
                AppUpgradeUtil.appUpgradeCache = response
                AppUpgradeUtil(activity, true).checkUpdate(activity, true, trigger.element)
            }
        }
    }
}
