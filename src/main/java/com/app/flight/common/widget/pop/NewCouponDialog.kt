/*
 * Shows a coupon popup built from FlightPopExtendData. The caller passes the data with setPopData
 * and the button callbacks with setListener before calling show. onCreate inflates the layout,
 * looks up the views and sends confirm and close clicks to the listener. show displays the dialog
 * only when data is present, then adds one card per coupon and loads the background and button
 * images.
 */
package com.app.flight.common.widget.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.flight.main.model.pop.FlightPopExtendData
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class NewCouponDialog(context: Context) :
    Dialog(context, R.style.common_no_background_dialog_no_shadowlayer) {

    /**
     * This is assigned in initViews during onCreate. Reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    private lateinit var clCardContent: ConstraintLayout
    private lateinit var ivSubmitBtn: ImageView
    private lateinit var tvBtnBottomTip: ZTTextView
    private lateinit var ivRedPackageBgBackend: ImageView
    private lateinit var couponScrollView: ScrollView
    private lateinit var newCouponLinearLayout: LinearLayout
    private lateinit var ivClose: ImageView
    private var splashAdInfo: FlightPopExtendData? = null

    // 外部传入的点击事件监听
    private var listener: DialogButtonListener? = null


    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun setListener(listener: DialogButtonListener): NewCouponDialog {
        AppMethodBeat.i(68298)
        this.listener = listener
        AppMethodBeat.o(68298)
        return this
    }


    /**
     * Without this call, show displays nothing.
     */
    fun setPopData(pop: FlightPopExtendData){
        AppMethodBeat.i(68292)
        splashAdInfo = pop
        AppMethodBeat.o(68292)
    }




    /**
     * 绑定所有控件的点击事件
     */
    private fun bindClickListeners() {
        AppMethodBeat.i(68289)
        // The dialog never closes itself on these clicks. Closing is left to the listener, and
        // with no listener a click does nothing.
        ivSubmitBtn.setOnClickListener { view ->
            AppMethodBeat.i(49166)
            listener?.onConfirm(this@NewCouponDialog, view)
            AppMethodBeat.o(49166)
        }

        ivClose.setOnClickListener { view ->
            AppMethodBeat.i(22871)
            // The close button goes through the listener's onDismiss rather than calling dismiss,
            // so the caller decides whether the dialog closes.
            listener?.onDismiss(
                this@NewCouponDialog,
                view,
                true
            )
            AppMethodBeat.o(22871)
        }
        AppMethodBeat.o(68289)
    }


    /**
     * 加载布局并调用 findViewById 初始化所有的 View 引用。
     */
    private fun initViews() {
        AppMethodBeat.i(68274)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // No parent is given here. setContentView in onCreate later places the view in the dialog
        // window.
        rootView = layoutInflater.inflate(R.layout.dialog_new_coupon, null, false)
        clCardContent = rootView.findViewById(R.id.cl_card_content)
        ivSubmitBtn = rootView.findViewById(R.id.iv_submit_btn)
        tvBtnBottomTip = rootView.findViewById(R.id.tv_btn_bottom_tip)
        ivRedPackageBgBackend = rootView.findViewById(R.id.iv_red_package_bg_backend)
        couponScrollView = rootView.findViewById(R.id.new_coupon_scroll_view)
        newCouponLinearLayout = rootView.findViewById(R.id.new_coupon_linear_layout)
        ivClose = rootView.findViewById(R.id.iv_close)
        AppMethodBeat.o(68274)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(68244)
        super.onCreate(savedInstanceState)
        initViews()
        bindClickListeners()
        setContentView(rootView)
        // Touching outside does not close the dialog, but the back key still can, because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false)
        AppMethodBeat.o(68244)
    }

    public override fun show() {
        AppMethodBeat.i(68341)
        // If setPopData was never called, show returns without displaying anything.
        if(splashAdInfo != null){
            // On the first call super.show runs onCreate, so the views are initialized before the
            // code below fills them.
            super.show()
            splashAdInfo?.let{
                //填充优惠券
                it.coupons?.forEach {coupon ->
                    val layoutInflater:LayoutInflater = LayoutInflater.from(rootView.context)
                    // The card is inflated with the list as parent so its layout params resolve.
                    // attachToRoot is false because the card is added explicitly further down.
                    val couponCardItem:View = layoutInflater.inflate(R.layout.dialog_new_coupon_item, newCouponLinearLayout, false)
                    val tvPrice: TextView = couponCardItem.findViewById(R.id.tv_price)
                    val tvHint: TextView = couponCardItem.findViewById(R.id.tv_hint)
                    val tvHint2: TextView = couponCardItem.findViewById(R.id.tv_hint2)
                    val ivTicket: ImageView = couponCardItem.findViewById(R.id.iv_ticket)

                    // The price is shown as its plain toString form, with no number formatting.
                    tvPrice.setText(coupon.price.toString())
                    tvHint.setText(coupon.context)
                    tvHint2.setText(coupon.desc)
                    ImageLoader.displayWithGlide(rootView.context, ivTicket, coupon.backGroundImg)
                    newCouponLinearLayout.addView(couponCardItem)
                }
                // The bottom tip and both images come from the top-level data, not from any one
                // coupon.
                tvBtnBottomTip.setText(it.bottomCopy)
                ImageLoader.displayWithGlide(
                    rootView.context,
                    ivRedPackageBgBackend,
                    it.backGroundImg
                )
                ImageLoader.displayWithGlide(rootView.context, ivSubmitBtn, it.buttonUrl)
            }

        }
        AppMethodBeat.o(68341)
    }

}
