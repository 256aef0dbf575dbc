/*
 * Runs the app's home screen: a tab bar over one container, where each tab's fragment is added
 * once and afterwards only hidden or shown, plus an optional launch-ad fragment laid over it on
 * start. onCreate drops duplicate launcher starts, then makes all setup wait on the user-protocol
 * agreement. onCreateInner then either shows the launch page or calls loadMainPage and
 * hideLaunchPageIfExit at once. loadMainPage binds views and listeners and picks the tab from the
 * Intent. The static AppManager.hasLaunchPageHide flag, set in hideLaunchPageIfExit, decides
 * whether back-key, resume and pause handling run. Several event channels drive the tab hints,
 * notices and a floating CRN panel that slides in from the bottom.
 */
package com.app.main.entrance;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.AppManager;
import com.app.base.BaseApplication;
import com.app.base.ZTBaseActivity;
import com.app.base.activity.deeplink.DeepLinkManager;
import com.app.base.boot.ZTAppBootUtil;
import com.app.base.business.ServiceCallback;
import com.app.base.config.Config;
import com.app.base.config.GlobalInfoManager;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConfigManager;
import com.app.base.config.ZTConstant;
import com.app.base.crn.util.CRNUtil;
import com.app.base.dialog.manager.HomeMarketingManager;
import com.app.base.dialog.manager.SortDialogCenter;
import com.app.base.feed.RobTicketEventWriter;
import com.app.base.fix.AppFixManager;
import com.app.base.helper.ConfigManager;
import com.app.base.helper.ZTABHelper;
import com.app.base.helper.ZTCommHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.child.HomeChildPageSwitcher;
import com.app.base.init.util.AppInitLog;
import com.app.base.interfaces.InitCallback;
import com.app.base.interfaces.impl.CouponActionInterface;
import com.app.base.loacltab.LocalRecommendManager;
import com.app.base.loacltab.model.HomePageActivityTabData;
import com.app.base.loacltab.model.HomePageDestinationTabData;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.login.ZTLoginManager;
import com.app.base.model.NoticeInfoResult;
import com.app.base.model.TrainGrabScreenResponse;
import com.app.base.protocol.UserProtocolManager;
import com.app.base.tripad.TripAdManager;
import com.app.base.upgrade.AppUpgradeUtil;
import com.app.base.user.UserService;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BackgroundDrawableUtils;
import com.app.base.utils.DateUtil;
import com.app.base.utils.DoubleClickExitHelper;
import com.app.base.utils.ExecutorTool;
import com.app.base.utils.HandlerManager;
import com.app.base.utils.JSONObjectBuilder;
import com.app.base.utils.SYLog;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.StringUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.watermark.WatermarkManager;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.commonnotice.CommonNoticeManager;
import com.app.base.widget.coupon.CouponManager;
import com.app.base.widget.tab.DailyTicketTipsPopView;
import com.app.base.widget.tab.LocalTabHintView;
import com.app.base.widget.tab.ZTTabBarView;
import com.app.base.widget.tab.ZTTabEntity;
import com.app.common.home.common.LaunchPermissionChecker;
import com.app.common.home.event.OnHomeAdEvent;
import com.app.common.home.manager.HomePageRouter;
import com.app.common.home.services.HomeService;
import com.app.common.member.migrate.MemberRightMigrateHelper;
import com.app.common.member.upgradepopup.VipUpgradePopup;
import com.app.common.member.widget.VipUpdateDialog;
import com.app.common.widget.AppWidgetPinHelper;
import com.app.jsc.BaseService;
import com.app.jsc.JSManager;
import com.app.lib.display.DisplayManager;
import com.app.main.AppLaunchManager;
import com.app.main.R;
import com.app.main.entrance.home.manager.ExposureManager;
import com.app.main.entrance.home.manager.HomeTabLoader;
import com.app.main.entrance.home.manager.ZTLaunchFragment;
import com.app.main.init.CTJsCreateTask;
import com.app.main.init.CTJsEnvTask;
import com.app.main.init.ZTScriptInitTask;
import com.app.main.premain.PreMainActivity;
import com.app.proxy.ClientProxyManager;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.umeng.message.PushAgent;

import app.home.train.HomeCardStyler;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.manager.CRNInstanceManager;
import ctrip.common.MainApplication;
import ctrip.common.util.LogTraceHelper;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Home activity reached through the router path. It also acts as the InitCallback whose
 * loadMainPage and hideLaunchPageIfExit finish startup.
 */
@Route(path = "/app/main")
public class MainActivity extends ZTBaseActivity implements InitCallback, CTUIWatchCustomInterface {
    /**
     * showLaunchPage reuses a launch fragment already registered under this tag.
     * hideLaunchPageIfExit finds the fragment by the same tag to remove it.
     */
    private static final String FRAGMENT_LAUNCH_TAG = "fragment_launch_tag";
    /**
     * Bundle key for mSelectPosition. onSaveInstanceState writes it, and onCreateInner reads it
     * back on recreation.
     */
    private static final String KEY_SELECT_POSITION = "select_position";
    public static final String TAG = "MainActivity";
    /**
     * This id and RN_TAG_NAME form the pair used both to register the recommend-change listener
     * and to unregister it in onDestroy.
     */
    private static final String RN_EVENT_ID = "MainActivity_id";
    private static final String RN_TAG_NAME = "UserRecommendFlagChange";
    public ZTTabBarView mTabBarView;
    public View mTabLine;
    public FrameLayout mRootFrameLayout;
    private DoubleClickExitHelper mDoubleClickExitHelper;

