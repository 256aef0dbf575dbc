/*
 * Builds the train-ticket home page, delegating its content to a HomeTrainQueryHost created in
 * onCreate. onCreateView inflates the layout, fills a ViewStub with the host's view type and takes
 * the host's query view; event-bus handlers, ext params, arguments and activity results then
 * forward to that view. First show registers a dialog host, fills the query form, queues home
 * dialogs and preloads modules, while each later show refreshes display, bubbles and a clipboard
 * or activation branch. onPageShow uses the bubble manager made in preOnPageFirstShow, and
 * onDestroy undoes the registrations made in onCreate and onPageFirstShow.
 */
package com.app.train.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.app.base.AppManager;
import com.app.base.config.ZTConfigManager;
import com.app.base.crn.preload.CRNPreloadManager;
import com.app.base.crn.preload.PreloadModule;
import com.app.base.dialog.SupportedPage;
import com.app.base.dialog.manager.SortDialogCenter;
import com.app.base.dialog.manager.config.SimpleDialogHost;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleBackToTopListener;
import com.app.base.home.HomeOffsetListener;
import com.app.base.home.letter.MailPopupManager;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.mvvm.BaseVMFragment;
import com.app.base.promotion.PromotionService;
import com.app.base.uc.InitExtParams;
import com.app.base.utils.DateUtil;
import com.app.base.utils.compat.PanelCompatUtil;
import com.app.common.home.dialog.manager.HomeUnionManager;
import com.app.common.home.dialog.manager.HotelGiftBagDialogManager;
import com.app.hotfix.HotfixTools;
import com.app.lib.display.DisplayManager;
import com.app.lib.display.core.page.PageMetaSimple;
import com.app.main.R;
import app.bubble.core.BubbleManager;
import app.home.train.HomeCardStyler;
import com.app.train.home.bubble.model.BubbleFactory;
import com.app.train.home.widget.HomeDialogPocket;
import com.app.train.home.widget.HomeTrainQueryView;
import com.app.train.home.widget.HomeTrainQueryHost;
import com.app.train.home.widget.HomeSearchManager;
import com.app.train.home.widget.HomeTrainWidgetImpl;
import com.app.train.main.helper.RobSuccessNotifier;
import com.app.train.main.mvvm.HomeTrainQueryViewModel;
import com.app.train.main.mvvm.ViewModelFactory;
import com.app.train.main.util.DeviceUtils;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

/**
 * 火车票首页
 */
public class HomeTrainQueryFragment extends BaseVMFragment implements InitExtParams, HomeOffsetListener, HomeModuleBackToTopListener {

    /**
     * Set in onCreateView; onHomeOffset returns early while it is still null.
     */
    private View mRootView;

    /**
     * Created in onCreateView, which checks for a successful grab-ticket result each time the view
     * is built.
     */
    private RobSuccessNotifier mServerPushHelper;

    /**
     * Obtained from the host after bindView, so it is null before onCreateView; onActivityResult
     * checks for that, other users rely on the view already existing.
     */
    private HomeTrainQueryView mHomeTrainQueryView;

    /**
     * Built in preOnPageFirstShow and asked to show its first bubble on every onPageShow.
     */
    private BubbleManager mHomeBubbleCenter;

    /**
     * Supplies the layout for the ViewStub, binds the inflated views and receives onResume,
     * onPause and onDestroy from this fragment.
     */
    private HomeTrainQueryHost mHomeManager;

    /**
     * Views whose bottom margin onHomeOffset adjusts; only the bubble container is listed.
     */
    @IdRes
    private int[] mNeedFitOffSetViewIds = new int[]{R.id.bubble_container};

    @Override
    public String zxGeneratePageId() {
        return "10320660181";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660207";
    }

