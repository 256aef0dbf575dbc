package com.app.main.init

import android.app.Application
import com.app.base.db.TrainDBUtil
import com.app.base.init.InitTask

/**
 * 描述：业务数据库（车站、城市、常用信息）初始化
 */
object ZTDbInitTask : InitTask() {
    /**
     * Creating the shared instance opens the database off the UI thread.
     */
    override fun init(app: Application) {
        TrainDBUtil.getInstance()
    }
}
