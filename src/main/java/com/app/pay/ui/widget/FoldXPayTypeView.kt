/*
 * Builds a vertical list of payment choices from a PayTypeProvider in up to three fold levels,
 * plus an optional wallet-balance switch and a pay button. setData stores the lists and calls
 * refreshPayTypes, which clears the views and builds the level picked by foldType; unfold clicks
 * raise foldType and rebuild. selectedPaymentType and useBalance outlive each rebuild, so the
 * choice carries over and drives the button text and the listener callbacks. setDialogMode and
 * setPayBtnContainer are read only while building, so they act from the next setData or unfold
 * onward.
 */
package com.app.pay.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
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
import com.app.pay.ui.widget.view.FoldPayItemView
import com.app.pay.ui.widget.view.UnfoldItemView

class FoldXPayTypeView : BasePayTypeView, IZTView {

    /**
     * The three lists are read by size: a deeper level is shown only when it is non-empty and its
     * size differs from the level above it.
     */
    private var paymentTypes: List<PaymentType>? = null
    private var middlePaymentTypes: List<PaymentType>? = null
    private var morePaymentTypes: List<PaymentType>? = null
    private var walletPayInfo: WalletPayInfo? = null

    private var payTypeListener: PayTypeClickListener? = null
    private var hasWalletPay: Boolean = false
    private var dialogMode: Boolean = false
    private var payButton: TextView? = null
    private var payButtonRoot: View? = null
    private var payInfo: PayInfo? = null
    private var payBtnContainer: ViewGroup? = null
    private var checkedPayItemView: CheckPayItemView? = null
    private var balancePayView: BalancePayView? = null

    /**
     * Kept across rebuilds; addCheckPayItems re-checks the item whose code matches this one.
     */
    private var selectedPaymentType: PaymentType? = null
    /**
     * Set by the balance switch and restored onto each new BalancePayView.
     */
    private var useBalance: Boolean = false
    /**
     * Kept so the disabled state is applied again to a BalancePayView built later.
     */
    private var balanceSwitchDisabled = false

    // 折叠层级：0 展示 paymentTypes，1 展示 middlePaymentTypes，其余展示 morePaymentTypes
    private var foldType: Int = 0

