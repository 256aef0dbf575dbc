/*
 * Shows the currently chosen PaymentType as a collapsed row, with a control that asks the owner to
 * expand the full list of payment types. The layout is inflated in init. setData stores the type,
 * and bindData fills the icon, title, tag and one description line, then attaches the
 * tvChangePayType click handler. That handler logs a trace event and then calls the
 * UnfoldPayTypesListener, so without a listener a tap only logs.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.ImageLoader
import com.app.base.utils.UmengEventUtil
import com.app.main.R
import com.app.pay.model.PaymentType
import kotlinx.android.synthetic.main.view_ali_pay_fold_item.*

class FoldPayItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_ali_pay_fold_item, this)
    }

    private var payType: PaymentType? = null

    private var unfoldPayTypesListener: UnfoldPayTypesListener? = null

    private fun bindData() {
        val payType = this.payType ?: return

        ImageLoader.getInstance(context).display(ivPayIcon, payType.icon)
        tvPayName.text = payType.title
        if (!TextUtils.isEmpty(payType.tag)) {
            tvPayTag.visibility = View.VISIBLE
            tvPayTag.text = payType.tag
        } else {
            tvPayTag.visibility = View.GONE
        }

        // highlightDesc wins over desc, and the unused view is hidden so a rebind leaves no stale
        // text.
        if (!TextUtils.isEmpty(payType.highlightDesc)) {
            tvPayHighLightDesc.visibility = View.VISIBLE
            tvPayHighLightDesc.text = payType.highlightDesc
            tvPayDesc.visibility = View.GONE
        } else if (!TextUtils.isEmpty(payType.desc)) {
            tvPayDesc.visibility = View.VISIBLE
            tvPayDesc.text = payType.desc
            tvPayHighLightDesc.visibility = View.GONE
        } else {
            tvPayDesc.visibility = View.GONE
            tvPayHighLightDesc.visibility = View.GONE
        }

        // The handler is attached only once setData has run, and each rebind replaces it. The
        // listener is read at tap time, so setting it after setData still works.
        tvChangePayType.setOnClickListener {
            // 点击更换支付方式
            UmengEventUtil.logTrace("143151")
            unfoldPayTypesListener?.onUnfoldClick()
        }
    }

    fun setData(paymentType: PaymentType) {
        this.payType = paymentType
        bindData()
    }

    fun setDividerLineVisible(isVisible: Boolean) {
        if (isVisible) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }

    fun setUnfoldPayTypesListener(unfoldPayTypesListener: UnfoldPayTypesListener) {
        this.unfoldPayTypesListener = unfoldPayTypesListener
    }

    interface UnfoldPayTypesListener {
        fun onUnfoldClick()
    }
}
