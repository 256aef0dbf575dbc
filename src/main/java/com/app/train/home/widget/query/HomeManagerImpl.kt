/*
 * Wires the train home query screen inside a fragment. bindRootView looks up the scroll container
 * and query view, attaches a scroll listener and injects an RN view into the content frame.
 * initView then initialises the query view, styles the header and registers for query-radius
 * events that restyle the card background. bindRootView must run with a non-null view before the
 * other methods, because they use the lateinit fields it sets. onDestroy removes the event
 * registration made in initView.
 */
package com.app.train.home.widget.query

import android.view.View
import androidx.core.widget.NestedScrollView
import app.home.train.HomeCardStyler
import com.app.base.home.HomeTabBackTopScrollListener
import com.app.base.home.module.ModuleManagerCenter
import com.app.base.mvvm.BaseVMFragment
import com.app.common.home.rnbridge.TrainRnManager
import com.app.main.R
import com.app.train.home.widget.HomeTrainQueryView
import com.app.train.main.mvvm.HomeTrainQueryViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

class HomeManagerImpl(
    private val mFragment: BaseVMFragment<HomeTrainQueryViewModel>,
    private val mModuleCenter: ModuleManagerCenter
) : HomeManager {

    init {
        AppMethodBeat.i(0xb4ff)
    }

    /**
     * Both are set only in bindRootView; reading them before that, or after bindRootView(null),
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mNestScollView: NestedScrollView
    private lateinit var homeTrainQueryView: HomeTrainQueryView
    /**
     * Created with this instance; bindRootView sets its url and injects it on each call.
     */
    private val trainRnManager: TrainRnManager = TrainRnManager()

    init {
        AppMethodBeat.o(0xb4ff)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_train_query_nv
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35985,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0xb536)
        homeTrainQueryView.initView(mFragment)
        HomeCardStyler.instance.applyHeadMaskBackground(mNestScollView.findViewById<View>(R.id.ll_main_content))
        // 控制查询范围 功能
        CtripEventCenter.getInstance().register(
            "common_changeQueryRadius", "common_changeQueryRadius",
            object : CtripEventCenter.OnInvokeResponseCallback {
                override fun invokeResponseCallback(eventName: String?, jsonObject: JSONObject) {
                    AppMethodBeat.i(0x4c15)
                    // Events from other pages are ignored; only a fromPage equal to "HomePage"
                    // triggers a restyle.
                    val fromPage = jsonObject.optString("fromPage")
                    if ("HomePage" == fromPage) {
                        // The restyle touches views, so it is posted to the UI thread; a missing
                        // hasGrabInfo is read as false by optBoolean.
                        ThreadUtils.runOnUiThread(Runnable invoke@{
                            AppMethodBeat.i(0xaf90)
                            HomeCardStyler.instance.applyCardBackground(homeTrainQueryView.getBg(), jsonObject.optBoolean("hasGrabInfo"))
                            AppMethodBeat.o(0xaf90)
                        })
                    }
                    AppMethodBeat.o(0x4c15)
                }
            })
        AppMethodBeat.o(0xb536)
    }

    override fun bindRootView(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35981,
                arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0xb519)
        // A null view leaves the lateinit fields unset, so later calls on this object will throw.
        if (null == view) {
            AppMethodBeat.o(0xb519)
            return
        }
        mNestScollView = view.findViewById(R.id.nv_main_content)
        homeTrainQueryView = view.findViewById(R.id.home_query_view)
        // 添加滚动监听
        mNestScollView.setOnScrollChangeListener(HomeTabBackTopScrollListener(0))
        // 添加 RN 视图
        val injector = trainRnManager
            .setUrl("/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=tourHome&homeType=train")
        // The RN view goes into fl_main_content inside the scroll view with the tag "train", using
        // the fragment passed to the constructor.
        injector.inject(mFragment, mNestScollView.findViewById(R.id.fl_main_content), "train")
        AppMethodBeat.o(0xb519)
    }

    override fun scrollToTop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35983,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0xb525)
        // Jumps straight to the top without animation.
        mNestScollView.scrollTo(0, 0)
        AppMethodBeat.o(0xb525)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35984,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(0xb52b)
        // Uses the same event name and tag pair as the registration in initView so that exact
        // registration is removed.
        CtripEventCenter.getInstance().unregister("common_changeQueryRadius", "common_changeQueryRadius")
        AppMethodBeat.o(0xb52b)
    }

    override fun getHomeTrainQueryView(): HomeTrainQueryView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35982,
            arrayOf<Class<*>>(), HomeTrainQueryView::class.java)
        if (result.isSupported) {
            // A patch can supply the returned view in place of the field.
            return result.result as HomeTrainQueryView
        }
        AppMethodBeat.i(0xb51f)
        val queryView = homeTrainQueryView
        AppMethodBeat.o(0xb51f)
        return queryView
    }

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
