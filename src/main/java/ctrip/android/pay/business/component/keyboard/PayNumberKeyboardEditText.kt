/*
 * Extends CtripKeyboardEditText so that view types 1 and 2 open a pay number keyboard dialog built
 * by the shared PayNumberKeyboardUtil. The secure type also shows a tip text, and both dialog
 * windows are marked FLAG_SECURE. Other view types fall back to the parent's dialog and height.
 * The haptic, press-highlight and tip settings are read only when initDialog builds the dialog, so
 * they must be set before it is built. Focus and key handling can keep the keyboard open when
 * focus leaves or swallow the back key, and the system keyboard is switched on or off by
 * reflection on setShowSoftInputOnFocus.
 */
package ctrip.android.pay.business.component.keyboard

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.ui.keyboard.CtripKeyboardEditText
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.foundation.imm.CtripInputMethodManager

import java.lang.reflect.Method

/**
 *@类描述：自定义密码输入的输入框
 */
class PayNumberKeyboardEditText : CtripKeyboardEditText {
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    companion object {
        // Compared against getViewType(); any other type uses the parent's keyboard.
        const val SOFT_KEYBOARD_NUMBER = 1
        const val SOFT_KEYBOARD_SECURE_NUMBER = 2
    }

    /**
     * Default tip text; setkeyBoardTitle replaces it only for the secure type.
     */
    private var keyboardTip: CharSequence = PayResourcesUtil.getString(2131888102)
    private var mHapticFeedback: Boolean = false //是否启用震动
    /**
     * When true, losing focus is ignored here and gaining focus builds a dialog; see
     * onFocusChange.
     */
    var needShieldFocus: Boolean = false //需要屏蔽该控件的焦点
    var needPreventBack: Boolean = false //防止点击返回键
    var dissmissUnFoucus: Boolean = false //失去焦点时候，需要dismiss对话框
    private var mHighlightPressure = true//按压时是否高亮

