/*
 * Start-up task whose only work is passing the application to DbManage.setContext.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.business.orm.DbManage

internal object CTDbInitTask : InitTask() {
    override fun init(app: Application) {
        DbManage.setContext(app)
    }
}