    public ViewGroup mMainContainer;
    /**
     * Set by a level-0 notice event. The next onResumeProxy fetches the notice and clears this
     * flag.
     */
    private boolean needRequestCommonNotice;
    private View permiStateView;
    /**
     * Banner height in pixels. showPermissionState uses it as the offset, so the banner slides
     * from fully above its place down to it and back.
     */
    private final float permiStateViewHeight = AppUtil.dip2px(context, 60d);
    /**
     * Both animators are kept in fields so onDestroy can cancel one that is still running.
     */
    private ObjectAnimator enterAnim;
    private ObjectAnimator exitAnim;
    /**
     * URL of the CRN fragment now in the floating panel. onBuildHomeTripRN compares against it so
     * it does not rebuild for the same URL.
     */
    private String mLastTripCRNUrl;
    /**
     * True between showHomeTripPop and hideHomeTripPop. While true, the back key closes the panel
     * instead of doing anything else.
     */
    private boolean isHomeTripPopIsShowing = false;
    private FrameLayout mHomeTripPopContainer;
    // 当前选中的Tab索引值
    private int mSelectPosition = 0;
    private List<ZTTabEntity> mTabEntityList = new ArrayList<>();
    // 当前显示的Fragment
    private Fragment mLastFragment;
    // 当前显示的Fragment的TAG，用来判断当前已经选中的
    private String lastTag = "";
    /**
     * Keeps the local-tab hint bubble to one attempt per activity instance. It is set only after
     * the style check passes.
     */
    private boolean isTabHintShown = false;

    private DailyTicketTipsPopView mTicketTipsPopView;

    /**
     * Starts true so the first hideLaunchPageIfExit tries the hint. showLocalTabHintView sets it
     * true again when the hint event arrives before the launch page is hidden.
     */
    private boolean needShowLocalTabHintView = true;

    public MainActivity() {
    }

    private void initLifecycleBinding() {
        // Passes this activity's Lifecycle so the popup check can tie itself to it. onCreateProxy
        // schedules this 200 ms after setup.
        VipUpgradePopup.checkAndShowUpgradePopup(getLifecycle(), this);
    }

    private void showMarketingAndPreloadCRN() {
        // 展示营销弹窗
        HomeMarketingManager.showHomeMarketingDialog(this);

        // CRN预加载
        CRNInstanceManager.preLoadCRNCommon();
    }

    private void initDelayedServices() {
        // 老会员迁移处理
        MemberRightMigrateHelper.showIfNeeded(this);
    }

    /**
     * Registered as a MessageQueue.IdleHandler in onCreateProxy. Returning false removes the
     * handler after its first run, so these tasks run once, the first time the main thread goes
     * idle.
     */
    private boolean runIdleTasks() {
        // 更新用户标签
        updateUserLabel();

        crnTestEntry();

        GlobalInfoManager.getGlobalInfoConfig();

        RobTicketEventWriter.INSTANCE.feedRobReminder(this);
        LogTraceHelper.trace(this);
        return false;
    }

    private void updateConfigInBackground() {
        ConfigManager.getIntance().updateConfig(MainActivity.this, false);
    }

    /**
     * Login or logout handler. When logged in, it refreshes the cached destination-tab data. When
     * logged out, it rebuilds the tabs, and updateLocalTab then ignores local data. The proxy
     * restart is posted to the UI thread with a 50 ms delay.
     */
    @Subcriber(tag = "zt_user_status_changed")
    private void OnLoginStateChanged(boolean needUpdate) {
        updateUserLabel();
        if(ZTLoginManager.isLogined()) {
            LocalRecommendManager.INSTANCE.cacheHomePageDestinationTab();
        } else {
            showLocalTab();
        }
        ThreadUtils.runOnUiThread(ClientProxyManager.obtainInstance()::restartWithConfigFetch, 50L);
        WatermarkManager.get().setId(LoginManager.getUidOrCid());
        AppWidgetPinHelper.instance.refreshWidgets(this);
    }

    /**
     * 监听RN隐藏首页弹窗的事件
     */
    private void bindHomeTripPopCRNEvent() {
        SYLog.d("bindHomeTripPopCRNEvent", "hide_home_trip_pop register");
        // Forwards the RN request as false under show_home_trip_pop, which onShowHomeTripPop turns
        // into hideHomeTripPop.
        CtripEventCenter.getInstance().register("hide_home_trip_pop", "hide_home_trip_pop", (s, object) -> {
            EventBus.getDefault().post(false, "show_home_trip_pop");
        });
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // The static flag stops the check once an update prompt has been shown in this process.
        if (ZTConstant.UPDATE_HAS_SHOW) {
            return;
        }
        new AppUpgradeUtil(this).checkUpdateFromMain(this);
    }

    private boolean flutterTestEntry() {
        return false;
    }

    private void crnTestEntry() {
        // Runs only outside the production environment. When either debug flag is set, it opens
        // the stored CRN URL, and an empty URL opens nothing.
        if (Env.isProEnv()) {
            return;
        }
        if (SharedPreferenceUtil.getBoolean("crn_is_from_cli", false) || SharedPreferenceUtil.getBoolean("crn_is_app_entry", false)) {
            String CRNUrl = SharedPreferenceUtil.getString("crn_private_url", "");
            if (!StringUtil.strIsEmpty(CRNUrl)) {
                CRNUtil.openCRNPage(MainActivity.this, CRNUrl);
            }
        }
    }

    @Subcriber(tag = "event_common_notice")
    private void getCommonNotice(int showLevel) {
        // Level 1 shows the notice now, if a context exists. Level 0 defers it to the next
        // onResumeProxy. Any other level is ignored.
        if (showLevel == 1) {
            if (context != null) {
                getCommonNoticeInfo();
            }
        } else if (showLevel == 0) {
            needRequestCommonNotice = true;
        }
    }

    private void getCommonNoticeInfo() {
        NoticeInfoResult info = CommonNoticeManager.getInstance().getNoticeInfo();
        if (info != null) {
            // The dialog is queued through DisplayManager instead of shown directly. A null notice
            // adds nothing.
            DisplayManager.addDisplay(new VipUpdateDialog(context).setNoticeInfo(info));
        }
    }