    constructor(context: Context) : super(context) {
        init(context, null, -1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, -1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = VERTICAL
    }

    override fun setPayTypeClickListener(listener: PayTypeClickListener?) {
        payTypeListener = listener
    }

    /**
     * foldType is not reset here, so a second call rebuilds at the level already reached.
     */
    override fun setData(paymentSummary: PayTypeProvider, payInfo: PayInfo) {
        paymentTypes = paymentSummary.paymentTypes
        middlePaymentTypes = paymentSummary.middlePaymentTypes
        morePaymentTypes = paymentSummary.morePaymentTypes
        walletPayInfo = paymentSummary.walletPayInfo
        this.payInfo = payInfo
        hasWalletPay = walletPayInfo != null
        refreshPayTypes()
    }

    /**
     * Inverted and passed to BalancePayView.setData, so it only affects views built after this
     * call.
     */
    override fun setDialogMode(dialogMode: Boolean) {
        this.dialogMode = dialogMode
    }

    /**
     * Must be set before setData for the pay button to be placed in this container instead of in
     * this view.
     */
    override fun setPayBtnContainer(payBtnContainer: ViewGroup) {
        this.payBtnContainer = payBtnContainer
    }

    /**
     * An empty or unchanged level calls updateFoldType, which recurses into the next level. If all
     * three levels are empty, nothing is added, not even the pay button.
     */
    private fun refreshPayTypes() {
        clearViews()
        if (foldType == 0) {
            if (paymentTypes.isNullOrEmpty()) {
                updateFoldType()
                return
            }

            // && binds tighter than ||, so this is (middle differs and is non-empty) or (more
            // differs and is non-empty). Example: 2 base types, 4 middle types and 4 more types
            // gives true, so an unfold control is shown.
            val promotion =
                    (paymentTypes?.size != middlePaymentTypes?.size && !middlePaymentTypes.isNullOrEmpty()) ||
                            (paymentTypes?.size != morePaymentTypes?.size) && !morePaymentTypes.isNullOrEmpty()

            showPayTypes(paymentTypes!!, promotion)

        } else if (foldType == 1) {
            // Continuing that example, middle has 4 entries against 2, so it is shown; more also
            // has 4, so no further unfold control appears.
            if (paymentTypes?.size == middlePaymentTypes?.size || middlePaymentTypes.isNullOrEmpty()) {
                updateFoldType()
                return
            }

            val morePayment = middlePaymentTypes?.size != morePaymentTypes?.size && !morePaymentTypes.isNullOrEmpty()
            showPayTypes(middlePaymentTypes!!, morePayment)
        } else {
            if (morePaymentTypes.isNullOrEmpty()) return
            showPayTypes(morePaymentTypes!!)
        }
    }

    /**
     * The pay button may sit in payBtnContainer, which removeAllViews does not touch, so it is
     * detached from whatever parent it has.
     */
    private fun clearViews() {
        removeAllViews()
        (payButtonRoot?.parent as? ViewGroup)?.removeView(payButtonRoot)
        payButtonRoot = null
    }

    /**
     * A single entry that can still unfold is drawn as one FoldPayItemView with its own unfold
     * action, instead of a checkable row plus a separate unfold row.
     */
    private fun showPayTypes(data: List<PaymentType>, isUnfoldBtnVisible: Boolean = false) {
        when {
            (data.size == 1) && isUnfoldBtnVisible ->
                addFoldPayItem(data.first())
            else -> {
                addCheckPayItems(data)
                if (isUnfoldBtnVisible) {
                    addUnfoldItem()
                }
            }
        }
        // The button must exist before updatePayButtonText runs, because that method returns early
        // while payButton is null.
        addBalancePayView()
        addPayButton()
        updatePayButtonText()
    }

    private fun addFoldPayItem(payType: PaymentType) {
        val view = FoldPayItemView(context)
        view.setDividerLineVisible(hasWalletPay)
        view.setData(payType)
        view.setUnfoldPayTypesListener(object : FoldPayItemView.UnfoldPayTypesListener {
            override fun onUnfoldClick(){
                updateFoldType()
                val ubtLogProp = HashMap<String,Any?>()
                ubtLogProp["PageId"] = "10650087422"
                ubtLogProp["Line"] = ""
                ubtLogProp["Comment"] = "示例收银台_无_无_更多支付方式_点击"
                // Read after updateFoldType, so the logged value is the level just opened.
                ubtLogProp["TypeSndAttr"] = foldType
                ZTUBTLogUtil.logTrace("TZACheckOut_MorePayType_click", ubtLogProp)
            }
        })
        addView(view)
        // The single shown entry becomes the selection without any user click.
        selectedPaymentType = payType
        checkedPayItemView?.setChecked()
        // Logging failures are swallowed so they cannot stop the view from being built.
        try{
            val ubtLogProp = HashMap<String,Any?>()
            ubtLogProp["PageId"] = "10650087422"
            ubtLogProp["Line"] = ""
            ubtLogProp["Comment"] = "示例收银台_无_支付方式_曝光"
            ubtLogProp["TypeSndAttr"] = payType.code
            ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_exposure", ubtLogProp)
        }catch (e:Exception){
        }
    }

    private fun addCheckPayItems(data: List<PaymentType>) {
        if (PubFun.isEmpty(data)) return
        val dataSize = data.size
        for (i in data.indices) {
            val d = data[i]
            val itemView = CheckPayItemView(context)
            itemView.setData(d)

            // The last row has no divider below it.
            if(i == dataSize- 1){
                itemView.hideDivider()
            }

            // Unchecks the previous row, records this one and updates the button text and
            // listener.
            itemView.setPayTypeCheckListener(object : CheckPayItemView.PayTypeCheckListener {
                override fun onPayTypeChecked() {
                    checkedPayItemView?.cancelChecked()
                    selectedPaymentType = d
                    checkedPayItemView = itemView
                    updatePayButtonText()
                    val ubtLogProp = HashMap<String,Any?>()
                    ubtLogProp["PageId"] = "10650087422"
                    ubtLogProp["Line"] = ""
                    ubtLogProp["Comment"] = "示例收银台_无_支付方式_点击"
                    ubtLogProp["TypeSndAttr"] = d.code
                    ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_click", ubtLogProp)
                }
            })
            addView(itemView)

            try{
                val ubtLogProp = HashMap<String,Any?>()
                ubtLogProp["PageId"] = "10650087422"
                ubtLogProp["Line"] = ""
                ubtLogProp["Comment"] = "示例收银台_无_支付方式_曝光"
                ubtLogProp["TypeSndAttr"] = d.code
                ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_exposure", ubtLogProp)
            }catch (e:Exception){
            }

            // 已有选中的支付方式时，保持其选中；否则默认选中第一项
            if (selectedPaymentType?.code != null) {
                if (selectedPaymentType?.code == d.code) {
                    selectedPaymentType = d
                    checkedPayItemView = itemView
                    itemView.setChecked()
                    continue
                }
            }
            // Only the first row is auto-selected, and only when no earlier selection has a code.
            if (selectedPaymentType?.code == null && i == 0) {
                selectedPaymentType = d
                checkedPayItemView = itemView
                itemView.setChecked()
            }
        }
    }

    private fun addUnfoldItem() {
        val view = UnfoldItemView(context)
        view.setPayTypeCheckListener(object : UnfoldItemView.UnfoldItemListener {
            override fun onUnfoldClick() {
                updateFoldType()
                val ubtLogProp = HashMap<String,Any?>()
                ubtLogProp["PageId"] = "10650087422"
                ubtLogProp["Line"] = ""
                ubtLogProp["Comment"] = "示例收银台_无_无_更多支付方式_点击"
                ubtLogProp["TypeSndAttr"] = foldType
                ZTUBTLogUtil.logTrace("TZACheckOut_MorePayType_click", ubtLogProp)
            }
        })
        addView(view)
    }

    /**
     * When no wallet info was provided, the stale reference is dropped so setBalanceSwitchDisabled
     * does not touch a removed view.
     */
    private fun addBalancePayView() {
        if (!hasWalletPay) {
            balancePayView = null
            return
        }
        val balancePayView = BalancePayView(context)
        addView(balancePayView)
        balancePayView.setData(walletPayInfo, !dialogMode)
        balancePayView.setChecked(useBalance)
        balancePayView.setOnChangeUseBalanceListener(object : BalancePayView.OnChangeUseBalanceListener {
            override fun onUseBalanceChanged(useBalance: Boolean) {
                this@FoldXPayTypeView.useBalance = useBalance
                updatePayButtonText()
            }
        })
        this.balancePayView = balancePayView
        // Re-applies a disable request made before this view was built.
        if (balanceSwitchDisabled) {
            this.balancePayView?.setSwitchDisabled()
        }
    }

    private fun addPayButton() {
        // Inflated without attaching, so it can be added either to this view or to the external
        // container.
        val payButtonView = LayoutInflater.from(context).inflate(R.layout.view_pay_button, this, false)
        payButton = payButtonView.findViewById(R.id.btnPay)
        payButton?.setOnClickListener (object : OnClickListener {
            override fun onClick(v: View?) {
                // With no selection the click is ignored and the listener is not called.
                if (selectedPaymentType == null) return
                payTypeListener?.onPayTagChanged(selectedPaymentType!!.code, useBalance)
            }
        })
        setPayTag(payButtonView, payInfo?.payTag)
        setPayTips(payButtonView, payInfo?.payTips)
        payButtonRoot = payButtonView
        if (payBtnContainer != null) {
            payBtnContainer?.addView(payButtonView)
        } else {
            addView(payButtonView)
        }
    }

    /**
     * 更新折叠类型，并刷新支付方式
     */
    private fun updateFoldType() {
        // Values above 1 all show morePaymentTypes, so repeated unfold clicks keep landing on the
        // last level.
        foldType += 1
        refreshPayTypes()
    }

    private fun updatePayButtonText() {
        val button = payButton
        if (button == null) return
        val payType = selectedPaymentType
        if (payType == null) return
        // The listener is told on each call, including the one at the end of every rebuild, not
        // only on user clicks.
        payTypeListener?.onPaymentTypeSelected(payType, useBalance)
        // With balance deduction on, the wallet button text is used; an empty or null text falls
        // back to the default label.
        val text = if (useBalance) payType.walletDeductionPayButtonTxt else payType.payButtonTxt
        if (TextUtils.isEmpty(text)) {
            payButton?.text = "确认支付"
        } else {
            payButton?.text = text
        }
    }

    /**
     * Also stored so that balance views built by later rebuilds start disabled.
     */
    override fun setBalanceSwitchDisabled() {
        balanceSwitchDisabled = true
        balancePayView?.setSwitchDisabled()
    }

}