    @Override
    public boolean isNewLifecycle() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must exist before onCreateView, which asks it for the stub layout.
        mHomeManager = new HomeTrainWidgetImpl(this, getModuleManagerCenter());
        String message = "onCreate>> " + mHomeManager + " this:" + getActivity();
        // The page counts as available only while it is showing and the launch page is already
        // hidden; it is registered as HOME_TRAIN under HOME and unregistered by that name in
        // onDestroy.
        DisplayManager.registerPage(this, new PageMetaSimple() {
            @Override
            public boolean available() {
                return isPageShowing() && AppManager.hasLaunchPageHide;
            }

            @NonNull
            @Override
            public String pageName() {
                return SupportedPage.HOME_TRAIN.name();
            }

            @androidx.annotation.Nullable
            @Override
            public String parentPageName() {
                return SupportedPage.HOME.name();
            }
        });
        bindCtripEvent();
    }

    private void bindCtripEvent() {
        // The same string is used for both registration arguments, and onDestroy unregisters with
        // the identical pair.
        CtripEventCenter.getInstance().register("TRAIN_ON_QUERY_CHANGED",
                "TRAIN_ON_QUERY_CHANGED", (event, obj) -> {
                    onTrainQueryChanged(event, obj);
                });
    }

    /**
     * Only a non-empty departureDate that parses as yyyy-MM-dd moves the selected date; empty or
     * unparseable values change nothing, and any exception, such as a null object or a view not
     * yet created, is swallowed.
     */
    private void onTrainQueryChanged(String event, JSONObject obj) {
        try {
            String date = obj.optString("departureDate", "");
            if (!TextUtils.isEmpty(date)) {
                Date ddate = DateUtil.StrToDate(date, "yyyy-MM-dd");
                if (ddate != null) {
                    mHomeTrainQueryView.onSelectedDate(ddate);
                }
            }
        } catch (Exception e1) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because the fragment container attaches the returned view.
        mRootView = inflater.inflate(R.layout.fragment_home_train_query, null);
        initView();
        startMonitorService();
        return mRootView;
    }

    private void initEvent() {
        DeviceUtils.initWindowInfo();
        HotfixTools.init(getActivity());
    }

    /**
     * The stub's layout must be set and inflated before bindView, so the host can find the views
     * it binds.
     */
    private void initView() {
        HomeCardStyler.instance.applyMaskBackground(mRootView);
        ViewStub mainContentVs = (ViewStub) mRootView.findViewById(R.id.vs_main_content);
        mainContentVs.setLayoutResource(mHomeManager.getViewType());
        mainContentVs.inflate();
        mHomeManager.bindView(mRootView);
        mHomeTrainQueryView = mHomeManager.getQueryView();
    }

    private void startMonitorService() {
        mServerPushHelper = new RobSuccessNotifier(getActivity());
        mServerPushHelper.checkRobSuccess();
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window information and the hotfix tooling are initialised only once the view exists.
        initEvent();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so panel layout helpers can react.
        PanelCompatUtil.INSTANCE.onConfigurationChanged(newConfig);
    }

    @Override
    public void preOnPageFirstShow() {
        // Resumes the host, then builds the bubble manager with every supported bubble type placed
        // into bubble_container.
        mHomeManager.onResume();
        mHomeBubbleCenter = new BubbleManager(context)
                .setModuleCenter(getModuleManagerCenter())
                .addBubbles(BubbleFactory.getSupportedBubbleTypes())
                .setContainer((ViewGroup) mRootView.findViewById(R.id.bubble_container));
    }

    @Override
    public void onPageFirstShow() {
        super.onPageFirstShow();
        // Dialogs may show only while this page is showing; if none shows within the center's
        // timeout, a delayed mail popup is scheduled instead. The registration name must match the
        // one unregistered in onDestroy.
        SortDialogCenter.INSTANCE.register("HomeTrainQueryFragment", new SimpleDialogHost() {

            @Override
            public boolean isCanShow() {
                return isPageShowing();
            }

            @Override
            public void noDialogShowAfterTime() {
                super.noDialogShowAfterTime();
                MailPopupManager.INSTANCE.delayShowMailPop(getActivity());
            }

            @Override
            public Context getHostContext() {
                return getContext();
            }
        });
        // Search data is filled before dialogs are queued and modules are preloaded.
        initSearchData();
        putHomeDialog();
        CRNPreloadManager.preLoad(PreloadModule.TRAIN);
        CRNPreloadManager.preLoad(PreloadModule.ROB_TICKET);
        // 日活埋点
        ZTUBTLogUtil.logTrace("ZnHome_dau_show");
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Delayed display runs only after the launch page has gone, matching the availability rule
        // registered in onCreate.
        if (AppManager.hasLaunchPageHide) {
            DisplayManager.showWithDelay(1200L);
        }
        mHomeTrainQueryView.onPageShow();
        mHomeBubbleCenter.showFirst();
        // Both values are read now but acted on in the posted runnable: marketing runs only when
        // the clipboard has not been fetched and the switch is true, for example false and true;
        // if already fetched, or the config is false or null, the regular activation report is
        // sent instead.
        final boolean hasFetched = ZTSharePrefs.getInstance().getBoolean("has_fetched_clipboard", false);
        final Boolean clipboardSwitch = ZTConfigManager.getConfig("read_clipboard_swtich", "isOpen", Boolean.class, Boolean.FALSE);
        // Posting defers the work until the current UI work on the root view's queue is done.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (!hasFetched && clipboardSwitch != null && clipboardSwitch) {
                    dealMarketingBusiness();
                } else {
                    PromotionService.INSTANCE.reportRegularActivation();
                }
            }
        });
    }

    /**
     * History loads first, then arguments prefill the form, then fillQueryView completes it.
     */
    private void initSearchData() {
        HomeSearchManager.INSTANCE.loadSearchHistory();
        this.initExtraBundle(getArguments());
        mHomeTrainQueryView.fillQueryView();
    }

    @Override
    public void initExtraBundle(Bundle bundle) {
        // Without arguments the query view keeps whatever fillQueryView sets.
        if (bundle == null) {
            return;
        }
        mHomeTrainQueryView.fillQueryViewByBundle(bundle);
    }

    @Override
    public void initExt(String ext) {
        super.initExt(ext);
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject jsonObject = new JSONObject(ext);
                mHomeTrainQueryView.updateStudentCheckView(jsonObject.optBoolean("isStudent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mHomeTrainQueryView != null) {
            mHomeTrainQueryView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subcriber(tag = "event_train_home_back_to_top")
    public void backToTop(int position) {
        if (position == 0) {
            onBackToTop();
        }
    }

    @Override
    public void onBackToTop() {
        if (mHomeManager != null) {
            mHomeManager.onPause();
        }
    }

    /**
     * 处理营销业务
     */
    private void dealMarketingBusiness() {
        // Runs from a posted runnable, so it stops if the activity is gone or finishing by then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The cast relies on createViewModel returning this type.
        HomeTrainQueryViewModel viewModel = (HomeTrainQueryViewModel) getViewModel();
        if (viewModel != null) {
            viewModel.dealMarketingBusiness(this);
        }

    }

    /**
     * Marks the home page as active, cleared again in onDestroy, then queues each home dialog in a
     * fixed order; the first two also receive the lifecycle.
     */
    private void putHomeDialog() {
        HomeUnionManager.INSTANCE.setOnHomePage(true);

        HomeDialogPocket mHomeDialogPocket = HomeDialogPocket.INSTANCE;
        mHomeDialogPocket.showOpen12306MemberPopup(getLifecycle(), context);
        mHomeDialogPocket.queryIntelligentTicketPopup(getLifecycle(), context);
        HotelGiftBagDialogManager.INSTANCE.putHotelGiftBagDialog(context);
        mHomeDialogPocket.putPotentialDialog(context);
        mHomeDialogPocket.putRightsUpdateDialog(context);
        mHomeDialogPocket.putHomeLayer(context);
        mHomeDialogPocket.initUnionManager(context);
        mHomeDialogPocket.putChangeSeatDialog(context);
        mHomeDialogPocket.putKoiDialog(context);
    }

    /**
     * 登录状态改变
     */
    @Subcriber(mode = ThreadMode.MAIN, tag = "zt_app_home_update_now")
    private void loginStatusChanged(int eventCode) {
    }

    @Subcriber(tag = "tag_isActivation")
    public void reportActivationOnce(boolean activation) {
        HomeDialogPocket.INSTANCE.putUnionDialog(context);
    }

    @Override
    public void onDestroy() {
        // Reverses the page, dialog-host and event registrations, then destroys the host.
        super.onDestroy();
        HomeUnionManager.INSTANCE.setOnHomePage(false);
        DisplayManager.unRegisterPage(SupportedPage.HOME_TRAIN.name());
        SortDialogCenter.INSTANCE.unRegister("HomeTrainQueryFragment");
        CtripEventCenter.getInstance().unregister("TRAIN_ON_QUERY_CHANGED",
                "TRAIN_ON_QUERY_CHANGED");
        if (mHomeManager != null) {
            mHomeManager.onDestroy();
        }
    }

    @Override
    public void onHomeOffset(int statusBarOffSet, int tabOffSet) {
        if (mRootView == null) {
            return;
        }
        for (int id : mNeedFitOffSetViewIds) {
            View view = mRootView.findViewById(id);
            if (view != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.setMargins(0, 0, 0, statusBarOffSet + tabOffSet);
                view.setLayoutParams(params);
            }
        }
    }

    @NotNull
    @Override
    public HomeTrainQueryViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.INSTANCE).get(HomeTrainQueryViewModel.class);
    }

}
