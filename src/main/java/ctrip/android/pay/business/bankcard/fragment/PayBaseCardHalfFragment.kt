/*
 * Abstract base for half-screen bank card entry pages. Subclasses supply the card info view,
 * title, bottom text and bottom click handling, and the base wraps that view in a PayCardView and
 * wires up the title and bottom bar. The bottom button starts disabled in initView. It is
 * re-enabled only when the event returned by lastItemCompleteListener fires, and subclasses hand
 * that event to their last input. Close and back taps both try to fold the soft keyboard first,
 * and they log a trace either way.
 */
package ctrip.android.pay.business.bankcard.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import ctrip.android.pay.business.bankcard.utils.SoftKeyBoardHelper
import ctrip.android.pay.business.bankcard.view.PayCardView
import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.imm.CtripInputMethodManager

/**
 * 录入银行卡的抽象基类
 */
abstract class PayBaseCardHalfFragment : PayBaseInputHalfFragment() {


    /** 是否有存银行卡信息的view **/
    protected var mIsHasSaveCardView = false

    /** 存卡信息的view **/
    protected var mPayCardView: PayCardView? = null

    /**
     * Passed to the cancel action log in clickCloseIcon; it stays null unless a subclass assigns
     * it.
     */
    protected var mLogTraceViewModel:LogTraceViewModel? = null

    /**
     * 点击叉叉，关闭弹窗
     */
    override fun clickCloseIcon() {
        //软键盘未收起时，先收起软键盘
        if (SoftKeyBoardHelper.foldUpSoftKeyBoard(mSoftHideKeyBoardUtil) { super@PayBaseCardHalfFragment.clickCloseIcon() }) {
            //确保输入法被隐藏
            CtripInputMethodManager.hideSoftInput(activity)
        } else {
            // Reached only when foldUpSoftKeyBoard returns false; in the true branch the parent
            // close is only handed over as a lambda, not called here.
            super.clickCloseIcon()
        }
        // Both logs run on every tap, whether or not the keyboard was folded.
        PayLogUtil.payLogDevTrace("o_pay_base_card_half_screen_close")
        PayLogUtil.payLogAction("c_pay_show_show_fill_in_bankcard_cancel", mLogTraceViewModel)
    }

    /**
     * 点击键盘里的 backcode
     */
    override fun clickKeyBack() {
        if (SoftKeyBoardHelper.foldUpSoftKeyBoard(mSoftHideKeyBoardUtil) { super@PayBaseCardHalfFragment.clickKeyBack() }) {
            //确保输入法被隐藏
            CtripInputMethodManager.hideSoftInput(activity)
        } else {
            super.clickKeyBack()
        }
        PayLogUtil.payLogDevTrace("o_pay_base_card_half_screen_back")
    }

    abstract fun getPayCardInfoView(): View

    /**
     * 底部view的layoutparams
     */
    private fun getBottomLayoutParams(): RelativeLayout.LayoutParams? {
        // When a save-card view exists, no bottom layout params are built here and null is
        // returned.
        if (mIsHasSaveCardView) {
            return null // 有存银行卡信息的view
        }
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PayResourcesUtil.getDimensionPixelOffset(2131165257))
        // Places the bottom bar below the custom content container, with a height and bottom
        // margin taken from dimension resources.
        layoutParams.addRule(RelativeLayout.BELOW, com.app.main.R.id.pay_fl_custom_view)
        layoutParams.bottomMargin = PayResourcesUtil.getDimensionPixelOffset(2131165211)
        return layoutParams
    }

    abstract fun getTitleText(): String

    abstract fun getBottomText(): String

    /**
     * 底部view的点击处理
     */
    abstract fun onBottomClickListener(v: View)

    /**
     * 初始化内容view
     */
    override fun initContentView(): View {
        // Throws if the fragment is not attached to an activity.
        val fragmentActivity = activity!!
        mPayCardView = PayCardView(fragmentActivity, getPayCardInfoView())
        return mPayCardView!!
    }

    /**
     * 初始化参数，比如底部view的参数
     */
    override fun initParams() {
        mBottomLayoutParams = getBottomLayoutParams()
    }

    /**
     * 初始化视图，比如data
     */
    override fun initView() {
        mRootView?.titleView?.setTitle(getTitleText())
        mRootView?.bottomView?.setTextView(getBottomText())
        setBottomEnable(false)
        mRootView?.bottomView?.setBottomClickListener { v -> onBottomClickListener(v) }
    }

    /**
     * 内部卡输入完成，底部按钮要解灰
     */
    protected fun lastItemCompleteListener(): CtripDialogHandleEvent {
        return CtripDialogHandleEvent { setBottomEnable(true) }
    }

    /**
     * 设置底部按钮的可点击状态
     */
    fun setBottomEnable(isEnable: Boolean) {
        val layout: LinearLayout? = mRootView?.bottomView
        // Both the enabled flag and the text color change, so a disabled button also looks
        // different; the two resource ids pick the colors.
        layout?.isEnabled = isEnable

        if (isEnable) {
            mRootView?.bottomView?.setTextViewColor(PayResourcesUtil.getColor(2131100896))
        } else {
            mRootView?.bottomView?.setTextViewColor(PayResourcesUtil.getColor(2131100798))
        }
    }
}
