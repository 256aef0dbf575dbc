/*
 * A scrolling verification form that collects a phone number and an SMS code, validates both,
 * requests a code through a callback and hands the pair to a submit callback. `initContentView`
 * must run first with a non-null model: it builds both inputs, adds them to the inflated layout,
 * switches them to the custom number keyboard and only then attaches watchers and click handlers.
 * The model is shared state: requesting a code stores the phone number and country code in it, and
 * submit refuses to proceed if the field no longer matches that stored pair. `usedCustomKeyboard`
 * decides whether show/hide goes through the system input method or the custom keyboard.
 */
package ctrip.android.pay.verifycomponent.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.pay.business.common.util.CountdownClocks
import ctrip.android.pay.business.component.PayEditText
import ctrip.android.pay.business.component.keyboard.PayInputMethodWrapper
import ctrip.android.pay.business.component.keyboard.PayNumberKeyboardEditText
import ctrip.android.pay.business.utils.CardInforUtil
import ctrip.android.pay.business.verify.PayNumberKeyboardTransiUtil
import ctrip.android.pay.business.view.PayEditInputView
import ctrip.android.pay.business.view.PaySMSInputView
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayViewUtil
import ctrip.android.pay.foundation.util.ViewUtil
import ctrip.android.pay.verifycomponent.model.PaySetPasswordModel
import ctrip.android.pay.verifycomponent.util.PayPasswordUtil
import ctrip.foundation.imm.CtripInputMethodManager

import java.util.concurrent.TimeUnit

