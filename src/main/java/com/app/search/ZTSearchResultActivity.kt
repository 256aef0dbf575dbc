/*
 * Shows search results for one keyword. initParams builds the SearchResultQuery, and initData uses
 * it to request tab info with the keyword and the cached location. The response is stored in
 * mSearchResultData, and renderContent turns it into banner images plus one fragment per usable
 * tab, shown in a ViewPager2 linked to a TabLayout. The page-change callback reads the same stored
 * response to log exposure. The back button, the search area and the clear icon all leave the page
 * without a transition animation.
 */
package com.app.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.BaseApplication
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.search.SearchResult
import com.app.base.uc.ToastView
import com.app.base.ui.ZBaseActivity
import com.app.base.ui.dialog.loading.ZTLoadingDialog
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.JsonTools
import com.app.base.utils.LocationUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.widget.RoundImageView
import com.app.lib.network.core.await
import com.app.lib.network.launchNetScope
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceMethod
import com.app.main.R
import com.app.search.data.SearchResultData
import com.app.search.data.SearchResultQuery
import com.app.search.fragment.SearchTabFactory
import com.app.search.ui.adapter.SearchPageAdapter
import com.app.search.ui.widget.SearchTabItemView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.foundation.FoundationContextHolder

import flutter.container.core.FlutterContainerManager

import java.util.HashMap

import kotlinx.android.synthetic.main.layout_search_result.*

@Route(path = "/search/result")
class ZTSearchResultActivity : ZBaseActivity() {

    // Null until the request in initData returns; renderContent and the page-change callback both
    // read it and do nothing while it is null.
    var mSearchResultData: SearchResultData? = null

    // Script data takes precedence over the intent extra; initData returns at once while this is
    // null.
    private var mSearchQuery: SearchResultQuery? = null

