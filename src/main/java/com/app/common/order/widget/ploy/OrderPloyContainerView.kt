/*
 * Shows a play guide's icon and description above a horizontal list of up to three recommendation
 * items (hotel, scenic spot, car), and the list folds and unfolds through a toggle. The view must
 * be built with the constructor that takes the binder pool, because only that one inflates the
 * layout. setData then fills the header, sets the fold state from the guide's showMore and hands
 * the list to a MultiTypeAdapter. Both scroll events and adapter changes go to updateScrollOffset,
 * which clamps the horizontal offset into scrollRange and passes both values to the tip view.
 */
package com.app.common.order.widget.ploy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.home.common.HomeTrainDecoration
import com.app.common.order.OrderCBinderAdapter
import com.app.common.order.model.PlayGuide
import com.app.main.R
import ctrip.foundation.util.DeviceUtil
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 订单列表空闲时间玩法：the guide's description over a folding horizontal list of its hotel, scenic
 * spot and car recommendations, drawn by the order list's binders, with a scroll tip when unfolded.
 */
class OrderPloyContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var typePool: OrderCBinderAdapter? = null
    var mAdapter: MultiTypeAdapter? = null
    private var expanded = false
    /**
     * Pixels the list can scroll past its own width; 0 means not yet computed, and
     * updateScrollOffset then recomputes it.
     */
    private var scrollRange = 0
    private var scrollOffset = 0
    /**
     * Number of recommendations from the last setData, from 0 to 3; it gates the scroll tip.
     */
    var itemCount: Int = 0

    private lateinit var ivTime: ImageView
    private lateinit var rcv: RecyclerView
    private lateinit var tipView: OrderPloyScrollTipView
    private lateinit var tvDescribe: ZTTextView
    private lateinit var tvExpand: ZTTextView

    constructor(context: Context, typePool: OrderCBinderAdapter) : this(context) {
        this.typePool = typePool
        initView()
    }

    /**
     * When unfolded, the list is visible and the description is 14sp with an up arrow; when
     * folded, the list is GONE and the description is 15sp with a down arrow.
     */
    private fun updateExpandState() {
        if (expanded) {
            tvExpand.setText("")
            tvExpand.setRelativeSrc(R.drawable.ic_arrow_up, 2)
            rcv.visibility = View.VISIBLE
            tvDescribe.textSize = 14F
            tvDescribe.setTextColor(Color.parseColor(""))
        } else {
            tvExpand.setText("")
            tvExpand.setRelativeSrc(R.drawable.ic_arrow_down, 2)
            rcv.visibility = View.GONE
            tvDescribe.textSize = 15F
            tvDescribe.setTextColor(Color.parseColor(""))
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.include_order_ploy_container, this)
        ivTime = findViewById(R.id.iv_time)
        rcv = findViewById(R.id.rcv)
        tipView = findViewById(R.id.tipView)
        tvDescribe = findViewById(R.id.tv_describe)
        tvExpand = findViewById(R.id.tv_expand)
        mAdapter = MultiTypeAdapter(listOf<Any>(), typePool!!.typePool)
        rcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcv.addItemDecoration(HomeTrainDecoration(AppViewUtil.dp2px(4), 0, 0, AppViewUtil.dp2px(8), AppViewUtil.dp2px(8)))
        rcv.isNestedScrollingEnabled = true
        rcv.adapter = mAdapter
        // After setData's notifyDataSetChanged, this re-syncs the tip with the new list.
        mAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateScrollOffset(rcv.computeHorizontalScrollOffset())
            }
        })

        rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Does nothing while the view is hidden or has fewer than two items; otherwise it
                // recomputes the range on each scroll, since the measured width can change.
                if (visibility == VISIBLE && (mAdapter?.items?.size ?: 0) >= 2) {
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

    /**
     * Writes the new state back to guide.showMore so that rebinding the same model keeps it, and
     * flips the flag before restyling because both updates read it.
     */
    private fun onExpandClick(view: OrderPloyContainerView, guide: PlayGuide, v: View) {
        view.isExpand = !view.isExpand
        guide.showMore = if (view.isExpand) 1 else 0
        view.updateExpandState()
        view.updateScrollTip()
    }

    private fun updateScrollTip() {
        // The tip shows only when the list is unfolded and holds more than one item.
        if (expanded && itemCount > 1) {
            tipView.visibility = View.VISIBLE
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
        // Before layout the width is 0, which would make computeScrollRange meaningless, so the
        // call is reposted until the list is measured.
        if (rcv.measuredWidth <= 0) {
            rcv.post { updateScrollOffset(offset) }
            return
        }
        if (scrollRange <= 0) {
            scrollRange = computeScrollRange(rcv, mAdapter?.items?.size ?: 0)
        }
        // For example, an offset of 500 with a range of 420 gives 420, and a negative offset gives
        // 0.
        scrollOffset = MathUtils.clamp(offset, 0, scrollRange)
        tipView.setOffset(scrollOffset, scrollRange)
    }

    fun setData(model: PlayGuide?) {
        model?.let { model ->
            ZTUBTLogUtil.logTrace("")
            ImageLoader.getInstance().display(ivTime, model.freeTimeIcon)
            tvDescribe.setText(model.desc)
            // A showMore of 1 means unfolded; any other value, or null, means folded.
            expanded = model.showMore == 1
            updateExpandState()
            tvExpand.setOnClickListener { view -> onExpandClick(this, model, view) }

            // Items go in the order hotel, scenic spot, car, and null entries are skipped.
            val list = mutableListOf<Any>()
            model.productsX?.hotelRecommend?.let { list.add(it) }
            model.productsX?.scenicSpotRecommend?.let { list.add(it) }
            model.productsX?.carsRecommend?.let { list.add(it) }
            itemCount = list.size

            // Every present item receives the sibling count, so its binder can see how many items
            // share the row.
            model.productsX?.hotelRecommend?.parentSize = itemCount
            model.productsX?.scenicSpotRecommend?.parentSize = itemCount
            model.productsX?.carsRecommend?.parentSize = itemCount

            updateScrollTip()
            // Clearing the range before setItems forces the next updateScrollOffset to recompute
            // it for the new count.
            scrollRange = 0
            mAdapter?.setItems(list)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Widths of the recommendation cards as parts of the screen width.
     */
    class WidthHelper {
        /**
         * For example, a ratio of 0.5 on a 1080px-wide screen gives 540.
         */
        fun getMutaWidth(ratio: Float): Float {
            return DeviceUtil.getScreenWidth() * ratio
        }
    }

    companion object {
        /**
         * 300/375 of the screen width, read once when the companion loads; a 1080px screen gives
         * 864.
         */
        private val defaultWidth = 1f * DeviceUtil.getScreenWidth() * 300 / 375
        private val widthHelper = WidthHelper()

        fun getDefaultWidth(): Float {
            return defaultWidth
        }

        fun getWidthHelper(): WidthHelper {
            return widthHelper
        }

        fun widthHelper(): WidthHelper {
            return widthHelper
        }

        /**
         * Estimates the total content width as the 6dp edges plus 6dp gaps plus default-width
         * cards, minus the measured width. For example, with density 3 (6dp = 18px), 3 cards of
         * 864px and a 1000px list: 36 + 36 + 2592 - 1000 = 1664. The result can be negative when
         * the cards fit, and it is 0 without a LinearLayoutManager.
         */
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
