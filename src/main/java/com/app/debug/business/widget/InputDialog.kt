/*
 * Debug dialog that asks for one text value. The nested Builder collects label text, a preset
 * value, an input type and a confirm callback, and build pushes each of them into the dialog's
 * views. Confirm hands the non-empty text to the callback before closing; cancel closes without
 * calling it.
 */
package com.app.debug.business.widget

import android.content.Context
import android.text.TextUtils
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.widget.BaseCustomDialog
import com.app.main.R
import kotlinx.android.synthetic.main.dialog_debug_input.*

class InputDialog private constructor(context: Context) : BaseCustomDialog(context) {

    private var confirmListener: OnInputConfirmListener? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_debug_input
    }

    override fun initView() {
        // Back presses and outside taps cannot dismiss it, so only the two buttons close the
        // dialog.
        setCancelable(false)
        btnCancel.setOnClickListener {
            etInput.clearFocus()
            AppUtil.hideInputMethodForce(etInput)
            dismiss()
        }
        btnConfirm.setOnClickListener {
            // isEmpty only rejects zero-length text, so a value of spaces passes; on empty input
            // the dialog stays open and the listener is not called.
            if (TextUtils.isEmpty(etInput.text)) {
                ToastView.showToast("请输入值")
                return@setOnClickListener
            }
            confirmListener?.onInputConfirm(etInput.text.toString())
            etInput.clearFocus()
            AppUtil.hideInputMethodForce(etInput)
            dismiss()
        }
        // Focus and keyboard are deferred to a posted task instead of being requested directly
        // inside initView.
        etInput.post {
            etInput.requestFocus()
            AppUtil.showInputMethod(etInput)
        }
    }

    fun setContent(content: String?) {
        tvContent.text = content
    }

    fun setDefaultValue(content: String?) {
        // Null keeps whatever the field already holds; otherwise the cursor moves to the end, so
        // "abc" puts the selection at 3.
        if (content == null) return
        etInput.setText(content)
        etInput.setSelection(content.length)
    }

    fun setInputType(inputType: Int?) {
        // Null leaves the input type that the layout sets.
        if (inputType != null) {
            etInput.inputType = inputType
        }
    }

    class Builder(context: Context) {
        private var content: String? = null
        private var defaultValue: String? = null
        private var confirmListener: InputDialog.OnInputConfirmListener? = null
        private var inputType: Int? = null
        var context: Context = context

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setDefaultValue(defaultValue: String): Builder {
            this.defaultValue = defaultValue
            return this
        }

        fun setInputType(inputType: Int): Builder {
            this.inputType = inputType
            return this
        }

        fun setConfirmListener(inputConfirmListener: InputDialog.OnInputConfirmListener): Builder {
            this.confirmListener = inputConfirmListener
            return this
        }

        fun build(): InputDialog {
            val dialog = InputDialog(context)
            dialog.setContent(content)
            dialog.setDefaultValue(defaultValue)
            dialog.setInputType(inputType)
            // The listener is read only when confirm is clicked, so assigning it after the views
            // are filled still takes effect.
            dialog.confirmListener = confirmListener
            return dialog
        }
    }

    fun interface OnInputConfirmListener {
        fun onInputConfirm(value: String)
    }
}
