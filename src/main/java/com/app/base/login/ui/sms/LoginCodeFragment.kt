/*
 * Builds the code page in code as a vertical list: the phone number, a numeric code field, the
 * login or bind button, and a resend link. The setters can be called before or after the view
 * exists. They always store the value and update a view only once it is created, and onCreateView
 * reads the stored values. Both clicks go to the ISmsFragmentCallback host with the stored number.
 */
package com.app.base.login.ui.sms

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.BaseFragment

/**
 * Second page of the SMS login: the number the code went to, the code, and the login (or bind)
 * button; a new code can be asked for.
 */
class LoginCodeFragment : BaseFragment() {

    private var callback: ISmsFragmentCallback? = null
    private var isBinding = false
    private var phoneNumber: String = ""
    private var phoneView: TextView? = null
    private var loginButton: Button? = null

    fun setISmsFragmentCallback(callback: ISmsFragmentCallback?) {
        this.callback = callback
    }

    fun setBindPhoneMode(isBinding: Boolean) {
        this.isBinding = isBinding
        // loginButton is null before onCreateView; the stored flag is applied to the button when
        // it is built.
        loginButton?.text = buttonText()
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        phoneView?.text = phoneNumber
    }

    private fun buttonText(): String = if (isBinding) "绑定" else "登录"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val phone = TextView(context)
        phone.text = phoneNumber
        phoneView = phone
        val code = EditText(context)
        code.inputType = InputType.TYPE_CLASS_NUMBER
        code.hint = "请输入验证码"
        val login = Button(context)
        login.text = buttonText()
        // Reads both values at click time, so a later setPhoneNumber takes effect. The code is
        // trimmed, and an empty code is passed on as it is.
        login.setOnClickListener { callback?.onLoginCode(phoneNumber, code.text.toString().trim()) }
        loginButton = login
        val resend = TextView(context)
        resend.text = "重新获取验证码"
        // Resends to the stored number, so the host sends a new code to the same number.
        resend.setOnClickListener { callback?.onFetchSmsCode(phoneNumber) }
        root.addView(phone)
        root.addView(code)
        root.addView(login)
        root.addView(resend)
        return root
    }
}
