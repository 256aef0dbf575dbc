/*
 * Binds one train trip order card in a list. It casts the generic item and holder, traces an
 * exposure event, and makes a card click open the order link and trace a click event. It then
 * fills the title, the calendar button, the order action links, the tip, the time panel and the
 * seat area. The tip view's result picks the delayed layout; otherwise the ticket's basic type
 * picks between a per-leg transfer list (1001, 1002) and a single seat row, with a change-seat row
 * only for 1003. MyHolder looks up its views once in initHolder, and bindTicket reuses them on
 * every bind.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.calendar.OrderCalendarUtil
import com.app.common.order.experimentc.OrderGlossary
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.widget.OrderCSeatChangeView
import com.app.common.order.experimentc.widget.OrderCSeatView
import com.app.common.order.experimentc.widget.OrderCSmartTimeView
import com.app.common.order.experimentc.widget.OrderCTipView
import com.app.common.util.AnalyticsTracker
import com.app.common.util.findView
import com.app.main.R
import org.simple.eventbus.EventBus

class OrderCSmartTrainItemBinder : BaseItemBinder<Any?, Holder>() {
    override fun getHolderClass(): Class<MyHolder> = MyHolder::class.java

    override fun getLayoutId(): Int = R.layout.item_orderc_smarttrain_common

    /**
     * Precondition: the item must be a SmartTripTicket and the holder a MyHolder, because the
     * plain as casts throw ClassCastException for any other type, including a null item.
     */
    override fun bind(item: Any?, rawHolder: Holder, position: Int) {
        val holder = rawHolder as MyHolder
        val smartTripTicket = item as SmartTripTicket
        bindTicket(smartTripTicket, holder, position)
    }

    /**
     * The exposure event is traced on every call, so binding the same ticket again, for example
     * after the row is recycled and shown again, records it again.
     */
    fun bindTicket(smartTripTicket: SmartTripTicket, holder: MyHolder, position: Int) {
        // 曝光
        AnalyticsTracker.trace(
            "TZAToTravelOrd_FirstToTravelOrd_exposure",
            "CardType" to smartTripTicket._bizOrder?.orderCategory,
            "Comment" to "示例待出行订单页_无_待出行订单模块_曝光",
            "OrderNumber" to smartTripTicket._bizOrder?.orderId,
            "PageId" to "10650033879"
        )

        // 点击
        holder.itemView.setOnClickListener {
            // 打开订单链接
            URIUtil.openURI(holder.itemView.context, smartTripTicket._bizOrder?.orderTargetUrl)

            // The click event is traced after openURI returns, inside the same listener, and
            // reuses the order category and id read at click time.
            AnalyticsTracker.trace(
                "TZAToTravelOrd_FirstToTravelOrd_click",
                "CardType" to smartTripTicket._bizOrder?.orderCategory,
                "OrderNumber" to smartTripTicket._bizOrder?.orderId,
                "PageId" to "10650033879"
            )
        }

        ImageLoader.getInstance().display(
            holder.imgIcon,
            "https://img.cdn.example/assets/card_hc@3x.webp"
        )
        // 1003 sets the same text as the default, so a null or unknown basicType also yields the
        // plain title.
        var title = "火车"
        val basicType = smartTripTicket._bizOrder?.ticketBasicInfo?.basicType
        when (basicType) {
            1001 -> {
                title = "火车·同站换乘"
            }
            1002 -> {
                title = "火车·异站换乘"
            }
            1003 -> {
                title = "火车"
            }
        }
        holder.tvTitle?.text = title

        // The calendar view gets the stored _addCalendar flag, the order id, a block that builds
        // the calendar entry, and a block run afterwards to refresh the flag.
        OrderGlossary.setUpCalendar(
            holder.tvCalendar,
            smartTripTicket._addCalendar,
            smartTripTicket._bizOrder?.orderId,
            {
                OrderGlossary.buildSmartTripCalendar(smartTripTicket)
            },
            {
                // The flag is recomputed from the device calendar as 1 when events exist for the
                // departure time and 0 otherwise. The row's adapter position is then posted under
                // the NOTIFY_ITEM_CHANGE tag.
                smartTripTicket._addCalendar = if (OrderCalendarUtil.hasCalendarEventsForTimes(arrayListOf(smartTripTicket.departureTime!!))) 1 else 0
                EventBus.getDefault().post(position, "NOTIFY_ITEM_CHANGE")
            })

        OrderGlossary.setUpFeedContainer(holder.llFeedContainer,smartTripTicket._bizOrder){
            data->OrderGlossary.bindQuickLink(context,this,data,smartTripTicket._bizOrder)
        }

        // When tipView is null the Elvis operator yields false, so the normal, non-delayed layout
        // is used.
        val isDelay = holder.tipView?.setData(smartTripTicket._bizOrder?.ticketBasicInfo) ?: false

        // 换乘状态的隐藏逻辑
        if (isDelay) {
            // In the delayed layout only the time panel keeps data, passed true as its second
            // argument; the seat, change-seat and transfer sections are cleared or hidden.
            holder.smartTimePanel?.setData(smartTripTicket, true)
            holder.seatView?.setSmartTripData(null)
            holder.smartTranfer?.visibility = View.GONE
            holder.changeSeatView?.setData(null)
        }else{
            holder.smartTimePanel?.setData(smartTripTicket)

            // Both transfer types clear the card-level seat rows and show each leg inside the
            // transfer container instead.
            if(basicType == 1001 || basicType == 1002){
                holder.seatView?.setSmartTripData(null)
                holder.changeSeatView?.setData(null)

                // The block runs once per leg. Its position parameter shadows the outer adapter
                // position and is the leg index, and findView here looks up views on the block's
                // receiver.
                OrderGlossary.setUpSmartTransfer(holder.smartTranfer,smartTripTicket._bizOrder?.ticketList){
                        transferModel, position ->val trainTravel = findView<ZTTextView>(
                    R.id.txtTransferDepart
                )
                    // The formatted time goes into TITLE_FORMAT and the station name is appended
                    // with no separator. A null station adds an empty string instead of the text
                    // null.
                    val fromText =
                        String.format(TITLE_FORMAT, OrderGlossary.formatTimeDefault(transferModel.smartTripTicket?.departureTime)) + if (transferModel.smartTripTicket?.from != null) transferModel.smartTripTicket?.from else ""
                    trainTravel?.text = fromText

                    val txtTransferArrive = findView<ZTTextView>(R.id.txtTransferArrive)
                    val arriveText =
                        String.format(TITLE_FORMAT, OrderGlossary.formatTimeDefault(transferModel.smartTripTicket?.arrivalTime)) + if (transferModel.smartTripTicket?.to != null) transferModel.smartTripTicket?.to else ""
                    txtTransferArrive?.text = arriveText

                    val txtTransferDesc = findView<ZTTextView>(R.id.txtTransferDesc)
                    // The leg index is shown 1-based, so index 0 gives "1程".
                    txtTransferDesc?.text = (position + 1).toString() + "程"

                    val imgClock = findView<ImageView>(R.id.imgClock)
                    if (imgClock != null) {
                        ImageLoader.getInstance()
                            .display(
                                imgClock,
                                "https://img.cdn.example/assets/card_shike@3x.webp"
                            )
                        // The tap does nothing unless the leg ticket and its trainTimeSheet are
                        // both non-null.
                        imgClock.setOnClickListener {
                            if (transferModel?.smartTripTicket != null && transferModel?.smartTripTicket?.trainTimeSheet != null) {
                                URIUtil.openURI(
                                    holder.itemView.context,
                                    transferModel?.smartTripTicket?.trainTimeSheet
                                )

                            }
                        }
                    }
                    // Each leg binds its own seat view inside its own layout, not the holder's
                    // card-level seatView.
                    val seatView = findView<OrderCSeatView>(R.id.smartSeatView)
                    seatView?.setSmartTripData(transferModel?.smartTripTicket)
                }
            } else{
                // Every type other than 1001 and 1002, including null, shows the whole ticket in
                // one seat row and hides the transfer container.
                holder.seatView?.setSmartTripData(smartTripTicket)
                holder.smartTranfer?.visibility = View.GONE

                if (basicType == 1003) {
                    holder.changeSeatView?.setData(smartTripTicket)
                } else {
                    holder.changeSeatView?.setData(null)
                }
            }
        }
    }

    /**
     * The fields stay null until initHolder assigns them.
     */
    class MyHolder(itemView: View) : Holder(itemView) {
        // 图标
        var imgIcon: ImageView? = null

        // 标题
        var tvTitle: ZTTextView? = null

        // 日期和日历按钮
        var tvCalendar: ZTTextView? = null

        var txtShare: ZTTextView? = null

        // 提示信息容器
        var tipView: OrderCTipView? = null

        // 智能时刻表
        var smartTimePanel: OrderCSmartTimeView? = null

        // 换乘模块
        var smartTranfer: ViewGroup? = null

        // 座位信息
        var seatView: OrderCSeatView? = null

        // 换签车次
        var changeSeatView: OrderCSeatChangeView? = null

        // 订单操作按钮
        var llFeedContainer: ViewGroup? = null

        // 背景
        var bgView: View? = null

        /**
         * Each view is looked up once per holder, and the root background is set here, so binding
         * does not repeat this work.
         */
        override fun initHolder(target: View) {
            bgView = target.findView(R.id.rootBgLayout)
            bgView?.background = OrderGlossary.getWhiteBackground()
            imgIcon = target.findView(R.id.imgIcon)
            tvTitle = target.findView(R.id.txtTitle)
            tvCalendar = target.findView(R.id.tvCalendar)
            txtShare = target.findView(R.id.txtShare)
            tipView = target.findView(R.id.tipView)
            smartTimePanel = target.findView(R.id.smartTimePanel)
            seatView = target.findView(R.id.seatView)
            smartTranfer = target.findView(R.id.smartTranfer)
            changeSeatView = target.findView(R.id.changeSeatView)
            llFeedContainer = target.findView(R.id.llFeedContainer)
        }
    }

    companion object {
        const val TITLE_FORMAT =
            "<font color='#222222' size='17' face ='zx_regular'><b>%s</b></font>"
    }
}
