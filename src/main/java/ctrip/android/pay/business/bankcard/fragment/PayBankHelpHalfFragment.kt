/*
 * Shows a half-screen help page whose body is the tip view passed to newInstance, filled from the
 * tip model and titled with the model's title. The fragment must be built through newInstance
 * because only that sets the fields, and initContentView force-unwraps the view. When the
 * front-cashier flag is set, a PayHalfScreenInit replaces the base UI init.
 */
package ctrip.android.pay.business.bankcard.fragment

import android.view.View

import ctrip.android.pay.business.bankcard.view.PayBankTipBaseView
import ctrip.android.pay.business.bankcard.viewmodel.PayBankCardInfoTipModel
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.business.fragment.view.IPayUIInit
import ctrip.android.pay.business.fragment.view.PayHalfScreenInit
import ctrip.android.pay.foundation.util.ViewUtil

/**
 * 银行卡帮助说明半屏页
 */
class PayBankHelpHalfFragment:PayBaseHalfScreenFragment() {
    /** 前置收银台标识,默认false **/
    private var isFrontCashier: Boolean = false

    /**
     * May be null; then the title falls back to an empty string and initializeInfo receives null.
     */
    private var mBankCardInfoTipModel: PayBankCardInfoTipModel? = null
    private var mBankTipView: PayBankTipBaseView? = null

    companion object{

        fun newInstance(bankCardTipModel: PayBankCardInfoTipModel?, bankTipView: PayBankTipBaseView, isFrontCashier:Boolean = false): PayBankHelpHalfFragment {
            val fragment = PayBankHelpHalfFragment()
            fragment.mBankCardInfoTipModel = bankCardTipModel
            fragment.mBankTipView = bankTipView
            fragment.isFrontCashier = isFrontCashier
            return fragment
        }

    }

    override fun initContentView(): View {
        return mBankTipView!!
    }

    override fun getPayUIInit(): IPayUIInit? {
        return if (isFrontCashier) PayHalfScreenInit() else super.getPayUIInit()
    }

    /**
     * 初始化参数，比如底部view的参数
     */
    override fun initParams() {
        setMIsHaveBottom(false)
    }

    /**
     * 初始化视图，比如data
     */
    override fun initView() {
        // The back arrow is shown and the close icon hidden, so the title bar offers only back
        // navigation.
        mRootView?.titleView?.setBackSvgShow(View.VISIBLE)
        mRootView?.titleView?.setCloseSvgVisibility(View.GONE)
        mRootView?.titleView?.setLineVisibility(View.GONE)
        mRootView?.titleView?.setTitle(mBankCardInfoTipModel?.mTitle?:"")
        mBankTipView?.initializeInfo(mBankCardInfoTipModel)
    }

    override fun getContentHeight(): Int {
        // The body height is fixed at 346 dp converted to pixels, whatever the tip content is.
        return ViewUtil.dp2px(346f)
    }

}
