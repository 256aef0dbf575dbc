package com.zt.common.order.widget.tripcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.PubFun
import com.zt.base.utils.uri.URIUtil
import com.zt.common.home.common.HomeTrainDecoration
import com.zt.common.order.model.Disc
import com.zt.common.order.model.StnCoupon
import com.zt.main.R
import kotlinx.android.synthetic.main.partial_stn_coupon_b.view.*
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.TypePool

//首站优惠B
open class StnCouponBView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var expanded = false
    private var adapter: MultiTypeAdapter? = null
    open val layoutId: Int get() = R.layout.partial_stn_coupon_b
    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        rv_disc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (rv_disc.itemDecorationCount == 0) {
            rv_disc.addItemDecoration(HomeTrainDecoration(AppViewUtil.dp2px(3), 0, 0, AppViewUtil.dp2px(3), AppViewUtil.dp2px(3)))
        }
        val pagerSnapHelper = LinearSnapHelper()//横向滑动卡片居中
        pagerSnapHelper.attachToRecyclerView(rv_disc)
        rv_disc.isNestedScrollingEnabled = true
        expanded = true
    }

    open fun setUpTitle(stnCoupon: StnCoupon) {
        v_title.text = stnCoupon.richTitle
        v_title.setOnClickListener { onTitleClicked(this, stnCoupon, it) }
    }

    private fun updateExpandView() {
        if (expanded) {
            v_toggle.text = ""
            v_toggle.setRelativeSrc(R.drawable.ic_arrow_up, 2)
            rv_disc.visibility = View.VISIBLE
        } else {
            v_toggle.text = ""
            v_toggle.setRelativeSrc(R.drawable.ic_arrow_down, 2)
            rv_disc.visibility = View.GONE
        }
    }

    companion object {
        private fun onToggleClicked(view: StnCouponBView, coupon: StnCoupon, clickedView: View) {
            view.isExpand = !view.isExpand
            coupon.showMore = if (view.isExpand) 1 else 0
            view.updateExpandView()
        }

        private fun onTitleClicked(view: StnCouponBView, coupon: StnCoupon, clickedView: View) {
            URIUtil.openURI(view.context, coupon.stnUrl)
            ZTUBTLogUtil.logTrace(coupon.getUbtClick())
        }
    }

    //每个优惠记录列表的总数
    fun exhanceShowList(discs: List<Disc>): List<Disc> {
        for (disc in discs) {
            disc.showCount = discs.size
        }
        return discs
    }

    fun getMAdapter(): MultiTypeAdapter? {
        return adapter
    }

    fun setMAdapter(adapter: MultiTypeAdapter?) {
        this.adapter = adapter;
    }

    public fun initRv(typePool: TypePool) {
        adapter = MultiTypeAdapter(emptyList(), typePool)
        rv_disc.adapter = adapter
    }

    var isExpand: Boolean
        get() = expanded
        set(expand) {
            expanded = expand
        }

    fun setData(stnCoupon: StnCoupon?) {
        if (stnCoupon == null || PubFun.isEmpty(stnCoupon.discList)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace(stnCoupon.getUbtView())
        setUpTitle(stnCoupon)
        expanded = 1 == stnCoupon.showMore
        updateExpandView()
        v_toggle.setOnClickListener { onToggleClicked(this, stnCoupon, it) }
        adapter?.setItems(exhanceShowList(stnCoupon.discList!!))
        adapter?.notifyDataSetChanged()
    }
}
