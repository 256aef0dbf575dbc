/*
 * Handles a click by building a fixed test mail message and passing it to
 * PushPopupManager.showForPush, so the push popup can be checked without a real push.
 */
package com.app.debug

import android.view.View
import com.app.base.home.letter.PushPopupManager
import com.app.base.home.letter.model.HomeMailData
import com.app.base.home.letter.model.HomeMailMsgModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.common.MainApplication

object PushPopupTestClickListener : View.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 23866, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(104600)
        // The second, third and fourth arguments carry a test title, a test body and a link. The
        // other three are empty strings.
        val content =
            HomeMailMsgModel("", "测试Title", "测试内容，测试内容，测试内容，测试内容", "https://baidu.com", "", "")
        // The target activity is taken from MainApplication.getCurrentActivity at the moment of
        // the click. The message is wrapped in HomeMailData with two empty strings and passed with
        // a fixed string.
        PushPopupManager.showForPush(
            MainApplication.getCurrentActivity(),
            HomeMailData(content, "", ""),
            "111111"
        )
        AppMethodBeat.o(104600)
    }
}
