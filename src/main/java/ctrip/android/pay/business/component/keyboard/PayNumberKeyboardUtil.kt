/*
 * Builds and caches a numeric keyboard dialog anchored to the bottom of the screen and bound to an
 * EditText, through one lazily created shared instance. Callers go through getKeyBoardDialog,
 * which either reuses the cached dialog or calls buildDialog. buildDialog inflates the layout,
 * wires the keyboard view through initKeyBoardView and sets the window attributes. The instance
 * keeps the current dialog, its view, context, bound EditText and layout id, and these fields
 * decide whether a dialog is reused; destroyAll clears the references so the next request builds a
 * new dialog.
 */
package ctrip.android.pay.business.component.keyboard

import android.app.Dialog
import android.content.Context
import android.inputmethodservice.Keyboard
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.annotation.XmlRes

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.foundation.util.PayResourcesUtil

/**
 * 数字键盘工具类
 */
class PayNumberKeyboardUtil {
    companion object {

        /**
         * Created on first access under synchronization, so every getInstance caller shares the
         * same cached dialog state.
         */
        private val keyboardUtil: PayNumberKeyboardUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppMethodBeat.i(156443)
            PayNumberKeyboardUtil().apply { AppMethodBeat.o(156443) }
        }

        fun getInstance(): PayNumberKeyboardUtil {
            AppMethodBeat.i(156490)
            val cachedValue = keyboardUtil
            AppMethodBeat.o(156490)
            return cachedValue
        }
    }

    /**
     * Stays 0 until the dialog view first lays out, then follows the view's measured height on
     * each global layout.
     */
    var mKeyboardHeight: Int = 0

    /**
     * Holds the layout id of the cached dialog, not the keyboard XML, and is compared with
     * layoutId to decide whether to rebuild.
     */
    private var currentKeybordRes: Int? = null

    var mEditText: EditText? = null
    var mDialog: Dialog? = null

    var mDialogView: View? = null
    var mContext: Context? = null

    //销毁引用
    fun destroyAll() {
        // currentKeybordRes is left set, but the null mDialog alone forces the next
        // getKeyBoardDialog call to rebuild.
        mDialog = null
        mDialogView = null
        mContext = null
        mEditText = null
    }

    /**
     * 获取CRN数字密码键盘
     */
    fun getCRNKeyBoardDialog(context: Context, editText: EditText, title: String?): Dialog {
        AppMethodBeat.i(156685)
        val dialog = getKeyBoardDialog(context, editText, 2131952797, R.layout.pay_keyboard_security_number_layout, 2132082705, 2130772159, false)
        // FLAG_SECURE keeps the password keyboard window out of screenshots and non-secure
        // displays.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // A null or empty title falls back to a string resource.
        dialog.findViewById<TextView>(R.id.pay_secure_num_keyboard_tip).text = if (TextUtils.isEmpty(title)) PayResourcesUtil.getString(2131888103) else title
        AppMethodBeat.o(156685)
        return dialog
    }

    /**
     * 获取数字密码键盘
     */
    fun getKeyBoardDialog(context: Context, editText: EditText, @StyleRes theme: Int, @LayoutRes layoutId: Int, @XmlRes keyboardRes: Int): Dialog {
        AppMethodBeat.i(156595)
        val dialog = getKeyBoardDialog(context, editText, theme, layoutId, keyboardRes, 0)
        AppMethodBeat.o(156595)
        return dialog
    }

    /**
     * 获取数字键盘。
     * 无需重建且上下文与布局未变时复用已有的键盘对话框
     */
    fun getKeyBoardDialog(context: Context, editText: EditText,
                          @StyleRes theme: Int, @LayoutRes layoutId: Int, @XmlRes keyboardRes: Int,
                          @AnimRes animtionId: Int, needRebuild: Boolean, highlightPressure: Boolean = true,
                          hapticFeedback: Boolean = false): Dialog {
        AppMethodBeat.i(156610)
        // The dialog is rebuilt if the caller asks for it, nothing is cached, the context is a
        // different object, or the layout differs; for example, switching from one layout id to
        // another always inflates a new view.
        if (needRebuild || mDialog == null || mDialogView == null || mContext != context
                || currentKeybordRes != layoutId) {
            currentKeybordRes = layoutId
            return getKeyBoardDialog(context, editText, theme, layoutId, keyboardRes, animtionId, highlightPressure, hapticFeedback).apply { AppMethodBeat.o(156610) }
        }
        // When the same dialog is reused for another EditText, only the keyboard view is rebound;
        // mDialogView is non-null here because the check above returned otherwise.
        if (mEditText != editText) {
            initKeyBoardView(context, mDialogView!!, editText, keyboardRes, highlightPressure, hapticFeedback)
        }
        return (mDialog!!).apply { AppMethodBeat.o(156610) }
    }

    private fun getKeyBoardDialog(context: Context, editText: EditText, @StyleRes theme: Int, @LayoutRes layoutId: Int, @XmlRes keyboardRes: Int, @AnimRes animtionId: Int, highlightPressure: Boolean = true, hapticFeedback: Boolean = false): Dialog {
        AppMethodBeat.i(156633)
        // Storing the new dialog in mDialog is what makes later calls able to reuse it.
        return buildDialog(context, editText, theme, layoutId, keyboardRes, animtionId, highlightPressure, hapticFeedback).apply {
            mDialog = this
            AppMethodBeat.o(156633)
        }
    }

    private fun buildDialog(context: Context, editText: EditText, @StyleRes theme: Int, @LayoutRes layoutId: Int, @XmlRes keyboardRes: Int, @AnimRes animtionId: Int, highlightPressure: Boolean = true, hapticFeedback: Boolean = false): Dialog {
        AppMethodBeat.i(156654)
        mContext = context
        val dialog = Dialog(context, theme)
        mDialogView = LayoutInflater.from(context).inflate(layoutId, null)

        mDialogView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AppMethodBeat.i(156527)
                // Falls back to 0 if the view reference was cleared, for example by destroyAll.
                mKeyboardHeight = mDialogView?.measuredHeight ?: 0
                AppMethodBeat.o(156527)
            }
        })

        if (animtionId != 0) {
            mDialogView!!.animation = AnimationUtils.loadAnimation(context, animtionId)
        }
        mDialogView?.let {
            initKeyBoardView(context, it, editText, keyboardRes, highlightPressure, hapticFeedback)
            dialog?.setContentView(it)
        }

        //配置dialog
        val window = dialog.window
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // This assignment replaces all existing window flags, so the dialog does not take input
        // focus and the bound EditText's window keeps it.
        wl?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        AppMethodBeat.o(156654)
        return dialog
    }

    //初始化键盘视图
    fun initKeyBoardView(context: Context, rootView: View, editText: EditText, @XmlRes keyboardRes: Int, highlightPressure: Boolean = true, hapticFeedback: Boolean = false) {
        AppMethodBeat.i(156672)
        // Recording the EditText here lets getKeyBoardDialog detect when a reused dialog must be
        // rebound.
        mEditText = editText
        (rootView.findViewById<View>(R.id.pay_num_keyboard) as PayNumberKeyBoardView).apply {
            // A new Keyboard is parsed from the XML on every bind, so a reused dialog can switch
            // key layouts.
            keyboard = Keyboard(context, keyboardRes)
            isEnabled = true

            val listener = PayNumberKeyboardAction(editText, this)
            listener.setHapticFeedback(hapticFeedback)
            setOnKeyboardActionListener(listener)
            highlightPressure(highlightPressure)
        }
        AppMethodBeat.o(156672)
    }
}
