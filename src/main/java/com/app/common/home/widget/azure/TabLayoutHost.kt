/*
 * Contract for a tab layout that is set up from view attributes, linked to a ViewPager, and given
 * its indicator and adapter.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.TabIndicator

interface TabLayoutHost {
    fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int)
    fun setupWithViewPager(viewPager: ViewPager?)
    fun setTabIndicator(indicator: TabIndicator)
    fun setTabAdapter(adapter: BaseTabAdapter)
}
