/*
 * Picks a dialog builder from the upgrade trigger, lets the caller configure it, then builds the
 * dialog. The two gift triggers get the gift builder, and only the weekly home check also turns on
 * points; every other trigger, listed or not, gets the common builder.
 */
package com.app.base.upgrade.dialog

import com.app.base.uc.CustomerDialog
import com.app.base.upgrade.Trigger

object UpgradeDialogCreator {

    @Suppress("CascadeIf")
    fun createDialogByTrigger(trigger: Trigger, block: (BaseUpdateApkDialog.Builder) -> Unit): CustomerDialog {
        val builder = when {
            trigger == Trigger.CLICK_SETTING_ABOUT_US -> {
                CommonUpdateApkDialog.Builder()
            }
            trigger == Trigger.CYCLE_HOME_CHECK_ONE_DAY -> {
                CommonUpdateApkDialog.Builder()
            }
            trigger == Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT -> {  // 点击车票查询按钮
                HomeGiftUpdateApkDialog.Builder()
            }
            trigger == Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT -> {  // 首页一周定时检测
                HomeGiftUpdateApkDialog.Builder().setShowPoints(true)
            }
            else -> {
                CommonUpdateApkDialog.Builder()
            }
        }
        // The caller's settings are applied before create, so they are part of the built dialog.
        block(builder)
        return builder.create()
    }
}
