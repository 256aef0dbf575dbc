/*
 * Writes the outcome of the upgrade check started by the debug_update_check item into the
 * activity's on-screen log.
 */
package com.app.debug

import com.app.debug.widget.DebugItemView
import com.app.main.R
import ctrip.android.service.appupgrade.AppUpgradeCallBackV2
import ctrip.android.service.appupgrade.AppUpgradeManagerV2

class AppCheckCallback(private val activity: ZTDebugUpdateActivity) : AppUpgradeCallBackV2 {
    override fun doAppUpgradeCallBack(isSuccess: Boolean?, response: AppUpgradeManagerV2.AppUpgradeResponse?) {
        // The item's title starts the entry. A null isSuccess or a missing channel package prints
        // as "null".
        activity.logger("${activity.findViewById<DebugItemView>(R.id.debug_update_check).debugTitle}回调成功: $isSuccess-${activity.showChannelSteam(response?.channelPackage)}")
    }
}
