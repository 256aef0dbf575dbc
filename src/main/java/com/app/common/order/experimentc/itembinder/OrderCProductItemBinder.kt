/*
 * Renders a BizProduct row in one of two states chosen by its flod flag. When flod is true, only a
 * banner image with an arrow is shown. When it is false, the row shows a background, title, close
 * and stamp images, a submit button and one coupon cell per package entry. The collapsed view and
 * the close image both toggle flod through listeners that post the row position. The submit button
 * opens the jump URL. MyHolder looks up its views once, and bindProduct reuses them on every bind.
 */
package com.app.common.order.experimentc.itembinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.base.widget.line.ZTDashLineView
import com.app.common.order.experimentc.model.BizProduct
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R

class OrderCProductItemBinder : BaseItemBinder<Any?, Holder>() {

    override fun getLayoutId() = R.layout.item_orderc_product

    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    override fun bind(data: Any?, viewHolder: Holder, position: Int) {
        // The cast throws if this binder is handed anything other than a BizProduct, and it
        // smart-casts data for the call below.
        data as BizProduct
        viewHolder as MyHolder
        bindProduct(data, viewHolder, position)
    }

    fun bindProduct(model: BizProduct, holder: MyHolder, position: Int) {
        val isFlod = model.flod
        // Each branch sets both views' visibility because holders are recycled, and a row bound
        // earlier in the other state would otherwise show both layouts.
        if (isFlod) {
            holder.flodView?.visibility = View.VISIBLE
            holder.unFlodView?.visibility = View.GONE

            ImageLoader.getInstance()
                    .display(holder.imgContent, model.hotelMktInfo?.collapseTitle)
            ImageLoader.getInstance()
                    .display(holder.imgArrow, "https://images.example/card/card_xiala@3x.webp")

            // The listener keeps the model and the position from this bind, and the click posts
            // that position.
            holder.flodView?.setOnClickListener(FlodClickListener(model,position))
        } else {
            holder.flodView?.visibility = View.GONE
            holder.unFlodView?.visibility = View.VISIBLE

            ImageLoader.getInstance()
                    .display(holder.imgBg, "https://images.example/card/card_tui_bg@3x.webp")
            ImageLoader.getInstance()
                    .display(holder.imgTitle, model.hotelMktInfo?.title)
            ImageLoader.getInstance()
                    .display(holder.imgClose, "https://images.example/card/card_close@3x.webp")
            ImageLoader.getInstance()
                    .display(holder.imgCoupon, "https://images.example/card/card_tui_chuo@3x.webp")

            holder.imgClose?.setOnClickListener(CloseClickListener(model,position))
            holder.txtSubmit?.text = model.hotelMktInfo?.button
            // A HOTEL category maps to "HTL". Any other category maps to "SPOT", including a null
            // order or a null category.
            val jumpTracker = model._bizOrder?.orderCategory =="HOTEL"
            val outFlowLine = if (jumpTracker) "HTL" else "SPOT"
            holder.txtSubmit?.setOnClickListener(SubmitClickListener(holder,model,outFlowLine))

            // The exposure event fires on every bind of an expanded row, so rebinding the same row
            // reports it again.
            AnalyticsTracker.track("TZAToTravelOrd_FirstToTravelOrd_SpotBag_exposure",
                    "CardType" to model._bizOrder?.orderCategory,
                    "Comment" to "景酒",
                    "OrderNumber" to model._bizOrder?.orderId,
                    "PageId" to "10650033879",
                    "OutFlowLine" to outFlowLine
            )

            // A recycled holder still holds the previous row's coupon cells and dividers, and
            // without this clear they would pile up.
            holder.llContainer?.removeAllViews()
            // This part is skipped when the container is absent or PubFun.isEmpty reports no
            // package entries, which leaves the container empty.
            if (holder.llContainer != null && !PubFun.isEmpty(model.hotelMktInfo?.packageInfo)){
                model.hotelMktInfo?.packageInfo!!.forEachIndexed { index, packageInfo ->
                    // dashed separator between coupons
                    if (index != 0){
                        // With three packages the container ends up as cell, divider, cell,
                        // divider, cell, which is five children. Each divider is 5dp wide and
                        // inset 12dp at the top and bottom.
                        holder.llContainer!!.addView(
                            ZTDashLineView(holder.llContainer!!.context).apply {
                                render(
                                    2,
                                    Color.parseColor("#29FF5959"),
                                    5,
                                    5
                                )
                            },
                            LinearLayout.LayoutParams(AppViewUtil.dp2px(5),LinearLayout.LayoutParams.MATCH_PARENT).apply {
                                topMargin = AppViewUtil.dp2px(12)
                                bottomMargin = AppViewUtil.dp2px(12)
                            }
                        )
                    }
                    // Each cell is inflated without attaching so that the addView params apply.
                    // Zero width with weight 1 splits the width left after the dividers equally,
                    // so three coupons get a third each.
                    holder.llContainer!!.addView(LayoutInflater.from(holder.llContainer!!.context).inflate(R.layout.item_orderc_product_coupon,holder.llContainer,false).apply {
                        findView<ZTTextView>(R.id.tvPrice)?.text = packageInfo.itemName
                        findView<ZTTextView>(R.id.tvDesc)?.text = packageInfo.itemDesc
                    },LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT).apply { weight = 1.0f })
                }
            }

        }
    }

    /**
     * All fields stay null until initHolder runs. bindProduct null-checks most of them with safe
     * calls, but it uses llContainer with !! only after checking it is not null.
     */
    class MyHolder(itemView: View) : Holder(itemView) {
        var flodView: View? = null
        var imgContent: ImageView? = null
        var imgArrow: ImageView? = null
        var unFlodView: View? = null
        var imgBg: ZTRoundImageView? = null
        var imgTitle: ImageView? = null
        var imgClose: ImageView? = null
        var imgCoupon: ImageView? = null
        var llContainer: LinearLayout? = null
        var txtSubmit: ZTTextView? = null

        /**
         * This view is only looked up so that it can get the rounded background below.
         */
        var clLayout: View? = null

        override fun initHolder(target: View) {
            flodView = target.findView(R.id.flodView)
            imgContent = target.findView(R.id.imgContent)
            imgArrow = target.findView(R.id.imgArrow)
            unFlodView = target.findView(R.id.unFlodView)
            imgBg = target.findView(R.id.imgBg)
            imgTitle = target.findView(R.id.imgTitle)
            imgClose = target.findView(R.id.imgClose)
            imgCoupon = target.findView(R.id.imgCoupon)
            llContainer = target.findView(R.id.llContainer)
            txtSubmit = target.findView(R.id.txtSubmit)
            clLayout = target.findView(R.id.clLayout)
            // The background is set once per holder, not per bind: a #FEFBFB fill with a 10dp
            // corner radius.
            clLayout?.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#FEFBFB",
                    AppViewUtil.dp2pxFloat(10))
        }

    }
}
