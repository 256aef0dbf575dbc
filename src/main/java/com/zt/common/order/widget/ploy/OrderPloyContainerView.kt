package com.zt.common.order.widget.ploy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.ImageLoader
import com.zt.common.home.common.HomeTrainDecoration
import com.zt.common.order.OrderPoolProvider
import com.zt.common.order.model.PlayGuide
import com.zt.main.R
import ctrip.foundation.util.DeviceUtil
import kotlinx.android.synthetic.main.include_order_ploy_container.view.*
import me.drakeet.multitype.MultiTypeAdapter

class OrderPloyContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var typePool: OrderPoolProvider? = null
    var mAdapter: MultiTypeAdapter? = null
    private var expanded = false
    private var scrollRange = 0
    private var scrollOffset = 0
    var itemCount: Int = 0
    constructor(context: Context, typePool: OrderPoolProvider) : this(context) {
        this.typePool = typePool
        initView()
    }

    private fun updateExpandState() {
        if (expanded) {
            tv_expand.setText("");
            tv_expand.setRelativeSrc(R.drawable.ic_arrow_up, 2)
            rcv.visibility = View.VISIBLE
            tv_describe.textSize = 14F
            tv_describe.setTextColor(Color.parseColor(""))

        } else {
            tv_expand.setText("")
            tv_expand.setRelativeSrc(R.drawable.ic_arrow_down, 2)
            rcv.visibility = View.GONE
            tv_describe.textSize = 15F
            tv_describe.setTextColor(Color.parseColor(""))
        }
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.include_order_ploy_container, this)
        mAdapter = MultiTypeAdapter(listOf<Any>(), typePool!!.providePool())
        rcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcv.addItemDecoration(HomeTrainDecoration(AppViewUtil.dp2px(4), 0, 0, AppViewUtil.dp2px(8), AppViewUtil.dp2px(8)))
        rcv.isNestedScrollingEnabled = true
        rcv.adapter = mAdapter
        mAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateScrollOffset(rcv?.computeHorizontalScrollOffset() ?: 0)
            }
        })

        rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
               if(visibility == VISIBLE  && (mAdapter?.items?.size ?: 0) >= 2) {
                    val layoutManager = recyclerView.layoutManager ?: return
                    if (layoutManager is LinearLayoutManager) {
                        scrollRange = computeScrollRange(recyclerView, mAdapter?.items?.size ?: 0)
                        updateScrollOffset(rcv.computeHorizontalScrollOffset())
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
    }


    private fun onExpandClick(view: OrderPloyContainerView, guide: PlayGuide, v: View) {
        view.isExpand = !view.isExpand
        guide.showMore = if (view.isExpand) 1 else 0
        view.updateExpandState()
        view.updateScrollTip()
    }

    private fun updateScrollTip() {
        if (expanded) {
            if (itemCount > 1) {
                tipView.visibility = View.VISIBLE
            } else {
                tipView.visibility = View.GONE
            }
        } else {
            tipView.visibility = View.GONE
        }
    }


    var isExpand: Boolean
        get() = expanded
        set(exp) {
            expanded = exp
        }

    private fun updateScrollOffset(offset: Int) {
        if (rcv != null && rcv.measuredWidth <= 0) {
            rcv.post { updateScrollOffset(offset) }
            return
        }
        if (scrollRange <= 0) {
            scrollRange = computeScrollRange(rcv, mAdapter?.items?.size ?: 0)
        }
        scrollOffset = MathUtils.clamp(offset, 0, scrollRange)
        tipView.setOffset(scrollOffset, scrollRange)
    }

    fun setData(model: PlayGuide?) {
        model?.let { model ->
            ZTUBTLogUtil.logTrace("")
            ImageLoader.getInstance().display(iv_time, model.freeTimeIcon)
            tv_describe.setText(model.desc)
            expanded = model.showMore == 1
            updateExpandState()
            tv_expand.setOnClickListener { view -> onExpandClick(this, model, view) }

            val list = mutableListOf<Any>()

            model.productsX?.hotelRecommend?.let { list.add(it) }
            model.productsX?.scenicSpotRecommend?.let { list.add(it) }
            model.productsX?.carsRecommend?.let { list.add(it) }

            itemCount = list.size

            model.productsX?.hotelRecommend?.parentSize = itemCount
            model.productsX?.scenicSpotRecommend?.parentSize = itemCount
            model.productsX?.carsRecommend?.parentSize = itemCount

            updateScrollTip()
            scrollRange = 0
            mAdapter?.setItems(list)
            mAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private val defaultWidth = 1f * DeviceUtil.getScreenWidth() * 300 / 375

        fun getDefaultWidth(): Float {
            return defaultWidth
        }

        // Total content width (items, outer padding and item gaps) minus the visible width
        fun computeScrollRange(recyclerView: RecyclerView, size: Int): Int {
            val layoutManager = recyclerView.layoutManager ?: return 0
            if (layoutManager !is LinearLayoutManager) {
                return 0
            }
            val width = recyclerView.measuredWidth
            val paddingHorizontal = 2 * AppViewUtil.dp2px(6)
            val paddingDecoration = (size - 1) * AppViewUtil.dp2px(6)
            val widthChildren = size * getDefaultWidth()
            return (paddingHorizontal + paddingDecoration + widthChildren - width).toInt()
        }

    }


}
