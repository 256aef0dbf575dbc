/*
 * Shows one selectable payment-method row with a check mark, a logo, an optional second logo, a
 * title, a tag and a description. setData stores a PaymentType and redraws the children from it. A
 * click that passes the debounce marks the row checked and calls
 * OnPayTypeCheckListener.onSelected, but a click never unchecks the row. The owner clears other
 * rows through cancelChecked. setChecked and cancelChecked change the state without notifying the
 * listener, so selecting a row from code does not trigger onSelected.
 */
package com.zt.pay.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.ZTClickHelper
import com.zt.base.widget.CheckableImageView
import com.zt.base.widget.IZTView
import com.zt.base.widget.ZTTextView
import com.zt.base.widget.line.ZTDashLineView
import com.zt.main.R
import com.zt.pay.model.PaymentType

class CheckPayItemView : FrameLayout, IZTView {

    private var paymentType: PaymentType? = null
    private var payTypeCheckListener: OnPayTypeCheckListener? = null
    /**
     * Mirrors the ivCheck image state, and blocks repeat clicks on a row that is already selected.
     */
    private var isChecked = false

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

    /**
     * attrs and defStyleAttr are not used here; the two shorter constructors pass -1 as the style
     * value.
     */
    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.pay_view_item_check_type, this)
        bindClickListener()
    }

    fun setData(paymentType: PaymentType?) {
        this.paymentType = paymentType
        refreshItemViews()
    }

    private fun bindClickListener() {
        // A click counts only if ZTClickHelper.isValidClick, called with 1000 ms, accepts it and
        // the row is not yet checked, so tapping the selected row again never fires onSelected.
        setOnClickListener { v: View? ->
            if (ZTClickHelper.isValidClick(
                    v, 1000L
                ) && !isChecked
            ) {
                isChecked = true
                findViewById<CheckableImageView>(R.id.ivCheck).isChecked = true
                payTypeCheckListener?.onSelected()
            }
        }
    }

    private fun refreshItemViews() {
        // A null payment type leaves every child view as it was.
        paymentType ?: return

        ImageLoader.getInstance(context).display(
            findViewById(R.id.ivLogo),
            paymentType!!.getIcon()
        )
        // The second logo is loaded and shown only when getIcon1 is non-empty; otherwise it is set
        // to GONE so it takes no space.
        if(!TextUtils.isEmpty(paymentType!!.getIcon1())){
            ImageLoader.getInstance(context).display(
                findViewById<ImageView>(R.id.ivLogo1),
                paymentType!!.getIcon1()
            )
            findViewById<ImageView>(R.id.ivLogo1).visibility = View.VISIBLE
        } else{
            findViewById<ImageView>(R.id.ivLogo1).visibility = View.GONE
        }
        findViewById<ZTTextView>(R.id.tvPaymentName).text = paymentType!!.getTitle()

        //显示角标
        if (!TextUtils.isEmpty(paymentType!!.getTag())) {
            findViewById<ZTTextView>(R.id.tvTag).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvTag).text = paymentType!!.getTag()
        } else {
            findViewById<ZTTextView>(R.id.tvTag).visibility = View.GONE
        }
        // The highlighted description takes priority: it goes to tvDesc and hides tvDescOrange.
        // Only when it is empty does getDesc appear, in tvDescOrange. When both are empty, neither
        // view shows. For example, a highlight of "" and a desc of "x" shows tvDescOrange with
        // "x".
        if (!TextUtils.isEmpty(
                paymentType!!.getHighlightDesc()
            )
        ) {
            findViewById<ZTTextView>(R.id.tvDesc).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvDesc).text = paymentType!!.getHighlightDesc()
            findViewById<ZTTextView>(R.id.tvDescOrange).visibility = View.GONE
        } else if (!TextUtils.isEmpty(paymentType!!.getDesc())) {
            findViewById<ZTTextView>(R.id.tvDescOrange).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvDescOrange).text = paymentType!!.getDesc()
            findViewById<ZTTextView>(R.id.tvDesc).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tvDescOrange).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tvDesc).visibility = View.GONE
        }
    }

    /**
     * 弹窗模式下去掉分隔线的内边距
     */
    fun dealDividerForDialogMode() {
        findViewById<ZTDashLineView>(R.id.dlvDivider).setPadding(0, 0, 0, 0)
    }

    fun hideDivider() {
        findViewById<ZTDashLineView>(R.id.dlvDivider).visibility = View.GONE
    }

    /**
     * Resets the flag and the image without calling the listener, so a later click can select the
     * row again.
     */
    fun cancelChecked() {
        isChecked = false
        findViewById<CheckableImageView>(R.id.ivCheck).isChecked = false
    }

    /**
     * Selects the row without calling onSelected; after this, clicks on it are ignored until
     * cancelChecked runs.
     */
    fun setChecked() {
        isChecked = true
        findViewById<CheckableImageView>(R.id.ivCheck).isChecked = true
    }

    fun setPayTypeCheckListener(payTypeCheckListener: OnPayTypeCheckListener) {
        this.payTypeCheckListener = payTypeCheckListener
    }


    interface OnPayTypeCheckListener {
        abstract fun onSelected()
    }
}
