/*
 * Horizontally scrollable tab strip that creates one holder per adapter item inside a horizontal
 * LinearLayout and draws a sliding highlight behind the selected tab. setTabAdapter or
 * notifyDataSetChanged rebuilds the holders and binds their states. A click or selectTab rebinds
 * the old and new holders and notifies the listener. A posted ValueAnimator then moves indicatorX
 * from the old tab's left edge to the new one, and onDraw paints tabBackground at that offset. XML
 * attributes are read once during init and fix the style, width mode, animation and background for
 * the view's lifetime.
 */
package com.app.common.home.widget.azure.tab

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.animation.AnimWrapper
import com.app.common.R

class AzureTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(
    context, attrs, defStyleAttr
) {

    /**
     * Style values 0/1 and width modes 1/2 are compared against the raw integers read from the
     * styleable attributes.
     */
    companion object {
        private const val STYLE_ROUNDED = 0
        private const val STYLE_INDICATOR = 1
        private const val MODE_FIXED = 1
        private const val MODE_WRAP = 2
    }

    /**
     * Holds the currently running wrapped animation so a new selection can cancel it before
     * starting another.
     */
    private var animator: AnimWrapper.Builder? = null
    private var tabSelectedListener: OnTabEventListener? = null
    private var tabClickListener: OnTabSelectListener? = null
    private var tabAdapter: BaseTabAdapter<TabItemHolder>? = null
    private var selectedPosition = 0
    /**
     * Positions listed here restore selectedPosition to its previous value after selecting, and no
     * indicator animation runs for them.
     */
    private var noSwitchPositions: Array<Int>? = null
    /**
     * Left edge of the highlight relative to the container, in pixels. It starts at 0 and only
     * changes while an indicator animation is running.
     */
    private var indicatorX = 0

    private var tabStyle = STYLE_ROUNDED
    private var tabBackground: Drawable? = null
    private var tabDrawable: Drawable? = null
    private val tabContainer: LinearLayout
    private var tabs: MutableList<TabItemHolder> = mutableListOf()
    private var tabWidthMode = MODE_FIXED
    private var indicatorEnabled = true
    private var animDuration = 200L
    private var padding = AppViewUtil.dp2px(2)
    private var minHeight = AppViewUtil.dp2px(32)
    private val indicatorRect = Rect()

    init {
        // setWillNotDraw(false) is required because a FrameLayout-based view skips onDraw by
        // default, and the highlight is painted there.
        isFillViewport = true
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false //剪切子view,设计到阴影处理
        // Attributes must be read before the container is sized, because applyPadding sets the
        // padding and minimum height used below. With the rounded style, the container height is
        // 32dp - 2dp - 2dp = 28dp.
        readAttributes(context, attrs)
        tabContainer = LinearLayout(context)
        tabContainer.orientation = LinearLayout.HORIZONTAL
        tabContainer.gravity = Gravity.CENTER
        tabContainer.clipChildren = false
        tabContainer.clipToPadding = false
        val containerParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            minHeight - paddingTop - paddingBottom
        )
        addView(tabContainer, containerParams)
    }

    /**
     * In fixed mode, zero width with weight 1 splits the strip equally among tabs. Wrap mode and
     * any unknown mode size each tab to its content and then share the leftover width equally.
     */
    private fun addTab(tabView: View) {
        when (tabWidthMode) {
            MODE_FIXED -> {
                tabContainer.addView(
                    tabView, LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                    )
                )
            }

            MODE_WRAP -> {
                tabContainer.addView(
                    tabView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                    )
                )
            }

            else -> {
                tabContainer.addView(
                    tabView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                    )
                )
            }
        }
    }

    /**
     * A width above zero is used as the sign that the tab has been measured and laid out. Without
     * laid-out tabs, animation and drawing are skipped.
     */
    private fun isTabLaidOut(position: Int): Boolean {
        return if (tabAdapter != null && tabs.isNotEmpty() && position < tabs.size) {
            tabs[position].rootView.width > 0
        } else {
            false
        }
    }

    /**
     * The index is looked up at click time, so it reflects the holder's position in the current
     * list.
     */
    private fun bindTabClick(tab: TabItemHolder) {
        tab.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val index = tabs.indexOf(tab)
                selectTab(index)
                if (null != tabClickListener) {
                    tabClickListener?.onTabSelected(index)
                }
            }
        })
    }

    /**
     * The rounded style always paints a white 8dp-radius rectangle as the highlight. The indicator
     * style uses the drawable from the attributes, which stays null if none was given or loading
     * failed, so nothing is drawn.
     */
    private fun updateBackground() {
        when (tabStyle) {
            STYLE_ROUNDED -> {
                val roundedBg = GradientDrawable()
                roundedBg.setColor(Color.WHITE)
                roundedBg.cornerRadius = AppViewUtil.dp2pxFloat(8)
                tabBackground = roundedBg
            }

            STYLE_INDICATOR -> {
                tabBackground = tabDrawable
            }
            else -> {}
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.AzureTabView)
            // Only attributes actually present are visited. Styleable index 1 enables the
            // indicator, 0 sets the duration, 3 the style, 2 the width mode and 4 the highlight
            // drawable.
            val n = typedArray.indexCount
            for (i in 0 until n) {
                val index = typedArray.getIndex(i)
                if (index == 1) {
                    indicatorEnabled = typedArray.getBoolean(index, false)
                } else if (index == 0) {
                    animDuration = typedArray.getInt(index, 200).toLong()
                } else if (index == 3) {
                    tabStyle = typedArray.getInt(index, tabStyle)
                } else if (index == 2) {
                    tabWidthMode = typedArray.getInt(index, tabWidthMode)
                } else if (index == 4) {
                    // A failing drawable lookup is swallowed and leaves tabDrawable unchanged.
                    try {
                        val background = typedArray.getResourceId(index, 0)
                        tabDrawable = ContextCompat.getDrawable(context, background)
                    } catch (e: Exception) {

                    }
                }
            }
        } finally {
            typedArray?.recycle()
        }
        // These run after recycling and depend on the final tabStyle, so their order relative to
        // the attribute loop matters.
        applyPadding()
        applyBackground()
        updateBackground()
    }

    /**
     * One holder is created per adapter item, added to the container and wired for clicks. All
     * holders are then bound with the current selection.
     */
    private fun populateTabs() {
        if (tabAdapter != null) {
            for (i in 0 until tabAdapter!!.getItemCount()) {
                val tab = tabAdapter!!.createViewHolder(this)
                tabs.add(tab)
                addTab(tab.rootView)
                bindTabClick(tab)
            }
            notifyTabStates()
            requestLayout()
        }
    }

    /**
     * Both the holder list and the child views are cleared so the two stay index-aligned.
     */
    private fun clearTabs() {
        tabs.clear()
        tabContainer.removeAllViews()
    }

    /**
     * Only the rounded style gets the light grey rounded track behind the tabs. Otherwise, any
     * background from XML is left as is.
     */
    private fun applyBackground() {
        if (tabStyle == STYLE_ROUNDED) {
            background =
                BackgroundDrawableUtils.getBgFourOvalDrawable(
                    "#f7f7f7",
                    "0",
                    "",
                    AppViewUtil.dp2pxFloat(8),
                    AppViewUtil.dp2pxFloat(8),
                    AppViewUtil.dp2pxFloat(8),
                    AppViewUtil.dp2pxFloat(8)
                )


        }
    }

    private fun applyPadding() {
        if (tabStyle == STYLE_ROUNDED) {
            setPadding(padding, padding, padding, padding)
            minimumHeight = minHeight
        }
    }

    /**
     * The work is posted so it runs after pending layout passes, when tab positions are known.
     */
    private fun animateIndicator(fromPosition: Int, toPosition: Int) {
        post(Runnable {
            if (!indicatorEnabled) return@Runnable
            if (fromPosition != toPosition && isTabLaidOut(fromPosition) && isTabLaidOut(
                    toPosition
                )
            ) {
                val fromTab: View = tabs[fromPosition].rootView
                val toTab: View = tabs[toPosition].rootView
                if (null != animator && animator!!.isRunning) {
                    animator?.cancel()
                }
                val builder = AnimWrapper.createAnim()
                val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
                animator.setDuration(animDuration)
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        // Positions are re-read on every frame, so a layout change mid-animation
                        // is followed. For example, with from-left 0, to-left 120 and fraction
                        // 0.5, indicatorX becomes 60.
                        val delta = toTab.left - fromTab.left
                        val offset = animation.animatedFraction * delta
                        indicatorX = (fromTab.left + offset).toInt()
                        invalidate()
                    }
                })
                this.animator = builder.play(animator).build()
                this.animator?.start()
            }
        })
    }

    /**
     * Every holder is rebound. The selected one reports onTabSelected, and every other one reports
     * onTabReselected with its index.
     */
    private fun notifyTabStates() {
        if (tabs.isEmpty() || tabAdapter == null) {
            return
        }
        var i: Int = 0
        for (tab in tabs) {
            tabAdapter?.bindViewHolder(tab, i, i == selectedPosition)
            if (i == selectedPosition) {
                if (null != tabSelectedListener) {
                    tabSelectedListener?.onTabSelected(selectedPosition)
                }
            } else {
                if (null != tabSelectedListener) {
                    tabSelectedListener?.onTabReselected(i)
                }
            }
            i++
        }
    }

    /**
     * Out-of-range positions are ignored. Unselected holders report through onTabReselected unless
     * callbacks are suppressed.
     */
    private fun setTabSelected(position: Int, selected: Boolean, noCallback: Boolean) {
        if (position >= tabs.size || position < 0) {
            return
        }
        val tab = tabs[position]
        tabAdapter?.bindViewHolder(tab, position, selected)
        if (!noCallback) {
            if (selected) {
                if (null != tabSelectedListener) {
                    tabSelectedListener?.onTabSelected(position)
                }
            } else {
                if (null != tabSelectedListener) {
                    tabSelectedListener?.onTabReselected(position)
                }
            }
        }
    }

    fun getSelectedTabPosition(): Int {
        return selectedPosition
    }

    fun notifyDataSetChanged() {
        clearTabs()
        populateTabs()
    }

    /**
     * super.onDraw runs before the children are dispatched, so the highlight ends up behind the
     * tab views.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!indicatorEnabled) return
        if (!isTabLaidOut(selectedPosition)) return
        when (tabStyle) {
            // The rounded highlight spans exactly the selected tab's width and the container's
            // full height.
            STYLE_ROUNDED -> {
                indicatorRect.set(
                    indicatorX,
                    tabContainer.top,
                    indicatorX + tabs[selectedPosition].rootView.width,
                    tabContainer.bottom
                )
            }

            STYLE_INDICATOR -> {
                // For the indicator style, the highlight is widened by a third of the tab's width
                // on each side. For example, a 90px tab gives 30px extra per side, so the span
                // runs from indicatorX - 30 to indicatorX + 120.
                val block = tabs[selectedPosition].rootView.width / 3
                val left = indicatorX - block
                val right = indicatorX + tabs[selectedPosition].rootView.width + block
                indicatorRect.set(left, tabContainer.top, right, tabContainer.bottom)
            }

            else -> {}
        }
        // The container sits inside the view's padding, so paddingLeft shifts the horizontal
        // bounds into view coordinates.
        tabBackground?.let { background ->
            background.setBounds(
                paddingLeft + indicatorRect.left, indicatorRect.top,
                paddingLeft + indicatorRect.right, indicatorRect.bottom
            )
        }
        tabBackground?.draw(canvas)
    }

    /**
     * 根据下标选中指定tab
     *
     * @param position
     * @param noCallback 是否不触发回调，true:不触发
     */
    @JvmOverloads
    fun selectTab(position: Int, noCallback: Boolean = false) {
        // Selecting before an adapter is set, or reselecting the current position, does nothing.
        if (null == tabAdapter) {
            return
        }
        val last = selectedPosition
        if (last == position) {
            return
        }
        // The previous tab is unbound first and the new one bound second, so listeners see the
        // deselection before the selection.
        setTabSelected(last, false, noCallback)
        selectedPosition = position
        setTabSelected(position, true, noCallback)
        if (null != noSwitchPositions) {
            // For listed positions, the stored selection reverts to the previous index and the
            // highlight stays where it was.
            if (noSwitchPositions?.contains(position) == true) {
                selectedPosition = last
            } else {
                animateIndicator(last, selectedPosition)
            }
        } else {
            animateIndicator(last, selectedPosition)
        }
    }

    /**
     * 设置tab点击回调
     *
     * @param tabClickListener
     */
    fun setOnTabClickListener(tabClickListener: OnTabSelectListener) {
        this.tabClickListener = tabClickListener
    }

    /**
     * 设置tab切换回调
     *
     * @param listener
     */
    fun setOnTabSelectedListener(listener: OnTabEventListener) {
        tabSelectedListener = listener
    }

    /**
     * 设置 tab适配器
     *
     * @param mTabAdapter
     */
    fun setTabAdapter(mTabAdapter: BaseTabAdapter<TabItemHolder>) {
        // Replacing the adapter discards every existing holder. selectedPosition is kept, so the
        // tab at that index is bound as selected.
        tabAdapter = mTabAdapter
        clearTabs()
        populateTabs()
    }

    //设置不需要真正切换状态的tab
    fun setTabNoNeedSwitch(positions: Array<Int>) {
        // The array is stored as given, and later changes to it affect subsequent selections.
        this.noSwitchPositions = positions
    }
}