    // Holds fragments in tab order, but only for tabs the factory returns a fragment for.
    // onActivityResult forwards results to each of them.
    private val mFragments = mutableListOf<Fragment>()
    // Assigned only in renderContent when the response has tabs, so onDestroy checks isInitialized
    // before detaching it.
    private lateinit var mTabLayoutMediator: TabLayoutMediator

    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Selections made before the response arrives are not logged.
            val resultData = mSearchResultData ?: return
            ZTUBTLogUtil.logTrace(
                "TZASearchResult_exposure",
                HashMap<String, Any?>().apply {
                    // Any exception thrown while filling the map is swallowed, so the event is
                    // still sent with the keys put before the failure.
                    try {
                        put("PageId", generatePageId())
                        put("Name", mSearchQuery?.keyword)
                        put("TabName", resultData.tabs[position].name)
                        put("QueryCode", resultData.queryCode)
                    } catch (_: Exception) {
                    }
                }
            )
        }
    }

    override fun provideLayoutId(): Int = R.layout.layout_search_result

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the container settings ask for it and this is a restore, the page closes here and
        // the container setup below is skipped.
        if (finishActivityWhenRestore(savedInstanceState)) {
            // Passing null means the saved state of a page that is about to close is not restored.
            super.onCreate(null)
            return
        }
        // The container is set up before super.onCreate, so it exists before the base class runs
        // its own creation steps.
        FlutterContainerManager.instance().setup(FoundationContextHolder.getApplication(), null, null)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Sets a white status bar and then makes it transparent.
        StatusBarUtil.setColor(this, 0xffffffff.toInt())
        StatusBarUtil.setTransparent(this)
        ivBack.setOnClickListener { finish() }
        // Tapping the search area returns the current keyword to the search screen, while the
        // clear icon returns an empty one.
        mSearchArea.setOnClickListener {
            backToSearch(mSearchText.text.toString())
        }
        mClearInput.setOnClickListener {
            backToSearch("")
        }
    }

    override fun initParams(intent: Intent?) {
        scriptData?.let {
            mSearchQuery = JsonTools.getBean(it.toString(), SearchResultQuery::class.java)
        }
        // The intent extra is consulted only when script data gave no query.
        if (mSearchQuery == null && intent != null) {
            val content = intent.getSerializableExtra(SEARCH_CONTENT)
            // The safe cast turns an extra of any other type into null.
            mSearchQuery = content as? SearchResultQuery
        }

        // A missing or empty keyword closes the page.
        if (mSearchQuery?.keyword.isNullOrEmpty()) {
            errorFinish()
        }
    }

    private fun errorFinish() {
        finish()
    }

    /**
     * 页面被恢复重建时直接关闭
     */
    private fun finishActivityWhenRestore(savedInstanceState: Bundle?): Boolean {
        // Returns true and finishes only when the container setting is on and there is saved
        // state. A first launch always returns false.
        if (FlutterContainerManager.instance().settings().finishFlutterActivityWhenRestore() && savedInstanceState != null) {
            errorFinish()
            return true
        }
        return false
    }

    override fun initData() {
        val searchQuery = mSearchQuery ?: return
        mSearchText.text = searchQuery.keyword
        val loadingDialog =
            ZTLoadingDialog.Builder(context).setContent("查询中...").setCancelable(true).build()
        launchNetScope {
            // The cancelable loading dialog stays up until the finally block, which runs after
            // both success and failure.
            loadingDialog.show()
            var cityId = LocationUtil.getLastCachedCityId()
            // A cached city id of 0 is replaced by a fixed default id, and a null or blank city
            // name by a fixed default name.
            if (cityId == 0) {
                cityId = 2
            }
            var cityName = LocationUtil.getCachedCityName()
            if (cityName == null || cityName.isBlank()) {
                cityName = "上海"
            }
            val param = newParams()
                .addParam("keyword", searchQuery.keyword)
                .addParam("locationCityId", cityId)
                .addParam("locationCityName", cityName)
                .build()
            val service = ServiceMethod(17325, "getTabInfo")
            mSearchResultData = RequestBuilder.create(service.serviceCode, service.methodName, SearchResultData::class.java)
                .setConfig(mDefaultConfig)
                .setConfig(null)
                .setBody(param)
                .await()
            // On success the empty layout is hidden before rendering. On failure the catch branch
            // shows a toast and reveals the empty layout instead.
            emptyLayout.visibility = View.GONE
            renderContent()
        }.`catch` {
            ToastView.showToast("未搜到任何信息")
            emptyLayout.visibility = View.VISIBLE
        }.`finally` {
            loadingDialog.dismiss()
        }
    }

    private fun renderContent() {
        // Banners are added even when the response has no tabs, and in that case the pager is left
        // unset.
        val result = mSearchResultData ?: return
        result.banners?.let { addBannerView(it) }
        val tabs = result.tabs ?: return

        // Tabs for which the factory returns null get no page.
        tabs.forEach { tab ->
            SearchTabFactory.createFragment(tab)?.let {
                mFragments.add(it)
            }
        }

        mViewPager.adapter = SearchPageAdapter(this, mFragments)
        mViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // The mediator is created here but attached only at the end, after the default page has
        // been chosen.
        mTabLayoutMediator = TabLayoutMediator(mTabLayout, mViewPager, TabViewConfigurator(tabs, this))
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback)
        // 禁止切换
        mViewPager.isUserInputEnabled = false
        // 设置默认 Tab
        result.defaultTab?.let {
            try {
                // Picks the first tab whose name equals defaultTab; any exception from selecting
                // it is swallowed.
                var index = tabs.indexOfFirst { tab -> tab.name == it }
                mViewPager.setCurrentItem(index, false)
            } catch (_: Exception) {
            }
        }
        mTabLayoutMediator.attach()
    }

    /**
     * 添加Banner图
     */
    private fun addBannerView(banner: List<SearchResult>) {
        // Previous banners are cleared first, so calling this again replaces them rather than
        // adding more.
        mBannerLayout.removeAllViews()
        for (item in banner) {
            val image = RoundImageView(this)
            image.type = 1
            image.borderRadius = 10

            // 8 dp is converted with the application's display metrics; on a density-3 screen this
            // gives 24 px for the top, start and end margins.
            val dp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                BaseApplication.getApp().resources.displayMetrics
            )

            var layoutParam =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParam.topMargin = dp.toInt()
            layoutParam.marginStart = dp.toInt()
            layoutParam.marginEnd = dp.toInt()
            image.layoutParams = layoutParam

            mBannerLayout.addView(image)
            image.setOnClickListener(BannerClickListener(item, this))
            ImageLoader.getInstance().display(image, item.imgUrl)
        }
    }

    /**
     * 返回搜索页
     */
    private fun backToSearch(keyword: String = "") {
        val intent = Intent(this, ZTSearchActivity::class.java)
        // CLEAR_TOP closes any activities above an existing search screen in the task instead of
        // stacking a new one on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The keyword extra is attached only when the displayed search text is non-empty.
        if (!TextUtils.isEmpty(mSearchText.text)) {
            intent.putExtra("search_content", keyword)
        }
        startActivity(intent)
        // Combined with the finish override, this switches off both the enter and exit animations.
        overridePendingTransition(0, 0)
        finish()
    }

    class BannerClickListener(
        private val result: SearchResult,
        private val activity: ZTSearchResultActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // 跳转
            if (!TextUtils.isEmpty(result.jumpUrl)) {
                ZTRouter.with(activity)
                    .target(result.jumpUrl)
                    .start()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment receives every result delivered to this activity, whatever its request
        // code.
        mFragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reports window focus changes to the Matrix trace tool.
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onDestroy() {
        // The mediator exists only if renderContent reached a tab list, and the callback is
        // removed before the base class tears down.
        if (::mTabLayoutMediator.isInitialized) {
            mTabLayoutMediator.detach()
        }
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
        super.onDestroy()
    }

    class TabViewConfigurator(private val tabs: List<SearchResultData.SearchTab>, private val activity: ZTSearchResultActivity) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Each TabLayout position reads the same tabs list that was given to the mediator and
            // gets a custom SearchTabItemView.
            val searchTab = tabs[position]
            val itemView = SearchTabItemView(activity.context)
            itemView.setContent(searchTab)
            tab.customView = itemView
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun generatePageId(): String {
        // Returns one of two page ids, chosen by AppUtil.isTYApp(); the exposure log uses this
        // value.
        return if (AppUtil.isTYApp()) "10650095116" else "10650095112"
    }

    override fun finish() {
        // Every exit path, including errorFinish and backToSearch, goes through here, so none of
        // them animate.
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * The intent extra key that initParams reads the query from.
         */
        const val SEARCH_CONTENT = "searchContent"
        private const val TAG = "ZTSearchResult"
    }

}
