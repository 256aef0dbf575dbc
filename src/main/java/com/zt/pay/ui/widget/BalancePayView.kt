/*
 * Shows a balance-payment row whose switch turns use of the wallet balance on or off. setData
 * stores the WalletPayInfo and a style flag, then reapplies the layout styling and fills the two
 * text views. The switch listener is registered inside initLayoutMargin; it swaps the description
 * text and passes the new state to OnChangeUseBalanceListener. The margin and height changes apply
 * only when the view already has MarginLayoutParams, for example after it has been added to a
 * parent.
 */
package com.zt.pay.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.uc.SwitchButton
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.ZTTextView
import com.zt.main.R
import com.zt.pay.model.WalletPayInfo

class BalancePayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When true, the row gets a white background, 8dp top and bottom margins and a 68dp height;
     * when false, it gets 15dp start and end margins and the bg_balance_pay drawable.
     */
    private var pageStyle = false
    private var payInfo: WalletPayInfo? = null
    private var onChangeUseBalanceListener: OnChangeUseBalanceListener? = null

    /**
     * At construction pageStyle is still false and layoutParams is usually not yet assigned, so
     * this call mainly sets the default background and registers the switch listener.
     */
    init {
        inflate(context, R.layout.pay_widget_balance_layout, this)
        initLayoutMargin()
    }

    fun setData(payInfo: WalletPayInfo?, pageStyle: Boolean) {
        this.payInfo = payInfo
        this.pageStyle = pageStyle
        initLayoutMargin()
        initTextInfo()
    }

    private fun initTextInfo() {
        // With no pay info, nothing is logged and both texts keep their layout defaults.
        payInfo ?: return
        ZTUBTLogUtil.logTrace("Zpay_usemoney_show")
        findViewById<ZTTextView>(R.id.tvCanPayDesc).text = payInfo!!.walletPayText
        findViewById<ZTTextView>(R.id.tvCanPay).text = payInfo!!.walletBalanceText
    }


    private fun initLayoutMargin() {
        if (pageStyle) {
            findViewById<LinearLayout>(R.id.llBalancePay).setBackgroundColor(Color.WHITE)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = AppViewUtil.dp2px(8)
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = AppViewUtil.dp2px(8)
                layoutParams.height = AppViewUtil.dp2px(68)
            }
        } else {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = AppViewUtil.dp2px(15)
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = AppViewUtil.dp2px(15)
            }
            findViewById<LinearLayout>(R.id.llBalancePay).setBackgroundResource(R.drawable.bg_balance_pay)
        }

        // Runs from both init and setData, so the switch listener is set again on each setData
        // call.
        findViewById<SwitchButton>(R.id.swAutoPay).setOnCheckedChangeListener { _, isChecked ->
            if (payInfo != null) {
                // Checked shows walletPayedText and unchecked restores walletPayText, the same
                // text initTextInfo puts there first.
                findViewById<ZTTextView>(R.id.tvCanPayDesc).text = (if (isChecked) payInfo!!.walletPayedText else payInfo!!.walletPayText)
            }
            onChangeUseBalanceListener?.onUseBalanceChanged(isChecked)
        }
    }

    fun setOnChangeUseBalanceListener(onChangeUseBalanceListener: OnChangeUseBalanceListener) {
        this.onChangeUseBalanceListener = onChangeUseBalanceListener
    }

    fun setChecked(checked: Boolean) {
        findViewById<SwitchButton>(R.id.swAutoPay)?.setChecked(checked)
    }

    interface OnChangeUseBalanceListener {
        fun onUseBalanceChanged(isChecked: Boolean)
    }

    /**
     * Nothing in this class enables the switch again after this.
     */
    fun setSwitchDisabled() {
        findViewById<SwitchButton>(R.id.swAutoPay).isEnabled = false
    }
}
