/*
 * Hosts two sets of home tab fragments, a normal set and a smart set, each in its own ViewPager,
 * and switches which set is visible. onCreateView inflates the layout and runs initPage, which
 * finds the views, loads the modules and picks the default position, wires listeners through
 * AzureSetupManager, then builds the fragments and pager adapters. The isSmartTab flag is shared
 * state. It decides which fragment list, pager and tab strip receive back-to-top calls, page
 * logging, activity results and deep-link switches. App bar offsets are passed to every child that
 * implements HomeOffsetListener, and the setup manager decides from the same offsets whether
 * pull-to-refresh is enabled.
 */
package com.app.common.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.base.AppManager
import com.app.base.dialog.SupportedPage
import com.app.base.home.HomeModuleBackToTopListener
import com.app.base.home.HomeModuleFragment
import com.app.base.home.HomeOffsetListener
import com.app.base.home.child.HomeChildPageSwitcher
import com.app.base.interfaces.impl.CouponActionInterface
import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.uc.InitExtParams
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.home.data.HomeModule
import com.app.common.home.factory.HomeFragmentFactory
import com.app.common.home.helper.AzureHomeAnimHelper
import com.app.common.home.helper.AzureSetupManager
import com.app.common.home.helper.HomeModuleProvider
import com.app.common.home.manager.HomeLiveManager
import com.app.common.home.module.ModuleLookup
import com.app.common.home.smart.SmartGuideManager
import com.app.common.home.ui.NoScrollViewPager
import com.app.common.home.widget.azure.AZureRefreshHeader
import com.app.common.home.widget.azure.ForbidScrollViewPager
import com.app.common.home.widget.azure.ZTHomeCollapseView
import com.app.common.home.widget.azure.ZTHomeToolView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.page.PageMetaSimple
import com.app.main.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.simple.eventbus.Subcriber

/**
 * Acts as a coupon target and as a child page switcher, forwarding both kinds of calls to its own
 * child fragments.
 */
