/*
 * Shows a vertical list of checkable payment-type rows, then an optional balance row, then a pay
 * button. setData stores the provider's data and calls refreshViews, which rebuilds every child in
 * that order. The first row starts checked, and checking any other row unchecks the previous one.
 * The selected type and useBalance together decide the button text, what onPaymentTypeSelected
 * receives and what a button press reports through onPayTagChanged. setDialogMode and
 * setPayBtnContainer are only read during a rebuild, so they take effect only if called before
 * setData.
 */
package com.app.pay.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.widget.IZTView
import com.app.main.R
import com.app.pay.model.PayInfo
import com.app.pay.model.PayTypeProvider
import com.app.pay.model.PaymentType
import com.app.pay.model.WalletPayInfo
import com.app.pay.ui.widget.iview.BasePayTypeView
import com.app.pay.ui.widget.view.BalancePayView
import com.app.pay.ui.widget.view.CheckPayItemView

/**
 * 以勾选列表展示支付方式的视图
 */
class CheckPayTypeView : BasePayTypeView, IZTView {

    override fun setPayTypeClickListener(listener: BasePayTypeView.PayTypeClickListener?) {
        payTypeClickListener = listener
    }

    /**
     * Every call discards and rebuilds all rows. A null walletPayInfo means no balance row will be
     * built.
     */
    override fun setData(paymentSummary: PayTypeProvider, payInfo: PayInfo) {
        paymentTypes = paymentSummary.morePaymentTypes
        walletPayInfo = paymentSummary.walletPayInfo
        this.payInfo = payInfo
        hasWalletInfo = walletPayInfo != null
        refreshViews()
    }

    constructor(context: Context) : super(context) {
        init(context, null, -1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, -1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    override fun setDialogMode(dialogMode: Boolean) {
        this.dialogMode = dialogMode
    }

    /**
     * Each constructor runs this, and it only fixes the vertical orientation.
     */
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * addPayButton reads this field; if it is never set, the button is added inside this view
     * instead.
     */
    override fun setPayBtnContainer(payBtnContainer: ViewGroup) {
        this@CheckPayTypeView.payBtnContainer = payBtnContainer
    }

    private var paymentTypes: List<PaymentType>? = null
    private var walletPayInfo: WalletPayInfo? = null
    private var payTypeClickListener: BasePayTypeView.PayTypeClickListener? = null
    private var dialogMode = false

    private var payBtnContainer: ViewGroup? = null

    private var payButton: TextView? = null
    private var payBtnView: View? = null
    private var hasWalletInfo = false
    private var payInfo: PayInfo? = null
    private var selectedItemView: CheckPayItemView? = null
    /**
     * Stays null until a non-empty list is built, and while it is null, pressing the button does
     * nothing.
     */
    private var selectedPaymentType: PaymentType? = null

    private var useBalance = false
    private var balancePayView: BalancePayView? = null

    /**
     * updatePayButton returns early while payButton is null, so it must run after addPayButton and
     * after the first row has been preselected.
     */
    private fun refreshViews() {
        removeAllViews()
        addPaymentItems(paymentTypes)
        addBalanceView()
        addPayButton()
        updatePayButton()
    }

    private fun addPaymentItems(list: List<PaymentType>?) {
        if (list == null) return
        // A null or empty list adds no rows and leaves the current selection as it was.
        if (PubFun.isEmpty(list)) return
        list.forEachIndexed { i, paymentType ->
            val itemView = CheckPayItemView(context)
            itemView.setData(paymentType)
            // Only the last row hides its divider; for three types, that is index 2.
            if (i == list.size - 1) {
                itemView.hideDivider()
            }
            itemView.setPayTypeCheckListener(object : CheckPayItemView.PayTypeCheckListener {
                override fun onPayTypeChecked() {
                    // Unchecking the previous row first keeps at most one row checked at a time.
                    selectedItemView?.cancelChecked()
                    selectedPaymentType = paymentType
                    selectedItemView = itemView
                    updatePayButton()
                    val map = HashMap<String, String?>()
                    map["PageId"] = "10650087422"
                    map["Line"] = ""
                    map["Comment"] = "示例收银台_无_支付方式_点击"
                    map["TypeSndAttr"] = paymentType.code
                    ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_click", map)
                }
            })
            addView(itemView)
            // Index 0 is made the selection directly here, so a new list always starts with its
            // first type chosen.
            if (i == 0) {
                selectedPaymentType = paymentType
                selectedItemView = itemView
                itemView.setChecked()
            }
        }
    }

    private fun addBalanceView() {
        // Without wallet info, the field is cleared, so setBalanceSwitchDisabled becomes a no-op.
        if (hasWalletInfo) {
            val balancePayView = BalancePayView(context)
            balancePayView.setOnChangeUseBalanceListener(
                object : BalancePayView.OnChangeUseBalanceListener {
                    override fun onUseBalanceChanged(isChecked: Boolean) {
                        // Re-running updatePayButton switches the button between the
                        // wallet-deduction text and the plain text.
                        useBalance = isChecked
                        updatePayButton()
                    }
                })
            addView(balancePayView)
            // The second argument is false in dialog mode and true otherwise.
            balancePayView.setData(walletPayInfo, !dialogMode)
            this.balancePayView = balancePayView
        } else {
            balancePayView = null
        }
    }

    override fun setBalanceSwitchDisabled() {
        // Does nothing when no balance row was built.
        balancePayView?.setSwitchDisabled()
    }

    private fun addPayButton() {
        val payBtn =
            LayoutInflater.from(context).inflate(R.layout.view_pay_button, this, false)
        if (dialogMode) {
            // In dialog mode, the padding is 10dp on the sides and bottom and 20dp on top.
            val p10 = AppViewUtil.dp2px(10)
            payBtn.setPadding(p10, p10 * 2, p10, p10)
        }
        payButton = payBtn.findViewById(R.id.btnPay)
        payButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Reports the selected code together with the current useBalance flag; presses
                // with no selection are ignored.
                if (selectedPaymentType != null) {
                    payTypeClickListener?.onPayTagChanged(selectedPaymentType?.code, useBalance)
                }
            }
        })
        setPayTag(payBtn, payInfo?.payTag)
        setPayTips(payBtn, payInfo?.payTips)
        (payBtnView?.parent as? ViewGroup)?.removeView(payBtnView)
        // When a container is given, the button lives there; otherwise it is appended as this
        // view's last child.
        if (payBtnContainer != null) {
            payBtnContainer!!.addView(payBtn)
        } else {
            addView(payBtn)
        }
        payBtnView = payBtn
    }

    /**
     * Also notifies the listener on every rebuild and every toggle, not only on row clicks.
     */
    private fun updatePayButton() {
        if (payButton == null) return
        val paymentType = selectedPaymentType ?: return
        payTypeClickListener?.onPaymentTypeSelected(paymentType, useBalance)
        val payTxt = if (useBalance) {
            paymentType.walletDeductionPayButtonTxt
        } else {
            paymentType.payButtonTxt
        }
        // An empty or null text falls back to the fixed label, for example when
        // walletDeductionPayButtonTxt is empty while useBalance is true.
        if (TextUtils.isEmpty(payTxt)) {
            payButton?.text = "确认支付"
        } else {
            payButton?.text = payTxt
        }
    }
}
