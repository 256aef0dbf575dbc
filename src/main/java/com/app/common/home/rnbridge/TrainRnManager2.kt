/*
 * Embeds a React Native home module as a child fragment inside a host container, and resizes that
 * container to whatever height the RN side reports. inject inflates a wrapper layout into the
 * container and finds or creates the CRN fragment. It then registers this object with the EventBus
 * and a per-tag native method, swaps the fragment in, and shows a loading view. Height reports
 * arrive through the native method, are posted as tasks into updateHeight, and are normalised
 * there; heightRunnable then applies them either at once or after a delay. The first applied
 * height hides the loading view and broadcasts a recommendation request, and release undoes both
 * registrations.
 */
package com.app.common.home.rnbridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.app.base.activity.deeplink.DeepLinkManager
import com.app.base.crn.plugin.RNNativeMethod
import com.app.base.crn.util.CRNUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.common.home.helper.HomeTabProvider
import com.app.main.R
import com.facebook.react.bridge.Callback
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

/**
 * 首页RN模块管理器
 * 注入RN Fragment，并根据RN回调调整模块高度
 */
class TrainRnManager2 {

    private var rnFragment: CRNBaseFragment? = null
    private var rootView: View? = null
    private var rnContainer: View? = null
    private var containerId = 0
    private var loadingView: View? = null
    private var injected = false
    /**
     * Placeholder until inject builds the real tag. The tag also keys the native-method
     * registration, so release unregisters whatever tag was set at that moment.
     */
    private var fragmentTag = "NOPE_FRAGMENT"
    /**
     * Last recorded height in dp, since heightRunnable passes it to dp2px. The default of 1 is
     * below every apply threshold, so nothing is applied until a real report arrives.
     */
    private var height = 1.0f
    private var rnUrl: String? =
        "/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=homePage"

    /**
     * Null or empty input is ignored so the default module URL stays; returns this so it can be
     * chained before inject.
     */
    fun setRnUrl(rnUrl: String?) = apply {
        if (StringUtil.strIsNotEmpty(rnUrl)) {
            this.rnUrl = rnUrl
        }
    }

    /**
     * The tag combines the business name and the parent's hashCode, so different parents get
     * distinct fragment tags and registry keys. It must be set before ensureRnFragment looks it up
     * and before registerBridge registers under it.
     */
    fun inject(mParentFragment: Fragment, mContainer: ViewGroup, businessName: String = "train") {
        fragmentTag = "${businessName}_FRAGMENT_${mParentFragment.hashCode()}"
        attachRootView(mContainer)
        ensureRnFragment(mParentFragment)
        if (isReady()) {
            registerBridge(true)
            SYLog.d(TAG, ">>> inject start $fragmentTag")
            // The loading view is shown only when the swap succeeded; updateHeight then reapplies
            // any height already recorded, for example from an earlier inject.
            if (replaceRnFragment(mParentFragment.childFragmentManager)) {
                loadingView?.visibility = View.VISIBLE
                updateHeight()
            }
        } else {
            SYLog.error(TAG, "init TrainRnManager error $rnFragment $fragmentTag")
        }
    }

    fun release() {
        registerBridge(false)
    }

    /**
     * Example traces: a report of 120 snaps to 400 and is applied at once, cancelling any pending
     * delayed apply. A report of 50 stays 50 and is applied after 5000 ms unless another report
     * replaces it first. A report of 1 or less is recorded as 1 and never applied, and 500 is kept
     * unchanged.
     */
    fun updateHeight(height: Float = this.height) {
        if (!isReady()) {
            SYLog.d(TAG, "未初始化或参数异常return > $height $injected")
            return
        }
        // The upper bound is the value itself, so only the lower bound acts: 0.5 becomes 1.
        this.height = MathUtils.clamp(height, 1f, height)
        if (this.height > SNAP_THRESHOLD && this.height < FULL_HEIGHT) {
            // 中间高度统一放大为满高
            this.height = FULL_HEIGHT
        }
        SYLog.d(TAG, "记录高度成功: ${this.height} << $height")

        // The height is kept even when the home UI is hidden, so a later onHomeLaunch can apply
        // it.
        if (!DeepLinkManager.isHomeUIShow) {
            SYLog.d(TAG, "首页未完全显示return > ${this.height}")
            return
        }

        if (this.height > SNAP_THRESHOLD) {
            ThreadUtils.removeCallback(heightRunnable) // 防刷
            heightRunnable.run()
        } else if (this.height > 1f) {
            ThreadUtils.removeCallback(heightRunnable) // 防刷
            ThreadUtils.postDelayed(heightRunnable, 5000) // 延迟生效改高
        }
    }

    /**
     * Reapplies the recorded height when the "zt_home_launch" event is delivered to this
     * registered object.
     */
    @Subcriber(tag = "zt_home_launch")
    private fun onHomeLaunch(resetHeight: Boolean) {
        SYLog.d(TAG, "homeLaunch reset")
        updateHeight()
    }

