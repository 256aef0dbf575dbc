/*
 * Wraps an IPayPasswordViewDelegate and adds fragment navigation on top of it. Every interface
 * method is forwarded unchanged to the wrapped view. go2PasswordFragment builds a
 * PayPasswordFragment around that view, shows it and keeps it. removePasswordFragment and
 * closePasswordFragment act on that stored fragment, so they do nothing until go2PasswordFragment
 * has run. The wrapped view must really be a PasswordInputView, because it is cast to that type
 * when the fragment is built.
 */
package ctrip.android.pay.verifycomponent.verify

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.risk.verify.pwd.delegate.IPayPasswordViewDelegate
import ctrip.android.pay.foundation.listener.LoadingProgressListener
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.verifycomponent.R
import ctrip.android.pay.verifycomponent.widget.PasswordInputView
import ctrip.base.component.dialog.CtripDialogHandleEvent

/**
 * 密码组件
 * 密码输入组件简化版，提供部分调用方法
 */
class PayPasswordDelegate(private val passwordView: IPayPasswordViewDelegate) : IPayPasswordViewDelegate {

    /**
     * Null until go2PasswordFragment runs; each later call replaces it, so only the newest
     * fragment can be removed or closed.
     */
    private var mPwdFragment: PayPasswordFragment? = null
    /**
     * Kept from the last go2PasswordFragment call so closePasswordFragment can report it; it is
     * false if that method never ran.
     */
    private var isHome = false

    fun go2PasswordFragment(
            context: Context,
            title: String = PayResourcesUtil.getString(R.string.key_verifycomponent_qita),
            iPayPasswordCallback: IPayPasswordCallback,
            isHome: Boolean = true,
            type: Int = 0,
            isFullScreen: Boolean = false,
            keyboardTitle: String?)
            : PayPasswordDelegate {
        this.isHome = isHome
        // The fragment is created and stored even if the context below cannot show it.
        mPwdFragment = PayPasswordFragment.newInstance(isHome, title, passwordView as PasswordInputView, iPayPasswordCallback, type, isFullScreen,keyboardTitle)
        val fragment = mPwdFragment
        // Without a FragmentActivity the fragment is never shown, and only a failure trace is
        // logged.
        if ((context is FragmentActivity) && fragment != null) {
            // Full screen overrides isHome. Only a non-full-screen fragment uses isHome to choose
            // between a new half-screen stack and pushing onto the current one.
            if (isFullScreen) {
                PayHalfFragmentUtil.go2Fragment(isFullScreen, context.supportFragmentManager, fragment, null, null)
            } else {
                if (isHome) {
                    PayHalfFragmentUtil.go2HalfFragment(context.supportFragmentManager, fragment)
                } else {
                    PayHalfFragmentUtil.go2NextFragment(context.supportFragmentManager, fragment)
                }
            }
            PayLogUtil.payLogDevTrace("o_pay_go2Password")
        } else {
            PayLogUtil.payLogDevTrace("o_pay_go2Password", "go2Password_fail")
        }
        // Returns this delegate so the caller can keep it and close the fragment later.
        return this
    }


    fun removePasswordFragment() {
        mPwdFragment?.removeFragment()
    }

    fun closePasswordFragment(): Boolean {
        mPwdFragment?.closeFragment()
        // Tells the caller whether the closed fragment was opened as the home (first) screen.
        return isHome
    }

    /**
     * This override and the ones below pass straight through to the wrapped view.
     */
    override fun clearPassword() {
        passwordView.clearPassword()
    }

    override fun getLoadingListener(): LoadingProgressListener? {
        return passwordView.getLoadingListener()
    }

    override fun hideKeyboard() {
        passwordView.hideKeyboard()
    }

    override fun setBottomText(text: CharSequence) {
        passwordView.setBottomText(text)
    }

    override fun setDescription(description: String) {
        passwordView.setDescription(description)
    }

    override fun setDescriptionShow(isShow: Boolean) {
        passwordView.setDescriptionShow(isShow)
    }

    override fun setLoadingText(text: String) {
        passwordView.setLoadingText(text)
    }

    override fun setOnBackClickListener(listener: CtripDialogHandleEvent) {
        passwordView.setOnBackClickListener(listener)

    }

    override fun showErrorMessage(errorMessage: String, toast: Boolean) {
        passwordView.showErrorMessage(errorMessage, toast)
    }

    override fun showKeyboard() {
        passwordView.showKeyboard()
    }
}