    /**
     * 隐藏首页弹窗
     */
    private void hideHomeTripPop() {
        // RN is told and the flag is cleared before the null check, so the hidden state holds even
        // when the container is not bound yet. Posting onto the container lets the slide start
        // after any pending layout.
        sendHomeTripShowStateToRN(false);
        isHomeTripPopIsShowing = false;
        if (mHomeTripPopContainer == null) return;

        mHomeTripPopContainer.post(() -> {
            slideOutHomeTripPop();
        });
    }

    private void initAfterProtocol(boolean agreeUserProtocol) {
        // On agreement, it leaves privacy-restricted mode first. It then either runs only the fix
        // tasks and returns early, skipping full init, push start and the page log, or runs the
        // whole init. Push start runs on a background executor.
        if (agreeUserProtocol) {
            FileUtil.breakPrivacyRestrictedMode();
            if (AppFixManager.INSTANCE.checkNeedFix()) {
                AppLaunchManager.INSTANCE.launchFixTasks(MainApplication.getInstance());
                return;
            }
            MainApplication.getInstance().doInitTask();
            ExecutorTool.execute(this::initPushAgent);
            actionLogPage();
        }
        // The map and location SDKs receive the user's choice in both cases. A refusal runs only
        // these two calls.
        SDKInitializer.setAgreePrivacy(FoundationContextHolder.getApplication(), agreeUserProtocol);
        LocationClient.setAgreePrivacy(agreeUserProtocol);
    }

    private void initContentConfigFromJs() {
        //获取常用配置项的数据
        long contentConfigCallback = BaseService.getInstance().get("getContentConfig", null, new ServiceCallback<String>(getLifecycle()) {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject dataJson = new JSONObject(data);
                    ZTConfig.commonContentConfig = dataJson;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        callbackIds.add(contentConfigCallback);
    }

    private void initJsScript() {
        // Runs with zero delay on the timer thread, so script engine creation stays off the UI
        // thread. The three init tasks run in order before the two BaseService calls, all inside
        // one runnable.
        ThreadUtils.runOnTimerThread(new Runnable() {
            @Override
            public void run() {
                CTJsCreateTask.INSTANCE.init(BaseApplication.getApp());
                CTJsEnvTask.INSTANCE.init(BaseApplication.getApp());
                ZTScriptInitTask.INSTANCE.init(BaseApplication.getApp());

                initScriptAbData();
                initContentConfigFromJs();
            }
        }, 0);
    }

    private void initPermissionStateView() {
        permiStateView = findViewById(R.id.permission_ll);
        permiStateView.setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable(2131101231, AppViewUtil.dp2pxFloat(16)));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) permiStateView.getLayoutParams();
        // The top margin equals the status bar height, so the banner sits below the status bar
        // that onCreateInner makes transparent.
        layoutParams.topMargin = CtripStatusBarUtil.getStatusBarHeight(context);
        permiStateView.setLayoutParams(layoutParams);
        //首页头部，位置权限使用弹窗
        ImageView permiIcon = findViewById(R.id.permission_icon);
        String permiIconUrl = AppUtil.isTYApp() ?
                "https://images.example/home/icon_wzqx_ty@3x.webp" :
                "https://images.example/home/icon_wzqx@3x.webp";
        AppViewUtil.displayImage(permiIcon, permiIconUrl);
        ZTTextView permiTitle = findViewById(R.id.premission_title);
        // Falls back to the default text when no config exists. An empty configured value leaves
        // the layout's own text unchanged.
        String title = ZTConfigManager.getConfig("home_permission_state", "title", String.class, "位置信息权限使用说明");
        if (StringUtil.strIsNotEmpty(title)) {
            permiTitle.setText(title);
        }
        ZTTextView permiSubTitle = findViewById(R.id.premission_subtitle);
        String subTitle = ZTConfigManager.getConfig("home_permission_state", "subTitle", String.class, "推荐附近的优质旅游资源");
        if (StringUtil.strIsNotEmpty(subTitle)) {
            permiSubTitle.setText(subTitle);
        }
    }


    private void initScriptAbData() {
        // Hands the cached AB map to the JS context as a string, which is empty when nothing is
        // cached.
        BaseService.getInstance().setJsContext("abTestMap", SharedPreferenceUtil.getString("abCachedMap", ""));
    }

    @SuppressLint("NewApi")
    private void initWidget() {
        mDoubleClickExitHelper = new DoubleClickExitHelper(this);
        // Taps on the tab bar go to TabItemClickListener, and LocalRecommendManager reports new
        // local data through onLocalTabDataUpdated.
        mTabBarView.setTabBarClickListener(new TabItemClickListener());
        LocalRecommendManager.INSTANCE.setCallback(this::onLocalTabDataUpdated);
        // Fills the tab bar before switchPageByIntent selects an item in it.
        showLocalTab();
    }

    private void logHomeTabSwitch(int position) {

        // Tabs 1 to 3 each send a click trace, a watch event and a page log with two ids. Tab 0
        // and any other value log nothing.
        switch (position) {
            case 1:
                UmengEventUtil.logTrace("ZnHome_ticketTab_click");
                addUmentEventWatch("QP_0427");
                actionZTLogPage("10320660202", "10320660224");
                break;
            case 2:
                UmengEventUtil.logTrace("ZnHome_orderTab_click");
                addUmentEventWatch("DD_0427");
                actionZTLogPage("10320667253", "10320667254");
                break;
            case 3:
                UmengEventUtil.logTrace("ZnHome_meTab_click");
                addUmentEventWatch("MY_0428");
                actionZTLogPage("10320660232", "10320660236");
                break;

            default:
                break;
        }
    }

    /**
     * 动画移动首页弹窗
     */
    private void slideOutHomeTripPop() {
        // y移动到最底部离开
        mHomeTripPopContainer.animate().translationY(mRootFrameLayout.getHeight()).setDuration(300).start();
    }

