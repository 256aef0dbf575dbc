/*
 * Shows a titled card whose services are laid out in a GridLayout, two per row, with fixed-size
 * cells. loadView stores the module, sets the title and hides the whole view when there are no
 * services; otherwise it clears the grid and rebuilds one PersonCAroundItem per service that
 * passes the filter. refreshFinance reuses the stored module: it decorates each service with
 * finance data and then runs loadView again, so it has no effect until loadView has been called
 * once.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.gridlayout.widget.GridLayout

import com.app.base.model.finance.UserFinanceInfo
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.model.PersonalCenterModule
import com.app.train.main.personal.services.PersonalService

import ctrip.foundation.util.DeviceUtil

/**
 * Personal center module that lays out its services in a two-column grid.
 */
class PersonCAroundView : FrameLayout {

    companion object {
        private const val columnCount = 2
        private val horizontalPaddingPx = AppViewUtil.dp2px(12)
        private val itemMarginPx = AppViewUtil.dp2px(8)
    }

    /**
     * Set by loadView and read by refreshFinance, which needs it to rebuild the grid.
     */
    private var module: PersonalCenterModule? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)

    /**
     * The -1 default style attribute comes from the two shorter constructors; the inflated layout
     * must contain ll_around, tv_around_title and ll_around_content, which the code looks up by
     * id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_person_around, this)
        val bgAround = findViewById<LinearLayout>(R.id.ll_around)
        bgAround.background = BackgroundDrawableUtils.getBgFourOvalDrawable("#ffffff", AppViewUtil.dp2pxFloat(12))
    }

    fun loadView(data: PersonalCenterModule) {
        module = data
        findViewById<ZTTextView>(R.id.tv_around_title).text = data.title
        if (data.serviceList.isNotEmpty()) {
            visibility = View.VISIBLE
            // Clearing first keeps repeated calls, including those from refreshFinance, from
            // stacking duplicate items.
            findViewById<GridLayout>(R.id.ll_around_content).removeAllViews()
            val textWidth = DeviceUtil.getScreenWidth() - horizontalPaddingPx * 2
            // The usable width is split into two columns after taking off the margins. With a
            // 1080px screen, 36px padding and 24px margin: 1080 - 72 = 1008, then (1008 - 48 - 24)
            // / 2 = 468, and the height is 468 * 73 / 163 = 209 with integer division.
            val itemWidth = (textWidth - itemMarginPx * 2 - itemMarginPx) / columnCount
            // items keep a 163:73 width-to-height ratio
            val itemHeight = itemWidth * 73 / 163
            for ((index, service) in data.serviceList.withIndex()) {
                // A service is skipped when it needs verification and ZTAppAuditUtil.isOnLine() is
                // false, or when isNotShow is set.
                if (!service.isNeedVerify || ZTAppAuditUtil.isOnLine()) {
                    if (service.isNotShow) {
                        continue
                    }
                    val item = PersonCAroundItem(context)
                    item.setData(service)
                    // The row and column come from the service's index in the full serviceList, so
                    // index 3 goes to row 1, column 1.
                    val gridLayout = GridLayout.LayoutParams(
                        GridLayout.spec(index / 2, 1),
                        GridLayout.spec(index % 2, 1)
                    )
                    gridLayout.width = itemWidth
                    gridLayout.height = itemHeight
                    gridLayout.marginStart = itemMarginPx
                    gridLayout.bottomMargin = itemMarginPx
                    findViewById<GridLayout>(R.id.ll_around_content).addView(item, gridLayout)
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Decoration changes the stored service objects in place before the grid is rebuilt from them.
     */
    fun refreshFinance(fi: UserFinanceInfo) {
        module?.let {
            it.serviceList?.forEach { service ->
                PersonalService.decorateService(service, fi)
            }
            loadView(it)
        }
    }


}