    /**
     * Walks up from targetClass through its superclasses until one declares
     * setShowSoftInputOnFocus(boolean), and returns null if none does. Each level that lacks the
     * method prints a stack trace before the search moves on.
     */
    private fun getShowSoftMethod(targetClass: Class<*>?): Method? {
        AppMethodBeat.i(156421)
        if (targetClass == null) {
            AppMethodBeat.o(156421)
            return null
        }

        var soft: Method? = null
        var targetCls = targetClass
        while (soft == null) {
            try {
                soft = targetCls?.getDeclaredMethod("setShowSoftInputOnFocus", java.lang.Boolean.TYPE)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            if (soft == null) {
                targetCls = targetCls?.superclass
            }
            // Moving past Object ends the search without a match.
            if (targetCls == null) {
                AppMethodBeat.o(156421)
                return null
            }
        }
        AppMethodBeat.o(156421)
        return soft
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        AppMethodBeat.i(156345)
        // Returning true consumes the back key before any input method or the parent handles it.
        if (needPreventBack && event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppMethodBeat.o(156345)
            return true
        }

        val result = super.dispatchKeyEventPreIme(event)
        AppMethodBeat.o(156345)
        return result
    }

    override fun enableSystemKeyboard(enable: Boolean) {
        AppMethodBeat.i(156408)
        try {
            // Any failure in the lookup or the invoke is swallowed, so the previous setting stays
            // in place.
            val method = getShowSoftMethod(this.javaClass)
            method?.setAccessible(true)
            method?.invoke(this, enable)
        } catch (error: Exception) {
        }

        AppMethodBeat.o(156408)
    }

    fun getNumKeyboardHeight(): Int {
        AppMethodBeat.i(156374)
        // Both pay types report the height stored on the shared PayNumberKeyboardUtil instance.
        var result = when (getViewType()) {
            SOFT_KEYBOARD_NUMBER, SOFT_KEYBOARD_SECURE_NUMBER ->
                PayNumberKeyboardUtil.getInstance().mKeyboardHeight
            else -> super.getKeyboardHeight()
        }
        AppMethodBeat.o(156374)
        return result
    }

    /**
     * 直接隐藏键盘显示
     */
    fun hideCustomerKeyboard() {
        AppMethodBeat.i(156389)
        //释放焦点
        clearFocus()
        hideCtripKeyboard()

        AppMethodBeat.o(156389)
    }

    //设置按压时按键是否高亮
    fun highlightPressure(highlightPressure : Boolean) {
        this.mHighlightPressure = highlightPressure
    }

    override fun initDialog(): Dialog {
        AppMethodBeat.i(156319)
        var result: Dialog
        when (getViewType()) {
            SOFT_KEYBOARD_NUMBER -> {
                // Both pay types pass the same resource ids and differ only in layout. The current
                // press-highlight and haptic flags are fixed into the dialog at this point.
                result = PayNumberKeyboardUtil.getInstance().getKeyBoardDialog(context, this as PayNumberKeyboardEditText,
                        2131952797, R.layout.pay_password_keyboard_layout,
                        2132082705, 2130772159, false, mHighlightPressure,
                        mHapticFeedback)
                if (result != null && result.window != null) {
                    // FLAG_SECURE keeps the keyboard window out of screenshots and off non-secure
                    // displays.
                    result.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }

            }
            SOFT_KEYBOARD_SECURE_NUMBER -> {
                result = PayNumberKeyboardUtil.getInstance().getKeyBoardDialog(context, this as PayNumberKeyboardEditText,
                        2131952797, R.layout.pay_keyboard_security_number_layout,
                        2132082705, 2130772159, false, mHighlightPressure,
                        mHapticFeedback)

                // The tip is copied from keyboardTip when the dialog is built, so a later
                // setkeyBoardTitle call shows only in the next dialog built.
                val tipView: TextView? = result.findViewById(R.id.pay_secure_num_keyboard_tip) as TextView?
                if (tipView != null) {
                    tipView.setText(keyboardTip)
                }
                if (result != null && result.window != null) {
                    result.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            else -> {
                result = super.initDialog()
            }
        }
        AppMethodBeat.o(156319)
        return result
    }

    /**
     *当失去焦点的时候 ， 需要根据标志位（dissmissUnFoucus）判断是否需要dismiss 弹窗
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        AppMethodBeat.i(156354)
        // With dissmissUnFoucus set, focus loss reaches the parent handler even if needShieldFocus
        // is set.
        if (!hasFocus && dissmissUnFoucus) {
            super.onFocusChange(v, hasFocus)
        } else {
            //下面这个判断务必保证在前面
            if (!hasFocus && needShieldFocus) {
                AppMethodBeat.o(156354)
                return
            }
            if (hasFocus && needShieldFocus) {
                // Gaining focus builds a fresh dialog, whose return value is not kept, before the
                // parent handler runs.
                initDialog()
            }
        }
        super.onFocusChange(v, hasFocus)

        AppMethodBeat.o(156354)
    }

    /**
     * 设置按键震动
     * */
    fun setHapticFeedback(hapticFeedback : Boolean){
        this.mHapticFeedback = hapticFeedback
    }

    fun setKeyBoardEnable(enable: Boolean) {
        AppMethodBeat.i(156363)
        // Works on whatever dialog view the shared util currently holds, and does nothing if that
        // view or its mask is absent.
        val wrapperView = PayNumberKeyboardUtil.getInstance().mDialogView
        val maskBt: View? = wrapperView?.findViewById(R.id.pay_num_mask)
        // Enabling hides the mask and makes it non-clickable; disabling shows it and makes it
        // clickable.
        if (enable) {
            maskBt?.setVisibility(View.GONE)
            maskBt?.setClickable(false)
        } else {
            maskBt?.setVisibility(View.VISIBLE)
            maskBt?.setClickable(true)
        }
        AppMethodBeat.o(156363)
    }

    fun setkeyBoardTitle(title: CharSequence) {
        AppMethodBeat.i(156367)
        // Ignored for other view types.
        if (getViewType() == SOFT_KEYBOARD_SECURE_NUMBER) {
            this.keyboardTip = title;
        }
        AppMethodBeat.o(156367)
    }

    override fun showCtripKeyboard() {
        AppMethodBeat.i(156340)
        // The keyboard is shown only when this view's context is an Activity that is neither
        // finishing nor destroyed. Otherwise the states of both contexts are logged and nothing is
        // shown.
        val dialogHostActivity = if (context is Activity) context as Activity else null
        if (dialogHostActivity == null || dialogHostActivity.isFinishing || dialogHostActivity.isDestroyed) {
            PayLogUtil.payLogDevTrace("o_pay_show_keyboard_error_info", "dialogHostActivity status is error:\n" +
                    "dialogHostActivity--" + dialogHostActivity + "--" + (if (dialogHostActivity == null) null else dialogHostActivity.javaClass.simpleName)
                    + "\nfinishing--" + (if (dialogHostActivity == null) null else dialogHostActivity.isFinishing)
                    + "\ndestory---" + (if (dialogHostActivity == null) null else dialogHostActivity.isDestroyed)
                    + "\nviewHostActivity--" + this.getContext() + "--" + this.getContext().javaClass.simpleName
                    + "\nfinishing--" + (if(this.getContext() is Activity) (this.getContext() as Activity).isFinishing else null)
                    + "\ndestory---" + (if(this.getContext() is Activity) (this.getContext() as Activity).isDestroyed else null))
        } else {
            try {
                // Exceptions from the parent's show are logged by message only and not rethrown.
                super.showCtripKeyboard()
            } catch (e : Exception) {
                PayLogUtil.payLogDevTrace("o_pay_show_keyboard_error", e.message)
            }
        }
        AppMethodBeat.o(156340)
    }

    /**
     * 显示键盘
     */
    fun showCustomerKeyboard() {
        AppMethodBeat.i(156383)
        // requestFocus runs first and can trigger onFocusChange. The system keyboard is hidden
        // next so that it and the custom dialog are not on screen together.
        requestFocus()
        //先隐藏系统键盘，再显示自定义键盘
        CtripInputMethodManager.hideSoftInput(this)
        showCtripKeyboard()
        AppMethodBeat.o(156383)
    }
}