    /**
     * 构造首页悬浮CRN
     */
    @Subcriber(tag = "home_trip_pop_build_crn")
    private void onBuildHomeTripRN(String crnUrl) {
        // The same URL reuses the fragment already built. A new URL replaces the fragment in the
        // container.
        if (mLastTripCRNUrl != null && mLastTripCRNUrl.equals(crnUrl)) {
            // 复用同一个RN
            return;
        }
        mLastTripCRNUrl = crnUrl;
        CRNBaseFragment crnHomeTripFragment = CRNUtil.buildCRNFragmentWithData(context, crnUrl, null);
        // Replacing in the container removes the fragment built for the previous URL.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_trip_pop_container, crnHomeTripFragment).commit();
    }


    private void onCreateInner(Bundle savedInstanceState) {
        // The launch is logged before the content view is set.
        sendLaunchLog();
        setContentView(R.layout.ztinit_activity_main);

        initJsScript();

        // The saved tab is restored before switchPageByIntent runs, so a recreated activity
        // returns to it unless the Intent names another valid tab.
        if (savedInstanceState != null) {
            mSelectPosition = savedInstanceState.getInt(KEY_SELECT_POSITION, 0);
        }

        // With a splash ad pending, main-page loading waits for the launch page to finish.
        // Otherwise the main page loads and the launch page is closed at once.
        if (TripAdManager.INSTANCE.getCanShowSplashAdMark()) {
            showLaunchPage();
        } else {
            loadMainPage();
            hideLaunchPageIfExit();
        }
        // onDestroy sets this back to false.
        MainApplication.getInstance().isHomeCreated = true;
        DeepLinkManager.sendLinkResult(getIntent());
        StatusBarUtil.transparentStatus2(this);

    }

