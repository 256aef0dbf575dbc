/*
 * Handles the result of checking a verification code. On success the activity switches to its
 * mSetNewMobileState and records the "PC_ZH_change_next" event. On failure it shows a toast.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basecupui.toast.ToastUtil

/**
 * 验证码校验结果：成功则进入设置新手机号状态
 */
internal class InitViewByStateVerifyResult(private val activity: CtripBindMobileV2Activity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 696, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(211476)
        if (result) {
            // The state switch happens before the event is recorded. The failure branch only shows
            // the toast and leaves the current state unchanged.
            activity.updateState(activity.mSetNewMobileState)
            activity.addUmentEventWatch("PC_ZH_change_next")
        } else {
            ToastUtil.show("验证码验证失败")
        }
        AppMethodBeat.o(211476)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
