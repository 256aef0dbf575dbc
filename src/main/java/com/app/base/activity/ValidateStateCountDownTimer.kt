/*
 * Drives the activity's verification code button during a resend cooldown. Each one-second tick
 * shows the remaining seconds in grey with the button disabled, and finishing restores the blue
 * label and enables the button again. The view is looked up afresh on every callback, so a missing
 * view is skipped without error.
 */
package com.app.base.activity

import android.graphics.Color
import android.os.CountDownTimer
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class ValidateStateCountDownTimer(private val activity: CtripBindMobileV2Activity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFinish() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this@ValidateStateCountDownTimer, changeQuickRedirect, false, 684, emptyArray(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(207889)
        val txtValidateCode = activity.findViewById<ZTTextView>(R.id.txtValidateCode)
        txtValidateCode?.text = "获取验证码"
        txtValidateCode?.setTextColor(Color.parseColor("#198cff"))
        // Re-enabling lets the user tap for a new code; onTick keeps the button disabled until
        // then.
        txtValidateCode?.isEnabled = true
        AppMethodBeat.o(207889)
        return
    }

    override fun onTick(millisUntilFinished: Long) {
        if (PatchProxy.proxy(arrayOf(millisUntilFinished), this@ValidateStateCountDownTimer, changeQuickRedirect, false, 683, arrayOf(Long::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(207888)
        val txtValidateCode = activity.findViewById<ZTTextView>(R.id.txtValidateCode)
        if (txtValidateCode != null) {
            // Whole seconds are truncated, so 59400 ms left shows as 59S后重发, meaning resend after
            // 59 seconds.
            val format = String.format("%sS后重发", *arrayOf(millisUntilFinished / 1000))
            txtValidateCode.text = format
        }
        txtValidateCode?.setTextColor(Color.parseColor("#CCCCCC"))
        txtValidateCode?.isEnabled = false
        AppMethodBeat.o(207888)
    }
}
