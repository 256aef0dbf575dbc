/*
 * Shows a bottom-sheet login dialog that hosts one login page at a time in a child container and
 * reports the outcome through loginCallback. onCreateView reads the launch arguments and records
 * the current user id. onViewCreated then picks the first page, and ILoginTypeCallback calls from
 * the pages swap pages or finish the flow. Every exit goes through sendResult, which calls
 * loginCallback before dismissing. As a Displayable, the dialog is shown by a display queue via
 * display, and dismissal is reported back through CtripLoginCodeDialogBoostWeave.
 */
package com.app.base.login.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.app.base.BaseFragment
import com.app.base.activity.deeplink.DeepLinkManager
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.login.ZTLoginManager
import com.app.base.login.ZTSimLoginManager
import com.app.base.login.protocol.ILoginTypeCallback
import com.app.base.login.ui.LoginPasswordFragment
import com.app.base.login.ui.LoginSmsFragment
import com.app.base.login.ui.OneKeyLoginFragment
import com.app.base.utils.DensityUtils
import com.app.base.utils.UserUtil
import com.app.base.widget.bottomsheet.BaseBottomSheetFragment
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CtripLoginCodeDialog : BaseBottomSheetFragment(), ILoginTypeCallback, Displayable {

    /**
     * 当前展示的fragment
     */
    private var mCurFragment: BaseFragment? = null

    /**
     * True from onStart until originalOnDismiss, and returned by isShowing.
     */
    private var hasShow = false

    //需要告诉外界登录结果，false默认表示未登录
    var loginCallback: ((Boolean) -> Unit)? = null

    private var mSource: String? = null

    private var mFromPage: String? = null

    private var skipOneKeyLogin: Boolean = false

    /**
     * Taken before any login so that doLoginSuccess gets the user id from before the login.
     */
    private var oldUidString: String? = null

    /**
     * When false, the close icon is hidden and the back key is ignored, so a login result is the
     * only way out.
     */
    private var mCloseable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.apply {
            mSource = getString("source", "")
            mFromPage = getString("fromPage", "")
            skipOneKeyLogin = getBoolean("skipOneKeyLogin", false)
            mCloseable = getBoolean("closeable", true)
        }
        // Read here, ahead of any page, so it still holds the account from before the login.
        oldUidString = UserUtil.getUserInfo().userId
        needMiddleState = false
        // The sheet is offset by a quarter of the screen height, for example 500 px on a 2000 px
        // screen.
        topOffset = (DensityUtils.getScreenHeight() * 0.25).toInt()
        return inflater.inflate(R.layout.dialog_ctrip_login, container, false)
    }

    override fun onStart() {
        super.onStart()
        hasShow = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //如果在初始化时候允许一键登录，则先显示一键登录的页面
        val oneKeyAble = !skipOneKeyLogin && ZTSimLoginManager.canSimLogin()
        childFragmentManager.apply {
            mCurFragment = if (oneKeyAble) {
                OneKeyLoginFragment(this@CtripLoginCodeDialog)
            } else {
                LoginSmsFragment.newInstance(false, this@CtripLoginCodeDialog)
            }
            mCurFragment?.let {
                beginTransaction().add(R.id.ctrip_login_container_fl, it).commit()
            }
        }
        if (!mCloseable) {
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
        }
        // The listener is set even when the icon is hidden.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            sendResult(false)
        }
    }

    override fun postSetUp(dialog: BottomSheetDialog, behavior: BottomSheetBehavior<FrameLayout>) {
        super.postSetUp(dialog, behavior)
        // Back and outside taps cannot cancel the dialog on their own, so only the close icon,
        // onBackCallback or a login result end it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (mCloseable) {
            // Without this listener, a non-closeable dialog ignores the back key because it is not
            // cancelable.
            dialog.setOnKeyListener(onBackCallback)
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag snaps back to expanded and the sheet can never be swiped away. Together
                // with setCancelable(false), the only exits are the close icon, the back key or a
                // login result.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
    }

    private var onBackCallback: DialogInterface.OnKeyListener = object : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
            // Only the key-up of back is consumed; a key-down returns false, and because the
            // dialog is not cancelable it does not close it.
            if (event.action == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {
                // The SMS page gets the back key first through its own onBack; every other page
                // closes the dialog with a false result.
                if(mCurFragment is LoginSmsFragment){
                    (mCurFragment as LoginSmsFragment).onBack()
                }else{
                    sendResult(false)
                }
                return true
            }
            return false
        }
    }


    private fun sendResult(result: Boolean) {
        // The callback runs even when the dismiss below is skipped.
        loginCallback?.invoke(result)
        // Dismissing after the state is saved would throw, so in that case the dialog stays and
        // only the callback fires.
        if (isAdded && !isStateSaved) {
            dismiss()
        }
    }

    override fun fastLogin() {
        childFragmentManager.apply {
            // Each switch builds a new page, which is never already added, so replace swaps it in
            // for the previous page.
            mCurFragment = OneKeyLoginFragment(this@CtripLoginCodeDialog)
            beginTransaction().apply {
                mCurFragment?.let {
                    if (!it.isAdded)
                        replace(R.id.ctrip_login_container_fl, it)
                    show(it).commit()
                }
            }
        }
    }

    override fun passwordLogin() {
        childFragmentManager.apply {
            // Same page-swap steps as fastLogin, with the password page.
            mCurFragment = LoginPasswordFragment(this@CtripLoginCodeDialog)
            beginTransaction().apply {
                mCurFragment?.let {
                    if (!it.isAdded)
                        replace(R.id.ctrip_login_container_fl, it)
                    show(it).commit()
                }
            }
        }
    }

    override fun smsLogin() {
        childFragmentManager.apply {
            // The SMS page opens with its flag false, unlike goBindPhoneCode.
            mCurFragment = LoginSmsFragment.newInstance(false, this@CtripLoginCodeDialog)
            beginTransaction().apply {
                mCurFragment?.let {
                    if (!it.isAdded)
                        replace(R.id.ctrip_login_container_fl, it)
                    show(it).commit()
                }
            }
        }
    }

    override fun goBindPhoneCode() {
        childFragmentManager.apply {
            // The same SMS page with its flag true, for the bind-phone step.
            mCurFragment = LoginSmsFragment.newInstance(true, this@CtripLoginCodeDialog)
            beginTransaction().apply {
                mCurFragment?.let {
                    if (!it.isAdded)
                        replace(R.id.ctrip_login_container_fl, it)
                    show(it).commit()
                }
            }
        }
    }

    override fun loginSuccess(newPhoneNumber: String) {
        // The order matters: the login is recorded with the earlier user id, then any post-login
        // deep link runs once, and the dialog closes last with a true result.
        ZTLoginManager.doLoginSuccess(context, newPhoneNumber, oldUidString, mSource, mFromPage)
        DeepLinkManager.loginPostJumpOnce(context, arguments?.getString("postLoginUrl"))
        sendResult(true)
    }


    override fun isShowing(): Boolean {
        return hasShow
    }

    override fun onBack() {
        sendResult(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override suspend fun display(manager: FragmentManager, tag: String?): Boolean {
        // Returns true as soon as show is queued, before the dialog is on screen.
        super.show(manager, tag)
        return true
    }

    override fun getPriority(): Int {
        // Rank used by the display queue when this dialog competes with other home dialogs.
        return HomeDialogType.KING_PRIORITY.priority;
    }

    override fun ext(): DisplayExt {
        return DisplayExt(showInPage = "HOME_TRAIN")
    }

    override fun isDialogModel(): Boolean {
        return true
    }

    companion object {
        /**
         * @param source 来源页面
         * @param fromPage 统计
         * @param closeable 是否可关闭
         */
        @JvmStatic
        fun newInstance(source: String, fromPage: String, closeable: Boolean = true, skipOneKeyLogin: Boolean = false): CtripLoginCodeDialog {
            // Any postLoginUrl read in loginSuccess must be added to these arguments by the
            // caller.
            val bundle = Bundle().apply {
                putString("source", source)
                putString("fromPage", fromPage)
                putBoolean("closeable", closeable)
                putBoolean("skipOneKeyLogin", skipOneKeyLogin)
            }
            return CtripLoginCodeDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The weave object reports the close to DisplayManager and then calls
        // originalOnDetachedFromWindow.
        CtripLoginCodeDialogBoostWeave.DisplayClosedHook_hookOnDetachedFromWindow(this)
    }

    internal fun originalOnDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The weave object reports the close to DisplayManager and then calls originalOnDismiss.
        CtripLoginCodeDialogBoostWeave.DisplayClosedHook_hookOnDismiss(this, dialog)
    }

    internal fun originalOnDismiss(dialog: DialogInterface) {
        // Cleared before the base dismiss so that isShowing is already false while the dismiss
        // runs.
        hasShow = false
        super.onDismiss(dialog)
    }
}
