/*
 * Shows a marketing popup listing flight coupons over remote background images, with a bottom
 * button that opens the flight home page. bindCouponInfo stores the data and logs a show trace.
 * initData later reads that data to pick the background and sizes, then refills the shared items
 * list behind the adapter. initView inflates the layout, assigns the view fields, registers the
 * Coupon binder and wires both clicks. initData uses views that only initView assigns, so initView
 * must run before it.
 */
package com.app.train.home.widget.dialogs.couponpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.dialog.BaseMarketingDialog
import com.app.base.dialog.SupportedPage
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.home.widget.dialogs.flightCoupon.binder.HomeFlightCouponBinder
import com.app.train.main.model.Coupon
import com.app.train.main.model.FlightCouponInfo
import com.app.lib.display.model.DisplayExt
import com.ctrip.ubt.mobile.util.PxDipUtil
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class FlightCouponDialog(context: Context, themeResId: Int) : BaseMarketingDialog(
    context,
    themeResId
) {
    companion object {
        //券弹窗的背景图
        const val cardBgUrl = "https://images.cdn.example/train/home/jjgq/img_bj@3x.webp"

        //券弹窗的背景大图(1张卡券时展示)
        const val cardBgLargeUrl = "https://images.cdn.example/train/home/jjgq/img_bj1@3x.webp"

        //券弹窗的底部按钮
        const val cardButtonUrl = "https://images.cdn.example/train/home/jjgq/img_an@3x.webp"

        //卡片背后的光
        const val cardShineUrl = "https://images.cdn.example/train/home/jjgq/img_g@3x.webp"
    }

    /**
     * Stays null until bindCouponInfo is called; while null, initData changes nothing.
     */
    private var couponInfo: FlightCouponInfo ?= null
    /**
     * Gets a fixed 254dp height only when exactly one coupon is shown.
     */
    private lateinit var cardContentArea: ConstraintLayout // 整个区域展示(1张卡券的时候要用整张图片)
    private lateinit var cardContent: ImageView
    private lateinit var cardShineBg: ImageView
    private lateinit var cardButton: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var ivClose: ImageView
    /**
     * Shared with the adapter created in init; initData clears and refills it.
     */
    private val items = Items()
    private lateinit var dialogCouponTitle: ZTTextView

    init {
        // Built here so that initView can register the binder on it and initData can notify it,
        // both using this one instance.
        adapter = MultiTypeAdapter(items)
    }

    /**
     * 绑定数据
     */
    fun bindCouponInfo(data: FlightCouponInfo){
        // Only stores the data. Views are filled later by initData, so the data must be bound
        // before that runs.
        this.couponInfo = data
        ZTUBTLogUtil.logTrace("s_trn_z_trace_10320660181", mapOf("bizKey" to "FLTCouponPopUpShow"))
    }

    override fun initData() {
        couponInfo?.apply {
            // Exactly one coupon uses the large background, with a 254dp card area and a 350dp
            // shine. Zero or two or more coupons keep the XML sizes and use the normal background.
            if (!coupons.isNullOrEmpty() && coupons?.size==1){
                ImageLoader.getInstance().display(cardContent,cardBgLargeUrl)
                val layoutParams = cardContentArea.layoutParams
                layoutParams.height= PxDipUtil.dip2px(context,254f)
                cardContentArea.layoutParams = layoutParams
                //卡片背景
                var shineLayoutParams = cardShineBg.layoutParams
                shineLayoutParams.height= PxDipUtil.dip2px(context,350f)
                cardShineBg.layoutParams = shineLayoutParams
            }else{
                ImageLoader.getInstance().display(cardContent, cardBgUrl)
            }
            ImageLoader.getInstance().display(cardButton,cardButtonUrl)
            ImageLoader.getInstance().display(cardShineBg,cardShineUrl)
            // Cleared before refilling, so calling initData again does not duplicate rows.
            items.clear()
            this@FlightCouponDialog.dialogCouponTitle.text = couponTitle
            //recycleView
            couponInfo?.coupons?.apply {
                // This return leaves initData itself, not only the apply block, so an empty list
                // leaves the cleared adapter untouched.
                if (isNullOrEmpty()){
                    return
                }
                // Only lists longer than two flag their last coupon. For three coupons, index 2
                // gets showEmptyBottom; for two coupons, none is flagged.
                if (couponInfo?.coupons?.size!!>2){
                    couponInfo?.coupons?.get(
                        ((couponInfo?.coupons?.size)!! -1)
                    )!!.showEmptyBottom = true
                }
                couponInfo?.coupons?.let {
                    items.addAll(it)
                    // The whole list is replaced, so a full refresh is used rather than item-level
                    // notifications.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getPriority(): Int = 0

    override fun ext(): DisplayExt = DisplayExt(SupportedPage.HOME_TRAIN.name)

    override fun initEvent() {

    }

    override fun initView(): View {
        //给layout命名一个view
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and not attached; the root view is returned to the base
        // dialog.
        val rootView = inflater.inflate(R.layout.dialog_home_flight_coupon,null,false)
        //获取相关view
        cardContentArea = rootView.findViewById(R.id.cl_card_content)
        cardContent = rootView.findViewById(R.id.iv_dialog_bg)
        cardShineBg = rootView.findViewById(R.id.iv_dialog_shine_bg)
        cardButton = rootView.findViewById(R.id.iv_dialog_bg_bottom)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        ivClose = rootView.findViewById(R.id.iv_close)
        dialogCouponTitle = rootView.findViewById(R.id.dialogCouponTitle)

        recyclerView?.layoutManager = LinearLayoutManager(rootView.context)
        recyclerView?.itemAnimator = DefaultItemAnimator() // 设置默认的动画效果
        // Every coupon row is drawn by HomeFlightCouponBinder.
        adapter.register(
            Coupon::class.java,
            HomeFlightCouponBinder()
        )
        recyclerView.adapter = adapter
        //事件处理
        cardButton.setOnClickListener (CardButtonClickListener(rootView,this))
        ivClose.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                this@FlightCouponDialog.dismiss()
            }
        })
        return rootView
    }

    /**
     * Keeps the root view only to get a Context for routing.
     */
    class CardButtonClickListener(val view: View,val dialog: FlightCouponDialog):View.OnClickListener{
        override fun onClick(v: View?) {
            // Opens the flight home page, with fromPage marking this popup as the source. The
            // dialog is then dismissed and a click trace is logged.
            ZTRouter.openURI(view.context,"/home/flight?fromPage=special_coupon")
            dialog.dismiss()
            //点击按钮的时候打点
            ZTUBTLogUtil.logTrace("c_trn_z_10320660181", mapOf("bizKey" to "FLTCouponPopUpClick"))
        }
    }
}
