/*
 * Builds the first SMS login page in code. Bind mode comes from the "isBinding" argument set by
 * newInstance, or from setBindPhoneMode, and it only hides or shows the password login link. The
 * send button checks the typed number with RegularUtil.isMobileNo. A number that fails gets a
 * toast; one that passes goes to the host's onFetchSmsCode.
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
import com.app.base.uc.ToastView
import com.app.base.utils.RegularUtil
import com.app.main.R

/**
 * First page of the SMS login: the phone number and the button that sends the code; below it the
 * switch to password login. In bind mode (binding a phone to a third-party account) the switch is
 * hidden.
 */
class LoginPhoneFragment : BaseFragment() {

    interface OnAgreeProtocolListener {
        fun onAgree()
    }

    private var callback: ISmsFragmentCallback? = null
    private var isBinding = false
    private var passwordLogin: TextView? = null

    fun setISmsFragmentCallback(callback: ISmsFragmentCallback?) {
        this.callback = callback
    }

    fun setBindPhoneMode(isBinding: Boolean) {
        this.isBinding = isBinding
        // Before the view exists only the flag changes; onCreateView applies it.
        passwordLogin?.visibility = if (isBinding) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A stored argument takes precedence over the flag. Example: newInstance(true) followed by
        // setBindPhoneMode(false) before the view is built still gives bind mode. Without
        // arguments, or without the key, the setter's value stays.
        isBinding = arguments?.getBoolean("isBinding", isBinding) ?: isBinding
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val phone = EditText(context)
        // A fixed id lets the field be found by id, and lets the framework save and restore the
        // typed text with the view state.
        phone.id = R.id.etPhoneNumber
        phone.inputType = InputType.TYPE_CLASS_PHONE
        phone.hint = "请输入手机号"
        val send = Button(context)
        send.text = "获取验证码"
        send.setOnClickListener {
            // Trimmed so that surrounding spaces do not make a valid number fail the check.
            val number = phone.text.toString().trim()
            if (!RegularUtil.isMobileNo(number)) {
                ToastView.showToast("请输入正确的手机号")
            } else {
                callback?.onFetchSmsCode(number)
            }
        }
        val password = TextView(context)
        password.text = "密码登录"
        password.setOnClickListener { callback?.onPasswordLogin() }
        password.visibility = if (isBinding) View.GONE else View.VISIBLE
        passwordLogin = password
        root.addView(phone)
        root.addView(send)
        root.addView(password)
        return root
    }

    companion object {
        fun newInstance(isBinding: Boolean): LoginPhoneFragment {
            val fragment = LoginPhoneFragment()
            // Kept in the arguments so the mode survives when the framework re-creates the
            // fragment.
            fragment.arguments = Bundle().apply { putBoolean("isBinding", isBinding) }
            return fragment
        }
    }
}
