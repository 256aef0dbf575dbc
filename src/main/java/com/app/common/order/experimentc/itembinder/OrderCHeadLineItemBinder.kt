/*
 * Fills the order card header layout from an OrderCHeadEntity. The title is shown only when it has
 * text. The subtitle text is always set, and the arrow image is loaded from a fixed address. The
 * subtitle and the arrow share one click listener, which opens the entity's jumpUrl and logs an
 * analytics event with the order id and category. MyHolder.initHolder looks up the three views
 * that bind later fills. createLayoutParams gives the card full width with margins from
 * OrderModuleManager.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.base.utils.uri.URIUtil
import com.app.common.order.OrderModuleManager
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R

class OrderCHeadLineItemBinder: BaseItemBinder<OrderCHeadEntity, OrderCHeadLineItemBinder.MyHolder>() {

    companion object {
        /// 卡片时间最终模版 eg: 2022年8月6日
        const val dateYmdTemplate = "<font color='#222222' size='26' face ='zx_regular'>%s</font><font color='#222222' size='22' ><b>年</b></font><font color='#222222' size='26' face ='zx_regular'>%s</font><font color='#222222' size='22'><b>月</b></font><font color='#222222' size='26' face ='zx_regular'>%s</font><font color='#222222' size='22'><b>日</b></font>"
        /// 卡片时间省略年份模版 eg: 2月30日
        const val dateMdTemplate = "<font color='#222222' size='26' face ='zx_regular'>%s</font><font color='#222222' size='22' ><b>月</b></font><font color='#222222' size='26' face ='zx_regular'>%s</font><font color='#222222' size='22'><b>日</b></font>"

        /// 跳转模版 eg:回国 · 前往东京
        const val jumpTextTemplate = "%s·前往%s"

        /// 跳转文案模版 eg:已回国，前往香港
        const val jumpLabelTemplate = "前往%s"
    }

    override fun bind(model: OrderCHeadEntity, holder: MyHolder, position: Int) {
        if (StringUtil.strIsNotEmpty(model.formatTitle)) {
            holder.tvTitle?.text = model.formatTitle
            holder.tvTitle?.visibility = View.VISIBLE
        } else {
            holder.tvTitle?.visibility = View.GONE
        }
        // A new listener is made on each bind and captures this holder and model, so the subtitle
        // and arrow open the same link.
        val clickListener = ItemClickListener(holder, model)
        holder.tvSubTitle.apply {
            // Unlike the title, the subtitle is never hidden; a null formatSubTitle is simply set
            // as the text.
            this?.text = model.formatSubTitle
            this?.setOnClickListener(clickListener)
        }
        holder.imgArrow?.apply {
            ImageLoader.getInstance().display(holder.imgArrow, "https://images.cdn.example/assets/card_arrow@3x.webp")
                // Inside apply this call acts on imgArrow, so the arrow is clickable along with
                // the subtitle.
                setOnClickListener(clickListener)
        }

    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        // Matches the parent's width and wraps its content's height; the left and right margins
        // are equal.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = OrderModuleManager.getSpacing20()
        params.rightMargin = OrderModuleManager.getSpacing20()
        params.topMargin = OrderModuleManager.getSpacing30_5()

        return params
    }


    override fun getHolderClass(): Class<MyHolder> {
        return MyHolder::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.item_orderc_head
    }

    class MyHolder(itemView: View) : Holder(itemView) {
        var tvTitle: ZTTextView? = null
        var tvSubTitle: ZTTextView? = null
        var imgArrow: ImageView? = null
        /**
         * Until this runs, all three fields stay null, which is why bind reaches them only through
         * safe calls.
         */
        override fun initHolder(target: View) {
            tvTitle = target.findView(R.id.tvTitle)
            tvSubTitle = target.findView(R.id.tvSubTitle)
            imgArrow = target.findView(R.id.imgArrow)
        }

    }

    class ItemClickListener(private val holder: MyHolder, private val entity: OrderCHeadEntity): View.OnClickListener{
        /**
         * Fields are read at click time, so changes to the entity's var fields after bind take
         * effect.
         */
        override fun onClick(v: View?) {
            // jumpUrl is passed on as it is, even when null.
            URIUtil.openURI(holder.itemView.context, entity.jumpUrl)
            // orderId and orderCategory may be null and are sent unchanged alongside a fixed page
            // id.
            AnalyticsTracker.trackEvent("TZAToTravelOrd_FirstToTravelOrd_destination_click", "OrderNumber" to entity.orderId, "CardType" to entity.orderCategory, "PageId" to "10650033879")
        }

    }
}
