/*
 * Shows a wallet-balance card with a switch that turns balance payment on or off. The constructor
 * inflates the layout and applies the card style. setData stores the info and the style flag,
 * re-applies the style and refreshes both texts. Toggling the switch changes the title between the
 * unpaid and paid wording, then forwards the new state to the listener. setChecked and
 * setSwitchDisabled drive the switch from outside.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.SwitchButton
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.pay.model.WalletPayInfo

/**
 * 余额支付组件
 */
class BalancePayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    private var walletPayInfo: WalletPayInfo? = null
    private var useBalanceListener: OnChangeUseBalanceListener? = null
    /**
     * False gives the card look with side margins, and true gives the white page look; it stays
     * false until setData.
     */
    private var isPageStyle = false

    init {
        inflate(context, R.layout.view_balance_pay, this)
        // This runs before any setData, so the card style applies first; in a constructor the view
        // has no layoutParams yet, so the margin step is skipped here.
        applyLayoutStyle()
    }

    /**
     * 刷新文字信息
     */
    private fun refreshTexts() {

        val info = walletPayInfo
        if (info == null) {
            return
        }
        // The trace is logged on every refresh that has info, so each setData call with non-null
        // info logs again.
        ZTUBTLogUtil.logTrace("Zpay_usemoney_show")

        val tvBalanceTitle = findViewById<ZTTextView>(R.id.tvBalanceTitle)
        // The title always uses walletPayText here, whatever the current switch state; only the
        // switch listener changes it to walletPayedText.
        tvBalanceTitle.text = info.walletPayText
        val tvBalanceDesc = findViewById<ZTTextView>(R.id.tvBalanceDesc)
        tvBalanceDesc.text = info.walletBalanceText

    }

    private fun applyLayoutStyle() {

        val layoutBg = findViewById<LinearLayout>(R.id.layoutBg)
        if (isPageStyle) {
            layoutBg.setBackgroundColor(Color.WHITE)
            val params = layoutParams

            // Params that are null or do not support margins are left alone, but the background is
            // still set.
            if (params is ViewGroup.MarginLayoutParams) {
                // 设置上下边距与高度
                params.topMargin = AppViewUtil.dp2px(8)
                params.bottomMargin = AppViewUtil.dp2px( 8)
                params.height=AppViewUtil.dp2px( 68)
            }
        } else {
            // This branch does not undo the page-style changes, so going from page to card style
            // keeps the 8dp top and bottom margins and the 68dp height.
            val params = layoutParams

            if (params is ViewGroup.MarginLayoutParams) {
                // 设置左右边距
                params.marginStart = AppViewUtil.dp2px( 15)
                params.marginEnd = AppViewUtil.dp2px( 15)
            }

            layoutBg.setBackgroundResource(R.drawable.bg_balance_pay)
        }

        val switchUseBalance = findViewById<SwitchButton>(R.id.switchUseBalance)
        // Each call replaces the previous listener, so it is reset at construction and on every
        // setData.
        switchUseBalance.setOnCheckedChangeListener { _, isChecked ->

            // 重新刷新文字
            walletPayInfo?.let {
                val tvBalanceTitle = findViewById<ZTTextView>(R.id.tvBalanceTitle)
                tvBalanceTitle.text = if (isChecked) it.walletPayedText else it.walletPayText
            }
            // 设置完成监听回调
            useBalanceListener?.onUseBalanceChanged(isChecked)
        }

    }

    /**
     * 设置状态
     */
    fun setChecked(isChecked: Boolean) {
        // Whether this also triggers the change listener, updating the title and notifying
        // useBalanceListener, depends on SwitchButton.
        findViewById<SwitchButton>(R.id.switchUseBalance)?.isChecked = isChecked
    }

    /**
     * 设置数据
     */
    fun setData(walletPayInfo: WalletPayInfo?, isPageStyle: Boolean) {
        this.walletPayInfo = walletPayInfo
        this.isPageStyle = isPageStyle

        // With null info, refreshTexts returns early, so the style changes but the earlier texts
        // remain.
        applyLayoutStyle()
        refreshTexts()
    }

    /**
     * 标记是否使用
     */
    interface OnChangeUseBalanceListener {
        fun onUseBalanceChanged(isChecked: Boolean)
    }

    /**
     * 状态变化回调
     */
    fun setOnChangeUseBalanceListener(onChangeUseBalanceListener: OnChangeUseBalanceListener) {
        this.useBalanceListener = onChangeUseBalanceListener
    }

    /**
     * Only blocks user toggling; the checked state and the listener remain as they are.
     */
    fun setSwitchDisabled(){
        val switchBalance=findViewById<SwitchButton>(R.id.switchUseBalance)
        switchBalance.isEnabled=false
    }
}
