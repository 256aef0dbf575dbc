/*
 * Home tool bar view that inflates its own layout and implements HomeToolViewApi by forwarding
 * each of its calls to the ZTHomeHeadView child with id mSearchHead. It also exposes its two tab
 * layouts and the tab container so callers can configure them. Nothing is cached: each call looks
 * the child up again with findViewById, so the inflated layout must contain those ids with
 * matching view types.
 */
package com.app.common.home.widget.azure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.app.common.home.tab.HomeTabLayout
import com.app.main.R

class ZTHomeToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), HomeToolViewApi {
    init {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_home_zt_tool, this)
    }

    override fun initView(
        notifyClick: () -> Unit,
        searchClick: (anchorViewTag: Any?) -> Unit,
        transitionClick: () -> Unit,
    ) {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).initView(
            notifyClick,
            searchClick,
            transitionClick
        )
    }

    override fun onPageShow(lifecycle: Lifecycle?) {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).onPageShow(lifecycle)
    }

    override fun playMsgAnim() {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).playMsgAnim()
    }

    override fun setAnchorTag(anchorViewTag: Any) {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).setAnchorTag(anchorViewTag)
    }

    override fun fetchSearchData() {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).fetchSearchData()
    }

    override fun changeTransitionName(isSmartTab: Boolean, name: String?) {
        findViewById<ZTHomeHeadView>(R.id.mSearchHead).changeTransitionName(isSmartTab, name)
    }

    fun getTab(): HomeTabLayout {
        // The child is looked up as AzureHomeTabLayout but handed out as HomeTabLayout, so callers
        // see only the base type.
        return findViewById<AzureHomeTabLayout>(R.id.mToolTab)
    }

    fun getTabVg(): ViewGroup {
        return findViewById<RelativeLayout>(R.id.mToolVg)
    }

    fun getSmartTab(): HomeTabLayout {
        return findViewById<AzureHomeTabLayout>(R.id.mToolSmartTab)
    }
}
