/*
 * Builds the MultiType adapter behind an order list and maps each row model class to the item view
 * binder that draws it. All registration runs once in the init block, in a fixed order, right
 * after the adapter is created. Most binders go through registerItemBinder, which keys them by
 * their own model class. TicketHotel and BusShipCartelTicket each get two binders, and a linker
 * object picks one per item. The overrides supply the adapter, a HomeOffsetLinearLayoutManager and
 * a HomeTrainDecoration to the HomeBaseAdapter contract.
 */
package com.app.common.order

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.common.home.common.HomeBaseAdapter
import com.app.common.home.common.HomeOffsetLinearLayoutManager
import com.app.common.home.common.HomeTrainDecoration
import com.app.common.order.experimentc.itembinder.OrderCBusShipCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCCartelCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCFlightCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCHeadEntity
import com.app.common.order.experimentc.itembinder.OrderCHeadLineItemBinder
import com.app.common.order.experimentc.itembinder.OrderCHotelCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCProductItemBinder
import com.app.common.order.experimentc.itembinder.OrderCSmartTrainItemBinder
import com.app.common.order.experimentc.itembinder.OrderCTicketCommonItemBinder
import com.app.common.order.experimentc.itembinder.OrderCTrainCommonItemBinder
import com.app.common.order.experimentc.model.BizProduct
import com.app.common.order.experimentc.model.BusShipCartelTicket
import com.app.common.order.experimentc.model.FlightTicket
import com.app.common.order.experimentc.model.HotelTicket
import com.app.common.order.experimentc.model.ScenicSpotTicket
import com.app.common.order.experimentc.model.SmartTripTicket
import com.app.common.order.experimentc.model.TrainTicket
import com.app.common.order.itembinder.BaseItemBinder
import com.app.common.order.itembinder.CartelItemBinder
import com.app.common.order.itembinder.DiscItemBinder
import com.app.common.order.itembinder.EmptyItemBinder
import com.app.common.order.itembinder.HeadLineItemBinder
import com.app.common.order.itembinder.HotelMissionItemBinder
import com.app.common.order.itembinder.HotelMktInfoItemBinder
import com.app.common.order.itembinder.HotelRecommendItemBinder
import com.app.common.order.itembinder.OrderCrossHeadItemBinder
import com.app.common.order.itembinder.OrderTripItemBinder
import com.app.common.order.itembinder.PlayGuideItemBinder
import com.app.common.order.itembinder.RentCarItemBinder
import com.app.common.order.itembinder.SaleInfoBannerItemBinder
import com.app.common.order.itembinder.ScenicSpotMktInfoItemBinder
import com.app.common.order.itembinder.ScenicSpotRecommendItemBinder
import com.app.common.order.itembinder.TicketHotelItemBinder
import com.app.common.order.itembinder.TicketHotelItemBinder2
import com.app.common.order.itembinder.TrainFlightItemBinder
import com.app.common.order.itembinder.TravelPackageItemBinder
import com.app.common.order.itembinder.TravelScenicSpotOrderItemBinder
import com.app.common.order.model.TicketHotel
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class OrderCBinderAdapter(lifecycleOwner: LifecycleOwner) : HomeBaseAdapter() {
    private val adapter: MultiTypeAdapter

    init {
        // Assigned before any registration, since the TicketHotel block and registerTicketBinders
        // call adapter.register directly; the item list starts empty.
        adapter = MultiTypeAdapter(emptyList(), createTypePool())
        registerItemBinder(HeadLineItemBinder())
        // 注册跨界订单
        registerItemBinder(OrderCrossHeadItemBinder())
        registerItemBinder(SaleInfoBannerItemBinder())
        // OrderTripItemBinder, TravelPackageItemBinder and PlayGuideItemBinder are handed this
        // adapter itself, while EmptyItemBinder gets the lifecycleOwner passed to the constructor.
        registerItemBinder(OrderTripItemBinder(this))
        registerExtraBinders()
        registerHomeBinders()
        registerItemBinder(HotelMissionItemBinder())
        // One-to-many registration: both binders are registered for TicketHotel, and
        // TicketHotelLinker picks one per item, so it must return one of the classes listed in
        // this to() call.
        adapter.register(TicketHotel::class.java)
            .to(
                TicketHotelItemBinder(),
                TicketHotelItemBinder2()
            ).withClassLinker(TicketHotelLinker)
        registerItemBinder(TravelScenicSpotOrderItemBinder())
        registerItemBinder(CartelItemBinder())
        registerItemBinder(EmptyItemBinder(lifecycleOwner))
        registerTicketBinders()
    }

    private fun registerTicketBinders() {
        registerBinder(OrderCHeadEntity::class.java, OrderCHeadLineItemBinder())
        registerBinder(TrainTicket::class.java, OrderCTrainCommonItemBinder())
        registerBinder(SmartTripTicket::class.java, OrderCSmartTrainItemBinder())
        registerBinder(FlightTicket::class.java, OrderCFlightCommonItemBinder())
        registerBinder(HotelTicket::class.java, OrderCHotelCommonItemBinder())
        registerBinder(ScenicSpotTicket::class.java, OrderCTicketCommonItemBinder())
        // Same pattern as TicketHotel: BusShipCartelLinker sends CARTEL tickets to the cartel
        // binder and every other ticket to the bus/ship binder.
        adapter.register(BusShipCartelTicket::class.java)
            .to(
                OrderCBusShipCommonItemBinder(),
                OrderCCartelCommonItemBinder()
            ).withClassLinker(BusShipCartelLinker)

        registerBinder(BizProduct::class.java, OrderCProductItemBinder())
    }

    /**
     * Keys the binder by the class it reports from getModelClass, so a new BaseItemBinder needs
     * only this one call.
     */
    fun <T> registerItemBinder(itemBinder: BaseItemBinder<*, T>) {
        registerBinder(itemBinder.getModelClass(), itemBinder)
    }

    /**
     * Registers under Any instead of a model class, and the unchecked cast lets a binder typed for
     * T be stored as one for Any. MultiType's lookup tries an exact class match first and then a
     * superclass match. Such a binder can therefore be chosen for items whose class has no binder
     * of its own.
     */
    fun <T> registerObjectBinder(itemBinder: com.app.common.order.experimentc.itembinder.BaseItemBinder<T, *>) {
        registerBinder(
            Any::class.java,
            itemBinder as ItemViewBinder<Any, *>
        )
    }

    fun registerExtraBinders() {
        registerItemBinder(DiscItemBinder())
        registerItemBinder(TrainFlightItemBinder())
    }

    fun registerHomeBinders() {
        registerItemBinder(TravelPackageItemBinder(this))
        registerItemBinder(HotelMktInfoItemBinder())
        registerItemBinder(ScenicSpotMktInfoItemBinder())
        registerItemBinder(PlayGuideItemBinder(this))
        registerItemBinder(HotelRecommendItemBinder())
        registerItemBinder(ScenicSpotRecommendItemBinder())
        registerItemBinder(RentCarItemBinder())
    }

    /**
     * Declared public so code outside the class can reach the MultiTypeAdapter itself.
     */
    public override fun getAdapter(): MultiTypeAdapter {
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return HomeOffsetLinearLayoutManager(context)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return HomeTrainDecoration(0, 0, 0, 0, 0)
    }

    companion object {
        @JvmStatic
        fun setSupportsChangeAnimations2(view: RecyclerView?, enable: Boolean = false) {
            // A null view is ignored. Only a SimpleItemAnimator carries the
            // supportsChangeAnimations flag, so any other animator, or none, is left untouched.
            // With false, notifyItemChanged rebinds the row without the change cross-fade.
            if (view == null) return
            val itemAnimator = view.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = enable
            }
        }
    }
}
