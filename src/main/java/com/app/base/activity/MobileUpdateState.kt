/*
 * Contract for one step of the mobile-change flow. Each step supplies its own view setup, titles
 * and the number to send codes to. The default methods share a 60-second send-code countdown that
 * is persisted in ZTSharePrefs under a key built from step. sendVerifyCode stores the expiry and
 * starts the countdown, and setupSendCodeButton reads it back so a recreated screen can resume the
 * countdown.
 */
package com.app.base.activity

import android.widget.EditText
import android.widget.TextView

import com.app.base.helper.ZTSharePrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 手机号更改逻辑类
 */
interface MobileUpdateState {
    fun setupMobileEdit(edtMobile: EditText?)
    fun setupSendCodeButton(sendCode: TextView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(this, sendCode), null, changeQuickRedirect, true, 755, arrayOf<Class<*>>(MobileUpdateState::class.java, TextView::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(177839)
        // 恢复该步骤上次发送验证码的倒计时
        val expireTime = ZTSharePrefs.getInstance().getLong("MOBILE_SEND_CODE_$step", 0L)
        startCountDown(expireTime)
        AppMethodBeat.o(177839)
    }
    fun setupCodeEdit(edtValidate: EditText?)
    fun startCountDown(expireTime: Long)
    /**
     * Part of the preferences key, so each step keeps a separate countdown expiry.
     */
    val step: String
    val subTitle: String
    val btnName: String
    val title: String
    fun getSendCodeMobile(): String//输入进来的mobile，用于发送请求
    fun release() {}//清除一些数据
    fun sendVerifyCode() {
        if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 756, arrayOf(MobileUpdateState::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(177848)
        // Absolute epoch time in milliseconds. For example, sending at T stores T+60000, which is
        // one minute later. setupSendCodeButton can then hand the same expiry back to
        // startCountDown.
        val time = System.currentTimeMillis() + 60000
        ZTSharePrefs.getInstance().commitData("MOBILE_SEND_CODE_$step", time)
        startCountDown(time)
        AppMethodBeat.o(177848)
    }

    companion object {
        private val changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
