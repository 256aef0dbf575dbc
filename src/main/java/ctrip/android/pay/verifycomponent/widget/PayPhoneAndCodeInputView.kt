/*
 * A phone-number input that adds a tappable country-code prefix. initView1 has to run first: it
 * builds the prefix view, keeps its label and wires the picker. selectCode is the shared state,
 * written by the picker callback and by setCountryCode and read by getSelectCountryCode.
 */
package ctrip.android.pay.verifycomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.view.PayEditInputView
import ctrip.android.pay.foundation.init.CtripPayInit
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.ViewUtil

/**
 * 带区号的手机号输入控件
 */
class PayPhoneAndCodeInputView : PayEditInputView {

    /**
     * Null until a code is picked or set, which makes getSelectCountryCode fall back to "86".
     */
    private var selectCode: Int? = null
    private var tvCountryView: TextView? = null
    /**
     * Receives each picked code as a string, or "" when the picker returns null.
     */
    var getCountryCodeListenet: ((String) -> Unit)? = null

    override fun getCountryCodeRes(): Int? {
        AppMethodBeat.i(120302)
        val resInt = R.layout.pay_country_code_view
        AppMethodBeat.o(120302)
        return resInt
    }

    fun initView1() {
        AppMethodBeat.i(120285)
        initCountryCodeView()
        // If payCountryCodeView is null here, tvCountryView stays null and every later label
        // update is silently skipped.
        tvCountryView = payCountryCodeView?.findViewById<TextView>(R.id.pay_tv_country_code)
        payCountryCodeView?.setOnClickListener {
            PayLogUtil.payLogDevTrace("o_pay_setpassword_click_select_countrycode")
            CtripPayInit.getCountryCodeImpl()
                    ?.selectCountryCodeFun(context, selectCode, {
                        PayLogUtil.payLogDevTrace("o_pay_setpassword_select_countrycode", "countrycode=" + it)
                        getCountryCodeListenet?.invoke(it?.toString() ?: "")
                        tvCountryView?.text = "+" + (it ?: "")
                        selectCode = it
                    })
        }
        AppMethodBeat.o(120285)
    }

    /**
     * 获取国家区号
     * 未选择时返回 86
     */
    fun getSelectCountryCode(): String {
        AppMethodBeat.i(120300)
        PayLogUtil.payLogDevTrace("o_pay_setpassword_get_countrycode", "selectCountryCode=" + selectCode)
        // The right-hand selectCode is the property, because the local is not yet in scope in its
        // own initializer.
        val selectCode = selectCode?.toString() ?: "86"
        AppMethodBeat.o(120300)
        return selectCode
    }

    fun setCountryCode(countryCode: String) {
        AppMethodBeat.i(120296)
        PayLogUtil.payLogDevTrace("o_pay_setpassword_set_countrycode", countryCode)
        // The label shows "+86" for both "86" and "+86".
        tvCountryView?.text = if (countryCode.contains("+")) countryCode else "+$countryCode"
        // Integer.parseInt accepts a leading sign, so "+86" gives 86. A non-numeric input throws
        // before the assignment, leaving selectCode unchanged while the label already shows the
        // new text.
        ViewUtil.customTry(this, {
            selectCode = Integer.parseInt(countryCode)
        })
        AppMethodBeat.o(120296)
    }

    class PayPhoneAndCodeInputBuilder : PayEditInputView.PayEditInputBuilder() {
        override fun build(context: Context?): PayPhoneAndCodeInputView {
            AppMethodBeat.i(120209)
            val payPhoneAndCodeInputView = buildPayPhoneAndCodeInputView(context)
            AppMethodBeat.o(120209)
            return payPhoneAndCodeInputView
        }

        private fun buildPayPhoneAndCodeInputView(context: Context?): PayPhoneAndCodeInputView {
            AppMethodBeat.i(120203)
            val payPhoneAndCodeInputView = PayPhoneAndCodeInputView(context, this)
            AppMethodBeat.o(120203)
            return payPhoneAndCodeInputView
        }

    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    /**
     * Used by the builder, which passes itself as the configuration.
     */
    constructor(context: Context?, params: PayEditInputView.PayEditInputBuilder)
            : super(context, params) {
        AppMethodBeat.i(120276)
        AppMethodBeat.o(120276)
    }
}
