package com.app.common.home.widget.light

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.TabIndicator

//container要实现的方法
interface HomeTabContainer {

    //container的适配器
    fun setTabAdapter(adapter: BaseTabAdapter)

    //container对应一个indicartor
    fun setTabIndicator(indicator: TabIndicator)

    //初始化view
    fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int)

    //跟viewPager联动
    fun setupWithViewPager(viewPager: ViewPager?)
}
