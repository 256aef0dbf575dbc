/*
 * Shows the order-center entry strip. The constructor inflates its layout; setData then fetches
 * the header model from ZTConfigManager, passing a model parsed from the embedded headerConfigJson
 * as an argument, and renderItems builds one OrderBItemView per item inside orderContainer.
 * setRightTag depends on that order: it returns early while items is null, and it finds children
 * by the tag that renderItems sets to each item's orderType. Each method first lets PatchProxy
 * take over the call, then brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that
 * share one id on every exit path.
 */
package com.app.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.config.ZTConfigManager
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.common.order.widget.entrance.model.OrderBEntranceModel
import com.app.common.order.widget.entrance.model.OrderCategoryItemModel
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.android.synthetic.main.view_order_center_entrance.*

class OrderEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Holds the changeQuickRedirect that every method hands to PatchProxy.proxy; @JvmField exposes
    // it as a plain static field rather than behind an accessor.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val serviceName = "orderService"

    private val moduleName = "orderModuleB"

    // The items from the last config entity setData received; it stays null until setData gets a
    // non-null entity, and setRightTag ignores calls while it is null.
    private var items: List<OrderCategoryItemModel>? = null
    // Items-per-screen count from the config; setData replaces any value of zero or less with 4.
    private var defaultNumber: Int = 0

    private fun parseHeaderConfig(): OrderBEntranceModel? {
        // PatchProxy gets the arguments, a per-method id, the parameter types and the return type;
        // when it reports isSupported, its result is returned and the body below is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22882, arrayOf<Class<*>>(), OrderBEntranceModel::class.java)
        if (result.isSupported) {
            return result.result as OrderBEntranceModel?
        }

        // The i and o calls carry the same id, so any added return path must call o with that id
        // before leaving.
        AppMethodBeat.i(127586)
        // headerConfigJson has defaultNumber 4 and four items with orderType TO_BE_PAID,
        // TO_TRAVEL, CHANGE_TICKET and ALL, which are the tags setRightTag can match.
        val parseObject: OrderBEntranceModel? = JsonUtil.toObject(headerConfigJson, OrderBEntranceModel::class.java)

        AppMethodBeat.o(127586)
        return parseObject
    }

    private fun parseEntranceItems(): List<OrderCategoryItemModel> {
        // The return type is given as MutableList::class.java because Kotlin's List and
        // MutableList both map to java.util.List at runtime.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22881, arrayOf<Class<*>>(), MutableList::class.java)
        if (result.isSupported) {
            return result.result as List<OrderCategoryItemModel>
        }

        AppMethodBeat.i(127581)
        val items: List<OrderCategoryItemModel>
        // Builds for which AppUtil.isZXApp() is true read the eleven-entry zxEntranceJson; all
        // others read the ten-entry defaultEntranceJson.
        if (AppUtil.isZXApp()) {
            items = JsonUtil.toList(zxEntranceJson, OrderCategoryItemModel::class.java)
        } else {
            items = JsonUtil.toList(defaultEntranceJson, OrderCategoryItemModel::class.java)
        }

        AppMethodBeat.o(127581)
        return items
    }

    init {
        AppMethodBeat.i(127530)
        // Passing this as the root attaches the layout's children directly to this FrameLayout, so
        // the synthetic orderContainer, indicator and orderScrollView accessors resolve against
        // it.
        LayoutInflater.from(context).inflate(R.layout.view_order_center_entrance, this)
        AppMethodBeat.o(127530)
    }

    private fun renderItems(items: List<OrderCategoryItemModel>?, defaultNumber: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(items, defaultNumber), this, changeQuickRedirect, false, 22880, arrayOf<Class<*>>(MutableList::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(127576)
        // A null or empty list leaves both visibility and the existing children unchanged, and
        // control falls through to the single o call below.
        if (items != null && !PubFun.isEmpty(items)) {
            visibility = View.VISIBLE
            ZTUBTLogUtil.logTrace("order_allentry_show")
            // Clearing first means repeated setData calls replace the items rather than appending
            // duplicates.
            orderContainer.removeAllViews()
            for (i in items.indices) {
                val orderBItemView = OrderBItemView(context)
                // The tag is the orderType, which setRightTag compares against the requested type
                // string.
                orderBItemView.tag = items[i].orderType
                // Each item view gets the per-screen count and its own position, so it can size
                // and place itself.
                orderBItemView.setData(items[i], defaultNumber, i)
                orderContainer.addView(orderBItemView)
            }
            // The indicator choice depends on defaultNumber, not on the item count. For example, a
            // defaultNumber of 4 hides the indicator even when six items are added. A value of 5
            // shows the indicator and binds it to the scroll view and the container.
            if (defaultNumber <= 4) {
                indicator.visibility = View.GONE
            } else {
                indicator.visibility = View.VISIBLE
                indicator.bind(orderScrollView, orderContainer)
            }
            AppMethodBeat.o(127576)
            return
        }

        AppMethodBeat.o(127576)
    }

    // Must run before setRightTag; it loads the config, stores items and defaultNumber, and
    // renders the views.
    fun setData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22879, arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }

        AppMethodBeat.i(127560)
        // parseHeaderConfig() is evaluated before getConfig is called, so the embedded JSON is
        // parsed on every setData call, whatever getConfig returns.
        var entity = ZTConfigManager.getConfig("orderB_header_config", "myorder", OrderBEntranceModel::class.java, parseHeaderConfig())
        // With a null entity nothing is rendered, and items and defaultNumber keep their earlier
        // values.
        if (entity != null) {
            // The entity's items may be null; renderItems treats null the same as an empty list.
            items = entity!!.items
            val list = items
            // For example, a configured 0 or -3 becomes 4, while a configured 6 is kept as 6.
            if (entity!!.defaultNumber <= 0) {
                defaultNumber = 4
            } else {
                defaultNumber = entity!!.defaultNumber
            }
            renderItems(list, defaultNumber)
        }
        AppMethodBeat.o(127560)
    }

    // Sets the right-hand badge count on the first child whose tag equals tOrderType; tagNum is
    // passed through unchanged to OrderBItemView.setRightTag.
    fun setRightTag(tOrderType: String, tagNum: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(tOrderType, tagNum), this, changeQuickRedirect, false, 22878, arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) return

        AppMethodBeat.i(127553)
        // Before setData has stored items, the call is dropped, so badge counts that arrive early
        // are not applied.
        if (items == null) {
            AppMethodBeat.o(127553)
            return
        }
        if (orderContainer == null) {
            AppMethodBeat.o(127553)
            return
        }

        // A linear scan over the current children. For example, "TO_TRAVEL" matches the second
        // view built from the header config, and the method returns right after updating it.
        for (i in 0 until orderContainer.childCount) {
            val child = orderContainer.getChildAt(i)
            // The tag is compared with String equality, and the child must also be an
            // OrderBItemView before it is cast and updated.
            if (tOrderType == child.tag && child is OrderBItemView) {
                child.setRightTag(tagNum)
                AppMethodBeat.o(127553)
                return
            }
        }
        // Reached when no child carries the requested orderType; nothing changes in that case.
        AppMethodBeat.o(127553)
    }

    /**
     * ZX 应用入口
     */
    private val zxEntranceJson = "[{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_huoche@3x.png\",\"name\":\"火车票\",\"umengClickEvent\":\"Order_Train\",\"jumpUrl\":\"/rn_train/index.android.js?CRNModuleName=train&CRNType=1&reuseInstance=1&initialPage=TrainOrderList\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_jipiao@3x.png\",\"name\":\"机票\",\"jumpUrl\":\"/rn_zt_flight_inland_after_sale/index.android.js?CRNModuleName=FlightInlandAfterSale&CRNType=1&reuseInstance=1&initialPage=flightOrderList\",\"umengClickEvent\":\"Order_Flight\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_qiche@3x.png\",\"name\":\"汽车票\",\"jumpUrl\":\"/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&initialPage=OrderList\",\"umengClickEvent\":\"Order_Bus\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_jiudian@3x.png\",\"name\":\"酒店\",\"jumpUrl\":\"/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&initialPage=HotelOrderList\",\"umengClickEvent\":\"Order_Hotel\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_zhihui@3x.png\",\"name\":\"智慧出行\",\"jumpUrl\":\"/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip&initialPage=OrderList\",\"umengClickEvent\":\"Order_smart\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_dache@3x.png\",\"name\":\"打车\",\"jumpUrl\":\"/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&initialPage=OrderList&CRNType=1\",\"umengClickEvent\":\"Order_Car\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_chuanpiao@3x.png\",\"name\":\"船票\",\"jumpUrl\":\"/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&initialPage=OrderList&bigChannel=ship&showHead=1\",\"umengClickEvent\":\"Order_Ship\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_lvyou@3x.png\",\"name\":\"旅游\",\"jumpUrl\":\"https://m.travel.example/webapp/orders/vacationunionorderlist?showback=0&showhead=0&showfilter=0&popup=close&autoawaken=close\",\"umengClickEvent\":\"Order_Travel\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_menpiao@3x.png\",\"name\":\"门票\",\"jumpUrl\":\"/order/ticket\",\"umengClickEvent\":\"Order_ticket\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_zuche@3x.png\",\"name\":\"租车\",\"jumpUrl\":\"https://m.travel.example/webapp/orders/carunionorderlist?showfilter=0&showhead=0&showback=0\",\"umengClickEvent\":\"Dingdan_zuche_click\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/zx_meishi@3x.png\",\"name\":\"美食\",\"jumpUrl\":\"https://m.travel.example/webapp/orders/gscommercialorderlist?showfilter=0&showhead=0&showback=0\",\"umengClickEvent\":\"home_cardfood_click\"}]"

    /**
     * 常规入口
     */
    private val defaultEntranceJson = "[{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_huoche@3x.png\",\"name\":\"火车票\",\"jumpUrl\":\"/rn_train/index.android.js?CRNModuleName=train&CRNType=1&reuseInstance=1&initialPage=TrainOrderList\",\"umengClickEvent\":\"Order_Train\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_jipiao@3x.png\",\"name\":\"机票\",\"jumpUrl\":\"/rn_zt_flight_inland_after_sale/index.android.js?CRNModuleName=FlightInlandAfterSale&CRNType=1&initialPage=flightOrderList\",\"umengClickEvent\":\"Order_Flight\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_qiche@3x.png\",\"name\":\"汽车票\",\"jumpUrl\":\"/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&initialPage=OrderList\",\"umengClickEvent\":\"Order_Bus\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_jiudian@3x.png\",\"name\":\"酒店\",\"jumpUrl\":\"/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&initialPage=HotelOrderList\",\"umengClickEvent\":\"Order_Hotel\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_zhihui@3x.png\",\"name\":\"智慧出行\",\"jumpUrl\":\"/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip&initialPage=OrderList\",\"umengClickEvent\":\"Order_smart\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_dache@3x.png\",\"name\":\"打车\",\"jumpUrl\":\"/rn_ztcar_hailing/_crn_config?CRNModuleName=ztCarHailing&initialPage=OrderList&CRNType=1\",\"umengClickEvent\":\"Order_Car\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_chuanpiao@3x.png\",\"name\":\"船票\",\"jumpUrl\":\"/rn_bus/_crn_config?CRNModuleName=Bus&CRNType=1&initialPage=OrderList&bigChannel=ship&showHead=1\",\"umengClickEvent\":\"Order_Ship\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_lvyou@3x.png\",\"name\":\"旅游\",\"jumpUrl\":\"https://m.travel.example/webapp/orders/vacationunionorderlist?showback=0&showhead=0&showfilter=0&popup=close&autoawaken=close\",\"umengClickEvent\":\"Order_Travel\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_menpiao@3x.png\",\"name\":\"门票\",\"jumpUrl\":\"/rn_ticket/_crn_config?CRNModuleName=ticket&CRNType=1&initialPage=orderList\",\"umengClickEvent\":\"Order_ticket\"},{\"icon\":\"https://images.travel.example/app/chuxing/icon/ty_zuche@3x.png\",\"name\":\"租车\",\"jumpUrl\":\"https://m.travel.example/webapp/orders/carunionorderlist?showfilter=0&showhead=0&showback=0\",\"umengClickEvent\":\"Dingdan_zuche_click\"}]"

    /**
     * 头部配置入口
     */
    private val headerConfigJson = "{\"defaultNumber\":4,\"items\":[{\"name\":\"待付款\",\"icon\":\"https://images.travel.example/app/dingdanliebiao/icon_dingdan_daidukuan@3x.png\",\"tag\":\"\",\"umengClickEvent\":\"\",\"jumpUrl\":\"/rn_order/_crn_config?CRNModuleName=Order&CRNType=1&initialPage=OrderList\",\"orderType\":\"TO_BE_PAID\"},{\"name\":\"未出行\",\"icon\":\"https://images.travel.example/app/dingdanliebiao/icon_dingdan_weichuxing@3x.png\",\"tag\":\"\",\"umengClickEvent\":\"\",\"jumpUrl\":\"/rn_order/_crn_config?CRNModuleName=Order&CRNType=1&initialPage=OrderList\",\"orderType\":\"TO_TRAVEL\"},{\"name\":\"退改/售后\",\"icon\":\"https://images.travel.example/app/dingdanliebiao/icon_dingdan_tuikuan@3x.png\",\"tag\":\"\",\"umengClickEvent\":\"\",\"jumpUrl\":\"/rn_order/_crn_config?CRNModuleName=Order&CRNType=1&initialPage=OrderList\",\"orderType\":\"CHANGE_TICKET\"},{\"name\":\"全部订单\",\"icon\":\"https://images.travel.example/app/dingdanliebiao/icon_dingdan_all@3x.png\",\"tag\":\"\",\"umengClickEvent\":\"\",\"jumpUrl\":\"/rn_order/_crn_config?CRNModuleName=Order&CRNType=1&initialPage=OrderList\",\"orderType\":\"ALL\"}]}"
}
