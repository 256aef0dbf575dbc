/*
 * On click, removes two preference entries tied to the logged-in user's ID, and does nothing when
 * no user model is returned.
 */
package com.app.debug

import android.view.View
import com.app.base.helper.ZTSharePrefs
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager

/**
 * 清除当前用户首页VIP营销的展示日期与关闭次数记录
 */
object ClearVipSaleDateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AppMethodBeat.i(112574)

        val userModel = LoginManager.safeGetUserModel()
        if (userModel == null) {
            // The exit marker is also emitted on this early return, so the enter marker is always
            // paired.
            AppMethodBeat.o(112574)
            return
        }

        // Each key is a fixed prefix plus userID, so user ID 42 gives home_vip_sale_show_date_42
        // and other users' entries stay untouched.
        val thousandEquitiesShownDateKey =
                "home_vip_sale_show_date_" + userModel.userID
        val thousandEquitiesClosedCountKey =
                "home_vip_sale_close_count_" + userModel.userID

        val pref = ZTSharePrefs.getInstance()
        pref.remove(thousandEquitiesShownDateKey)
        pref.remove(thousandEquitiesClosedCountKey)

        AppMethodBeat.o(112574)
    }
}
