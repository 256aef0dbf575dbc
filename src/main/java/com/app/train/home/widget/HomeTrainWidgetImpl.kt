/*
 * Hosts the home-tab train query area. bindView finds the scroll container and the query view in
 * the inflated layout, adds a back-to-top scroll listener, and injects a React Native page into
 * the content frame. On resume the query view is set up with the fragment, the header mask is
 * styled, and a listener for "common_changeQueryRadius" is registered that restyles the card
 * background; onDestroy unregisters that listener. Each method first asks PatchProxy whether the
 * call is handled elsewhere and returns early if so. AppMethodBeat i/o pairs wrap each body.
 */
package com.app.train.home.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.app.base.home.HomeTabBackTopScrollListener
import com.app.base.home.module.ModuleManagerCenter
import com.app.base.mvvm.BaseVMFragment
import com.app.common.home.rnbridge.TrainRnManager2
import com.app.main.R
import com.app.train.main.mvvm.HomeTrainQueryViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject
import app.home.train.HomeCardStyler

/**
 * Description 首页查询控件实现
 */
class HomeTrainWidgetImpl(
    private val mFragment: BaseVMFragment<HomeTrainQueryViewModel>,
    private val mModuleCenter: ModuleManagerCenter
) : HomeTrainQueryHost {

    private lateinit var homeTrainQueryView: HomeTrainQueryView // 查询视图
    /**
     * Both lateinit views are set only in bindView, so every later lifecycle method needs bindView
     * to have run first with a non-null view.
     */
    private lateinit var mNestScollView: NestedScrollView
    private val rnLoader = TrainRnManager2()

    override fun bindView(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35771, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(14534)
        // Returning the result of AppMethodBeat.o closes the trace pair on the null path, but the
        // lateinit fields stay unset.
        view ?: return AppMethodBeat.o(14534)
        mNestScollView = view.findViewById(R.id.nv_main_content)
        homeTrainQueryView = view.findViewById(R.id.home_query_view)
        mNestScollView.setOnScrollChangeListener(HomeTabBackTopScrollListener(0))
        // The frame is looked up inside mNestScollView, so the React Native content scrolls with
        // the rest of the tab.
        rnLoader.setRnUrl("/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=homePage").inject(mFragment, mNestScollView.findViewById<ViewGroup>(R.id.fl_main_content))
        AppMethodBeat.o(14534)
    }

    /**
     * On a supported proxy call, the proxy's result is cast and returned instead of the field.
     */
    override fun getQueryView(): HomeTrainQueryView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35772, arrayOf(), HomeTrainQueryView::class.java)
        if (result.isSupported) {
            return result.result as HomeTrainQueryView
        }
        AppMethodBeat.i(14544)
        val queryView = this.homeTrainQueryView
        AppMethodBeat.o(14544)
        return queryView
    }

    /**
     * Returns the layout that bindView expects to hold nv_main_content, home_query_view and
     * fl_main_content.
     */
    override fun getViewType(): Int {
        return R.layout.fragment_home_train_query_nv
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35773, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(14552)
        // Pausing puts the scroll position back at the top.
        this.mNestScollView.scrollTo(0, 0)
        AppMethodBeat.o(14552)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35775, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(14579)
        this.homeTrainQueryView.initView(mFragment)
        HomeCardStyler.applyHeadMaskBackground(this.mNestScollView.findViewById(R.id.ll_main_content))
        // The same string is used as both observer key and event name, and onDestroy must pass
        // that same pair to unregister.
        CtripEventCenter.getInstance().register("common_changeQueryRadius", "common_changeQueryRadius", object : CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(eventName: String?, jsonObject: JSONObject) {
                if (PatchProxy.proxy(arrayOf(eventName, jsonObject), this, changeQuickRedirect, false, 35776, arrayOf(String::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(46958)
                // optString returns an empty string when fromPage is missing, so such events are
                // ignored along with those from other pages.
                if ("HomePage" == jsonObject.optString("fromPage")) {
                    // The callback thread is not fixed, so the background change is posted to the
                    // UI thread.
                    ThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35777, arrayOf(), Void.TYPE).isSupported) {
                                return
                            }
                            AppMethodBeat.i(6197)
                            // optBoolean gives false when hasGrabInfo is absent.
                            HomeCardStyler.applyCardBackground(this@HomeTrainWidgetImpl.homeTrainQueryView.getBg(), jsonObject.optBoolean("hasGrabInfo"))
                            AppMethodBeat.o(6197)
                        }
                    })
                }
                AppMethodBeat.o(46958)
            }
        })
        AppMethodBeat.o(14579)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35774, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(14561)
        CtripEventCenter.getInstance().unregister("common_changeQueryRadius", "common_changeQueryRadius")
        AppMethodBeat.o(14561)
    }

    /**
     * Every PatchProxy call in this class is passed this shared static field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
