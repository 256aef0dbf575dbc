/*
 * Listener driven by SlideUtil's slider verification. A pass hands the stored mobile number, plus
 * the token and rid it receives, to the call function, whose shape matches
 * InitViewByStateSendCodeAction. A failure shows the activity's can't-rebind dialog with the
 * reason and then calls dissmissDialog. A cancel only calls dissmissDialog.
 */
package com.app.base.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.view.slideviewlib.util.SlideUtil

/**
 * The mobile number is fixed at construction, so one listener only ever sends to that number;
 * build a new listener if the number changes.
 */
class SlideCheckAndSendCodeListener(private val call: (String, String, String) -> Unit, private val mobile: String,
                                    private val activity: CtripBindMobileV2Activity) : SlideUtil.CheckLoginListener {
    override fun onSuccess(token: String, rid: String) {
        if (PatchProxy.proxy(arrayOf(token, rid), this, changeQuickRedirect, false, 702, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(119757)
        call(mobile, token, rid)
        AppMethodBeat.o(119757)
    }

    override fun onFail(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any>(reason), this, changeQuickRedirect, false, 703, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(119764)
        activity.showCantReBindPhoneDialog(reason)
        // Both onFail and onCancel call dissmissDialog; onSuccess does not.
        activity.dissmissDialog()
        AppMethodBeat.o(119764)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 704, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(119769)
        activity.dissmissDialog()
        AppMethodBeat.o(119769)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
