/*
 * Start-up task that switches on CtripBaseActivity's call-super-on-activity-result setting by
 * passing true.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.android.basebusiness.activity.CtripBaseActivity

internal object CTComponentTask : InitTask() {
    override fun init(app: Application) {
        CtripBaseActivity.setCallSuperOnActivityResult(true)
    }


}
