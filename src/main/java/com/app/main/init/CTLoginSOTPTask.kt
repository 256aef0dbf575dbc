package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.common.c

object CTLoginSOTPTask : InitTask() {
    override fun init(app: Application) {
        c.p(app)
    }
}