    private void showLaunchPage() {
        AppViewUtil.setVisibility(this, R.id.launch_container, View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager may already hold the launch fragment, so that
        // instance is reused instead of a new one being stacked.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LAUNCH_TAG);
        transaction.replace(R.id.launch_container, fragment == null ? new ZTLaunchFragment() : fragment,
                FRAGMENT_LAUNCH_TAG);
        // The launch fragment goes on the back stack, and the commit tolerates state loss.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // Clearing the mark means a later creation in the same process goes straight to the main
        // page.
        TripAdManager.INSTANCE.setCanShowSplashAdMark(false);
    }


    /**
     * 根据Intent切换 tab
     */
    private void switchPageByIntent() {
        Uri uri = this.getIntent().getData();
        String params = "";
        boolean smoothScroll = false;
        String key = "";
        // 处理Scheme打开
        if (uri != null) {
            try {
                int position = Integer.parseInt(uri.getQueryParameter("position"));

                if (position >= 0 && position < HomePageRouter.INSTANCE.getTabs().length) {
                    mSelectPosition = position;
                    key = uri.getQueryParameter("childTag");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The default is the current mSelectPosition, so an Intent without this extra keeps
            // the tab selected now.
            int position = this.getIntent().getIntExtra("main_tab_select_position", mSelectPosition);
            if (position >= 0 && position < HomePageRouter.INSTANCE.getTabs().length) {
                mSelectPosition = position;
            }
            key = this.getIntent().getStringExtra("main_tab_child_select_tag");
            params = this.getIntent().getStringExtra("params");
            smoothScroll = this.getIntent().getBooleanExtra("smoothScroll", false);
        }
        switchToFragment(mSelectPosition);

        try {
            // The shown fragment receives the child key, params, smoothScroll and all extras. A
            // fragment that does not implement HomeChildPageSwitcher, or a null one, throws here
            // and the exception is only printed.
            if (!TextUtils.isEmpty(key)) {
                ((HomeChildPageSwitcher) mLastFragment).onHomeChildPageSwitch(key, params, smoothScroll, this.getIntent().getExtras());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tracking extras are read from the Intent even when it arrived as a URI. A trace is
        // sent only when ubt is present.
        String ubt = this.getIntent().getStringExtra("ubt");
        if (!TextUtils.isEmpty(ubt)) {
            String line = this.getIntent().getStringExtra("line");
            String pageid = this.getIntent().getStringExtra("pageid");
            String pagename = this.getIntent().getStringExtra("pagename");
            String desc = this.getIntent().getStringExtra("desc");
            Map<String, Object> ubtData = new HashMap<>();
            ubtData.put("bizKey", ubt);
            ubtData.put("key_description", desc);
            ubtData.put("pagecode", pageid);
            ubtData.put("pagename", pagename);
            ubtData.put("line", line);
            ubtData.put("terminaltype", "APP");
            ubtData.put("partnername", Config.PARTNER);
            ubtData.put("module", "搜索小组件");

            ZTUBTLogUtil.logTrace(ubt, ubtData);
        }
    }

    private void sendHomeTripShowStateToRN(boolean isShow) {
        // The event payload is {"isShow": true|false}.
        JSONObject data = JSONObjectBuilder.get().add("isShow", isShow).build();
        CtripEventCenter.getInstance().sendMessage("home_trip_pop_show_state", data);
    }

    private void sendLaunchLog() {
        // From API 22 the launch source is read from this activity. Below that, an empty source is
        // sent.
        if (Build.VERSION.SDK_INT >= 22) {
            ctrip.business.LaunchTracker.getInstance().trackLaunch("default", "",
                    ctrip.business.LaunchTracker.getInstance().getLaunchSource(this));
        } else {
            ctrip.business.LaunchTracker.getInstance().trackLaunch("default", "", "");
        }
    }

    private void setFragmentArgs(Fragment fragment) {
        if (fragment != null) {
            // Each tab fragment gets the full Intent extras as its arguments.
            fragment.setArguments(getIntent().getExtras());
        }
    }

    /**
     * Does not look up an existing fragment; switchToFragment does that before calling it. The tag
     * is resolved to a class name and a fragment is built. Any exception gives null.
     */
    public Fragment findOrCreateFragment(String tag) {
        // 获取首页的Fragment
        Fragment fragment = null;
        try {
            String fragmentName = HomePageRouter.resolveFragmentName(tag);
            fragment = HomePageRouter.createFragment(fragmentName, tag);
            if (fragment != null) {
                setFragmentArgs(fragment);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fragment;
    }

    /** The tab shown now (0 home, 1 monitor, 2 orders, 3 me). */
    public int getCurrentTab() {
        return mSelectPosition;
    }

    private void setStatusBarForTab(int position) {
        // Tabs 1, 2 and 3 use light mode. Tab 0 uses light mode only when both ZTABHelper.isTabB
        // and AppUtil.isZX are true, and dark mode otherwise.
        StatusBarUtil.unTransparentNavigation(this);

        if (position == 3) {
            StatusBarUtil.setLightModeForImageView(this);
        } else if (position == 1) {
            StatusBarUtil.setLightModeForImageView(this);
        } else if (position == 2) {
            StatusBarUtil.setLightModeForImageView(this);
        } else {
            if (ZTABHelper.isTabB()) {
                if (AppUtil.isZX()) {
                    StatusBarUtil.setLightModeForImageView(this);
                } else {
                    StatusBarUtil.setDarkModeForImageView(this);
                }
            } else {
                StatusBarUtil.setDarkModeForImageView(this);
            }
        }
    }

    @Override
    public void hideLaunchPageIfExit() {

        HashMap duStoMap = new HashMap();
        duStoMap.put("eventbus", "send EventBus");
        ZTUBTLogUtil.logDevTrace("dev_bind_native_method", duStoMap);

        OnHomeAdEvent event = new OnHomeAdEvent();
        event.adHide = true;
        // Posted as sticky, so subscribers that register after this still receive the ad-hidden
        // event.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);

        DeepLinkManager.sendLaunchResult(getIntent());
        try {
            // The launch fragment is removed only if it exists, and a commit failure here is
            // ignored.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LAUNCH_TAG);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }

        // Status bar, daily tips and visibility are set only after the launch layer is gone.
        setStatusBarForTab(mSelectPosition);
        showDailyTicketTipsView();
        AppViewUtil.setVisibility(this, R.id.launch_container, View.GONE);
        ZTAppBootUtil.recordBootTime(ZTAppBootUtil.FromType.HOME, null);

        // The flag must be true before the pending hint is retried, because showLocalTabHintView
        // defers itself again while the flag is false.
        AppManager.hasLaunchPageHide = true;
        if (needShowLocalTabHintView) {
            showLocalTabHintView(false);
            needShowLocalTabHintView = false;
        }

        LaunchPermissionChecker.INSTANCE.checkPermission(this);
        SYLog.d("MainActivity", "hideLaunchPageIfExit start");
        ZTCommHelper.actionUserLogin(this);
        ZTCommHelper.actionReadClipboard();
        // The custom UI watch ends 300 ms later, unless the activity is finishing by then.
        ThreadUtils.postDelayed(this::endUIWatch, 300);
    }

    @Override
    public void loadMainPage() {
        registerShowDialogEvent();
        registerRecommendEvent();
        onCreateProxy();
        onResumeProxy();
        SYLog.d("MainActivity", "loadMainPage start");
    }

    private Unit onLocalTabDataUpdated(HomePageDestinationTabData data) {
        // Adapter for the Kotlin callback, so it returns null as Unit.
        updateLocalTab(data);
        return null;
    }

    /**
     * 更新首页优惠券信息
     */
    @Subcriber(tag = "event_main_activity_coupon_change")
    private void updateChildViewCoupon(int useless) {
        // Acts only on a live activity whose shown fragment implements CouponActionInterface. The
        // event's int value is not used.
        if (!isFinishing() && !isDestroyed()) {
            if ((mLastFragment != null) && (mLastFragment instanceof CouponActionInterface)) {
                CouponActionInterface actionInterface = (CouponActionInterface) mLastFragment;
                actionInterface.updateCouponView();
            }
        }
    }

    private void updateUserLabel() {
        UserService.getInstance().updateUserLabels();
    }

    private void onCreateProxy() {
        // Views are bound first, because initWidget and switchPageByIntent both use mTabBarView.
        mTabBarView = findViewById(R.id.uiTabBar);
        mTabLine = findViewById(R.id.tabLine);
        mRootFrameLayout = findViewById(R.id.root_frame_layout);
        mMainContainer = findViewById(R.id.main_container);
        HomeCardStyler.instance.applyTabBackground(mMainContainer, mTabBarView, mTabLine);

        initPermissionStateView();
        initWidget();
        switchPageByIntent();
        checkUpdate();
        bindHomeTripPopCRNEvent();
        ExposureManager.init2(getApplication());

        mHomeTripPopContainer = findViewById(R.id.home_trip_pop_container);
        // 首页悬浮初始化高度
        mHomeTripPopContainer.post(() -> {
            initHomeTripPopPosition();
        });

        // The three UI tasks run 200 ms after this point.
        ThreadUtils.runOnUiThread(this::initLifecycleBinding, 200);

        ThreadUtils.runOnUiThread(this::showMarketingAndPreloadCRN, 200);

        ThreadUtils.runOnUiThread(this::initDelayedServices, 200);

        Looper.myQueue().addIdleHandler(this::runIdleTasks);


    }

    private void onResumeProxy() {
        JSManager.checkAndReloadScript(this);
        // Coupon tips are refreshed on every resume pass.
        CouponManager.getInstance().updateCouponTips(0, false);

        if (needRequestCommonNotice) {
            getCommonNoticeInfo();
            needRequestCommonNotice = false;
        }

        // The order-tab hint at index 1 is shown when the fetched message is non-empty and
        // dismissed otherwise. It is skipped if the tab bar was already cleared in onDestroy.
        HomeService.fetchTabHint(MainActivity.this, messageTip -> {
            if (mTabBarView != null) {
                if (TextUtils.isEmpty(messageTip)) {
                    mTabBarView.dismissHint(1);
                } else {
                    mTabBarView.showHint(messageTip, 1);
                }
            }
            return null;
        });
        // The config refresh runs on a background thread and does not force an update.
        ThreadUtils.runOnBackgroundThread(this::updateConfigInBackground);

        LaunchPermissionChecker.INSTANCE.checkOnResume(this);
    }

    private void registerRecommendEvent() {
        CtripEventCenter.getInstance().register(RN_EVENT_ID, RN_TAG_NAME, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventType, JSONObject jsonObject) {
                // Any non-null payload triggers a refresh. When logged in, the tab bar is rebuilt
                // on the UI thread only after the destination cache has been refreshed. When
                // logged out, it is rebuilt right away.
                if (jsonObject != null) {
                    try {
                        if (ZTLoginManager.isLogined()) {
                            LocalRecommendManager.INSTANCE.cacheHomePageDestinationTab(result -> {
                                ThreadUtils.runOnUiThread(() -> {
                                    showLocalTab();
                                });
                                return null;
                            });
                        } else {
                            ThreadUtils.runOnUiThread(() -> {
                                showLocalTab();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showLocalTab() {
        // The tab entity list is reloaded on each call, then applied together with the current
        // local-tab data.
        mTabEntityList = HomeTabLoader.loadTabs();
        updateLocalTab(LocalRecommendManager.INSTANCE.getLocalTabData());
    }

    private void updateLocalTab(HomePageDestinationTabData data) {
        if (mTabBarView != null) {
            // Logged-out users get the plain tabs, and the data argument is ignored. A null tab
            // bar, as after onDestroy, means nothing happens.
            if (!ZTLoginManager.isLogined()) {
                mTabBarView.setData(mTabEntityList);
            } else {
                mTabBarView.setData(mTabEntityList, data);
            }
        }
    }

    private void registerShowDialogEvent() {
        // The permission checker is initialised before its dialog listener can fire.
        LaunchPermissionChecker.INSTANCE.init();
        CtripEventCenter.getInstance().register("showHomeDialog", "showHomeDialog", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventType, JSONObject jsonObject) {
                LaunchPermissionChecker.INSTANCE.onShowHomeDialog();
            }
        });
    }

    /**
     * 重新设置Intent，并按Intent切换页面
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes switchPageByIntent read the new Intent. The switch is skipped while the
        // tab bar is unbound, which is before loadMainPage.
        setIntent(intent);
        if (mTabBarView != null) {
            switchPageByIntent();
        }
        SYLog.d("MainActivity", "onNewIntent start");
    }

    /**
     * 切换到指定的Fragment
     *
     * @param position 待切换的Fragment的索引值
     */
    private void switchToFragment(int position) {

        // An out-of-range index is ignored and changes nothing.
        if (position < 0 || position >= HomePageRouter.INSTANCE.getTabs().length) {
            return;
        }
        mSelectPosition = position;
        // The tab bar selection is updated even when this tab's fragment is already shown.
        mTabBarView.selectItem(position);

        String currTag = HomePageRouter.INSTANCE.getTabs()[position];
        // Returns before any transaction or logging when the tab is already shown.
        if (lastTag.equals(currTag)) {
            //已经选中
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // On the first switch there is no mLastFragment, so every fragment the manager holds under
        // a tab tag is hidden, including ones restored after recreation. Hidden fragments are
        // capped at STARTED, so only the shown one reaches RESUMED.
        if (mLastFragment != null) {
            transaction.hide(mLastFragment)
                    .setMaxLifecycle(mLastFragment, Lifecycle.State.STARTED);
        } else {
            for (String tag : HomePageRouter.INSTANCE.getTabs()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    transaction
                            .hide(fragment)
                            .setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }

        lastTag = currTag;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(currTag);
        if (fragment == null) {
            fragment = findOrCreateFragment(currTag);
        }

        // A new fragment is added under its tab tag, and an existing one is only shown.
        if (!fragment.isAdded()) {
            transaction
                    .add(R.id.main_container, fragment, currTag)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
        } else {
            transaction
                    .show(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
        }

        try {
            // Running pending transactions now attaches the fragment before switchPageByIntent
            // passes the child key to it. A failure is logged.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            SYLog.error("MainActivity", "fragment error :" + e);
            e.printStackTrace();
        }

        mLastFragment = fragment;

        logHomeTabSwitch(position);

    }

    @Override
    public void initStatusBar() {

        // Sets the initial status bar with 0 and null; setStatusBarForTab later picks the mode for
        // each tab.
        setStatusBarForImageView(0, null);
    }

    private void initHomeTripPopPosition() {
        // Starts the panel one root height below its resting place, which is the same offset
        // slideOutHomeTripPop uses.
        mHomeTripPopContainer.setTranslationY(mRootFrameLayout.getHeight());
    }

    /**
     * Splits encryptKey on separator, which String.split treats as a regex and which drops
     * trailing empty parts. With maxCount or more parts, it drops the first part and rejoins the
     * rest, adding separator after each one. Example: "a,b,c" with "," and 3 gives "b,c,". Null,
     * empty or shorter input is returned unchanged.
     */
    String keepMaxCount(@Nullable String encryptKey, @NotNull String separator, int maxCount) {
        if (TextUtils.isEmpty(encryptKey)) {
            return encryptKey;
        }
        String[] jsonStrArr = encryptKey.split(separator);
        if(jsonStrArr.length >= maxCount) {
            int copyLength = jsonStrArr.length - 1;
            String[] newStrArr = new String[copyLength];
            System.arraycopy(jsonStrArr, 1, newStrArr, 0, copyLength);
            StringBuilder builder = new StringBuilder();
            for (String s : newStrArr) {
                builder.append(s).append(separator);
            }
            return builder.toString();
        } else {
            return encryptKey;
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {

        // Every key is consumed until the launch page is hidden.
        if (!AppManager.hasLaunchPageHide) {
            return true;
        }

        // Back-key priority: close the floating panel, then let the permission checker handle it,
        // then return to tab 0, and only on tab 0 use the double-click exit. Other keys are
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDoubleClickExitHelper != null) {

            if (isHomeTripPopIsShowing) {
                // RN is told about the back press before the panel hides.
                CtripEventCenter.getInstance().sendMessage("home_trip_pop_back", new JSONObject());
                hideHomeTripPop();
                return true;
            }

            if (LaunchPermissionChecker.INSTANCE.handleBackPressed(this)) {
                return true;
            }

            if (mSelectPosition != 0) {
                switchToFragment(0);
                return true;
            }


            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab index is stored before super saves the fragment state.
        outState.putInt(KEY_SELECT_POSITION, mSelectPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume work waits until the launch page is hidden. Before that, loadMainPage runs
        // onResumeProxy itself.
        if (AppManager.hasLaunchPageHide) {
            onResumeProxy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AppManager.hasLaunchPageHide) {
            return;
        }
        // Closes the daily tips pop and cancels its pending 5 s dismissal, which was posted under
        // the same tag.
        if (mTicketTipsPopView != null) mTicketTipsPopView.dismiss();
        HandlerManager.onTagDestroy("ticketPopRunnable");
    }

    @Override
    public void onDestroy() {
        // Unregisters the event listeners this class registered. It clears the
        // LocalRecommendManager callback so the singleton drops its link to this activity.
        UBTMobileAgent.getInstance().appTerminated();
        CtripEventBus.unregister(this);
        CtripEventCenter.getInstance().unregister("hide_home_trip_pop", "hide_home_trip_pop");
        CtripEventCenter.getInstance().unregister(RN_EVENT_ID, RN_TAG_NAME);
        CtripEventCenter.getInstance().unregisterAll(this);

        LocalRecommendManager.INSTANCE.setCallback(null);

        mLastFragment = null;
        // Null checks on mTabBarView elsewhere rely on it being cleared here.
        mTabBarView = null;
        if (enterAnim != null && enterAnim.isRunning()) {
            enterAnim.cancel();
        }
        if (exitAnim != null && exitAnim.isRunning()) {
            exitAnim.cancel();
        }
        MainApplication.getInstance().isHomeCreated = false;
        SortDialogCenter.INSTANCE.destroy();
        DeepLinkManager.resetField();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded to the fragment shown now.
        if (resultCode == RESULT_OK && mLastFragment != null) {
            mLastFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request 1000 canceled resets the checker's requesting state and checks permissions
        // again.
        if (requestCode == 1000 && resultCode == RESULT_CANCELED) {
            LaunchPermissionChecker.INSTANCE.setRequesting(false);
            LaunchPermissionChecker.INSTANCE.checkPermission(MainActivity.this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Window focus is recorded before super handles it.
        AppMethodBeat.at(this, hasFocus);

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppInitLog.INSTANCE.d("AppStart", "MainActivity hasFocus");
        }
    }

    private void showProtocolAndInit(Bundle savedInstanceState, boolean agreeUserProtocol) {
        // Receives the first protocol dialog's result. Agreement starts init. Refusal shows the
        // dialog again, and that second answer goes to initAfterUserChoice.
        if (agreeUserProtocol) {
            initAfterProtocol(true);
            onCreateInner(savedInstanceState);
        } else {
            UserProtocolManager.showAgainProtocolDialog(this, (result) -> {
                initAfterUserChoice(savedInstanceState, result);
            });
        }
    }

    private void initAfterUserChoice(Bundle savedInstanceState, boolean agreeUserProtocol) {
        // The privacy flags are applied either way. A second refusal sends the user to the
        // PreMainActivity page instead of building the home screen.
        initAfterProtocol(agreeUserProtocol);
        if (agreeUserProtocol) {
            onCreateInner(savedInstanceState);
        } else {
            PreMainActivity.goPreMainPage(this);
        }
    }

    /**
     * create activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInitLog.INSTANCE.d("AppStart", "MainActivity onCreate");
        // Fullscreen is cleared before super.onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        try {
            // A launcher MAIN intent that reaches an activity which is not the task root finishes
            // at once, so the existing task is brought forward instead of a second home screen
            // being built.
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                if (intent != null) {
                    String intentAction = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                        finish();
                        return;
                    }
                }
            }
        } catch (Exception ex) {

        }

        // This static flag is reset once this instance is known to stay, so a true value left by
        // an earlier instance cannot unlock the back key, onResume or onPause before this instance
        // hides its launch page.
        AppManager.hasLaunchPageHide = false;

        // No setup runs until the protocol dialog returns. Its result goes to showProtocolAndInit.
        if (!UserProtocolManager.isAgreed()) {
            UserProtocolManager.showUserProtocolDialog(this, (result -> {
                showProtocolAndInit(savedInstanceState, result);
            }));
        } else {
            onCreateInner(savedInstanceState);
        }
    }

    private void initPushAgent() {
        // Called on a background executor from initAfterProtocol, only after the user has agreed.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
    }

    @Override
    public boolean enableAutoUIWatch() {
        // Automatic UI watching is off. endUIWatch ends the custom watch after the launch page
        // hides.
        return false;
    }

    private void endUIWatch() {
        if (!isFinishing()) {
            CTUIWatch.getInstance().customWatchEnd(this, true, null);
        }
    }

    @Override
    public boolean ignoreCRNPageDisappearUIWatchCancel() {
        return CTUIWatchCustomInterface.super.ignoreCRNPageDisappearUIWatchCancel();
    }

    @Subcriber(tag = "APP_BACK_TO_FONT")
    private void enterForeground(String message) {
    }

    /**
     * 首页位置权限动画
     */
    private void showPermissionState(boolean isShow) {
        // The duration defaults to 700 ms. A null config value also keeps 700.
        long duration = 700;
        Long config = ZTConfigManager.getConfig("home_permission_state", "aniDuration", Long.class, 700L);
        if (config != null) {
            duration = config;
        }

        if (isShow) {
            permiStateView.setVisibility(View.VISIBLE);
            // Enter slides from -permiStateViewHeight to 0. Exit reverses it, and its listener
            // hides the view when the animation ends or is cancelled.
            enterAnim = ObjectAnimator.ofFloat(permiStateView, "translationY", -permiStateViewHeight, 0);
            enterAnim.setDuration(duration);
            enterAnim.start();
        } else {
            exitAnim = ObjectAnimator.ofFloat(permiStateView, "translationY", 0, -permiStateViewHeight);
            exitAnim.setDuration(duration);
            exitAnim.start();
            exitAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (permiStateView != null) permiStateView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (permiStateView != null) permiStateView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Subcriber(tag = "showLocalTabHintView")
    private void showLocalTabHintView(boolean useLess) {
        // Attempted once per instance. While the launch page is still up, the hint is deferred to
        // hideLaunchPageIfExit.
        if (isTabHintShown) {
            return;
        }
        if (AppManager.hasLaunchPageHide == false) {
            needShowLocalTabHintView = true;
            return;
        }

        // Style B returns without setting isTabHintShown, so a later event tries again.
        if (ZTABHelper.isZxLightStyleB()) {
            // 标题样式 B 不展示气泡
            return;
        } else {
            isTabHintShown = true;
        }

        HomePageDestinationTabData data = LocalRecommendManager.INSTANCE.getLocalTabData();
        // The bubble needs local data and a logged-in user. It is skipped when a tab activity with
        // a jump URL is configured, even though isTabHintShown is already set.
        if (data != null && ZTLoginManager.isLogined()) {
            HomePageActivityTabData activityData = ZTConfigManager.getConfig("tab_activity_config", HomePageActivityTabData.class, null);
            if (activityData != null && !TextUtils.isEmpty(activityData.getJumpURL())) {
                // 如果配置了tab活动，不再展示气泡
                return;
            }
            LocalTabHintView hintView = new LocalTabHintView(context);
            hintView.setData(data);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The bubble sits centred 60dp above the bottom of the root and is hidden after 3 s.
            params.bottomMargin = AppViewUtil.dp2px(60);
            if (mRootFrameLayout != null) mRootFrameLayout.addView(hintView, params);
            hintView.postDelayed(() -> hintView.setVisibility(View.GONE), 3000);
        }
    }

    @Subcriber(tag = "show_home_trip_pop")
    private void onShowHomeTripPop(boolean isShow) {
        // Receives both the RN-forwarded hide request and any other poster of this tag.
        if (isShow) {
            showHomeTripPop();
        } else {
            hideHomeTripPop();
        }
    }

    private void showHomeTripPop() {
        // Mirrors hideHomeTripPop: RN is told and the flag is set even if the container is
        // unbound, then the panel slides up to its resting place.
        sendHomeTripShowStateToRN(true);
        isHomeTripPopIsShowing = true;
        if (mHomeTripPopContainer == null) return;

        mHomeTripPopContainer.animate().translationY(0).setDuration(300).start();
    }

    /**
     * Tap order: switch the fragment, set the status bar for the tab, then broadcast the position
     * under MAIN_TAB_SELECTED.
     */
    public class TabItemClickListener implements ZTTabBarView.RadioButtonClickListener {

        @Override
        public void itemClick(int position) {
            switchToFragment(position);
            setStatusBarForTab(position);
            EventBus.getDefault().post(position, "MAIN_TAB_SELECTED");
        }
    }

    /**
     * 展示每日抢票提示
     */
    private void showDailyTicketTipsView() {
        // Skipped while the local tab is shown. It is limited to once per calendar day by
        // comparing "yyyy-MM-dd" strings, for example a stored "2020-01-01" blocks only that same
        // day.
        if (LocalRecommendManager.INSTANCE.isShowLocalTab()) {
            return;
        }
        String storeDate = ZTSharePrefs.getInstance().getString("key_daily_ticket_tips_shown");
        if (TextUtils.equals(DateUtil.DateToStr(new Date(), "yyyy-MM-dd"), storeDate)) {
            // 已经展示过了
            return;
        }

        long id = BaseService.getInstance().getGrabScreen(1, new ServiceCallback<TrainGrabScreenResponse>(getLifecycle()) {
            @Override
            public void onSuccess(TrainGrabScreenResponse response) {
                if (mTabBarView != null) {
                    mTabBarView.post(() -> {
                        // The callback can arrive after the activity ends, so it checks on the UI
                        // thread before building the pop.
                        if (isFinishing() || isDestroyed()) return;
                        mTicketTipsPopView = new DailyTicketTipsPopView(MainActivity.this, response.getHomePageShow());
                        // Anchored above tab bar child 1. The day is stored only when the pop
                        // actually shows, then it is dismissed after 5 s unless onPause cancels
                        // that first.
                        if (mTicketTipsPopView.showAboveAnchor(mTabBarView.getChildAt(1))) {
                            String date = DateUtil.DateToStr(new Date(), "yyyy-MM-dd");
                            ZTSharePrefs.getInstance().commitData("key_daily_ticket_tips_shown", date);
                            HandlerManager.postOnUiThreadDelayed("ticketPopRunnable", () -> {
                                mTicketTipsPopView.dismiss();
                            }, 5000);
                        }
                    });
                }
            }
        });
        // The request id goes into callbackIds, as in initContentConfigFromJs.
        callbackIds.add(id);
    }
}
