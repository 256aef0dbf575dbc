/*
 * Builds a six-digit SMS code entry row in which a hidden 1x1 EditText holds the real text and a
 * TextWatcher copies each character into a row of SmsCodeView boxes inside llInputContainer. The
 * init block inflates the layout first, then builds the boxes and the hidden input, then sets
 * visibility and margins from isOldVerify and isFullView. The keyboard flag picks between the
 * system IME and the custom PayNumberKeyboardEditText, and only the custom mode gets a long-press
 * paste popup. Every text change updates the boxes, records input timing and calls the optional
 * listener with a finished flag.
 */
package ctrip.android.pay.verifycomponent.verify

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.component.keyboard.PayInputMethodWrapper
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText
import ctrip.android.pay.business.risk.verify.sms.SecondarySmsView
import ctrip.android.pay.business.utils.PaySmsInputTimeUtils
import ctrip.android.pay.business.utils.SmsCodeUtil
import ctrip.android.pay.business.view.SmsCodeView
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.PayButterKnife
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayViewUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.foundation.util.Views
import ctrip.foundation.imm.CtripInputMethodManager

/**
 * isOldVerify controls whether tvOk is shown, isFullView controls the title and the container's
 * top margin, and keyboard set to true selects the system input method instead of the custom
 * numeric keyboard.
 */
class PaySMSVerifyInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val isOldVerify: Boolean = true,
    val isFullView: Boolean = false,
    val keyboard: Boolean = false) : LinearLayout(context, attrs, defStyle) {
    val tvStatement: TextView by PayButterKnife.bindView(this, R.id.pay_tv_scdy_verify_statement)
    private val llInputContainer: LinearLayout by PayButterKnife.bindView(this, R.id.pay_ll_scdy_verify_input_container)
    val flSmsView: SecondarySmsView by PayButterKnife.bindView(this, R.id.pay_fl_scdy_verify_sms)
    val tvRemind: TextView by PayButterKnife.bindView(this, R.id.pay_tv_scdy_verify_remind)
    val tvOk: TextView by PayButterKnife.bindView(this, R.id.pay_tv_scdy_verify_ok)
    val payMessagerTitle: TextView by PayButterKnife.bindView(this, R.id.pay_messager_title)
    val payLossSmsView: TextView by PayButterKnife.bindView(this, R.id.pay_tv_loss_sms)
    /**
     * When this is null, text changes still update the boxes and timing but nobody is notified.
     */
    private var onInputChangedListener: OnInputChangedListener? = null

    init {
        AppMethodBeat.i(114319)
        // Inflating must come first, because the bound views and llInputContainer used by
        // setInputStyle come from this layout.
        LayoutInflater.from(context).inflate(R.layout.pay_verify_sms_layout, this)
        this.gravity = Gravity.CENTER_HORIZONTAL
        this.orientation = LinearLayout.VERTICAL

        setBackgroundColor(PayResourcesUtil.getColor(2131100896))
        // setInputStyle also creates inputAgency, so the keyboard and paste listeners exist once
        // init returns.
        setInputStyle()
        initNewAndOldVerifyView()
        payLossSmsView.setTextColor(CodeBasedThemeHelper.getVerifyPasswordPrimary())
        AppMethodBeat.o(114319)
    }

    var inputAgency: EditText? = null

    /**
     * Creates the hidden input, sets it to numbers only with a six-character limit, and attaches
     * the watcher and click listeners; setInputStyle calls it once, after the boxes are added.
     */
    private fun assignInputAgency(): EditText {
        AppMethodBeat.i(114461)
        if (keyboard) {
            inputAgency = EditText(context).apply { imeOptions = EditorInfo.IME_ACTION_DONE }
        } else {
            // Custom keyboard branch: the field blocks focus handling and the back key, and
            // registers with the keyboard through setCtripKeyboard.
            inputAgency = PayNumberKeyboardEditText(context).apply { needShieldFocus = true }
            (inputAgency as? PayNumberKeyboardEditText)!!.needPreventBack = true
            (inputAgency as PayNumberKeyboardEditText).setCtripKeyboard(true, 1, null)
            inputAgency!!.setTextIsSelectable(false)
        }

        inputAgency!!.inputType = InputType.TYPE_CLASS_NUMBER
        inputAgency!!.run {
            gravity = Gravity.CENTER
            isLongClickable = false
            setTextIsSelectable(false)
            setBackgroundColor(Color.TRANSPARENT)
        }

        // EditText also applies filters on setText, so pasted or set text is cut to six characters
        // and afterTextChanged never indexes past the six boxes.
        inputAgency!!.filters = arrayOf(InputFilter.LengthFilter(INPUT_SMS_CODE_MAX_LENGTH))
        setTextChangedRule()

        // In system keyboard mode a tap only opens the IME; the paste popup is wired only for the
        // custom keyboard.
        if (!keyboard) {
            initListener()
        } else {
            llInputContainer.setOnClickListener {
                showKeyboard()
            }
        }
        AppMethodBeat.o(114461)
        return inputAgency!!
    }

    /**
     * Builds one paste popup and reuses it: a long press previews the clipboard code and a tap on
     * the popup pastes it into the hidden input.
     */
    private fun initListener() {
        AppMethodBeat.i(114479)
        val view = LayoutInflater.from(context).inflate(R.layout.pay_secondary_verify_sms_paste_layout, null)
        val smsView: TextView = view.findViewById(R.id.tv_sms_code)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable is set along with outside touch so that touches outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        llInputContainer?.run {
            setOnLongClickListener {
                AppMethodBeat.i(114238)
                // A null clipboard value becomes an empty string before the SMS code check.
                var smsCode = SmsCodeUtil.getCopy(this@PaySMSVerifyInputView.context) ?: ""
                if (!SmsCodeUtil.isSmsCode(smsCode)) {
                    AppMethodBeat.o(114238)
                    // The long press is consumed even when the clipboard holds no code, so no
                    // other long-click handling runs.
                    return@setOnLongClickListener true
                }
                smsView.text = smsCode
                popupWindow.showAsDropDown(llInputContainer)
                AppMethodBeat.o(114238)
                return@setOnLongClickListener true
            }
        }
        llInputContainer.setOnClickListener {
            showKeyboard()
        }
        view.setOnClickListener {
            AppMethodBeat.i(114602)
            popupWindow.dismiss()
            // The clipboard is read again here rather than reusing the preview text; setText then
            // runs the watcher, which fills the boxes.
            var smsCode = SmsCodeUtil.getCopy(context) ?: ""
            if (SmsCodeUtil.isSmsCode(smsCode)) {
                inputAgency?.setText(smsCode)
            }
            inputAgency?.requestFocus()
            AppMethodBeat.o(114602)
        }
        AppMethodBeat.o(114479)
    }

    /**
     * Sets the confirm button's visibility, the container height from a dimension resource, and a
     * top margin chosen by isFullView.
     */
    private fun initNewAndOldVerifyView() {
        AppMethodBeat.i(114496)
        if (isOldVerify) {
            tvOk.visibility = View.VISIBLE
        } else {
            tvOk.visibility = View.GONE
        }
        llInputContainer.run {
            with(PayViewUtil) { this@run.topMargin = PayResourcesUtil.getDimensionPixelOffset(2131165240) }
            val params = layoutParams
            params.height = PayResourcesUtil.getDimensionPixelOffset(2131165259)
            layoutParams = params
        }
        // Both branches set topMargin again, so the value set just above is replaced either way.
        if (isFullView) {
            payMessagerTitle.visibility = View.VISIBLE
            with(PayViewUtil) { llInputContainer.topMargin = PayResourcesUtil.getDimensionPixelOffset(2131165247) }
        } else {
            payMessagerTitle.visibility = View.GONE
            with(PayViewUtil) { llInputContainer.topMargin = PayResourcesUtil.getDimensionPixelOffset(2131165224) }
        }
        AppMethodBeat.o(114496)
    }

    private fun setInputStyle() {
        AppMethodBeat.i(114422)
        // One equal-weight box per code digit with a 20dp gap after each box except the last; only
        // the first starts selected and marked as the next input.
        for (index in 0 until INPUT_SMS_CODE_MAX_LENGTH) {
            val smsCodeView = SmsCodeView(this.context).apply {
                isSelect = index == 0
                nextInputView(index == 0)
            }

            val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            lp.weight = 1f
            if (index != INPUT_SMS_CODE_MAX_LENGTH - 1) {
                lp.rightMargin = ViewUtil.dp2px(20f)
            }
            llInputContainer?.addView(smsCodeView, lp)
        }

        // Hidden 1x1 edit text placed before the digit boxes receives the actual input
        (llInputContainer?.parent as ViewGroup).addView(
            assignInputAgency(),
            (llInputContainer.parent as ViewGroup).indexOfChild(llInputContainer),
            RelativeLayout.LayoutParams(1, 1)
        )
        AppMethodBeat.o(114422)
    }

    private fun setTextChangedRule() {
        AppMethodBeat.i(114485)
        inputAgency?.addTextChangedListener(object : TextWatcher {
            override
            fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                AppMethodBeat.i(114249)
                AppMethodBeat.o(114249)
            }

            override
            fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                AppMethodBeat.i(114256)
                AppMethodBeat.o(114256)
            }

            override
            // Walks every box with a 1-based index. For "12" with six boxes: boxes 0 and 1 show
            // "1" and "2" and are selected, box 2 is empty and gets nextInputView(true) because
            // index-1 equals the length, and boxes 3 to 5 are empty. At six characters no box is
            // marked next.
            fun afterTextChanged(s: Editable) {
                AppMethodBeat.i(114283)
                val size = llInputContainer.childCount
                var index = 0
                // The size check guards the do-while, whose body would otherwise run once even
                // with no children.
                if (size > 0) {
                    do {
                        var tmp = llInputContainer.getChildAt(index++)
                        if (index <= s.length) {
                            (tmp as SmsCodeView).setText(s[index - 1].toString())
                        } else {
                            (tmp as SmsCodeView).setText("")
                        }
                        (tmp as SmsCodeView).isSelect = index <= s.length
                        tmp.nextInputView(index - 1 == s.length)
                    } while (index < size)
                }

                // Timing is keyed "password_component": an empty field clears it, the first
                // character records a start time, and a full code records the end time and the
                // total. Deleting back to one character records the start time again.
                if (s.isEmpty()) {
                    PaySmsInputTimeUtils.clearInputTime("password_component")
                }
                if (s.length == 1) {
                    PaySmsInputTimeUtils.recordFirstInputTime("password_component",
                        System.currentTimeMillis())
                }
                if (s.length == INPUT_SMS_CODE_MAX_LENGTH) {
                    PaySmsInputTimeUtils.recordLastInputTime("password_component",
                        System.currentTimeMillis())
                    PaySmsInputTimeUtils.recordInputTime("password_component")
                }

                // finished is true only when the text is exactly six characters long.
                if (onInputChangedListener != null) {
                    onInputChangedListener?.onChanged(
                        s.length == INPUT_SMS_CODE_MAX_LENGTH,
                        s.toString()
                    )
                }
                AppMethodBeat.o(114283)
            }
        })
        AppMethodBeat.o(114485)
    }

    fun clearText() {
        AppMethodBeat.i(114561)
        // Clearing runs the watcher, so the boxes empty, the input times clear and the listener
        // gets (false, "").
        inputAgency?.setText("")
        AppMethodBeat.o(114561)
    }

    /**
     * Spaces are removed; the result is null when inputAgency or its editable text is null.
     */
    fun getInputValue(): String? {
        AppMethodBeat.i(114541)
        val inputValue = inputAgency?.editableText?.toString()?.replace(" ", "")
        AppMethodBeat.o(114541)
        return inputValue
    }

    fun hideKeyboard() {
        AppMethodBeat.i(114530)
        // Making this layout focusable in touch mode gives focus a place to move when the keyboard
        // closes.
        isFocusableInTouchMode = true
        if (keyboard) {
            CtripInputMethodManager.hideSoftInput(inputAgency)
        } else {
            inputAgency?.run {
                (this as? PayNumberKeyboardEditText)?.hideCustomerKeyboard()
            }
        }
        AppMethodBeat.o(114530)
    }

    fun setMessagerTitle(text: String) {
        AppMethodBeat.i(114499)
        payMessagerTitle.text = text
        AppMethodBeat.o(114499)
    }

    /**
     * Unlike setStatement, this uses a fixed 14dip size and a set color, and does no width-based
     * font adjustment.
     */
    fun setNewStatement(statement: CharSequence?) {
        AppMethodBeat.i(114558)
        tvStatement.text = statement
        tvStatement.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        tvStatement.setTextColor(PayResourcesUtil.getColor(2131100799))
        AppMethodBeat.o(114558)
    }

    fun setOnInputChangedListener(listener: OnInputChangedListener?) {
        this.onInputChangedListener = listener
    }

    fun setStatement(statement: CharSequence?) {
        AppMethodBeat.i(114550)
        tvStatement.text = statement
        tvStatement.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        // Posted so the parent is already measured; the parent's width minus its horizontal
        // padding is passed with a 1dp step to Views.decreaseFontSize.
        tvStatement.post {
            AppMethodBeat.i(114618)
            val parent = tvStatement.parent as ViewGroup
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            Views.decreaseFontSize(tvStatement, statement, PayViewUtil.dip2Pixel(1), width)
            AppMethodBeat.o(114618)
        }
        AppMethodBeat.o(114550)
    }

    /**
     * Focus is requested before the chosen keyboard is shown, so keystrokes go to the hidden
     * input.
     */
    fun showKeyboard() {
        AppMethodBeat.i(114521)
        inputAgency?.requestLayout()
        inputAgency?.requestFocus()
        if (keyboard) {
            inputAgency?.run {
                PayInputMethodWrapper.showSoftInput(this)
            }
        } else {
            inputAgency?.run {
                (this as? PayNumberKeyboardEditText)?.showCtripKeyboard()
            }
        }
        AppMethodBeat.o(114521)
    }

    /**
     * Called after every text change with the current text and whether all six digits are present.
     */
    interface OnInputChangedListener {
        fun onChanged(finished: Boolean, text: String?)
    }

    companion object {
        /**
         * Sets the number of boxes, the input length limit and the length at which finished
         * becomes true.
         */
        private const val INPUT_SMS_CODE_MAX_LENGTH = 6

        init {
            AppMethodBeat.i(114648)
            AppMethodBeat.o(114648)
        }
    }
}
