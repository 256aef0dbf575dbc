/*
 * Hosts the order centre tab: it inflates the page, loads header and list modules, and redraws the
 * list and header whenever OrderCViewModel emits an OrderCState. The view model is observed only
 * once, from onPageFirstShow, and is asked to fetch again on every page show, on a window size
 * change and on a pay-result event. Each state is routed by its status code, and afterwards the
 * header's top action is chosen again from the state's weather model and the last built showList.
 * A background animation tracks the weather: it fades with scrolling and pauses when it is fully
 * faded or the page is hidden. Event-bus subscribers handle item refreshes, pay results and travel
 * sharing, and an NPS listener for the web component is active from onCreateView until onDestroy.
 */
package com.app.common.order

import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.app.base.AppManager
import com.app.base.crn.preload.CRNPreloadManager
import com.app.base.crn.preload.PreloadModule
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.home.LifeCycleModuleFragment
import com.app.base.home.child.HomeChildPageSwitcher
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.SYLog
import com.app.base.utils.compat.PanelEvent
import com.app.base.utils.compat.PanelEventCenter
import com.app.base.utils.compat.WindowSizeClass
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.order.experimentc.OrderCViewModel
import com.app.common.order.experimentc.model.OrderCState
import com.app.common.order.model.EmptyData
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.model.WaitTravelOrderModel
import com.app.common.order.moduleimpl.OrderHeaderModule
import com.app.common.order.share.OrderTravelShareActivity
import com.app.common.order.vm.PageState
import com.app.common.order.widget.wx.OrderWxNotifyView
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.page.PageMetaSimple
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions

import kotlinx.coroutines.launch

import org.json.JSONObject
import org.simple.eventbus.Subcriber

/**
 * Implements HomeChildPageSwitcher and PanelEvent so the home container can switch to this tab and
 * report window size changes through configChange.
 */
