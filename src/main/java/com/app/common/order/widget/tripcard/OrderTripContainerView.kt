/*
 * Builds an order's trip card: a station-coupon block on top and a vertical list of the order's
 * trains and flights below. Both are drawn with the type pool of the OrderCBinderAdapter the view
 * is given. Only the two-argument constructor inflates the layout and wires up the coupon view and
 * the adapter. setData relies on that layout, then shows or hides the coupon block and rebuilds
 * the list with separators between trips.
 */
package com.app.common.order.widget.tripcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.PubFun
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.itembinder.CrossHeadEntity
import com.app.common.order.model.Order
import com.app.main.R
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 订单列表行程卡片：the first-station coupons of an order above its trains and flights, drawn by
 * the binders of the order list.
 */
class OrderTripContainerView : FrameLayout {

    /**
     * Set only by the second constructor. initRecyclerView and initCouponView read it with !!, so
     * it must be assigned before they run.
     */
    private var typePool: OrderCBinderAdapter? = null
    private var couponView: StnCouponBView? = null
    private var adapter: MultiTypeAdapter? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, typePool: OrderCBinderAdapter) : this(context) {
        this.typePool = typePool
        initRecyclerView()
    }

    /**
     * Needs the inflated layout. It empties the holder before adding a fresh StnCouponBView, so
     * the holder keeps exactly one coupon child.
     */
    private fun initCouponView() {
        findViewById<FrameLayout>(R.id.flStnCoupon).background = BackgroundDrawableUtils.getBgFourOvalDrawable(R.color.bg_blue_eee, AppViewUtil.dp2pxFloat(10))
        findViewById<FrameLayout>(R.id.flStnCoupon).removeAllViews()
        couponView = StnCouponBView(context)
        couponView!!.initRv(typePool!!.typePool)
        findViewById<FrameLayout>(R.id.flStnCoupon).addView(couponView)
    }

    /**
     * Inflation must come first because initCouponView and the RecyclerView lookups find their
     * views in this layout. The adapter starts with an empty list until setData fills it.
     */
    private fun initRecyclerView() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_trip_item, this)
        initCouponView()
        val items = emptyList<Any>()
        adapter = MultiTypeAdapter(items, typePool!!.typePool)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    fun getMAdapter(): MultiTypeAdapter? {
        return adapter
    }

    /**
     * Replaces only the field that setData writes into. The RecyclerView keeps the adapter
     * attached in initRecyclerView.
     */
    fun setMAdapter(adapter: MultiTypeAdapter?) {
        this.adapter = adapter
    }

    fun getViewCouponB(): StnCouponBView? {
        return couponView
    }

    fun setViewCouponB(viewCouponB: StnCouponBView?) {
        this.couponView = viewCouponB
    }

    fun setData(order: Order?) {
        // The coupon block is shown only when PubFun.isEmpty reports the discount list as
        // non-empty; otherwise the block is removed with GONE.
        if (!PubFun.isEmpty(order?.stnCoupon?.discList)) {
            findViewById<FrameLayout>(R.id.flStnCoupon).visibility = View.VISIBLE
            couponView?.setData(order?.stnCoupon)
        } else {
            findViewById<FrameLayout>(R.id.flStnCoupon).visibility = View.GONE
        }

        val items = arrayListOf<Any>()
        // Separators go only between trips. Three trips give trip, separator, trip, separator,
        // trip, which is five items; one trip gives just itself.
        if (!PubFun.isEmpty(order?.trainFlights)) {
            var index = 0
            val trainFlightSize = order?.trainFlights?.size ?: 0
            order?.trainFlights?.forEach {
                items.add(it)
                // separator between consecutive trips, none after the last one
                if (trainFlightSize - 1 != index) {
                    items.add(CrossHeadEntity())
                }
                index++
            }
        }
        // The whole list is replaced and redrawn at once. When no trip is added, the list is
        // cleared.
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }
}
