package com.app.train.main.personal.modules

import android.content.Context
import android.view.View
import com.app.base.home.module.ModuleManager

/**
 * 我的页会员模块：没有自己的视图，在页面首次展示前预取会员等级信息。
 * The cached grade goes out at once on "set_user_account_info" and the server answer refreshes
 * the cache, so the user module and the tools module show the member state on first draw.
 */
class PersonMemberModule : ModuleManager<View, PersonInfoModule.Repository>() {

    fun preLoad() {
        (mModel ?: providerRepository()).getUserMemberInfo(null)
    }

    override fun provideView(context: Context): View? {
        return null
    }

    override fun providerRepository(): PersonInfoModule.Repository {
        return PersonInfoModule.Repository()
    }
}
