/*
 * Shows travel policy for a departure city and an arrival city in one scroll view, with two
 * tab-like city labels that follow the scroll position. setData fills the texts and risk tags from
 * a CovidInfoModel and resets the highlight to the departure side, and setFromTagSelected moves
 * the highlight and underline between the two labels. A global layout listener stores the top of
 * the arrival city name, and both the arrival label's scroll target and the scroll listener's
 * switch point use that value minus 40 pixels. The call button opens the model's jumpUrl, and the
 * detail button runs the constructor's dismissCallback.
 */
package com.zt.base.widget.epidenmicQuery

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.zt.base.utils.AppUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTScrollView
import com.zt.base.widget.ZTTextView
import com.zt.main.R

class EpidemicQueryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    dismissCallback: (() -> Unit)? = null
) :
    LifecycleFrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kept so the call button can read jumpUrl; it stays null until setData runs, and until then
     * the click does nothing.
     */
    var covidInfoModel: CovidInfoModel? = null
    /**
     * Holds the last value given to setFromTagSelected. It starts false, so the first call with
     * true from setData or the scroll listener still applies the departure highlight.
     */
    var lastSelected: Boolean = false

    /**
     * Top of tvToCityName in pixels, refreshed on every layout pass; it is 0 before the first
     * pass.
     */
    var mTvLeaveToTop: Int = 0

    init {

        LayoutInflater.from(context).inflate(R.layout.ug_view_epidemic_query, this)
        // Under AppUtil.isTYApp() the buttons and both underlines get different drawables, so the
        // highlight colours set later come on top of these backgrounds.
        if (AppUtil.isTYApp()) {
            findViewById<Button>(R.id.btn_query_call).background = resources.getDrawable(R.drawable.bg_fff3f0_radius_24)
            findViewById<Button>(R.id.btn_query_detail).background = resources.getDrawable(R.drawable.bg_fc6e51_radius_24)
            findViewById<Button>(R.id.btn_query_call).setTextColor(Color.parseColor(""))
            findViewById<View>(R.id.layout_from_bottom_line).background =
                resources.getDrawable(R.drawable.bg_fc6e51_radius_2)
            findViewById<View>(R.id.layout_to_bottom_line).background =
                resources.getDrawable(R.drawable.bg_fc6e51_radius_2)

        }

        findViewById<Button>(R.id.btn_query_call).setOnClickListener {
            covidInfoModel?.apply {
                URIUtil.openURI(context, jumpUrl)
            }
        }
        findViewById<Button>(R.id.btn_query_detail).setOnClickListener {
            dismissCallback?.invoke()
        }
        findViewById<ZTTextView>(R.id.tvFromCity).setOnClickListener {
            findViewById<ZTScrollView>(R.id.mScrollView).smoothScrollTo(0, 0)
        }
        findViewById<ZTTextView>(R.id.tvToCity).setOnClickListener {
            findViewById<ZTScrollView>(R.id.mScrollView).smoothScrollTo(0, mTvLeaveToTop - 40)
        }
        // Example: with mTvLeaveToTop at 500, y of 460 or more selects the arrival label and less
        // selects departure. The same 40 offset as the tvToCity click puts that click exactly on
        // the switch point.
        findViewById<ZTScrollView>(R.id.mScrollView).setOnScrollListener { _, y, _, _ ->
            if (y >= mTvLeaveToTop - 40) {
                setFromTagSelected(false)
            } else {
                setFromTagSelected(true)
            }
        }
        // The listener is never removed, so the offset follows later layout changes, such as
        // longer policy texts after setData.
        viewTreeObserver.addOnGlobalLayoutListener {
            mTvLeaveToTop = findViewById<ZTTextView>(R.id.tvToCityName).top
        }
    }

    fun setData(covidInfoModel: CovidInfoModel) {
        this.covidInfoModel = covidInfoModel
        // If the departure side is already selected, this call returns early and changes nothing.
        setFromTagSelected(true)
        findViewById<ZTTextView>(R.id.tvFromCity).text = covidInfoModel.fromCity
        findViewById<ZTTextView>(R.id.tvFromCityName).text = "" + covidInfoModel.fromCity
        findViewById<ZTTextView>(R.id.tvToCity).text = covidInfoModel.toCity
        findViewById<ZTTextView>(R.id.tvToCityName).text = "" + covidInfoModel.toCity
        findViewById<ZTTextView>(R.id.tvFromDesc).text = covidInfoModel.leavePolicy
        findViewById<ZTTextView>(R.id.tvToDesc).text = covidInfoModel.comePolicy
        findViewById<ZTTextView>(R.id.tvFromTag).text = covidInfoModel.fromCityLevelTag
        // The tag turns red for levels 1 to 3 and gray for any other value, with matching text and
        // border colours.
        if (isLowRiskLevel(covidInfoModel.fromCityLevel)) {
            findViewById<ZTTextView>(R.id.tvFromTag).setTextColor(context.resources.getColor(R.color.gray_4))
            findViewById<ZTTextView>(R.id.tvFromTag).setBackgroundStyle(R.color.white, R.color.gray_4, "", 1f)
        } else {
            findViewById<ZTTextView>(R.id.tvFromTag).setTextColor(context.resources.getColor(R.color.red_15))
            findViewById<ZTTextView>(R.id.tvFromTag).setBackgroundStyle(R.color.white, R.color.red_15, "", 1f)
        }
        findViewById<ZTTextView>(R.id.tvToTag).text = covidInfoModel.toCityLevelTag
        if (isLowRiskLevel(covidInfoModel.toCityLevel)) {
            findViewById<ZTTextView>(R.id.tvToTag).setTextColor(context.resources.getColor(R.color.gray_4))
            findViewById<ZTTextView>(R.id.tvToTag).setBackgroundStyle(R.color.white, R.color.gray_4, "", 1f)
        } else {
            findViewById<ZTTextView>(R.id.tvToTag).setTextColor(context.resources.getColor(R.color.red_15))
            findViewById<ZTTextView>(R.id.tvToTag).setBackgroundStyle(R.color.white, R.color.red_15, "", 1f)
        }
    }

    fun setFromTagSelected(fromSelected: Boolean) {
        // Scroll events arrive for each small move, and this guard skips the view updates unless
        // the side actually changes.
        if (fromSelected == lastSelected) return
        lastSelected = fromSelected
        if (fromSelected) {
            findViewById<ZTTextView>(R.id.tvFromCity).setTextColor(Color.parseColor(""))
            findViewById<View>(R.id.layout_from_bottom_line).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvToCity).setTextColor(Color.parseColor(""))
            findViewById<View>(R.id.layout_to_bottom_line).visibility = View.INVISIBLE
        } else {
            findViewById<ZTTextView>(R.id.tvToCity).setTextColor(Color.parseColor(""))
            findViewById<View>(R.id.layout_to_bottom_line).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvFromCity).setTextColor(Color.parseColor(""))
            findViewById<View>(R.id.layout_from_bottom_line).visibility = View.INVISIBLE
        }
    }


    /**
     * Returns false only for 1, 2 and 3; every other value, including 0 and negative numbers,
     * counts as low risk.
     */
    fun isLowRiskLevel(level: Int) = when (level) {
        1, 2, 3 -> false
        else -> true
    }
}
