/*
 * Builds the personal-center screen by inflating its layout, wiring the header, background image,
 * scroll behaviour and floating view, and registering the page with DisplayManager so queued
 * pop-ups depend on it being visible. Module content is loaded into the container through the
 * module manager on first show and on each later show while MyCenterConfig is not loaded. Each
 * onPageShow refreshes the header, the avatar, one tip chosen by addWidgetAction, and finance data
 * sent to the "PersonCoupon" module. Registration in onCreate is paired with unRegisterPage in
 * onDestroy.
 */
package com.app.train.main.personal

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.app.base.AppManager
import com.app.base.business.ServiceCallback
import com.app.base.crn.preload.CRNPreloadManager
import com.app.base.crn.preload.PreloadModule
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.home.LifeCycleModuleFragment
import com.app.base.home.module.ModuleRequest
import com.app.base.login.ZTLoginManager
import com.app.base.model.finance.UserFinanceInfo
import com.app.base.user.UserService
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.widget.ScaleRadioImageView
import com.app.base.widget.ZTScrollView
import com.app.common.appwidgets.model.WidgetCreditStatus
import com.app.common.widget.AppWidgetPinHelper
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.page.PageMetaSimple
import com.app.main.R
import com.app.train.home.widget.HomeFloatView
import com.app.train.main.personal.dialog.MyCenterDialogManager
import com.app.train.main.personal.model.AppWidgetTipModel
import com.app.train.main.personal.modules.PersonInfoModule
import com.app.train.main.personal.modules.PersonMemberModule
import com.app.train.main.personal.services.PersonalService
import com.app.train.main.personal.view.AppWidgetTipView
import com.app.train.main.personal.view.GuideLogin12306BottomView
import com.app.train.main.personal.view.HeadRowView
import ctrip.android.login.enums.LoginWidgetTypeEnum
import ctrip.android.login.enums.SceneType
import ctrip.android.login.network.sender.LoginSender
import ctrip.android.login.network.serverapi.manager.LoginHttpServiceManager
import ctrip.android.login.network.serverapi.model.LoginUserInfoModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import org.simple.eventbus.Subcriber

/**
 * 我的页面
 */
