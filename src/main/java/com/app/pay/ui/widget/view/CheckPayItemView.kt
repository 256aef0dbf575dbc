/*
 * Shows one selectable payment option built from a PaymentType, and keeps its own checked flag in
 * step with the ivRightCheck indicator. Every constructor calls init, which inflates the layout
 * and installs the click handler. setData then stores the PaymentType, and bindData fills the
 * views. Tapping an unchecked row checks it and notifies the PayTypeCheckListener. setChecked and
 * cancelChecked change the state without notifying anyone, and cancelChecked is the only way to
 * clear a row.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.ImageLoader
import com.app.base.utils.ZTClickHelper
import com.app.base.widget.IZTView
import com.app.main.R
import com.app.pay.model.PaymentType
import kotlinx.android.synthetic.main.view_check_pay_item.*

class CheckPayItemView : FrameLayout, IZTView {

    // Every constructor ends in init, passing -1 when no defStyleAttr is supplied.
    constructor(context: Context) : super(context) {
        init(context, null, -1)
    }

    constructor(context: Context, attributeSets: AttributeSet?) : super(context, attributeSets) {
        init(context, attributeSets, -1)
    }

    constructor(
        context: Context,
        attributeSets: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSets, defStyleAttr) {
        init(context, attributeSets, defStyleAttr)
    }

    private var payType: PaymentType? = null

    private var payTypeCheckListener: PayTypeCheckListener? = null

    /**
     * 当前是否被勾选
     */
    private var checked = false

    // attrs and defStyleAttr are unused here. Inflating into this attaches the layout's children,
    // and the synthetic view references used below depend on that.
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.view_check_pay_item, this)
        initClickListener()
    }

    private fun initClickListener() {
        setOnClickListener {
            // Taps that ZTClickHelper.isValidClick rejects for the 1000L interval are dropped.
            if (ZTClickHelper.isValidClick(it, 1000L)) {
                // Tapping an already-checked row does nothing, so the listener fires only when the
                // row changes to checked.
                if (!checked) {
                    // true，表现为选中状态
                    checked = true
                    ivRightCheck.setChecked(true)

                    payTypeCheckListener?.onPayTypeChecked()
                }
            }
        }
    }

    private fun bindData() {
        val payType = this.payType ?: return

        ImageLoader.getInstance(context).display(ivPayIcon, payType.icon)
        if (!TextUtils.isEmpty(payType.icon1)) {
            ImageLoader.getInstance(context).display(iv_pay_icon1, payType.icon1)
            iv_pay_icon1.visibility = View.VISIBLE
        } else {
            iv_pay_icon1.visibility = View.GONE
        }
        tvPayName.text = payType.title
        if (!TextUtils.isEmpty(payType.tag)) {
            tvPayTag.visibility = View.VISIBLE
            tvPayTag.text = payType.tag
        } else {
            tvPayTag.visibility = View.GONE
        }

        // highlightDesc takes precedence over desc: with highlightDesc "A" and desc "B", only "A"
        // shows. Each branch hides the other view, so a rebind leaves no stale text.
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
    }

    fun hideDivider() {
        payBottomDivider.visibility = View.GONE
    }

    // Passing null clears payType, and bindData then returns early, so the previous content stays
    // on screen.
    fun setData(paymentType: PaymentType?) {
        this.payType = paymentType
        bindData()
    }

    fun setPayTypeCheckListener(payTypeCheckListener: PayTypeCheckListener) {
        this.payTypeCheckListener = payTypeCheckListener
    }

    fun cancelChecked() {
        checked = false
        ivRightCheck.setChecked(false)
    }

    fun setChecked() {
        checked = true
        ivRightCheck.setChecked(true)
    }

    fun dealDividerForDialogMode() {
        payBottomDivider.setPadding(0, 0, 0, 0);
    }

    interface PayTypeCheckListener {
        fun onPayTypeChecked()
    }
}
