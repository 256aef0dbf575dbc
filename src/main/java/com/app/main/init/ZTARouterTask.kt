package com.app.main.init

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.init.InitTask

/**
 * 描述：ARouter 路由表初始化
 */
object ZTARouterTask : InitTask() {
    override fun init(app: Application) {
        // the route tables kapt generated (the app's and arouter-api's own services), registered before init as the
        // arouter-register plugin did: init's scan of the APK's dex files finds none here
        for (module in arrayOf("app", "arouterapi")) {
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module").getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
            groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getDeclaredConstructor().newInstance()) }
        }
        ARouter.init(app)
    }
}