class AzureHomeQueryFragment : HomeModuleFragment(), CouponActionInterface,
    HomeChildPageSwitcher {
    private lateinit var mRootView: View
    internal lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mCollapsingLayout: CollapsingToolbarLayout
    internal lateinit var mToolBar: Toolbar
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mCollapeView: ZTHomeCollapseView
    private lateinit var mToolView: ZTHomeToolView
    private lateinit var mBgImage: View//初始图片
    private lateinit var mAZureRefreshHeader: AZureRefreshHeader// 自定义头部
    /**
     * Owns the normal and smart module lists. They are filled in initData, read by fillView and
     * onHomeChildPageSwitch, and emptied in onDestroy.
     */
    private val mSetupManager = AzureSetupManager()

    private lateinit var mViewPager: ForbidScrollViewPager
    private lateinit var mViewPagerSmart: NoScrollViewPager
    /**
     * Matches mSetupManager.tabModules by index, so a tab index can be used directly as a list
     * index.
     */
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Collects offset listeners from both fragment lists, so hidden pages also receive app bar
     * offsets.
     */
    private val mHomeOffsetListenerList: MutableList<HomeOffsetListener> = ArrayList()
    /**
     * Matches mSetupManager.smartTabModules by index, the same way mFragmentList matches the
     * normal modules.
     */
    private val mSmartFragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Index into whichever module list is active; set to -1 by onHomeChildPageSwitch when a tag is
     * not found.
     */
    private var mSelectPosition = 0
    /**
     * Starts false, so the normal pager is the first one shown; toggled by the transition button
     * and by onHomeChildPageSwitch.
     */
    internal var isSmartTab = false
    internal var curTabTag: String? = SECOND_HOME_TRAIN
    /**
     * Read once when the fragment is constructed, so a change in the provider takes effect only
     * for a new fragment instance.
     */
    private val isTypeChangeUseAnim: Boolean =
        HomeModuleProvider.isTransitionAnimationEnabled()
    private var mHomeSwitchAnimHelper = AzureHomeAnimHelper()

    companion object {
        const val SECOND_HOME_TRAIN: String = "home_train"
        const val SECOND_HOME_FLIGHT: String = "home_flight"
        const val SECOND_HOME_BUS: String = "home_bus"
        const val SECOND_HOME_HOTEL: String = "home_hotel"

        // Tags that force a switch from smart mode back to normal mode in onHomeChildPageSwitch;
        // SECOND_HOME_HOTEL is not one of them.
        private val mNeedChangeToNormalHomeModuleTag: Set<String> = setOf(
            SECOND_HOME_TRAIN,
            SECOND_HOME_FLIGHT,
            SECOND_HOME_BUS
        )

        fun getNeedChangeToNormalTags(): Set<String> {
            return mNeedChangeToNormalHomeModuleTag
        }

        /**
         * 打点模块
         */
        fun logFragmentPage(position: Int, fragmentList: List<Fragment>?) {
            // The index must lie in 0 until size; for example, position 3 with three fragments
            // logs nothing.
            if (fragmentList != null && fragmentList.isNotEmpty() && position < fragmentList.size && position >= 0) {
                val fragment = fragmentList[position]
                if (fragment is HomeModuleFragment) {
                    fragment.logPage()
                }
            }
        }
    }

    /**
     * The bounds check matters because initData calls updateSwitchTab before fillView has created
     * any fragments, so the list is still empty then.
     */
    private fun callHomeModuleBackToTop(curIndex: Int) {
        if (curIndex>=mFragmentList.size){
            return
        }
        val fragment: Fragment = mFragmentList[curIndex]
        if (fragment is HomeModuleBackToTopListener) {
            (fragment as HomeModuleBackToTopListener).onBackToTop()
        }
    }

    private fun callSmartHomeModuleBackToTop(curIndex: Int) {
        if (curIndex>=mSmartFragmentList.size){
            return
        }
        val fragment: Fragment = mSmartFragmentList[curIndex]
        if (fragment is HomeModuleBackToTopListener) {
            (fragment as HomeModuleBackToTopListener).onBackToTop()
        }
    }

    /**
     * Rebuilds both fragment lists from the current modules, so all three lists are cleared first
     * to avoid duplicates on a repeated call.
     */
    private fun fillView() {
        mHomeOffsetListenerList.clear()
        mFragmentList.clear()
        mSmartFragmentList.clear()
        val modulesLists: List<HomeModule> = mSetupManager.tabModules
        val smartModulesLists: List<HomeModule> = mSetupManager.smartTabModules

        // An exception stops creation at the failing module; the lists keep the fragments made so
        // far, and the adapters below are still attached with those counts.
        try {
            var fragment: Fragment
            var i = 0
            val modulesListsSize = modulesLists.size
            while (i < modulesListsSize) {
                val info = modulesLists[i]
                fragment = HomeFragmentFactory.createFragmentWithMap(
                    info,
                    childFragmentManager,
                    mViewPager,
                    i
                )
                // Every child shares the host's arguments, including a bundle stored by
                // onHomeChildPageSwitch before any children existed.
                fragment.arguments = arguments
                mFragmentList.add(fragment)
                // Links each module to its fragment so code that holds the module can reach the
                // page.
                info.fragment = fragment
                if (fragment is HomeOffsetListener) {
                    mHomeOffsetListenerList.add(fragment as HomeOffsetListener)
                }
                i++
            }

            var j = 0
            val smartModulesListsSize = smartModulesLists.size
            while (j < smartModulesListsSize) {
                val info = smartModulesLists[j]
                fragment = HomeFragmentFactory.createFragmentWithMap(
                    info,
                    childFragmentManager,
                    mViewPagerSmart, j
                )
                // Route plan pages receive the smart pager that contains them.
                if (fragment is HomeRoutePlanFragment) {
                    fragment.setContainerViewPager(mViewPagerSmart)
                }
                fragment.arguments = arguments
                mSmartFragmentList.add(fragment)
                info.fragment = fragment
                if (fragment is HomeOffsetListener) {
                    mHomeOffsetListenerList.add(fragment as HomeOffsetListener)
                }
                j++
            }
        } catch (e: Exception) {
            SYLog.error(e)
        }

        // Sets the offscreen limit to the page count, so every page stays attached while its
        // neighbours are shown.
        mViewPager.setOffscreenPageLimit(mFragmentList.size)
        object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }
        }.apply {
            mViewPager.setAdapter(this)
        }
        mViewPagerSmart.setOffscreenPageLimit(mSmartFragmentList.size)
        object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return mSmartFragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return mSmartFragmentList[position]
            }
        }.apply {
            mViewPagerSmart.setAdapter(this)
        }

        // The initial selection is applied only to the normal pager; the smart pager starts at its
        // first page.
        locSelectPosition(mViewPager, modulesLists.size)
    }

    /**
     * loadModules must run first, because initSelectPos reads tabModules; the switch runs without
     * animation during setup.
     */
    private fun initData() {
        mSetupManager.loadModules()
        initSelectPos()
        updateSwitchTab(false)
    }

    /**
     * initView has to come first, because the later steps use the lateinit views it assigns.
     */
    private fun initPage() {
        initView()
        initData()
        setData()
        fillView()
    }

    /**
     * The first module that is either marked default or tagged train wins. For example, with
     * modules [flight, train, bus(default)] the result is 1. If none match, mSelectPosition keeps
     * its previous value.
     */
    private fun initSelectPos() {
        val modulesLists: List<HomeModule> = mSetupManager.tabModules
        val length: Int = modulesLists.size
        for (i in 0 until length) {
            val info: HomeModule = modulesLists.get(i)
            if (info.isDefaultSelect) {
                mSelectPosition = i
                break
            } else if (SECOND_HOME_TRAIN == info.tag) {
                mSelectPosition = i
                break
            }
            val s =
                "initModules: fragmentClass=" + info.fragmentClass
        }
    }

    private fun initView() {
        mBgImage = mRootView.findViewById(R.id.mBgImage)
        mAppBarLayout = mRootView.findViewById(R.id.mAppBarLayout)
        mCollapsingLayout = mRootView.findViewById(R.id.mCollapsingLayout)
        mCollapeView = mRootView.findViewById(R.id.mCollapeView)
        mToolView = mRootView.findViewById(R.id.mToolView)
        mRefreshLayout = mRootView.findViewById(R.id.mRefreshLayout)
        mToolBar = mRootView.findViewById(R.id.mToolBarLayout)
        mViewPagerSmart = mRootView.findViewById(R.id.view_pager_smart)
        mViewPager = mRootView.findViewById(R.id.view_pager)
        // Marks the tool view with the guide manager's lock so the smart guide can anchor to it.
        mToolView.setAnchorTag(SmartGuideManager.getLock())
        mAZureRefreshHeader = AZureRefreshHeader(requireContext())
        mRefreshLayout.setRefreshHeader(mAZureRefreshHeader)
        // A pull-to-refresh only plays the header's count animation and finishes when that
        // animation reports back; no data is reloaded here.
        mRefreshLayout.setOnRefreshListener {
            mAZureRefreshHeader.startCountAnim {
                mRefreshLayout.finishRefresh()
            }
        }
        // The background is resized to 310 dp only when AppUtil.isZXApp() is false.
        if(!AppUtil.isZXApp()){
            val layoutParams = mBgImage.layoutParams
            layoutParams.height = AppViewUtil.dp2px(310)
            mBgImage.layoutParams = layoutParams
        }
        val lParams = mRefreshLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Pushes the refresh layout below the status bar with 4 dp extra, so content does not sit
        // under the system bar.
        lParams.topMargin = AppUtil.getStatusBarHeight(getContext()) + AppViewUtil.dp2px(4)
        mRefreshLayout.setLayoutParams(lParams)
        mHomeSwitchAnimHelper.bindViews(
            mCollapeView,
            mToolView,
            mViewPager,
            mViewPagerSmart
        )
    }

    /**
     * An out-of-range position leaves the pager on its current item instead of throwing.
     */
    private fun locSelectPosition(viepager: ViewPager, fragmentSize: Int) {
        if (mSelectPosition >= 0 && mSelectPosition < fragmentSize) {
            viepager.currentItem = mSelectPosition
        }
    }

    /**
     * Swaps visibility of tabs and pagers without animation; it also serves as the end callback
     * for the switch animation.
     */
    internal fun realDirectSwitchTab(isSmart: Boolean) {
        if (isSmart) {
            mSetupManager.setTabsVisible(mCollapeView,mToolView,false)
            mViewPager.visibility = View.GONE
            mSetupManager.setSmartTabsVisible(mCollapeView,mToolView,true)
            mViewPagerSmart.visibility = View.VISIBLE
        } else {
            mSetupManager.setTabsVisible(mCollapeView,mToolView,true)
            mViewPager.visibility = View.VISIBLE

            mSetupManager.setSmartTabsVisible(mCollapeView,mToolView,false)
            mViewPagerSmart.visibility = View.GONE
        }
    }

    private fun setData() {
        // When AppUtil.isTY() is true, page selection is routed through this listener, which opens
        // a fixed route.
        mViewPager.setForbidenPage(AppUtil.isTY())
            .setCanSelectListener { position ->
                URIUtil.openURI(
                    context,
                    "/rn_taro_ticket/_crn_config?CRNModuleName=TalnotraCRNTaro_ticket&initialPage=pages/home/index&CRNType=1&source=tieyou"
                )
                false
            }

        // Both tab strips send the tapped index to the normal list's back-to-top handler.
        mSetupManager.setupCollapseTabs(
            requireContext(),
            mCollapeView,
            mViewPager,
            mViewPagerSmart
        ) { callHomeModuleBackToTop(it) }
        mSetupManager.setupToolTabs(requireContext(), mToolView, mViewPager, mViewPagerSmart) {
            callHomeModuleBackToTop(it)
        }

        // The page listener reports the tag code of the shown page, which becomes curTabTag and
        // updates the refresh header.
        mSetupManager.bindPageListeners(mViewPager, mViewPagerSmart) { code ->
            curTabTag = code
            mAZureRefreshHeader.updateData(code)
        }


        // By AppBarLayout convention, verticalOffset runs from 0 when fully expanded down to minus
        // totalScrollRange when collapsed; the setup manager uses it to toggle refresh and update
        // both tab views.
        mAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val appBarRange = appBarLayout.totalScrollRange
            mSetupManager.onScrollChanged(
                appBarRange,
                verticalOffset,
                isSmartTab,
                mCollapeView,
                mToolView
            ) {
                mRefreshLayout.setEnableRefresh(it)
            }

            // All listeners receive the same range and offset, whichever mode is visible.
            for (listener in mHomeOffsetListenerList) {
                listener.onHomeOffset(appBarRange, verticalOffset)
            }
        }

        // init toolbar
        mToolView.initView(
            notifyClick = {
                URIUtil.openURI(context, "/app/message")
                ZTUBTLogUtil.logTrace("ZnHome_mail_click")
            },
            searchClick = { word ->
                val builder = ZTRouter.with(requireContext()).target("/search/main")
                if (word != null) {
                    // The hint word is passed to the search page only when the toolbar supplies
                    // one.
                    builder.params(mutableMapOf<String, Any>("search_dark_word" to word))
                }
                builder.start()
                val params: MutableMap<String, Any> = HashMap<String, Any>()
                params["PageId"] = "10320660181"
                ZTUBTLogUtil.logTrace("TZAHomePage_Search_click", params)
            },
            transitionClick = {
                if (!mHomeSwitchAnimHelper.isAnimating()) {
                    isSmartTab = !isSmartTab
                    UmengEventUtil.logTrace(if (isSmartTab) "143163" else "143168")
                    updateSwitchTab(true)
                    if (isSmartTab) {
                        // The guide is hidden only when the user enters smart mode.
                        SmartGuideManager.postHideGuideEvent()
                    }
                }

            }
        )
    }

    /**
     * 消息中心提醒
     */
    @Subcriber(tag = "mail_pop_dismiss")
    private fun showMsgAnim(isRead: Boolean) {
        // The animation plays only while this page is showing; isRead is not used.
        if (isPageShowing) {
            mToolView.playMsgAnim()
        }
    }


    /**
     * Refreshes the tab hints and marks the current normal page as visible to the user; smart
     * pages are not touched.
     */
    @Subcriber(tag = "event_coupon_tips")
    private fun showTabCouponHint(type: Int) {
        // Skipped when the view is gone or the fragment is not resumed, because the views and
        // pager may not be usable then.
        if (view == null || !isResumed) return
        mSetupManager.updateTabHints(mCollapeView)
        val position = mViewPager.currentItem
        if (mFragmentList.size > position) {
            val fragment: Fragment = mFragmentList[position]
            fragment.userVisibleHint = true
        }
    }

    @Subcriber(tag = "zt_home_launch")
    private fun tryStartAnim(display: Boolean) {
        if (!isPageShowing) return
        // Runs only while the page is showing; the setup manager then decides whether the tab data
        // needs refreshing.
        mSetupManager.updateTabJsonIfStale(mCollapeView)
    }

    /**
     * Expands the app bar, then shows the chosen set either directly or after the switch
     * animation. It logs and scrolls to the current page of the newly shown set, and sends the
     * now-hidden set's current page back to the top.
     */
    private fun updateSwitchTab(needAnim: Boolean) {
        mAppBarLayout.setExpanded(true)
        if (isSmartTab) {
            if (isTypeChangeUseAnim && needAnim) {
                // Posted to the collapsing layout's queue, so the animation starts in a later pass
                // after the expansion request; realDirectSwitchTab is handed over as the
                // animation's callback.
                mCollapsingLayout.post {
                    mHomeSwitchAnimHelper.playSwitchAnim(isSmartTab) {
                        realDirectSwitchTab(isSmartTab)
                    }
                }
            } else {
                realDirectSwitchTab(isSmartTab)
            }

            logFragmentPage(mCollapeView.smartTab.currentIndex, mSmartFragmentList)
            if (AppManager.hasLaunchPageHide) {
                // The display manager may show delayed content 500 ms later, but only after the
                // launch page is hidden.
                DisplayManager.showWithDelay(500)
            }
            mSetupManager.scrollToModule(mCollapeView.smartTab.currentIndex, isSmartTab) {
                mAZureRefreshHeader.updateData(it)
            }
            // Switching to smart mode resets the normal page that is being hidden.
            callHomeModuleBackToTop(mCollapeView.tab.currentIndex)

        } else {
            if (isTypeChangeUseAnim && needAnim) {
                mCollapsingLayout.post {
                    mHomeSwitchAnimHelper.playSwitchAnim(isSmartTab) {
                        realDirectSwitchTab(isSmartTab)
                    }
                }
            } else {
                realDirectSwitchTab(isSmartTab)
            }

            logFragmentPage(mCollapeView.tab.currentIndex, mFragmentList)
            if (AppManager.hasLaunchPageHide) {
                DisplayManager.showWithDelay(500)
            }
            mSetupManager.scrollToModule(mCollapeView.tab.currentIndex, isSmartTab) {
                mAZureRefreshHeader.updateData(it)
            }
            // Switching to normal mode resets the smart page that is being hidden.
            callSmartHomeModuleBackToTop(mCollapeView.smartTab.currentIndex)
        }
        // The button shows the label of the other mode: the normal label while in smart mode, and
        // the advance label otherwise.
        mToolView.changeTransitionName(
            isSmartTab,
            if (isSmartTab) HomeModuleProvider.getNormalLabel() else HomeModuleProvider.getAdvanceLabel()
        )
    }

    /**
     * Only RESULT_OK results are forwarded, and only to the fragments of the mode currently shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (!isSmartTab) {
                for (fragment in mFragmentList) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            } else {
                for (fragment in mSmartFragmentList) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page counts as available only while it is showing and the launch page is already
        // hidden.
        DisplayManager.registerFragmentPage(this, object : PageMetaSimple() {
            override fun pageName(): String {
                return SupportedPage.HOME.name
            }

            override fun available(): Boolean {
                return isPageShowing && AppManager.hasLaunchPageHide
            }
        })
        // Paired with the unregister call in onDestroy.
        HomeLiveManager.register()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is assigned before initPage, because initView looks up every child through
        // mRootView.
        mRootView = inflater.inflate(R.layout.fragment_home_query_azure, container, false)
        initPage()
        return mRootView
    }

    /**
     * Undoes the onCreate registrations and drops all fragment and module references.
     */
    override fun onDestroy() {
        super.onDestroy()
        DisplayManager.unRegisterPage(SupportedPage.HOME.name)
        HomeLiveManager.unregister()
        mHomeOffsetListenerList.clear()
        mFragmentList.clear()
        mSmartFragmentList.clear()

        mSetupManager.clearModules()
    }

    /**
     * Resolves a home child tag: it first reloads modules if they are empty, then switches mode if
     * the tag belongs to the other mode. For example, "home_flight" while in smart mode returns to
     * normal mode, and "home_route" while in normal mode enters smart mode. It returns true when
     * some page accepted the tag.
     */
    override fun onHomeChildPageSwitch(
        homeChildTag: String,
        params: String?,
        smoothScroll: Boolean,
        bundleData: Bundle?
    ): Boolean {
        if (mSetupManager.reloadIfEmpty()) {
            updateSwitchTab(false)
        }
        if (isSmartTab && mNeedChangeToNormalHomeModuleTag.contains(homeChildTag)) {
            isSmartTab = false
            updateSwitchTab(true)
        } else if (!isSmartTab && homeChildTag == "home_route") {
            isSmartTab = true
            updateSwitchTab(true)
        }

        // 普通,智能标识符
        val modules: List<HomeModule> = if (!isSmartTab) {
            mSetupManager.tabModules
        } else {
            mSetupManager.smartTabModules
        }
        val modulesList: List<Fragment>? = if (!isSmartTab) {
            mFragmentList
        } else {
            mSmartFragmentList
        }
        val viewPager: ViewPager = if (!isSmartTab) {
            mViewPager
        } else {
            mViewPagerSmart
        }
        // The tag is looked up only in the active mode's modules; -1 means no module carries it.
        mSelectPosition = ModuleLookup.indexOfTag(modules, homeChildTag)
        curTabTag = homeChildTag
        if (mSelectPosition == -1) {
            if (!PubFun.isEmpty(modulesList)) {
                // When no module matches, each child switcher is asked in turn; the loop does not
                // stop, so the last child that returns true sets the position.
                for (i in modulesList!!.indices) {
                    val fragment: Fragment = modulesList[i]
                    if (fragment is HomeChildPageSwitcher) {
                        if ((fragment as HomeChildPageSwitcher).onHomeChildPageSwitch(
                                homeChildTag,
                                params,
                                smoothScroll,
                                bundleData
                            )
                        ) {
                            mSelectPosition = i
                        }
                    }
                }
            }
        }
        // Selection is checked against the module count, not the fragment count.
        if (mSelectPosition > -1 && mSelectPosition < modules.size) {
            viewPager.setCurrentItem(mSelectPosition, true)
        }

        // With no fragments yet, the bundle is kept as this fragment's arguments, and fillView
        // later copies it to every child.
        if (PubFun.isEmpty(modulesList)) {
            arguments = bundleData
        } else if (mSelectPosition > -1) {
            if (!TextUtils.isEmpty(params)) {
                // This requires that the selected fragment implements InitExtParams.
                val initExt = modulesList!![mSelectPosition] as InitExtParams
                initExt.initExt(params)
            }
            if (bundleData != null) {
                val initExt = modulesList!![mSelectPosition] as InitExtParams
                initExt.initExtraBundle(bundleData)
            }
        }

        return mSelectPosition != -1
    }

    /**
     * Opts out of the base class's automatic page log; child pages are logged through
     * logFragmentPage in updateSwitchTab.
     */
    override fun isAutoLogPage(): Boolean {
        return false
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
    }

    /**
     * Each time the page is shown, the toolbar is bound to the lifecycle, search data is fetched
     * and the live notification is refreshed.
     */
    override fun onPageShow() {
        super.onPageShow()
        mToolView.onPageShow(lifecycle)
        mToolView.fetchSearchData()
        HomeLiveManager.refreshLiveNotification("onPageShow")
    }

    /**
     * Forwards only to the current normal page, and only when that page implements
     * CouponActionInterface.
     */
    override fun updateCouponView() {
        if (view == null || !isResumed) return
        val position = mViewPager.currentItem
        if (mFragmentList.size > position) {
            val fragment: Fragment = mFragmentList[position]
            if (fragment is CouponActionInterface) {
                (fragment).updateCouponView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
