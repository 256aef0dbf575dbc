/*
 * Base for half-screen input pages that may raise the soft keyboard. onCreate switches the window
 * to adjust-resize. Only if SoftHideKeyBoardUtil is not yet initialized does it create a keyboard
 * helper and a callback that resets the parent view. onViewCreated sizes the root view and pins it
 * to the bottom. The parent's top margin is recomputed on creation and when shown, set to 0 when
 * hidden, and optionally set to 0 on destroy. Destroying the view or the fragment removes the
 * helper's layout listener and drops the helper.
 */
package ctrip.android.pay.business.bankcard.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.bankcard.utils.SoftHideKeyBoardUtil
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.android.pay.foundation.util.PayResourcesUtil
import ctrip.android.pay.foundation.util.PayViewUtil

/**
 * 这是录入类型半屏页 基类
 * 1、可能会涉及到键盘
 * 2、需要兼容老的响应通知中心的键盘收起
 */
abstract class PayBaseInputHalfFragment : PayBaseHalfScreenFragment() {

    /**
     * Null when a helper was already initialized elsewhere or after destroy, so every call on it
     * is null-safe.
     */
    protected var mSoftHideKeyBoardUtil: SoftHideKeyBoardUtil? = null

    /**
     * Nullable: only an explicit false enables the height clamp in onViewCreated, and null or true
     * skips it.
     */
    open fun getIsFullpager():Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = activity?.window
        val decorView = window?.decorView
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (mWindowIsNeedWhiteColor && decorView != null) {
            decorView.setBackgroundColor(PayResourcesUtil.getColor(2131101231))
        }

        //初始化软键盘处理类
        if (!SoftHideKeyBoardUtil.isInit) {
            PayLogUtil.payLogDevTrace("o_pay_softhidekeyboardutil_init")
            // Unchecked cast, so a host activity of any other type throws here.
            val activity = activity as CtripBaseActivity
            mSoftHideKeyBoardUtil = SoftHideKeyBoardUtil(activity)
            mSoftHideKeyBoardUtil?.setCloseState(false)
            //重置父布局
            resetParentViewCallBack = ResetParentViewCallBack {
                mSoftHideKeyBoardUtil?.resetParentView()
            }
        }
        windowHeight = SoftHideKeyBoardUtil.windowHeight
        isInputView = true
    }

    override fun onDestroy() {
        // Subclasses opt in through isResetParentViewTopMargin, which returns false here.
        if (isResetParentViewTopMargin()) {
            mParentView?.let { with(PayViewUtil) { it.topMargin = 0 } }
        }
        super.onDestroy()
        //销毁Fragment的时候要将mSoftHideKeyBoardUtil置空
        resetParentViewIfNeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //销毁Fragment的时候要将mSoftHideKeyBoardUtil置空
        resetParentViewIfNeed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //显示时更新父布局topMargin，隐藏时重置为0
        if (!hidden) {
            updateParentTopMargin()
        } else {
            mParentView?.let { with(PayViewUtil) { it.topMargin = 0 } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //修改contentView高度

        var height = getContentHeight()
        if(getIsFullpager()==false) {
            // Example, calling the dimension resource D: a window of 1000 px, content of 900 and D
            // of 200 give 100 < 200, so the height becomes 800. The clamp is skipped while the
            // window height is still 0.
            if (SoftHideKeyBoardUtil.windowHeight - getContentHeight() < PayResourcesUtil.getDimensionPixelOffset(2131165255) &&
                    SoftHideKeyBoardUtil.windowHeight > 0) {
                height = SoftHideKeyBoardUtil.windowHeight -
                        PayResourcesUtil.getDimensionPixelOffset(2131165255)
            }
        }

        // A content height of 0 means wrap content, which ignores any clamped height.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                if (getContentHeight() == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height)

        //设置 margin
        layoutParams.topMargin = getContentTopMargin()
        //设置底部
        layoutParams.gravity = Gravity.BOTTOM
        mRootView?.layoutParams = layoutParams
        updateParentTopMargin()
    }

    /**
     * 界面展现时更新父布局的topMargin
     */
    fun updateParentTopMargin() {
        // Posted to the view's queue so it runs later on the UI thread. The margin is the window
        // height minus the content height, but never below the dimension used in onViewCreated;
        // for example, 1000 - 900 = 100 is raised to 200.
        mRootView?.post(Runnable {
            var topMargin = SoftHideKeyBoardUtil.windowHeight - getContentHeight()
            if (topMargin < PayResourcesUtil.getDimensionPixelOffset(2131165255)) {
                topMargin = PayResourcesUtil.getDimensionPixelOffset(2131165255)
            }
            mParentView?.let { with(PayViewUtil) { it.topMargin = topMargin } }
        })
    }

    //销毁时是否重置Parent的topMargin
    open fun isResetParentViewTopMargin() = false

    /**
     * 置空键盘适配处理类
     */
    private fun resetParentViewIfNeed() {
        mSoftHideKeyBoardUtil?.removeGlobalLayoutListener()
        mSoftHideKeyBoardUtil = null
    }

}
