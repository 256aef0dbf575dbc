/*
 * Hosts a CRN page inside a home-screen container. inject inflates a layout into the container,
 * reuses or creates a CRNBaseFragment, and registers an EventBus subscriber and a
 * setHomeRNModuleHeight native method keyed by crnTag. It then swaps the fragment into the layout.
 * The RN page reports its content height through that native method, and updateHeight normalises
 * the value, then resizes the module container at once or after a delay. The first resize also
 * hides the loading view and requests recommendations. destroy removes both registrations.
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
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.common.home.helper.HomeTabProvider
import com.app.main.R
import com.facebook.react.bridge.Callback
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

// 首页RN模块容器：注入CRN页面，并按RN回调的高度调整容器
class TrainRnManager {

    companion object {
        /**
         * Also used by LoadErrorListener for its log line.
         */
        const val TAG = "TrainRnManager"
        /**
         * Heights above this are applied at once, and heights strictly between this and
         * FULL_HEIGHT are raised to FULL_HEIGHT.
         */
        private const val HEIGHT_THRESHOLD = 65.0F
        private const val FULL_HEIGHT = 400.0F
    }

    // 默认加载的模块
    private var crnTag = "hotel"
    /**
     * Combined with crnTag in replaceRnFragment, and setUrl replaces it only with a non-empty
     * string.
     */
    private var url: String? =
        "/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=homePage"

    // RN容器根视图
    private var rootView: View? = null
    /**
     * Id of the view the fragment is placed into, and it stays 0 until setupViews runs.
     */
    private var containerId: Int = 0

    // 耗时加载占位
    private var loadingView: View? = null

    // 高度调整的容器
    private var moduleContainer: View? = null

    /**
     * Kept across inject calls and set back to null when the fragment swap throws.
     */
    private var rnFragment: CRNBaseFragment? = null
    /**
     * Last normalised height in dp; the starting value 1 is neither applied nor scheduled by
     * updateHeight.
     */
    private var height: Float = 1.0F
    /**
     * Set only by isReady and read only in a log message.
     */
    private var initialized: Boolean = false

    /**
     * The layout is inflated once, but the lookups and the re-attachment to the passed container
     * run on every call.
     */
    private fun setupViews(container: ViewGroup) {
        AppMethodBeat.i(125284)
        if (rootView == null) {
            val context = container.context
            rootView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_home_rn_ota, container, false)
        }
        moduleContainer = rootView?.findViewById<ViewGroup>(R.id.home_module_rn_fragment)
        containerId = R.id.home_module_rn_fragment
        loadingView = rootView?.findViewById(R.id.home_loading_view)
        if (rootView != null) {
            // Clearing first leaves the root view as the container's only child.
            container.removeAllViews()
            container.addView(rootView)
        }
        AppMethodBeat.o(125284)
    }

    /**
     * Prefers a CRNBaseFragment already registered under crnTag in the parent's child fragment
     * manager, and creates one only when none is found or the found fragment has another type.
     */
    private fun ensureFragment(trainFragment: Fragment) {
        AppMethodBeat.i(125295)
        if (rnFragment == null) {
            val oldFragment = trainFragment.childFragmentManager.findFragmentByTag(crnTag)
            rnFragment = (oldFragment as? CRNBaseFragment)
        }
        if (rnFragment == null) {
            rnFragment = CRNBaseFragment()
        }
        AppMethodBeat.o(125295)
    }

    /**
     * Reached only while registerBridge(true) is in effect; it reapplies the stored height and
     * ignores allShow.
     */
    @Subcriber(tag = "zt_home_launch")
    private fun onHomeLaunch(allShow: Boolean) {
        AppMethodBeat.i(125364)
        SYLog.d(TAG, "homeLaunch reset")
        updateHeight()
        AppMethodBeat.o(125364)
    }

    /**
     * Side effect: a true result also marks the manager initialized.
     */
    private fun isReady(): Boolean {
        if (rnFragment != null && rootView != null) {
            initialized = true
            return true
        }
        return false
    }

    /**
     * Returns false and clears rnFragment when the swap throws, so the next inject looks the
     * fragment up by tag or creates it again.
     */
    private fun replaceRnFragment(trainFm: FragmentManager): Boolean {
        AppMethodBeat.i(125323)
        val rnUrl: String = CRNUtil.buildLegoViewPath(HomeTabProvider.buildModuleUrl(url, crnTag))

        // 设置参数
        try {
            // Any exception here is swallowed, and the fragment keeps whatever arguments it had
            // before.
            val bundle = Bundle()
            bundle.putString("CRNURLKey", rnUrl)
            rnFragment?.arguments = bundle
        } catch (e: Exception) {
        }

        // 设置监听
        rnFragment?.setLoadRNErrorListener(LoadErrorListener)
        rnFragment?.setReactViewDisplayListener(DisplayListener)

        try {
            CtripFragmentExchangeController.replaceFragment(
                trainFm,
                rnFragment,
                crnTag,
                containerId
            )
        } catch (e: Exception) {
            // 切换容器失败
            e.printStackTrace()
            SYLog.d(TAG, "容器加载错误 $e")
            rnFragment = null
            AppMethodBeat.o(125323)
            return false
        }
        AppMethodBeat.o(125323)
        return true
    }

    /**
     * Both registrations are keyed by the current crnTag, so an inject with another tag before
     * destroy changes which native method destroy removes.
     */
    private fun registerBridge(register: Boolean) {
        AppMethodBeat.i(125311)
        if (register) {
            SYLog.d(TAG, ">>> register bridge success")
            EventBus.getDefault().register(this)
            NativeMethodRegistry.getInstance()
                .register(crnTag, "setHomeRNModuleHeight", object : RNNativeMethod {
                    override fun invoke(params: JSONObject, callback: Callback?) {
                        AppMethodBeat.i(99320)
                        val h = params.getFloat("height")
                        SYLog.d(
                            TAG,
                            "回调结果height: $h ,this: $this ,thread: ${Thread.currentThread().name}"
                        )
                        // The height is applied by a posted task, not on the bridge's calling
                        // thread.
                        ThreadUtils.post(HeightApplyTask(this@TrainRnManager, h))
                        // The RN caller gets its success reply before the posted height update has
                        // run.
                        callback?.invoke(CRNPluginManager.buildSuccessMap("ok"), "");
                        AppMethodBeat.o(99320)
                    }

                })
        } else {
            EventBus.getDefault().unregister(this)
            NativeMethodRegistry.getInstance().unregister(crnTag, "setHomeRNModuleHeight")
        }
        AppMethodBeat.o(125311)
    }

    /**
     * Order matters, because isReady needs the views and the fragment. The bridge is registered
     * before the swap and stays registered even if the swap then fails.
     */
    fun inject(mParentFragment: Fragment, mContainer: ViewGroup, crnTag: String = "hotel") {
        AppMethodBeat.i(125266)
        // Stored first because ensureFragment and the native-method key both read it.
        this.crnTag = crnTag

        // 设置容器
        setupViews(mContainer)

        // 组装模块
        ensureFragment(mParentFragment)

        // 按步注入
        if (isReady()) {
            registerBridge(true)
            SYLog.d(TAG, ">>> inject start ${this.crnTag}")
            if (replaceRnFragment(mParentFragment.childFragmentManager)) {
                // 成功置为可见
                loadingView?.visibility = View.VISIBLE
                // On a first inject the stored height is 1, so nothing is resized until RN reports
                // a value.
                updateHeight(height)
            }
        } else {
            // 模块注入失败
            SYLog.error(TAG, "init TrainRnManager error $rnFragment ${this.crnTag}")
        }
        AppMethodBeat.o(125266)
    }

    /**
     * Returns this for chaining, and only later inject calls see the new URL.
     */
    fun setUrl(h5: String?): TrainRnManager {
        AppMethodBeat.i(125250)
        if (StringUtil.strIsNotEmpty(h5)) {
            url = h5
        }
        AppMethodBeat.o(125250)
        return this
    }

    /**
     * The default argument reuses the stored height, which is how inject and onHomeLaunch
     * re-trigger a resize.
     */
    fun updateHeight(height: Float = this.height) {
        AppMethodBeat.i(125353)
        if (!isReady()) {
            SYLog.d(TAG, "未初始化或参数异常return > $height $initialized")
            AppMethodBeat.o(125353)
            return
        }

        // 高度介于阈值与完整高度之间时按完整高度处理
        this.height = MathUtils.clamp(height, 1.0F, height)
        // Example: 120 becomes 400, while 65, 400 and 500 are kept.
        if (this.height > HEIGHT_THRESHOLD && this.height < FULL_HEIGHT) {
            this.height = FULL_HEIGHT
        }
        SYLog.d(TAG, "记录高度成功: ${this.height} << $height")
        // 首页未完全展示重新尝试
        if (!DeepLinkManager.isHomeUIShow) {
            SYLog.d(TAG, "首页未完全显示return > ${this.height}")
            AppMethodBeat.o(125353)
            return
        }
        when {
            // Runs on the current thread and cancels any pending delayed resize.
            this.height > HEIGHT_THRESHOLD -> {
                ThreadUtils.removeCallback(heightTask)
                heightTask.run()
            }

            // Heights above 1 and up to 65 wait 5000 ms, and a new call before then cancels the
            // wait.
            this.height > 1 -> {
                ThreadUtils.removeCallback(heightTask)
                ThreadUtils.postDelayed(heightTask, 5000)
            }
        }
        AppMethodBeat.o(125353)
    }

    // 设置高度
    private val heightTask = Runnable {
        AppMethodBeat.i(67188)
        if (moduleContainer != null) {
            moduleContainer?.let {
                it.layoutParams = it.layoutParams.apply {
                    // Inside apply, bare height is the LayoutParams field, so the manager's value
                    // needs the qualified name.
                    height = AppViewUtil.dp2px(this@TrainRnManager.height)
                }
                SYLog.d(
                    TAG,
                    "高度设置成功: ${this@TrainRnManager.height} in ${Thread.currentThread().name}"
                )
            }
        }
        // The VISIBLE check means the recommendation request is posted once per inject that showed
        // the loading view.
        if (loadingView != null && loadingView?.visibility == View.VISIBLE) {
            ThreadUtils.post(RequestRecommendTask)
            loadingView?.visibility = View.GONE
            loadingView?.clearAnimation()
        }
        AppMethodBeat.o(67188)
    }

    /**
     * Views, fragment and stored height are kept, so a later inject reuses them.
     */
    fun destroy() {
        AppMethodBeat.i(125300)
        registerBridge(false)
        AppMethodBeat.o(125300)
    }
}
