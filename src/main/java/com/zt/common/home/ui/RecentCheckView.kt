/*
 * Shows a pager of recently viewed items read from local storage, along with their total count and
 * the number of the current page. loadData reads a cached JSON list, keeps only entries whose
 * timeStamp is still in the future, and copies them into mData. It then shows the view, or hides
 * it when nothing is left. The adapter is only built in onAttachedToWindow, around the same mData
 * list. So data loaded before attachment reaches the pager through that shared list, and data
 * loaded after attachment reaches it through updateData.
 */
package com.zt.common.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.zt.base.utils.JsonTools
import com.zt.base.utils.PubFun
import com.zt.base.utils.StringUtil
import com.zt.base.utils.UmengEventUtil
import com.zt.common.R
import com.zt.common.home.data.RecentCheckModel
import ctrip.android.basebusiness.db.CTStorage

/**
 * describe： 近期看过
 */
class RecentCheckView : ConstraintLayout {

    /**
     * Shared backing list: the adapter built on attach wraps this same instance, so it must be
     * cleared and refilled in place, never reassigned.
     */
    private val mData = arrayListOf<RecentCheckModel>()
    /**
     * Stays null until the view is attached, so the updateData call in loadData does nothing
     * before then.
     */
    private var adapter: RecentCheckAdapter? = null
    private lateinit var totalCountView: TextView
    private lateinit var indexView: TextView
    private lateinit var viewPager: ViewPager

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.layout_recent_check, this, true)

        totalCountView = findViewById(R.id.recent_check_total_count_tv)
        indexView = findViewById(R.id.recent_check_index_tv)
        viewPager = findViewById(R.id.recent_check_vp)

    }

    /**
     * Returns true and shows the view only when at least one unexpired entry exists. Every other
     * path, including missing or empty cache, hides the view and returns false.
     */
    fun loadData(): Boolean {
        val data = CTStorage.getInstance().get("ztCommon", "CACHED_SMART_TRIP_PROGRAM_DETAIL", null)
        if (StringUtil.strIsNotEmpty(data)) {
            val recentCheckDataList = JsonTools.getBeanList(data, RecentCheckModel::class.java) as ArrayList<RecentCheckModel>
            if (!PubFun.isEmpty(recentCheckDataList)) {
                val realRecentCheckData = mutableListOf<RecentCheckModel>()
                // 过滤过期数据，避免问题
                recentCheckDataList.forEach {
                    // timeStamp acts as an expiry time: an entry stamped one second ahead of now
                    // is kept, while one stamped at or before now is dropped.
                    if (it.timeStamp > System.currentTimeMillis()) {
                        realRecentCheckData.add(it)
                    }
                }
                if (!PubFun.isEmpty(realRecentCheckData)) {
                    setVisibility(View.VISIBLE)
                    // Shows the count of kept entries; for example, three unexpired of five cached
                    // shows "3".
                    totalCountView.text = "" + realRecentCheckData.size
                    // Replaces rather than appends, so repeated loads don't duplicate entries.
                    mData.clear()
                    mData.addAll(realRecentCheckData)
                    adapter?.updateData(realRecentCheckData)
                    return true
                }
            }
        }
        setVisibility(View.GONE)
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adapter = RecentCheckAdapter(mData)
        viewPager.setAdapter(adapter)
        // Left blank until a page is selected, because the listener below only fires on selection.
        indexView.text = ""
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Pager positions are zero-based, so the first page displays "1".
                indexView.text = ""+(position + 1)
            }

        })

        // Sends one trace event per loaded item, carrying that item's zero-based position as
        // "index".
        var index = 0
        mData.forEach {
            val map = hashMapOf<String, String>()
            map.put("index", ""+index)
            UmengEventUtil.logTrace("", map)
            index++
        }
    }
}