class PayVerifyViewGroup @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Receives the phone number and the SMS code text once every check in the submit handler
     * passes.
     */
    var onSubmit: ((String?, String?) -> Unit)? = null

    /**
     * Receives the entered phone number when the countdown button is pressed and the phone check
     * passes.
     */
    var getVerCodeServer: ((String) -> Unit)? = null

    private var contentRoot: LinearLayout? = null

    private var topTextView:TextView?=null

    private var submitView: TextView? = null

    private var payFullTitle :TextView? = null

    /**
     * Built in `initContentView`; the SMS button handler reads it at click time, so it must be set
     * before any click.
     */
    internal var phoneView: PayPhoneAndCodeInputView? = null

    private var codeInputView: PayEditInputView? = null

    /**
     * Set only through `setCtripKeyboard`; `initContentView` always passes true.
     */
    private var usedCustomKeyboard = false

    init {
        // Each `AppMethodBeat.i` call is matched by an `o` call with the same id, including before
        // every early return.
        AppMethodBeat.i(120550)
        initView()
        AppMethodBeat.o(120550)
    }

    /**
     * Keeps the submit button enabled only while both fields hold non-blank text. Subclasses must
     * call `super.afterTextChanged`, or this check is lost.
     */
    open inner class CustomTextWatcher : TextWatcher{

        override fun afterTextChanged(s: Editable?) {
            AppMethodBeat.i(120350)
            setSubmitEnable(!phoneView?.payEditText?.getEditorText().isNullOrBlank()
                    && !codeInputView?.payEditText?.getEditorText().isNullOrBlank())
            AppMethodBeat.o(120350)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Null when the code input is missing or is not a `PaySMSInputView`.
     */
    val codeView: PaySMSInputView?
        get() = codeInputView as? PaySMSInputView

    private fun buildPhoneView(model: PaySetPasswordModel?): PayPhoneAndCodeInputView? {
        AppMethodBeat.i(120645)
        val builder = PayPhoneAndCodeInputView.PayPhoneAndCodeInputBuilder()

        // When the model or its init model is absent, this defaults to true, so the hint text uses
        // the full-screen wording.
        val singleInit  = model?.let{
            it.getInitModel()?.isFullScreen() ?: true
        } ?: true
        val titleId = if(singleInit){
            R.string.remittance_register_phone_number
        }else{
            R.string.pay_balance_receive_sms_phone_number
        }

        builder.setEditHint(PayResourcesUtil.getString(titleId))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setCheckRule {value ->
                    if(TextUtils.isEmpty(value)){
                        CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_balance_input_phone_please))
                        return@setCheckRule false
                    }
                    // A null or empty country code also counts as domestic here, so a model
                    // without a code gets the stricter number check.
                    if(isInternalPhone(model?.getCountryCode())){//中国大陆验证
                        if(CardInforUtil.checkPhoneNO(value,"").errorInfoResId!=-1){
                            CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_balance_invalid_phone_lable))
                            return@setCheckRule false
                        }
                    }else if (ViewUtil.checkString(value).length > 20) {
                        CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_balance_invalid_phone_lable))
                        return@setCheckRule false
                    }

                    true
                }.setEditDefaultText(ViewUtil.checkString(model?.getSafePhone()))
        val phoneView = builder.build(context) as? PayPhoneAndCodeInputView
        AppMethodBeat.o(120645)
        return phoneView
    }

    private fun buildSMSView(model: PaySetPasswordModel?): PaySMSInputView? {
        AppMethodBeat.i(120668)
        val builder = PaySMSInputView.PaySMSInputBuilder()

        val singleInit  = model?.let{
            it.getInitModel()?.isFullScreen() ?: true
        } ?: true
        val titleId = if(singleInit){
            R.string.remittance_register_auth_code
        }else{
            R.string.pay_balance_enable_code_label
        }

        builder.setEditHint(PayResourcesUtil.getString(titleId))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLength(6)
                .setCheckRule {value ->
                    val check = CardInforUtil.checkVerifyCode(value)
                    if (check.errorInfoResId != -1) {
                        CommonUtil.showToast(PayResourcesUtil.getString(check.errorInfoResId))
                        return@setCheckRule false
                    }
                    true
                }

        val smsView = builder.build(context) as? PaySMSInputView

        smsView?.setTimeBtnClickListener {
            AppMethodBeat.i(120851)
            // A failed phone check stops the request, so no code is sent to an invalid number.
            if (phoneView?.checkInputInfo() == false) {
                AppMethodBeat.o(120851)
                return@setTimeBtnClickListener
            }

            PayLogUtil.logTrace("c_pay_sphonesms_retrieve",PayPasswordUtil.passwordExtentionLogInfo(model))

            val phoneNOStr: String = phoneView?.getInputInfo() ?: ""
            val selectCountryCode = ViewUtil.checkString(phoneView?.getSelectCountryCode(), "86")

            // The submit handler later compares the field against this stored pair. The country
            // code falls back to "86" when nothing is selected.
            model?.setPhoneAndCodeMap(Pair(phoneNOStr,selectCountryCode))

            getVerCodeServer?.invoke(phoneNOStr)

            AppMethodBeat.o(120851)
        }
        AppMethodBeat.o(120668)
        return smsView
    }


    /**
     * Uses the system input method unless the custom keyboard is active; with a non-custom edit
     * text in custom mode, nothing happens.
     */
    private fun hideEditKeyboard(edit: PayEditText?) {
        AppMethodBeat.i(120773)
        if (!usedCustomKeyboard) {
            CtripInputMethodManager.hideSoftInput(edit?.getmEditText())
            AppMethodBeat.o(120773)
            return
        }
        (edit?.getmEditText() as? PayNumberKeyboardEditText)?.hideCustomerKeyboard()
        AppMethodBeat.o(120773)
    }

    private fun initCustomerWhenEnd(model: PaySetPasswordModel?) {
        AppMethodBeat.i(120714)
        phoneView?.payEditText?.apply {
            // Handles a masked phone prefilled from the model. Typing into it replaces the whole
            // field with just the typed character, and deleting clears it.
            setEditorWatchListener(object : CustomTextWatcher() {
                var text: String? = null

                override fun afterTextChanged(s: Editable?) {
                    AppMethodBeat.i(120473)
                    // For example, the masked text is 11 characters and the user types "5".
                    // `onTextChanged` saw 12 characters, more than the stored phone, so it kept
                    // "5" in `text`, and the field becomes "5". A deletion leaves `text` null, so
                    // the field becomes empty.
                    if (s?.toString()?.contains("*") == true) {
                        s.clear()
                        s.append(ViewUtil.checkString(text))
                        text = null
                    }
                    super.afterTextChanged(s)
                    // Stores the current text, so the next `onTextChanged` length comparison is
                    // made against the previous content.
                    model?.setSafePhone(s.toString())
                    AppMethodBeat.o(120473)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    AppMethodBeat.i(120504)
                    super.onTextChanged(s, start, before, count)
                    if (s?.toString()?.contains("*") == true) {
                        // Only a growing text records a character; `start` is the insert position
                        // of the new input.
                        if (s.length > ViewUtil.checkString(model?.getSafePhone()).length) {
                            val cs = s.toString().toCharArray()
                            text = cs[start].toString()
                        }
                    }
                    AppMethodBeat.o(120504)
                }
            })
            // Both fields share one focus listener, so the bottom padding is applied at most once.
            onFocusListen = focusListener
        }
        codeInputView?.payEditText?.apply {
            setEditorWatchListener(object : CustomTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    AppMethodBeat.i(120524)
                    super.afterTextChanged(s)

                    if (s?.length == 6) {
                        this@PayVerifyViewGroup.hideKeyboard()
                    }
                    AppMethodBeat.o(120524)
                }
            })
            onFocusListen = focusListener
        }
        // Tapping one input closes the other's keyboard before opening its own, so only one
        // keyboard is up at a time.
        phoneView?.setOnClickListener {
            AppMethodBeat.i(120865)
            hideEditKeyboard(codeInputView?.payEditText)
            showEditKeyboard(phoneView?.payEditText)


            AppMethodBeat.o(120865)
        }
        codeInputView?.setOnClickListener {
            AppMethodBeat.i(120876)
            hideEditKeyboard(phoneView?.payEditText)
            showEditKeyboard(codeInputView?.payEditText)


            AppMethodBeat.o(120876)
        }
        submitView?.setOnClickListener {
            AppMethodBeat.i(120914)

            PayLogUtil.logTrace("c_pay_sphoneset_next",PayPasswordUtil.passwordExtentionLogInfo(model))
            // Each field shows its own message through its check rule, so only a trace is logged
            // here.
            if (phoneView?.checkInputInfo() == false
                    || codeInputView?.checkInputInfo() == false) {
                PayLogUtil.payLogDevTrace("o_pay_setpassword_sms_illegeal")
                AppMethodBeat.o(120914)
                return@setOnClickListener
            }

            val phoneNum = phoneView?.getInputInfo() ?: ""
            // If no pair was ever stored, for example because no code was requested, this
            // comparison also fails and the "phone changed" message is shown.
            if(phoneNum != model?.getPhoneAndCodeMap()?.first){
                PayLogUtil.payLogDevTrace("o_pay_setpassword_phone_changed")
                CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_title_set_password_change_phone))
                AppMethodBeat.o(120914)
                return@setOnClickListener
            }

            val countryCode = model?.getPhoneAndCodeMap()?.second
            if(countryCode != phoneView?.getSelectCountryCode()){
                PayLogUtil.payLogDevTrace("o_pay_setpassword_countrycode_changed")
                CommonUtil.showToast(PayResourcesUtil.getString(R.string.pay_title_set_password_change_countrycode))
                AppMethodBeat.o(120914)
                return@setOnClickListener
            }

            onSubmit?.invoke(phoneView?.getInputInfo(), codeInputView?.getInputInfo())

            AppMethodBeat.o(120914)
        }
        AppMethodBeat.o(120714)
    }

    /**
     * Sets the custom edit text's behaviour flags before `setCtripKeyboard` hands it the keyboard
     * mode.
     */
    private fun initEditKeyboardParam(edit: PayEditText?) {
        AppMethodBeat.i(120814)
        (edit?.getmEditText() as? PayNumberKeyboardEditText)?.needShieldFocus = true
        (edit?.getmEditText() as? PayNumberKeyboardEditText)?.needPreventBack = true
        (edit?.getmEditText() as? PayNumberKeyboardEditText)?.dissmissUnFoucus = true
        edit?.setCtripKeyboard(usedCustomKeyboard, 1, null)
        AppMethodBeat.o(120814)
    }

    private fun initView() {
        AppMethodBeat.i(120558)
        setVerticalScrollBarEnabled(false)
        // Inflates into this view itself, so the `findViewById` lookups below resolve within that
        // layout.
        View.inflate(context, R.layout.pay_verify_phone_or_sms_layout, this)

        topTextView = findViewById(R.id.pay_verify_title)

        contentRoot = findViewById(R.id.pay_verify_content)

        submitView = findViewById(R.id.pay_verify_submit)

        payFullTitle = findViewById(R.id.pay_fullpage_title)
        AppMethodBeat.o(120558)
    }

    private fun isInternalPhone(code :String?) :Boolean{
        AppMethodBeat.i(120619)
        if (TextUtils.equals(code, "86") || TextUtils.equals(code, "+86") || code.isNullOrEmpty()) {
            AppMethodBeat.o(120619)
            return true
        }
        AppMethodBeat.o(120619)
        return false
    }

    /**
     * Cleared by the first focus gain of either input.
     */
    private var isFirst = true

    /**
     * On the first focus, bottom padding equal to the soft keyboard dialog view's height is added,
     * so the form can scroll its content above that view. `measure(0, 0)` measures the view with
     * unspecified limits, giving its natural height.
     */
    private val focusListener: (View, Boolean) -> Unit = { v, hasFocus ->
        AppMethodBeat.i(120938)
        if (isFirst && hasFocus) {
            isFirst = false
            val dialogView = PayNumberKeyboardTransiUtil.getSoftDialogView()
            if (null != dialogView) {
                dialogView.measure(0, 0)
                setPadding(paddingLeft, paddingTop, paddingRight, dialogView.measuredHeight)
                invalidate()
            }
        }
        AppMethodBeat.o(120938)
    }

    /**
     * Must run after both inputs exist, since it configures their edit texts; with null inputs it
     * only stores the flag.
     */
    private fun setCtripKeyboard(usedCustomKeyboard: Boolean) {
        AppMethodBeat.i(120784)
        this.usedCustomKeyboard = usedCustomKeyboard
        initEditKeyboardParam(phoneView?.payEditText)
        initEditKeyboardParam(codeInputView?.payEditText)
        AppMethodBeat.o(120784)
    }

    private fun showEditKeyboard(edit: PayEditText?) {
        AppMethodBeat.i(120756)
        if (!usedCustomKeyboard) {
            PayInputMethodWrapper.showSoftInput(edit?.getmEditText())
            AppMethodBeat.o(120756)
            return
        }

        // In custom mode, the edit text takes focus before the custom keyboard is shown.
        edit?.getmEditText()?.apply {
            requestFocus()
            (this as? PayNumberKeyboardEditText)?.showCtripKeyboard()
        }
        AppMethodBeat.o(120756)
    }

    fun hideKeyboard() {
        AppMethodBeat.i(120735)
        // Lets this scroll view accept focus by touch while both keyboards are hidden.
        isFocusableInTouchMode = true
        hideEditKeyboard(phoneView?.payEditText)
        hideEditKeyboard(codeInputView?.payEditText)
        AppMethodBeat.o(120735)
    }

    fun initContentView(model: PaySetPasswordModel?) {
        AppMethodBeat.i(120607)
        // With a null model, no inputs are built, and later calls act on null views and do
        // nothing.
        if (null == model) {
            AppMethodBeat.o(120607)
            return
        }
        phoneView = buildPhoneView(model)
        codeInputView = buildSMSView(model)
        // Unlike the builders, this defaults to false, so a model without an init model gets the
        // non-full-screen layout.
        val singleInit  = model?.let{
            it.getInitModel()?.isFullScreen() ?: false
        } ?: false
        if(singleInit){
            payFullTitle?.visibility = View.VISIBLE
            topTextView?.gravity = Gravity.CENTER
            topTextView?.let {
                with(PayViewUtil) { it.bottomMargin = PayResourcesUtil.getDimensionPixelOffset(R.dimen.pay_h_16) }
            }
        }else{
            payFullTitle?.visibility = View.GONE
            topTextView?.gravity = Gravity.START
        }

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        params.topMargin = PayResourcesUtil.getDimensionPixelOffset(R.dimen.pay_verify_input_margin)

        // Phone goes above the code input, and both get the same top margin.
        contentRoot?.addView(phoneView, params)
        contentRoot?.addView(codeInputView, params)


        // The country code selector is shown only when the model asks for it. A new selection is
        // written back to the model, and the phone is rechecked against the new code.
        if(model.getShowCountryCode()){
            phoneView?.apply{
                this.initView1()
                setCountryCode(ViewUtil.checkString(model.getCountryCode(),"86"))
                getCountryCodeListenet = {
                    model.setCountryCode(it)
                    phoneView?.checkInputInfo()
                }
            }

        }

        // Keyboard setup comes before `initCustomerWhenEnd`, so the listeners attach to edit texts
        // already switched to the custom keyboard.
        setCtripKeyboard(true)
        initCustomerWhenEnd(model)
        AppMethodBeat.o(120607)
    }

    /**
     * Resumes the SMS countdown if `CountdownClocks` is still running. Its millisecond value is
     * truncated to whole seconds and 2 is added; for example, 57,800 ms gives 57 + 2 = 59.
     */
    fun initSMSTimer() {
        AppMethodBeat.i(120677)
        val countdownClocks = CountdownClocks
        if (!countdownClocks.isFinished()) {
            (codeInputView as? PaySMSInputView)?.startCountDown(TimeUnit.MILLISECONDS.toSeconds(countdownClocks.getCurrentTimeMillis()).toInt() + 2)
        }
        AppMethodBeat.o(120677)
    }

    /**
     * Called by every text change through `CustomTextWatcher` and logs each new state.
     */
    fun setSubmitEnable(enable: Boolean) {
        AppMethodBeat.i(120823)
        submitView?.isEnabled = enable
        PayLogUtil.payLogDevTrace("o_pay_verify_view_btn_isEnable","enable = $enable")

        AppMethodBeat.o(120823)
    }

    /**
     * Opens the keyboard for the phone field only.
     */
    fun showKeyboard() {
        AppMethodBeat.i(120722)
        showEditKeyboard(phoneView?.payEditText)
        AppMethodBeat.o(120722)
    }

}
