/*
 * Handles the trigger dialog's confirm button. It maps the shared selection index to a Trigger,
 * runs an update check that continues in TriggerUpgradeCallback, then resets the index.
 */
package com.app.debug

import android.content.DialogInterface
import com.app.base.upgrade.AppUpgradeUtil
import com.app.base.upgrade.Trigger
import kotlin.jvm.internal.Ref

internal class TriggerDialogClickListener(private val selectedIndex: Ref.IntRef, private val activity: ZTDebugUpdateActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val trigger: Ref.ObjectRef<Trigger> = Ref.ObjectRef()

        // Index 2, for example, gives CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT. Any other value falls
        // back to CYCLE_HOME_CHECK_ONE_DAY, including the -1 left by an earlier confirm.
        when (selectedIndex.element) {
            0 -> trigger.element = Trigger.CYCLE_HOME_CHECK_ONE_DAY
            1 -> trigger.element = Trigger.CLICK_SETTING_ABOUT_US
            2 -> trigger.element = Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT
            3 -> trigger.element = Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT
            else -> {
                trigger.element = Trigger.CYCLE_HOME_CHECK_ONE_DAY
            }
        }

        AppUpgradeUtil.checkUpdate(activity.context,false,TriggerUpgradeCallback(activity,trigger))
        selectedIndex.element = -1
    }
}