class MyCenterFragment : LifeCycleModuleFragment() {
    /**
     * Nullable, and every use checks for null first, so the layout may omit this view without a
     * crash.
     */
    private var imageFloat: HomeFloatView? = null
    /**
     * Assigned in onCreateView; the lateinit views below are bound in initViews, so any callback
     * that reads them must run after onCreateView.
     */
    private lateinit var mRootView: View
    private lateinit var mHeadRowView: HeadRowView
    private lateinit var mGuideLogin12306View: GuideLogin12306BottomView
    private lateinit var mViewAppWidgetTip: AppWidgetTipView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the shared MyCenterConfig
        // refresh flag is cleared.
        if (savedInstanceState != null) {
            MyCenterConfig.isRefresh = false
        }
        // Runs before the view exists, so the page is known to DisplayManager before any show
        // callback can ask to display something.
        initDialogManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_person_center, container, false)
        initViews()
        return mRootView
    }

    private fun initDialogManager() {
        //初始化展示管理器
        DisplayManager.registerPage(this, object : PageMetaSimple() {
            // Pop-ups for this page are allowed only while it is showing; the page is keyed by
            // SupportedPage.USER's name, the same key used to unregister it.
            override fun available(): Boolean {
                return isPageShowing
            }

            override fun pageName(): String {
                return SupportedPage.USER.name
            }

            override fun maxShowCount(): Int {
                return 1
            }
        })
        // Skipped when the fragment is not attached to an activity.
        activity?.let { MyCenterDialogManager.vipUpgradePackagePopWindowNative(it) }
    }

    private fun initViews() {
        mHeadRowView = mRootView.findViewById(R.id.view_head)
        mGuideLogin12306View = mRootView.findViewById(R.id.view_guide_login12306)
        mViewAppWidgetTip = mRootView.findViewById(R.id.viewAppWidgetTip)
        mViewAppWidgetTip.pageID = generatePageId()
        imageFloat = mRootView.findViewById(R.id.imageFloat)

        // The light build variant hides the second background layer.
        if (AppUtil.isZXLight()) {
            mRootView.findViewById<View>(R.id.mSecondBg)?.visibility = View.GONE
        }
        //背景图片
        val imageView = mRootView.findViewById<ScaleRadioImageView>(R.id.person_iv_bg)
        // The URL is picked in order: the TY check wins even if the light check is also true, and
        // URL_ZT is the fallback.
        val imageOptions = DisplayImageOptions.Builder().cacheOnDisk(true)
            .setBitmapConfig(Bitmap.Config.ARGB_8888).build()
        CtripImageLoader.getInstance().loadBitmap(
            if (AppUtil.isTY()) URL_TY else if (AppUtil.isZXLight()) URL_ZXLight else URL_ZT,
            imageOptions, BackgroundImageListener(imageView)
        )
        val scrollView = mRootView.findViewById<ZTScrollView>(R.id.view_scroll)
        // Every touch goes to the floating view; returning false leaves the event for the scroll
        // view, so scrolling still works.
        scrollView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (null != imageFloat) {
                imageFloat!!.change(event)
            }
            false
        }
        scrollView.setOnScrollListener(object : ZTScrollView.OnScrollListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                // 55dp in pixels, e.g. 165 px at density 3; once the top offset t reaches 165 the
                // background is hidden, and it returns when scrolled back above that.
                val maxOffset = AppUtil.dip2px(context, 55.0)
                mHeadRowView.reactToScroll(maxOffset, oldt, t)
                if (t >= maxOffset) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                }
            }
        })
        //状态栏
        val layoutParams =
            mHeadRowView.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the header below the status bar, e.g. a 72 px status bar plus 5dp (15 px at
        // density 3) gives an 87 px margin.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + AppViewUtil.dp2px(5)
        mHeadRowView.layoutParams = layoutParams
    }

    @Subcriber(tag = "zt_user_status_changed")
    private fun OnLoginStateChanged(event: Boolean) {
    }

    /**
     * Called from both preOnPageFirstShow and onPageShow; it loads only while isLoaded is false,
     * and the modules are placed into the container view.
     */
    private fun loadConfig() {
        val config = MyCenterConfig
        if (!config.isLoaded) {
            getModuleManagerCenter()!!.load(config.loadKey)
                .preInto(mRootView.findViewById<ViewGroup>(R.id.container))
        }
    }

    override fun preOnPageFirstShow() {
        val config = MyCenterConfig
        // Resets the shared config before the first load so state left from an earlier instance
        // does not block loading.
        config.reset()
        config.isRefresh = false
        loadConfig()
        // Asks for the "PersonMember" module and calls preLoad on it.
        moduleManagerCenter!!.subscribeModule("PersonMember") { personMemberModule: PersonMemberModule -> personMemberModule.preLoad() }
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        // Starts preloading the member module ahead of use; the floating view gets its data only
        // on the first show.
        CRNPreloadManager.preLoad(PreloadModule.MEMBER)
        if (null != imageFloat) {
            imageFloat!!.setData()
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        loadConfig()
        // The 2000 ms delayed display starts only after the launch page has gone.
        if (AppManager.hasLaunchPageHide) //开屏页已经消失
        {
            DisplayManager.showWithDelay(2000L)
        }
        addWidgetAction()
        mHeadRowView.onPageShow(this)
        mHeadRowView.updateUserInfo()
        // The cast requires the context to be a LifecycleOwner, else it throws ClassCastException;
        // the returned avatar goes to the header and then to the "PersonInfo" module.
        PersonalService.refreshUserAvatar(
            context as LifecycleOwner,
            false
        ) { s ->
            mHeadRowView.setUserAvatar(s)
            getModuleManagerCenter()
                .subscribeModule("PersonInfo") { module: PersonInfoModule ->
                    module.setUserAvatar(s)
                    val user = ZTLoginManager.getUser()
                    // The summary request is sent only when a user exists and has authentication
                    // data.
                    if (user != null) {
                        val authentication = user.authentication
                        if (authentication != null) {
                            LoginSender.getInstance().sendGetUserSummaryInfo(
                                false,
                                false,
                                authentication,
                                SceneType.DY_LOGIN,
                                LoginWidgetTypeEnum.NormalType,
                                UserSummaryCallback()
                            )
                        }
                    }
                }
        }
        updateUserFinanceInfo()
    }

    /**
     * The result is cast to LoginUserInfoModel, so a result of another type throws
     * ClassCastException; failures are ignored.
     */
    private class UserSummaryCallback : LoginHttpServiceManager.CallBack<Any> {
        override fun onSuccess(o: Any?) {
            val model = o as LoginUserInfoModel?
            onUserInfoLoaded(model)
        }

        override fun onFailed() {}
        fun onUserInfoLoaded(model: LoginUserInfoModel?) {
        }
    }

    private class BackgroundImageListener(private val scaleImageView: ScaleRadioImageView?) :
        SimpleImageLoadListener() {
        override fun onLoadingComplete(imageUri: String?, view: ImageView?, bitmap: Bitmap?) {
            // A null bitmap leaves the view as it was; the ratio is width over height, e.g. 1125
            // by 600 gives 1.875.
            if (bitmap == null) return
            if (scaleImageView != null) {
                scaleImageView.setImageBitmap(bitmap)
                scaleImageView.setScaleRadio(bitmap.width.toFloat() / bitmap.height)
            }
        }
    }

    private fun addWidgetAction() {
        //未登录则隐藏组件提示
        if (!ZTLoginManager.isLogined()) {
            mViewAppWidgetTip.visibility = View.GONE
            return
        }
        //已经展示过，则直接刷新组件就行
        if (mViewAppWidgetTip.hasShowed) {
            if (mViewAppWidgetTip.visibility == View.GONE) {
                return
            }
            val model = mViewAppWidgetTip.currentModel
            if (model != null) {
                //已固定到桌面才可领取积分
                if (model.code == "add_mini_component_search") {
                    // For the widget tip, points can be claimed only once the widget status is
                    // PINED.
                    model.isCanGetScore = AppWidgetPinHelper
                        .creditStatus == WidgetCreditStatus.PINED
                }
                mViewAppWidgetTip.updateModel(model)
                return
            }
        }
        //引导下载应用
        val appWidgetTipModel = AppWidgetTipModel()
        appWidgetTipModel.title = "升级示例App"
        appWidgetTipModel.icon =
            "https://images.cdn.example/train_bin/22-09/xzj/icon_me_xzj@3x.png"
        appWidgetTipModel.code = "add_travel_app_guard"
        appWidgetTipModel.jumpUrl = ""
        appWidgetTipModel.buttonTitle = "去下载"
        appWidgetTipModel.buttonTitle1 = "去领取"
        // Candidates are tried in order: the app download tip, then the widget tip, then the 12306
        // guide. A shown tip hides the guide, and the guide is refreshed again if the tip ends up
        // not showing or is closed.
        if (mViewAppWidgetTip.canShowForModel(appWidgetTipModel)) {
            mGuideLogin12306View.visibility = View.GONE
            mViewAppWidgetTip.updateView(
                appWidgetTipModel,
                object : AppWidgetTipView.WidgetTipCallback {
                    override fun onResult(show: Boolean) {
                        //没有展示任务，则刷新
                        if (!show) {
                            mGuideLogin12306View.updateView()
                        }
                    }

                    override fun onClose() {
                        mGuideLogin12306View.updateView()
                    }
                })
            return
        }

        //添加组件到桌面
        val appWidgetModel = AppWidgetTipModel()
        appWidgetModel.title = "添加" + AppUtil.getAppShotName() + "桌面小组件"
        appWidgetModel.icon =
            "https://images.cdn.example/train_bin/22-09/xzj/icon_me_xzj@3x.png"
        appWidgetModel.code = "add_mini_component_search"
        appWidgetModel.jumpUrl = ""
        appWidgetModel.buttonTitle = "去添加"
        appWidgetModel.buttonTitle1 = "去领取"
        if (mViewAppWidgetTip.canShowForModel(appWidgetModel)) {
            mGuideLogin12306View.visibility = View.GONE
            mViewAppWidgetTip.updateView(
                appWidgetModel,
                object : AppWidgetTipView.WidgetTipCallback {
                    override fun onResult(show: Boolean) {
                        //没有展示任务，则刷新
                        if (!show) {
                            mGuideLogin12306View.updateView()
                        }
                    }

                    override fun onClose() {
                        mGuideLogin12306View.updateView()
                    }
                })
            return
        }
        //都展示不出来：则展示绑定12306
        mGuideLogin12306View.updateView()
    }

    fun updateUserFinanceInfo() {
        // The callback is tied to the fragment lifecycle, and the finance data, which may be null,
        // is wrapped in a ModuleRequest and dispatched to "PersonCoupon".
        UserService.getInstance().getUserFinanceInfo(
            object : ServiceCallback<UserFinanceInfo>(lifecycle) {
                override fun onSuccess(data: UserFinanceInfo?) {
                    val request = ModuleRequest()
                    request.data = data
                    getModuleManagerCenter()!!.poster.dispatchRequest("PersonCoupon", request)
                }
            })
    }

    @Subcriber(tag = "my_center_action_do")
    private fun OnMyCenterAciton(action: String) {
        val activity: Activity? = activity
        // Re-runs the modules' page-show only while the host activity exists and is not finishing.
        if (null != activity && !activity.isFinishing) {
            getModuleManagerCenter()!!.onPageShow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same page name as the registration in initDialogManager.
        DisplayManager.unRegisterPage(SupportedPage.USER.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val SET_MEMBER_INFO = "set_member_info"
        const val SET_USER_ACCOUNT_INFO = "set_user_account_info"
        private const val URL_ZT =
            "https://images.cdn.example/train_bin/22-07/grzx/img_gg_bg_top@3x.png"
        private const val URL_ZXLight =
            "https://images.cdn.example/train_bin/23-06/light/img_light_bg3@2x.webp"
        private const val URL_TY =
            "https://images.cdn.example/train_bin/22-09/img_me_bg_alt@3x.png"
    }
}