class MyOrderCFragment : LifeCycleModuleFragment(), HomeChildPageSwitcher, PanelEvent {
    companion object {
        /**
         * Hook passed to PatchProxy.proxy at the top of most methods; when the proxy reports
         * isSupported, the method returns at once, with the proxy's result for non-void methods,
         * and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Weather value of the last background setup, compared by setUpWeatherJson so the same running
     * animation is not restarted.
     */
    private var mCacheWeather: String? = null
    private lateinit var mRootView: View
    /**
     * Lateinit, created in initView; any use before onCreateView has run throws.
     */
    private lateinit var mListManager: TrainQueryFooterHelper
    private var mBgImage: ZtLottieImageView? = null
    /**
     * Last RecyclerView scroll state reported by the list's scroll listener.
     */
    private var mScrollState = 0
    @JvmField
    var wxNotifyView : OrderWxNotifyView? = null

    /**
     * Set only by status 4 states; shareTravel does nothing while it is still null.
     */
    @JvmField
    var travelData : WaitTravelOrderModel? = null
    private val viewModel: OrderCViewModel by viewModels()
    /**
     * List from the last status 0 state; it is kept across later states so showTravelIcon still
     * sees the current orders.
     */
    @JvmField
    var showList: List<Any> = ArrayList()

    /**
     * Listens for the web NPS component: "close" counts a dismissal and "submited" turns the
     * survey off for good. Any other info value, or a null message, is ignored.
     */
    private fun bindH5Event() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21318, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130983)
        // The same tag and name pair is unregistered in onDestroy.
        CtripEventCenter.getInstance().register("talnotraNpsComponent", "talnotraNpsComponent", object : CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(tagName: String?, messageObj: JSONObject?) {
                if (PatchProxy.proxy(arrayOf<Any?>(tagName, messageObj), this, changeQuickRedirect, false, 21340, arrayOf<Class<*>>(String::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(104223)
                SYLog.error("talnotraNpsComponent", "talnotraNpsComponent $tagName $messageObj")
                val info = messageObj?.optString("info")
                if ("close" == info) {
                    viewModel.addCountSatisfy()
                } else if ("submited" == info) {
                    viewModel.closeForever()
                }
                AppMethodBeat.o(104223)
            }
        })
        AppMethodBeat.o(130983)
    }

    /**
     * Shows a cancelable loading dialog; each state it dismisses is status 0 or status 2.
     */
    private fun bindViewModel() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21323, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131031)
        BaseBusinessUtil.showLoadingDialog(getActivity(), "正在加载...", true, true, null)
        // Observed with the fragment as owner, but the handling runs in the view lifecycle scope,
        // so it stops when the view is destroyed.
        viewModel.sourceBus.observe(this, object : Observer<OrderCState> {
            override fun onChanged(t: OrderCState) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 21341, arrayOf<Class<*>>(OrderCState::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(56468)
                viewLifecycleOwner.lifecycleScope.launch {
                    AppMethodBeat.i(68533)
                    when(t.status) {
                        // order list loaded
                        0 -> {
                            BaseBusinessUtil.dissmissDialog(getActivity())
                            // Replaces the cached list before the NPS check and showTravelIcon
                            // read it.
                            showList = viewModel.buildList(t.orderCModel)
                            mListManager.setItems2(showList)
                            // Only for a non-empty list: the NPS dialog is queued and the
                            // empty-view component is told to hide, with visibility set to false.
                            if(OrderCViewModel.isNpsNeeded(t.orderCModel) && showList != null  && showList!!.size > 0){
                                viewModel.tryAddNpsDialog()
                                val npsObj = JSONObject()
                                npsObj.put("visibility", false)
                                CtripEventCenter.getInstance().sendMessage("import_order_for_emptyview", npsObj)
                            }
                        }
                        // weather for the header
                        1 -> {
                            (getModule("OrderHeaderModule") as? OrderHeaderModule)?.setData(t.orderWeatherModel)
                            // The header gets the whole model, and only the weather string drives
                            // the background.
                            setUpWeatherJson(t.orderWeatherModel?.weather)
                        }
                        // load failed, show the empty view
                        2 -> {
                            BaseBusinessUtil.dissmissDialog(getActivity())
                            // A missing emptyData falls back to a default EmptyData, so the list
                            // always shows exactly one placeholder item.
                            mListManager.setItems2(mutableListOf(t.emptyData ?: EmptyData()))
                        }
                        // WeChat notify binding
                        3 -> {
                            // The callback value from the notify view is forwarded to the list,
                            // which switches its footer padding to match.
                            wxNotifyView?.setData(t.wechatBindModel) {
                                mListManager.setFooterPaddingEnabled(it)
                            }
                        }

                        // pending travel order
                        4 -> {
                            travelData = t.waitTravelOrderModel;
                        }
                    }
                    // Runs after every status, not only status 1. A state whose orderWeatherModel
                    // is null therefore picks the header action from the login check.
                    showTravelIcon(t.orderWeatherModel, showList)
                    AppMethodBeat.o(68533)
                }
                AppMethodBeat.o(56468)
            }
        });
        AppMethodBeat.o(131031)
    }

    /**
     * Needs mRootView, so it runs only from onCreateView after inflation.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21320, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131005)
        this.mBgImage = mRootView.findViewById(R.id.mBgImage)
        this.wxNotifyView = mRootView.findViewById(R.id.wxNotifyView)
        mListManager = TrainQueryFooterHelper(requireContext(), this )
        this.mListManager.attachTo(mRootView.findViewById(R.id.mRvContent), object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 21349, arrayOf<Class<*>>(RecyclerView::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(107568)
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
                AppMethodBeat.o(107568)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, java.lang.Integer.valueOf(dx), java.lang.Integer.valueOf(dy)), this, changeQuickRedirect, false, 21350, arrayOf<Class<*>>(RecyclerView::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(107598)
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                if (mBgImage?.visibility == View.VISIBLE) {
                    // The background fades linearly over 300dp of scrolling. At a density of 3
                    // that is 900px, so an offset of 150px gives 1 - 150/900 ≈ 0.83, and any
                    // offset of 900px or more is clamped to alpha 0.
                    val alpha: Float =  1f - MathUtils.clamp(computeVerticalScrollOffset.toFloat() * 1.0f / AppViewUtil.dp2pxFloat(300), 0f, 1f)
                    // The animation is paused while fully faded and resumed once any of it shows
                    // again.
                    if(alpha <= 0f &&  mBgImage?.isAnimating  == true) {
                        mBgImage?.pauseAnimation()
                    }else if(alpha > 0f && mBgImage?.isAnimating == false){
                        mBgImage?.resumeAnimation()
                    }
                    // In ZXLight mode the view stays opaque, while pause and resume still follow
                    // the computed alpha.
                    if(!AppUtil.isZXLight()){
                        mBgImage?.alpha = alpha;
                    }else {
                        mBgImage?.alpha = 1f;
                    }
                }
                AppMethodBeat.o(107598)
            }
        })
        AppMethodBeat.o(131005)
    }

    /**
     * Warms up two flight CRN modules when the view is created, so opening them from an order is
     * faster.
     */
    private fun preloadFlightCrn() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21319, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130988)
        CRNPreloadManager.preLoad(PreloadModule.FLIGHT_SUPPORT)
        CRNPreloadManager.preLoad(PreloadModule.FLIGHT_INLAND_AFTER_SALE)
        AppMethodBeat.o(130988)
    }

    /**
     * Event-bus entry: asks the list to refresh the item at hostPosition through a PageState built
     * with the fixed second argument 3.
     */
    @Subcriber(tag = "NOTIFY_ITEM_CHANGE")
    private fun refreshItem(hostPosition: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Integer.valueOf(hostPosition)), this, changeQuickRedirect, false, 21325, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131067)
        this.mListManager.notifyAdapter(PageState(hostPosition, 3))
        AppMethodBeat.o(131067)
    }

    /**
     * Any pay result, true or false, triggers a full onPageShow, which includes a refetch.
     */
    @Subcriber(tag = "SALEINFO_PAY_RESULT")
    private fun refreshOrder(payResult: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(payResult), this, changeQuickRedirect, false, 21326, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131068)
        SYLog.d("SaleInfoPayManager", "支付刷新列表")
        onPageShow()
        AppMethodBeat.o(131068)
    }

    /**
     * Picks a Lottie animation URL for a recognized weather value. Otherwise it loads a static
     * background whose URL depends on the app flavour.
     */
    private fun setUpWeatherJson(weather: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(weather), this, changeQuickRedirect, false, 21324, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131061)
        var imgUrl: String? = null
        // skip when the same weather animation is already playing
        if (((mBgImage == null || !mBgImage!!.isAnimating) || mCacheWeather == null || mCacheWeather != weather)) {
            mBgImage?.visibility = View.VISIBLE
            // Cached before mapping, so an unrecognized weather value is also remembered.
            mCacheWeather = weather
            val overcastUrl = "https://cdn.example/order/weather/yin.json"
            // Values outside these five cases, including null, leave imgUrl null.
            when (weather) {
                "晴" -> imgUrl = "https://cdn.example/order/weather/sun.json"
                "阴" -> imgUrl = overcastUrl
                "雨" -> imgUrl = "https://cdn.example/order/weather/rain.json"
                "多云" -> imgUrl = "https://cdn.example/order/weather/cloud.json"
                "雪" -> imgUrl = "https://cdn.example/order/weather/snow.json"
            }

            if(!(imgUrl).isNullOrEmpty()){
                mBgImage?.playNetUrl(imgUrl)
            }else {
                // no weather animation: fall back to a static background image
                val build: DisplayImageOptions = DisplayImageOptions.Builder().cacheOnDisk(true).setBitmapConfig(Bitmap.Config.ARGB_8888).build()
                // TY is checked before ZXLight, so TY wins if both are true.
                val bgUrl: String
                if(AppUtil.isTY()){
                    bgUrl = "https://cdn.example/order/bg/bg_variant_1@3x.png"
                }else if(AppUtil.isZXLight()){
                    bgUrl = "https://cdn.example/order/bg/bg_variant_2@2x.webp"
                }else {
                    bgUrl = "https://cdn.example/order/bg/bg_default@3x.png";
                }
                // Loaded with disk caching and the ARGB_8888 bitmap config.
                CtripImageLoader.getInstance().loadBitmap(bgUrl,build,object: SimpleImageLoadListener(){
                    override fun onLoadingComplete(imageUri: String?, imageView: ImageView?, bitmap: Bitmap?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(imageUri, imageView, bitmap), this, changeQuickRedirect, false, 21353, arrayOf<Class<*>>(String::class.java, ImageView::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(105708)
                        // A null bitmap leaves the view unchanged, and both branches close the
                        // trace marker.
                        if (bitmap == null) {
                            AppMethodBeat.o(105708)
                        } else {
                            mBgImage?.setImageBitmap(bitmap)
                            // The ratio follows the bitmap's size, so a 1125×900 image sets
                            // "1125:900" and the view keeps the image's proportions.
                            if (mBgImage?.layoutParams != null && mBgImage?.layoutParams is ConstraintLayout.LayoutParams) {
                                (mBgImage?.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = bitmap.width.toString() + ":" + bitmap.height
                            }
                            AppMethodBeat.o(105708)
                        }

                    }
                })
            }
        }
        AppMethodBeat.o(131061)
    }

    /**
     * Event-bus entry: opens the share screen with the pending travel order, adding the selected
     * key only when it is non-empty.
     */
    @Subcriber(tag = "event_share_travel")
    private fun shareTravel(selectKey : String?) {

        if (PatchProxy.proxy(arrayOf<Any?>(selectKey), this, changeQuickRedirect, false, 21327, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131076)
        if(travelData != null) {
            val intent = Intent(context, OrderTravelShareActivity::class.java)
            intent.putExtra("extra_travel_order", travelData)
            if(!TextUtils.isEmpty(selectKey)){
                intent.putExtra("extra_travel_order_select_key", selectKey)
            }
            requireContext().startActivity(intent)
        }
        AppMethodBeat.o(131076)
    }

    /**
     * Chooses the header's top action code. With weather present it passes 2 when travel sharing
     * applies and 1 otherwise. Without weather, a logged-in user gets 2 or 0, and a logged-out
     * user gets -1.
     */
    private fun showTravelIcon(orderWeatherModel: OrderWeatherModel?, showList: List<Any>){
        if (PatchProxy.proxy(arrayOf<Any?>(orderWeatherModel, showList), this, changeQuickRedirect,
                false, 21328,
                arrayOf<Class<*>>(OrderWeatherModel::class.java, MutableList::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        AppMethodBeat.i(131093)
        if (orderWeatherModel != null && !TextUtils.isEmpty(orderWeatherModel.weather)) {
            if (viewModel.needShareTravel(showList)) {
                (getModule("OrderHeaderModule") as? OrderHeaderModule)?.showTopActionView(2)
            } else {
                (getModule("OrderHeaderModule") as? OrderHeaderModule)?.showTopActionView(1)
            }
        } else if (ZTLoginManager.isLogined()) {
            if (viewModel.needShareTravel(showList)) {
                (getModule("OrderHeaderModule") as? OrderHeaderModule)?.showTopActionView(2)
            } else {
                (getModule("OrderHeaderModule") as? OrderHeaderModule)?.showTopActionView(0)
            }
        } else {
            (getModule("OrderHeaderModule") as? OrderHeaderModule)?.showTopActionView(-1)
        }
        AppMethodBeat.o(131093)
    }


    /**
     * Any window size class change reruns onPageShow, which refetches the data.
     */
    override fun configChange(state: WindowSizeClass) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 21333, arrayOf<Class<*>>(WindowSizeClass::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131126)
        onPageShow()
        AppMethodBeat.o(131126)
    }

    /**
     * Uses PanelEvent's default level unchanged.
     */
    override fun level(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21334, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(131130)
        val level: Int = super<PanelEvent>.level()
        AppMethodBeat.o(131130)
        return level
    }

    /**
     * Registers the page with DisplayManager, under the ORDER name that onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 21315, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130964)
        super.onCreate(savedInstanceState)
        DisplayManager.registerPage(this, object : PageMetaSimple() {
            override fun available(): Boolean {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21352, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                AppMethodBeat.i(124569)
                // Shown only while this page is visible and the launch page has already been
                // hidden.
                val isPageShowing = isPageShowing && AppManager.hasLaunchPageHide
                AppMethodBeat.o(124569)
                return isPageShowing
            }

            override fun pageName(): String {
                val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21351, arrayOfNulls<Class<*>>(0), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                AppMethodBeat.i(124561)
                val name: String = SupportedPage.ORDER.name
                AppMethodBeat.o(124561)
                return name
            }

            // Caps this page's display count at 1.
            override fun maxShowCount(): Int {
                return 1
            }
        })
        AppMethodBeat.o(130964)
    }

    /**
     * Order matters: inflation first, because initView and later hooks read mRootView and
     * mListManager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 21317, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        AppMethodBeat.i(130979)
        mRootView = inflater.inflate(R.layout.fragment_order_center_b, container, false)
        initView()
        preloadFlightCrn()
        bindH5Event()
        AppMethodBeat.o(130979)
        return this.mRootView
    }

    /**
     * Undoes both registrations from onCreate and onCreateView.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21316, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(130970)
        super.onDestroy()
        DisplayManager.unRegisterPage(SupportedPage.ORDER.name)
        CtripEventCenter.getInstance().unregister("talnotraNpsComponent", "talnotraNpsComponent")
        AppMethodBeat.o(130970)
    }

    /**
     * Pairs with the registration in onPageFirstShow.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21331, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131112)
        super.onDestroyView()
        PanelEventCenter.unregisterEvent(this)
        AppMethodBeat.o(131112)
    }

    /**
     * Accepts every switch request without acting on its arguments.
     */
    override fun onHomeChildPageSwitch(homeChildTag: String, params: String?, smoothScroll: Boolean, bundleData: Bundle?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(homeChildTag, params, java.lang.Boolean.valueOf(smoothScroll), bundleData),
            this,
            changeQuickRedirect,
            false,
            21332,
            arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Boolean.TYPE, Bundle::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(131117)
        AppMethodBeat.o(131117)
        return true
    }

    /**
     * Binding happens here, once, rather than in onCreateView, so the loading dialog and observer
     * start on first display.
     */
    override fun onPageFirstShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21322, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131025)
        super.onPageFirstShow()
        bindViewModel()
        PanelEventCenter.registerEvent(this)
        AppMethodBeat.o(131025)
    }

    /**
     * Stops the background animation while the tab is not visible, and onPageShow resumes it.
     */
    override fun onPageHide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21330, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131109)
        super.onPageHide()
        if((mBgImage?.isAnimating  == true)) {
            mBgImage?.pauseAnimation()
        }
        AppMethodBeat.o(131109)
    }

    /**
     * Each time the page shows, data is fetched again, a paused animation is resumed and, once the
     * launch page is gone, DisplayManager is asked to show pending content after 10ms.
     */
    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21329, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131102)
        super.onPageShow()
        viewModel.fetchData()
        if((mBgImage?.isAnimating  == false)){
            mBgImage?.resumeAnimation()
        }
        if (AppManager.hasLaunchPageHide) {
            DisplayManager.showWithDelay(10)
        }
        AppMethodBeat.o(131102)

    }

    /**
     * Registers the order modules, then mounts header modules into the fixed title layout and list
     * modules into the list's header view. This relies on mRootView and mListManager, which
     * onCreateView creates.
     */
    override fun preOnPageFirstShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21321, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(131020)
        val instance = OrderModuleManager.instance
        instance.registerModules()
        moduleManagerCenter.load(instance.headerModules).preInto(mRootView.findViewById<ViewGroup>(R.id.fixTitleLayout))
        moduleManagerCenter.load(instance.loadModules()).preInto(mListManager.headerView)
        AppMethodBeat.o(131020)
    }

    /**
     * Fixed page ids reported for the TY and ZX flavours.
     */
    override fun tyGeneratePageId(): String? {
        return "10650033881"
    }

    override fun zxGeneratePageId(): String? {
        return "10650033879"
    }
}
