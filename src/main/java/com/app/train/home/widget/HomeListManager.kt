/*
 * Builds a train home screen as one RecyclerView: a header holding the query view and a module
 * container, the feed items from TrainHomeListAdapter, and an optional slogan image footer. The
 * host must call bindView first, because it sets the lateinit views that onResume, onPause and
 * getQueryView read. bindView wraps the list adapter in a HeaderFooterAdapter and sets the layout
 * manager, view pool and decoration from that same list adapter. onResume fills the header's query
 * view and loads home modules into its container, and onPause stops scrolling and returns the list
 * to the top.
 */
package com.app.train.home.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.train.HomeCardStyler
import app.home.train.HomeModuleManager
import app.home.train.TrainHomeListAdapter
import com.app.base.config.ZTConfigManager
import com.app.base.home.module.ModuleManagerCenter
import com.app.base.log.ZTUBTLogUtil
import com.app.base.mvvm.BaseVMFragment
import com.app.base.router.ZTRouter
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.widget.adapter.HeaderFooterAdapter
import com.app.main.R
import com.app.train.home.moduleimpl.HomeFlowModule
import com.app.train.main.mvvm.HomeTrainQueryViewModel
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * Train home list: a header with the query view and modules, a slogan footer and the feed content.
 */
@Deprecated("replaced by rn")
class HomeListManager(
     private val mFragment: BaseVMFragment<HomeTrainQueryViewModel>,
     private val mModuleCenter: ModuleManagerCenter
) : HomeTrainQueryHost {
    /**
     * Set by bindView and initHeaderView; reading any lateinit field before bindView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mHeaderView: View
    /**
     * Stays null until bindView runs initFooterView, so the footer is added to the adapter only
     * after inflation.
     */
    private var footerView: View? = null
    private lateinit var mRvMainContent: RecyclerView
    private lateinit var homeTrainQueryView: HomeTrainQueryView
    private lateinit var mContainer: LinearLayout

    private var flowModule: HomeFlowModule? = null
    private var isInitialized = false

    /**
     * Layout resource of the fragment root, whose rv_main_content is looked up in bindView.
     */
    override fun getViewType(): Int = R.layout.fragment_home_train_query_rv

    private lateinit var mHeaderFooterAdapter: HeaderFooterAdapter
    /**
     * An empty ArrayList created in init and handed to TrainHomeListAdapter, so the adapter and
     * this class share one list instance.
     */
    private val items: List<Any>
    /**
     * Starts at -1, which matches no RecyclerView scroll state, so onScrolled does not treat the
     * first scroll as dragging until onScrollStateChanged has fired.
     */
    private var scrollState = -1
    private var listAdapter: TrainHomeListAdapter
    var callback: HomeListCallback? = null

    interface HomeListCallback {
        fun onViewShown(view: View)
        fun onViewHidden(view: View)
    }

    /**
     * The adapter is built in the constructor, so bindView and the layoutManager getter can use it
     * without a null check; its refresh lambda forwards to onAdapterRefresh.
     */
    init {
        AppMethodBeat.i(0x1dd)
        items = ArrayList()
        listAdapter = TrainHomeListAdapter(items) {
            AppMethodBeat.i(0x4965)
            onAdapterRefresh()
            AppMethodBeat.o(0x4965)
        }
        AppMethodBeat.o(0x1dd)
    }

    private fun loadFlowModule(): HomeFlowModule? {
        AppMethodBeat.i(0x27d)
        if (flowModule == null) {
            flowModule = mModuleCenter.getModuleManger("HomeFlowModule") as HomeFlowModule?
        }
        val it = flowModule
        AppMethodBeat.o(0x27d)
        return it
    }

    /**
     * Inflates the footer with a null parent, then shows the slogan image only when the configured
     * URL is not empty.
     */
    private fun initFooterView() {
        AppMethodBeat.i(0x22a)
        val inflater = LayoutInflater.from(mFragment.activity)
        footerView = inflater.inflate(R.layout.layout_home_train_query_footer, null)
        val defaultUrl: String
        // The fallback URL passed to the config lookup depends on isZXApp.
        if (AppUtil.isZXApp()) {
            defaultUrl = "https://images.example/train/img_slogan@3x.png"
        } else {
            defaultUrl = "https://images.example/train/img_slogan_ty@3x.png"
        }
        val url = ZTConfigManager.getConfig("home_bottom_module", "imageURL", String::class.java, defaultUrl)
        val ivFoot = footerView?.findViewById<ImageView>(R.id.ivFoot)
        // With an empty URL only the image is hidden; the footer view itself is still added to the
        // adapter in bindView.
        if (StringUtil.strIsNotEmpty(url)) {
            ivFoot?.visibility = View.VISIBLE
            ImageLoader.getInstance().display(ivFoot, url)
            ZTUBTLogUtil.logTrace("slogan_button_show")
            // Click handling depends on isZX, a separate check from the isZXApp used to choose the
            // fallback URL.
            if (AppUtil.isZX()) {
                footerView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppMethodBeat.i(0x71f)
                        // When the fragment has no context, for example after it is detached, the
                        // click neither navigates nor logs.
                        mFragment.context?.also {
                            ZTRouter.with(it)
                                    .target("https://m.example/webapp/train/activity/slogan-propaganda?isHideNavBar=YES&isImmersiveMode=YES")
                                    .start()
                            ZTUBTLogUtil.logTrace("slogan_home_button_click")
                        }
                        AppMethodBeat.o(0x71f)
                    }
                })
            }
        } else {
            ivFoot?.visibility = View.GONE
        }
        AppMethodBeat.o(0x22a)
    }

    /**
     * Inflating with a null root drops the layout_ attributes of the XML root until the adapter
     * attaches the view; onResume reads the query view and container found here.
     */
    private fun initHeaderView() {
        AppMethodBeat.i(0x1fb)
        val inflater = LayoutInflater.from(mFragment.activity)
        mHeaderView = inflater.inflate(R.layout.layout_home_train_query_header, null)
        val headView = mHeaderView
        HomeCardStyler.applyHeadMaskBackground(headView)
        homeTrainQueryView = mHeaderView.findViewById(R.id.home_query_view)
        mContainer = mHeaderView.findViewById<LinearLayout>(R.id.module_container)
        AppMethodBeat.o(0x1fb)
    }

    /**
     * Runs on every resume, so the query view is initialised again and the module list is loaded
     * into mContainer each time; bindView must have run first.
     */
    override fun onResume() {
        AppMethodBeat.i(0x210)
        homeTrainQueryView.initView(mFragment)
        HomeModuleManager.initialize()
        mModuleCenter.load(HomeModuleManager.loadModuleList()).preInto(mContainer)
        ThreadUtils.postDelayed(Runnable {
        }, 2000)
        AppMethodBeat.o(0x210)
    }

    override fun bindView(mRootView: View?) {
        AppMethodBeat.i(0x261)
        // On a null root it returns before any lateinit field is set, so a later onResume, onPause
        // or getQueryView would throw.
        if (mRootView == null) {
            AppMethodBeat.o(0x261)
            return
        }
        mRvMainContent = mRootView.findViewById<View>(R.id.rv_main_content) as RecyclerView
        // Header and footer must be inflated before the HeaderFooterAdapter below adds them.
        initHeaderView()
        initFooterView()
        mRvMainContent.layoutManager = listAdapter.createLayoutManager()
        mRvMainContent.setRecycledViewPool(listAdapter.viewPool())
        val decoration = listAdapter.createItemDecoration()
        if (decoration != null) {
            mRvMainContent.addItemDecoration(decoration)
        }
        // The header is added before the feed items, so adapter position 0 is the header.
        mHeaderFooterAdapter = HeaderFooterAdapter(listAdapter.adapter)
        mHeaderFooterAdapter.addHeaderView(mHeaderView)
        footerView?.let {
            mHeaderFooterAdapter.addFooterView(it)
        }
        mRvMainContent.adapter = mHeaderFooterAdapter
        mRvMainContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                AppMethodBeat.i(0xa11c)
                // Recorded so onScrolled can tell when the user is dragging.
                scrollState = state
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle()
                }
                AppMethodBeat.o(0xa11c)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                AppMethodBeat.i(0xa10f)
                onScrollTick()
                // While the user drags, every scroll step is handled like an idle state.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onScrollIdle()
                }
                AppMethodBeat.o(0xa10f)
            }
        })
        AppMethodBeat.o(0x261)
    }

    override fun onDestroy() {
    }

    override fun onPause() {
        AppMethodBeat.i(0x293)
        // Stopping the current fling first keeps it from fighting the smooth scroll back to
        // position 0, the header.
        mRvMainContent.stopScroll()
        mRvMainContent.layoutManager?.smoothScrollToPosition(mRvMainContent, null, 0)
        AppMethodBeat.o(0x293)
    }

    private fun onScrollIdle() {}

    private fun onScrollTick() {}

    fun onAdapterRefresh() {
    }

    /**
     * Throws if bindView has not set the query view yet.
     */
    override fun getQueryView(): HomeTrainQueryView {
        AppMethodBeat.i(0x203)
        val retValue = homeTrainQueryView
        AppMethodBeat.o(0x203)
        return retValue
    }

    /**
     * Calls createLayoutManager on every read instead of returning the layout manager attached to
     * mRvMainContent in bindView.
     */
    val layoutManager: RecyclerView.LayoutManager
        get() {
            AppMethodBeat.i(0x26a)
            val layoutManager = listAdapter.createLayoutManager()
            AppMethodBeat.o(0x26a)
            return layoutManager
        }
}
