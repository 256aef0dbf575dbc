/*
 * Shows an order's station coupons as a horizontal, snapping, collapsible list under a clickable
 * title. A caller first installs an adapter through initRv or setMAdapter, then calls setData.
 * setData hides the view when there are no coupons; otherwise it logs a view trace, binds the
 * title, restores the expanded state from the coupon's showMore flag and hands the discs to the
 * adapter. The toggle writes its new state back into that same flag, so rebinding the same coupon
 * keeps the user's choice.
 */
package com.app.common.order.widget.tripcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.common.HomeTrainDecoration
import com.app.common.order.model.Disc
import com.app.common.order.model.StnCoupon
import com.app.main.R
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.TypePool

/**
 * 首站优惠B：the first-station coupons of an order in a folding horizontal list; the title opens
 * the coupon page.
 */
open class StnCouponBView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts true in init, but setData overwrites it from showMore, so the init value only holds
     * until the first bind.
     */
    private var expanded = false
    private var adapter: MultiTypeAdapter? = null
    open val layoutId: Int get() = R.layout.partial_stn_coupon_b

    private val rvDisc: RecyclerView
    private val vTitle: ZTTextView
    private val vToggle: ZTTextView

    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        rvDisc = findViewById(R.id.rv_disc)
        vTitle = findViewById(R.id.v_title)
        vToggle = findViewById(R.id.v_toggle)
        rvDisc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Adds the spacing decoration only when none is present, so the list never gets doubled
        // gaps.
        if (rvDisc.itemDecorationCount == 0) {
            rvDisc.addItemDecoration(HomeTrainDecoration(AppViewUtil.dp2px(3), 0, 0, AppViewUtil.dp2px(3), AppViewUtil.dp2px(3)))
        }
        // 横向滑动卡片居中
        LinearSnapHelper().attachToRecyclerView(rvDisc)
        rvDisc.isNestedScrollingEnabled = true
        expanded = true
    }

    open fun setUpTitle(stnCoupon: StnCoupon) {
        vTitle.text = stnCoupon.richTitle
        vTitle.setOnClickListener { onTitleClicked(this, stnCoupon, it) }
    }

    /**
     * Expanded shows the list with an up arrow; collapsed removes the list from layout (GONE) and
     * shows a down arrow.
     */
    private fun updateExpandView() {
        if (expanded) {
            vToggle.text = ""
            vToggle.setRelativeSrc(R.drawable.ic_arrow_up, 2)
            rvDisc.visibility = View.VISIBLE
        } else {
            vToggle.text = ""
            vToggle.setRelativeSrc(R.drawable.ic_arrow_down, 2)
            rvDisc.visibility = View.GONE
        }
    }

    companion object {
        private fun onToggleClicked(view: StnCouponBView, coupon: StnCoupon, clickedView: View) {
            // Stores the new state as showMore 1 or 0, so a later setData with the same coupon
            // object reopens it the same way.
            view.isExpand = !view.isExpand
            coupon.showMore = if (view.isExpand) 1 else 0
            view.updateExpandView()
        }

        private fun onTitleClicked(view: StnCouponBView, coupon: StnCoupon, clickedView: View) {
            // Opens the coupon's stnUrl, then logs the coupon's click trace.
            URIUtil.openURI(view.context, coupon.stnUrl)
            ZTUBTLogUtil.logTrace(coupon.getUbtClick())
        }
    }

    // 每个优惠记录列表的总数
    fun exhanceShowList(discs: List<Disc>): List<Disc> {
        // Stamps every disc with the list size, e.g. three discs each get showCount 3; the passed
        // list itself is changed and returned.
        for (disc in discs) {
            disc.showCount = discs.size
        }
        return discs
    }

    fun getMAdapter(): MultiTypeAdapter? {
        return adapter
    }

    fun setMAdapter(adapter: MultiTypeAdapter?) {
        this.adapter = adapter
    }

    /**
     * This or setMAdapter must run before setData; with no adapter, setData still shows the title
     * and toggle but no items.
     */
    fun initRv(typePool: TypePool) {
        adapter = MultiTypeAdapter(emptyList(), typePool)
        rvDisc.adapter = adapter
    }

    var isExpand: Boolean
        get() = expanded
        set(expand) {
            expanded = expand
        }

    fun setData(stnCoupon: StnCoupon?) {
        // A null coupon or empty discList hides the whole view, so the non-null assertion further
        // down cannot fail.
        if (stnCoupon == null || PubFun.isEmpty(stnCoupon.discList)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace(stnCoupon.getUbtView())
        setUpTitle(stnCoupon)
        // Any showMore value other than 1 means collapsed.
        expanded = 1 == stnCoupon.showMore
        updateExpandView()
        vToggle.setOnClickListener { onToggleClicked(this, stnCoupon, it) }
        adapter?.setItems(exhanceShowList(stnCoupon.discList!!))
        adapter?.notifyDataSetChanged()
    }
}