    private fun registerBridge(register: Boolean) {
        if (register) {
            SYLog.d(TAG, ">>> register bridge success")
            EventBus.getDefault().register(this)
            NativeMethodRegistry.getInstance()
                .register(fragmentTag, "setHomeRNModuleHeight", object : RNNativeMethod {
                    // Reads the "height" field of the RN payload and posts a HeightUpdateTask
                    // instead of resizing on the calling thread. The callback reports success once
                    // the task is queued, before the height is applied.
                    override fun invoke(p: JSONObject, cb: Callback?) {
                        val hhh = p.getFloat("height")
                        SYLog.d(
                            TAG,
                            "回调结果height: $hhh ,this: $this ,thread: ${Thread.currentThread().name}"
                        )
                        ThreadUtils.post(HeightUpdateTask(this@TrainRnManager2, hhh))
                        cb?.invoke(CRNPluginManager.buildSuccessMap("ok"), "")
                    }
                })
        } else {
            EventBus.getDefault().unregister(this)
            NativeMethodRegistry.getInstance().unregister(fragmentTag, "setHomeRNModuleHeight")
        }
    }

    /**
     * Ready means both the fragment and the root view exist; as a side effect it sets injected,
     * which is only read in log output.
     */
    private fun isReady(): Boolean {
        if (rnFragment != null && rootView != null) {
            injected = true
            return true
        }
        return false
    }

    /**
     * Passes the CRN URL, built from rnUrl and the tag, under "CRNURLKey" before swapping the
     * fragment into containerId. A failed swap clears rnFragment so the next inject finds or
     * creates another one, and returns false so no loading view is shown.
     */
    private fun replaceRnFragment(manager: FragmentManager): Boolean {
        val rnPath = CRNUtil.buildLegoViewPath(HomeTabProvider.buildRnUrl(rnUrl, fragmentTag))
        try {
            val bundle = Bundle()
            bundle.putString("CRNURLKey", rnPath)
            rnFragment?.arguments = bundle
        } catch (e: Exception) {
        }
        rnFragment?.setLoadRNErrorListener(LoadRnErrorLogger)
        rnFragment?.setReactViewDisplayListener(EmptyReactViewDisplayListener)
        try {
            CtripFragmentExchangeController.replaceFragment(
                manager, rnFragment, fragmentTag, containerId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            SYLog.d(TAG, "容器加载错误 $e")
            rnFragment = null
            return false
        }
        return true
    }

    /**
     * Inflates the wrapper only once and reuses it on later injects; the host container is emptied
     * first so it holds only this wrapper.
     */
    private fun attachRootView(container: ViewGroup) {
        if (rootView == null) {
            rootView = LayoutInflater.from(container.context)
                .inflate(R.layout.fragment_home_rn_ota, container, false)
        }
        rnContainer = rootView?.findViewById<ViewGroup>(R.id.home_module_rn_fragment)
        containerId = R.id.home_module_rn_fragment
        loadingView = rootView?.findViewById(R.id.home_loading_view)
        if (rootView != null) {
            container.removeAllViews()
            container.addView(rootView)
        }
    }

    /**
     * Prefers the fragment already held, then one registered under the tag in the parent's child
     * manager, and only otherwise creates a new one.
     */
    private fun ensureRnFragment(fragment: Fragment) {
        if (rnFragment == null) {
            rnFragment =
                fragment.childFragmentManager.findFragmentByTag(fragmentTag) as? CRNBaseFragment
        }
        if (rnFragment == null) {
            rnFragment = CRNBaseFragment()
        }
    }

    /**
     * Carries one reported height into updateHeight when the posted task runs.
     */
    private class HeightUpdateTask(
        private val manager: TrainRnManager2,
        private val height: Float
    ) : Runnable {
        override fun run() {
            manager.updateHeight(height)
        }
    }

    private object LoadRnErrorLogger : CRNBaseFragment.OnLoadRNErrorListener {
        override fun onErrorBrokeCallback(errorCode: Int, errorMsg: String?) {
            SYLog.d(TAG, "RN加载失败 >> $errorCode $errorMsg")
        }
    }

    private object EmptyReactViewDisplayListener :
        CRNBaseFragment.OnReactViewDisplayListener {
        override fun reactViewDisplayed() {}
    }

    /**
     * Converts the dp height to pixels and writes it into the RN container's layout params. The
     * visibility check makes the hide-and-recommend step run once per visible-to-gone change,
     * which is once after each successful inject.
     */
    private val heightRunnable = Runnable {
        rnContainer?.let { view ->
            val layoutParams = view.layoutParams
            layoutParams.height = AppViewUtil.dp2px(height)
            view.layoutParams = layoutParams
            SYLog.d(TAG, "高度设置成功: $height in ${Thread.currentThread().name}")
        }
        // 首次设置高度后隐藏加载视图并请求推荐
        if (loadingView?.visibility == View.VISIBLE) {
            ThreadUtils.post(RecommendLaunchTask)
            loadingView?.visibility = View.GONE
            loadingView?.clearAnimation()
        }
    }

    /**
     * Broadcasts "requestRecommendForLaunch" with trigger set to true through CtripEventCenter.
     */
    private object RecommendLaunchTask : Runnable {
        override fun run() {
            CtripEventCenter.getInstance()
                .sendMessage(
                    "requestRecommendForLaunch",
                    JSONObjectBuilder.get().add("trigger", true).build()
                )
        }
    }

    companion object {
        const val TAG = "TrainRnManager"
        /**
         * Reports above this value apply at once and, if below FULL_HEIGHT, are raised to it;
         * reports between 1 and this value wait 5 seconds.
         */
        private const val SNAP_THRESHOLD = 65f
        private const val FULL_HEIGHT = 400f
    }
}
