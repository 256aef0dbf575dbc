package ctrip.android.pay.verifycomponent.verify

import android.view.View
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.fragment.PayHalfFragmentUtil
import ctrip.android.pay.business.risk.verify.pwd.IPayContentCallback
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.verifycomponent.widget.PasswordInputView

/**
 * The password page: shows the password input under a title; a full password is submitted, the
 * back icon steps back (or runs the input's own back action) and the close icon ends the flow.
 * type names the step for traces (0 verify, 1 first input of a new password, 2 its repeat).
 */
class PayPasswordFragment : PayBaseHalfScreenFragment() {
    private var isHome = true
    private var title: String = ""
    private var passwordView: PasswordInputView? = null
    private var callback: IPayPasswordCallback? = null
    private var type = 0
    private var isFullScreen = false
    private var keyboardTitle: String? = null

    override fun initParams() {
        mIsHaveBottom = false
        if (isFullScreen) uiType = UI_TYPE_FULL_PAGE
    }

    override fun initContentView(): View {
        val view = passwordView!!
        view.setkeyBoardTitle(keyboardTitle)
        view.setPasswordCompleteCallback(IPayContentCallback { password ->
            callback?.submit(password)
        })
        return view
    }

    override fun initView() {
        mRootView?.titleView?.setTitle(if (isFullScreen) "" else title)
        if (isFullScreen) passwordView?.setFullPageTitle(title)
        mRootView?.titleView?.setBackSvgShow(if (isHome) View.GONE else View.VISIBLE)
        passwordView?.post { passwordView?.showKeyboard() }
        callback?.showFragment()
        PayLogUtil.payLogDevTrace("o_pay_password_page_show", "type=$type")
    }

    override fun clickKeyBack() {
        passwordView?.hideKeyboard()
        val backListener = passwordView?.mBackClickListener
        if (backListener != null) {
            backListener.callBack()
            return
        }
        callback?.backPressed()
        super.clickKeyBack()
    }

    override fun clickCloseIcon() {
        passwordView?.hideKeyboard()
        callback?.closeView()
        super.clickCloseIcon()
    }

    /** Removes only this page. */
    fun removeFragment() {
        passwordView?.hideKeyboard()
        PayHalfFragmentUtil.removeFragment(fragmentManager, this)
    }

    /** Closes the half screen this page is in. */
    fun closeFragment() {
        passwordView?.hideKeyboard()
        super.clickCloseIcon()
    }

    companion object {
        fun newInstance(isHome: Boolean, title: String, passwordView: PasswordInputView, callback: IPayPasswordCallback,
                        type: Int, isFullScreen: Boolean, keyboardTitle: String?): PayPasswordFragment {
            return PayPasswordFragment().apply {
                this.isHome = isHome
                this.title = title
                this.passwordView = passwordView
                this.callback = callback
                this.type = type
                this.isFullScreen = isFullScreen
                this.keyboardTitle = keyboardTitle
            }
        }
    }
}
