/*
 * Hosts the train-ticket query card on the home screen and ties it to the page's lifecycle,
 * dialogs, bubbles and events. onCreate builds the home manager, registers the page with
 * DisplayManager and subscribes to query-change events. onCreateView inflates the root, loads the
 * manager-chosen layout into a ViewStub and takes the query view from it. preOnPageFirstShow and
 * onPageFirstShow then build the bubble manager, fill the query form and queue home dialogs, and
 * onPageShow refreshes them on each show. Later steps use mHomeTrainQueryView and
 * mHomeBubbleCenter without null checks, so this call order must hold; onDestroy undoes the
 * registrations.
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
import com.app.base.mvvm.viewmodel.BaseViewModel;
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
import com.app.train.home.bubble.model.BubbleFactory;
import com.app.train.home.widget.HomeDialogPocket;
import com.app.train.home.widget.HomeTrainQueryView;
import com.app.train.home.widget.HomeSearchManager;
import com.app.train.home.widget.query.HomeManager;
import com.app.train.home.widget.query.HomeManagerImpl;
import com.app.train.main.helper.RobSuccessNotifier;
import com.app.train.main.mvvm.HomeTrainQueryViewModel;
import com.app.train.main.mvvm.ViewModelFactory;
import com.app.train.main.util.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

import app.bubble.core.BubbleManager;
import app.home.train.HomeCardStyler;

/**
 * Listens for home scroll offset and back-to-top signals, and takes extra launch parameters
 * through initExt and initExtraBundle.
 */
public class HomeTrainTravelQueryFragment extends BaseVMFragment implements InitExtParams,
        HomeOffsetListener, HomeModuleBackToTopListener {
    /**
     * Most methods first pass their arguments to PatchProxy.proxy with this redirect; when the
     * result reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initView from the home manager, so it is null until onCreateView has run; only
     * onActivityResult checks for null before using it.
     */
    private HomeTrainQueryView mHomeTrainQueryView;
    private View mRootView;
    /**
     * Replaced by a new instance each time onCreateView runs startMonitorService.
     */
    private RobSuccessNotifier mServerPushHelper;
    /**
     * Built in preOnPageFirstShow; onPageShow calls showFirst on it without a null check, so that
     * step must come before any page show.
     */
    private BubbleManager mHomeBubbleCenter;
    /**
     * Created in onCreate; initView dereferences it, which relies on onCreate running before
     * onCreateView as fragments normally do.
     */
    private HomeManager mHomeManager;
    /**
     * Ids of views whose bottom margin tracks the home offset; bubble_container is also the
     * container handed to the bubble manager.
     */
    @IdRes private int[] mNeedFitOffSetViewIds;

    public HomeTrainTravelQueryFragment() {
        // Each AppMethodBeat.i call is paired with an AppMethodBeat.o of the same number on every
        // return path; early returns after i call o first to keep the pair balanced.
        AppMethodBeat.i(5250);
        this.mNeedFitOffSetViewIds = new int[]{R.id.bubble_container};
        AppMethodBeat.o(5250);
    }

    /**
     * Moves the query form to the departure date carried by a query-change event. The date must be
     * in yyyy-MM-dd form; a missing key gives an empty string and nothing changes, and a string
     * that does not parse gives a null date that is also ignored. Any exception, such as a null
     * json, is caught so the event never propagates an error.
     */
    private void onQueryChanged(String event, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{event, json}, this, changeQuickRedirect, false, 36545, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5464);
        try {
            String departureDate = json.optString("departureDate", "");
            if (!TextUtils.isEmpty(departureDate)) {
                Date date = DateUtil.StrToDate(departureDate, "yyyy-MM-dd");
                if (date != null) {
                    this.mHomeTrainQueryView.onSelectedDate(date);
                }
            }
        } catch (Exception unused) {
        }
        AppMethodBeat.o(5464);
    }

    private void bindCtripEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5394);
        // The same string serves as both tag and event name, and onDestroy unregisters with
        // exactly this pair, so the two must stay in step.
        CtripEventCenter.getInstance().register("TRAIN_ON_QUERY_CHANGED", "TRAIN_ON_QUERY_CHANGED", (eventName, jsonObject) -> {
            onQueryChanged(eventName, jsonObject);
        });
        AppMethodBeat.o(5394);
    }

    /**
     * Runs from a posted runnable in onPageShow, when the activity may already be finishing, so it
     * checks that first and then hands itself to the view model. The cast relies on
     * createViewModel returning a HomeTrainQueryViewModel.
     */
    private void dealMarketingBusiness() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5357);
        if (getActivity() == null || getActivity().isFinishing()) {
            AppMethodBeat.o(5357);
            return;
        }
        HomeTrainQueryViewModel viewModel = (HomeTrainQueryViewModel) getViewModel();
        if (viewModel != null) {
            viewModel.dealMarketingBusiness(this);
            AppMethodBeat.o(5357);
            return;
        }
        AppMethodBeat.o(5357);
    }

    /**
     * Called from onViewCreated, once the root view exists, to set up device window info and the
     * HotfixTools helper for the host activity.
     */
    private void initEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5346);
        DeviceUtils.initWindowInfo();
        HotfixTools.init(getActivity());
        AppMethodBeat.o(5346);
    }

    @Override
    @NotNull
    public BaseViewModel createViewModel() {
        // Delegates to createQueryViewModel, so the base class holds the HomeTrainQueryViewModel
        // that dealMarketingBusiness later casts back to.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36544, new Class[0], BaseViewModel.class);
        if (proxy.isSupported) {
            return (BaseViewModel) proxy.result;
        }
        AppMethodBeat.i(5452);
        HomeTrainQueryViewModel queryViewModel = createQueryViewModel();
        AppMethodBeat.o(5452);
        return queryViewModel;
    }

    /**
     * Fills the query form: saved search history is loaded first, then any values from the
     * fragment arguments are applied, then the view fills itself. Runs in onPageFirstShow, after
     * initView has set mHomeTrainQueryView.
     */
    private void initSearchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5386);
        HomeSearchManager.INSTANCE.loadSearchHistory();
        initExtraBundle(getArguments());
        this.mHomeTrainQueryView.fillQueryView();
        AppMethodBeat.o(5386);
    }

    /**
     * The layout inside the ViewStub is chosen by the home manager at run time. A ViewStub
     * inflates only once and then leaves the hierarchy, so this works only on a freshly inflated
     * root, which onCreateView provides each time. bindRootView must run before
     * getHomeTrainQueryView so the manager can find the query view in the inflated layout.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5342);
        HomeCardStyler.instance.applyMaskBackground(this.mRootView);
        ViewStub viewStub = (ViewStub) this.mRootView.findViewById(R.id.vs_main_content);
        viewStub.setLayoutResource(this.mHomeManager.getLayoutId());
        viewStub.inflate();
        this.mHomeManager.bindRootView(this.mRootView);
        this.mHomeTrainQueryView = this.mHomeManager.getHomeTrainQueryView();
        AppMethodBeat.o(5342);
    }

    /**
     * Marks the home page as active for HomeUnionManager, the counterpart of setOnHomePage(false)
     * in onDestroy, then queues the home dialogs. The first two calls also receive the fragment
     * lifecycle; the rest get only the context.
     */
    private void putHomeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5369);
        HomeUnionManager.INSTANCE.setOnHomePage(true);
        HomeDialogPocket homeDialogPocket = HomeDialogPocket.INSTANCE;
        homeDialogPocket.showOpen12306MemberPopup(getLifecycle(), this.context);
        homeDialogPocket.queryIntelligentTicketPopup(getLifecycle(), this.context);
        HotelGiftBagDialogManager.INSTANCE.putHotelGiftBagDialog(this.context);
        homeDialogPocket.putPotentialDialog(this.context);
        homeDialogPocket.putRightsUpdateDialog(this.context);
        homeDialogPocket.putHomeLayer(this.context);
        homeDialogPocket.initUnionManager(this.context);
        homeDialogPocket.putChangeSeatDialog(this.context);
        homeDialogPocket.putKoiDialog(this.context);
        AppMethodBeat.o(5369);
    }

    /**
     * Creates the notifier for the host activity and immediately runs its check; called from
     * onCreateView.
     */
    private void startMonitorService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5269);
        this.mServerPushHelper = new RobSuccessNotifier(getActivity());
        this.mServerPushHelper.checkRobSuccess();
        AppMethodBeat.o(5269);
    }

    /**
     * Handles the event_train_home_back_to_top event bus tag; only position 0 scrolls the card to
     * the top, and any other value is ignored.
     */
    @Subcriber(tag = "event_train_home_back_to_top")
    public void backToTop(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36535, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5377);
        if (position == 0) {
            onBackToTop();
        }
        AppMethodBeat.o(5377);
    }

    /**
     * Returns a fixed page id string to the base class; the two methods return different
     * constants.
     */
    @Override
    public String tyGeneratePageId() {
        return "10320660207";
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660181";
    }

    /**
     * Reads isStudent from the ext JSON and updates the student checkbox; a missing key yields
     * false. Empty or null ext is skipped, and malformed JSON only prints a stack trace and leaves
     * the view as is. mHomeTrainQueryView must already exist here.
     */
    @Override
    public void initExt(String ext) {
        if (PatchProxy.proxy(new Object[]{ext}, this, changeQuickRedirect, false, 36528, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5321);
        super.initExt(ext);
        if (!TextUtils.isEmpty(ext)) {
            try {
                this.mHomeTrainQueryView.updateStudentCheckView(new JSONObject(ext).optBoolean("isStudent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(5321);
    }

    /**
     * Applies launch values from a bundle to the query form; a null bundle does nothing.
     * initSearchData passes getArguments here.
     */
    @Override
    public void initExtraBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36529, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5328);
        if (bundle == null) {
            AppMethodBeat.o(5328);
        } else {
            this.mHomeTrainQueryView.fillQueryViewByBundle(bundle);
            AppMethodBeat.o(5328);
        }
    }

    /**
     * Forwards results to the query view, such as results from screens it opened; the null check
     * skips forwarding when the view has not been created yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 36536, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5381);
        super.onActivityResult(requestCode, resultCode, intent);
        HomeTrainQueryView homeTrainQueryView = this.mHomeTrainQueryView;
        if (homeTrainQueryView != null) {
            homeTrainQueryView.onActivityResult(requestCode, resultCode, intent);
        }
        AppMethodBeat.o(5381);
    }

    /**
     * Scrolls the card back to the top through the home manager; both the back-to-top listener and
     * backToTop(0) end here.
     */
    @Override
    public void onBackToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5437);
        HomeManager homeManager = this.mHomeManager;
        if (homeManager != null) {
            homeManager.scrollToTop();
        }
        AppMethodBeat.o(5437);
    }

    /**
     * Passes the new configuration to PanelCompatUtil after the fragment has handled it.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 36543, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5447);
        super.onConfigurationChanged(configuration);
        PanelCompatUtil.INSTANCE.onConfigurationChanged(configuration);
        AppMethodBeat.o(5447);
    }

    /**
     * Builds the home manager with the module manager center, then registers the page with
     * DisplayManager and binds the query-change event.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36520, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5259);
        super.onCreate(bundle);
        this.mHomeManager = new HomeManagerImpl(this, getModuleManagerCenter());
        String s = "onCreate>> " + this.mHomeManager + " this:" + getActivity();
        // Registers page meta named HOME_TRAIN with parent HOME; onDestroy unregisters by the same
        // HOME_TRAIN name.
        DisplayManager.registerPage(this, new PageMetaSimple() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @NonNull
            public String pageName() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36547, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                AppMethodBeat.i(45387);
                String name = SupportedPage.HOME_TRAIN.name();
                AppMethodBeat.o(45387);
                return name;
            }

            @Override
            @androidx.annotation.Nullable
            public String parentPageName() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36549, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                AppMethodBeat.i(45399);
                String name = SupportedPage.HOME.name();
                AppMethodBeat.o(45399);
                return name;
            }

            @Override
            public boolean available() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36548, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(45395);
                // Available only when the page is showing and the launch page is already hidden;
                // for example, a showing page while the launch page is still up gives false.
                boolean available = HomeTrainTravelQueryFragment.this.isPageShowing() && AppManager.hasLaunchPageHide;
                AppMethodBeat.o(45395);
                return available;
            }
        });
        bindCtripEvent();
        AppMethodBeat.o(5259);
    }

    /**
     * Inflating with a null parent means the layout_ attributes on the layout's root are not
     * applied against any container. initView runs before startMonitorService, and the same root
     * is kept in mRootView for later lookups.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 36521, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(5264);
        this.mRootView = layoutInflater.inflate(R.layout.fragment_home_train_query, null);
        initView();
        startMonitorService();
        View view = this.mRootView;
        AppMethodBeat.o(5264);
        return view;
    }

    /**
     * Undoes the registrations made in onCreate, putHomeDialog and onPageFirstShow. The
     * SortDialogCenter key and the event tag and name pair must match the strings used when
     * registering.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5426);
        super.onDestroy();
        HomeUnionManager.INSTANCE.setOnHomePage(false);
        DisplayManager.unRegisterPage(SupportedPage.HOME_TRAIN.name());
        SortDialogCenter.INSTANCE.unRegister("HomeTrainQueryFragment");
        CtripEventCenter.getInstance().unregister("TRAIN_ON_QUERY_CHANGED", "TRAIN_ON_QUERY_CHANGED");
        HomeManager homeManager = this.mHomeManager;
        if (homeManager != null) {
            homeManager.onDestroy();
        }
        AppMethodBeat.o(5426);
    }

    /**
     * Sets each listed view's bottom margin to offset plus extraOffset and resets its other
     * margins to 0. For example, offset 120 and extraOffset 30 give a bottom margin of 150. It
     * returns early before the root is inflated and skips ids not found. The views' layout params
     * must be MarginLayoutParams, or the cast throws.
     */
    @Override
    public void onHomeOffset(int offset, int extraOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset), new Integer(extraOffset)}, this, changeQuickRedirect, false, 36539, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5418);
        if (this.mRootView == null) {
            AppMethodBeat.o(5418);
            return;
        }
        for (int viewId : this.mNeedFitOffSetViewIds) {
            View findViewById = this.mRootView.findViewById(viewId);
            if (findViewById != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, offset + extraOffset);
                findViewById.setLayoutParams(marginLayoutParams);
            }
        }
        AppMethodBeat.o(5418);
    }

    /**
     * Registers this page as a dialog host under HomeTrainQueryFragment, fills the query form,
     * queues home dialogs, preloads the TRAIN and ROB_TICKET modules and logs a show trace.
     */
    @Override
    public void onPageFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5296);
        super.onPageFirstShow();
        SortDialogCenter.INSTANCE.register("HomeTrainQueryFragment", new SimpleDialogHost() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The dialog center may show dialogs only while this page is showing.
            @Override
            public boolean isCanShow() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36550, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(22816);
                boolean isPageShowing = HomeTrainTravelQueryFragment.this.isPageShowing();
                AppMethodBeat.o(22816);
                return isPageShowing;
            }

            @Override
            public Context getHostContext() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36551, new Class[0], Context.class);
                if (proxy.isSupported) {
                    return (Context) proxy.result;
                }
                AppMethodBeat.i(22824);
                Context context = HomeTrainTravelQueryFragment.this.getContext();
                AppMethodBeat.o(22824);
                return context;
            }

            // When no dialog has been shown after the base timeout, schedules the delayed mail
            // popup for the host activity.
            @Override
            public void noDialogShowAfterTime() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36552, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(22830);
                super.noDialogShowAfterTime();
                MailPopupManager.INSTANCE.delayShowMailPop(HomeTrainTravelQueryFragment.this.getActivity());
                AppMethodBeat.o(22830);
            }
        });
        initSearchData();
        putHomeDialog();
        CRNPreloadManager.preLoad(PreloadModule.TRAIN);
        CRNPreloadManager.preLoad(PreloadModule.ROB_TICKET);
        ZTUBTLogUtil.logTrace("ZnHome_dau_show");
        AppMethodBeat.o(5296);
    }

    @Override
    public void onPageHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5307);
        super.onPageHide();
        AppMethodBeat.o(5307);
    }

    /**
     * On each show, shows pending display items after 1200 ms if the launch page is gone, and
     * refreshes the query view and the first bubble. It reads the clipboard flag and the config
     * switch now, defaulting to false and FALSE, then posts the decision to the root view's
     * message queue so it runs after the current work on that thread. For example, with the flag
     * false and the switch true, marketing runs; with the flag true, activation is reported.
     */
    @Override
    public void onPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5305);
        super.onPageShow();
        if (AppManager.hasLaunchPageHide) {
            DisplayManager.showWithDelay(1200L);
        }
        this.mHomeTrainQueryView.onPageShow();
        this.mHomeBubbleCenter.showFirst();
        final boolean hasFetchedClipboard = ZTSharePrefs.getInstance().getBoolean("has_fetched_clipboard", false);
        final Boolean readClipboardSwitch = ZTConfigManager.getConfig("read_clipboard_swtich", "isOpen", Boolean.class, Boolean.FALSE);
        this.mRootView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36553, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(36011);
                // Clipboard not read yet and reading enabled: handle marketing, otherwise report activation
                if (!hasFetchedClipboard && readClipboardSwitch != null && readClipboardSwitch.booleanValue()) {
                    HomeTrainTravelQueryFragment.this.dealMarketingBusiness();
                } else {
                    PromotionService.INSTANCE.reportRegularActivation();
                }
                AppMethodBeat.o(36011);
            }
        });
        AppMethodBeat.o(5305);
    }

    /**
     * Runs initEvent once the view hierarchy exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 36523, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5279);
        super.onViewCreated(view, bundle);
        initEvent();
        AppMethodBeat.o(5279);
    }

    /**
     * Lets the home manager set up its views, then builds the bubble manager with the module
     * center and all supported bubble types inside bubble_container. This must run before
     * onPageShow, which uses mHomeBubbleCenter.
     */
    @Override
    public void preOnPageFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5288);
        this.mHomeManager.initView();
        this.mHomeBubbleCenter = new BubbleManager(this.context).setModuleCenter(getModuleManagerCenter()).addBubbles(BubbleFactory.getSupportedBubbleTypes()).setContainer((ViewGroup) this.mRootView.findViewById(R.id.bubble_container));
        AppMethodBeat.o(5288);
    }

    @Override
    public boolean isNewLifecycle() {
        return true;
    }

    /**
     * Handles the tag_isActivation event by queuing the union dialog; the boolean passed in is not
     * read.
     */
    @Subcriber(tag = "tag_isActivation")
    public void reportActivationOnce(boolean activated) {
        if (PatchProxy.proxy(new Object[]{new Byte(activated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36534, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(5373);
        HomeDialogPocket.INSTANCE.putUnionDialog(this.context);
        AppMethodBeat.o(5373);
    }

    /**
     * ViewModelProviders scopes the model to this fragment, so repeated calls return the same
     * instance while the fragment's ViewModelStore lives; ViewModelFactory.INSTANCE constructs it
     * the first time.
     */
    @NotNull
    public HomeTrainQueryViewModel createQueryViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36542, new Class[0], HomeTrainQueryViewModel.class);
        if (proxy.isSupported) {
            return (HomeTrainQueryViewModel) proxy.result;
        }
        AppMethodBeat.i(5442);
        HomeTrainQueryViewModel homeTrainQueryViewModel = ViewModelProviders.of(this, ViewModelFactory.INSTANCE).get(HomeTrainQueryViewModel.class);
        AppMethodBeat.o(5442);
        return homeTrainQueryViewModel;
    }

    @Subcriber(mode = ThreadMode.MAIN, tag = "zt_app_home_update_now")
    private void loginStatusChanged(int status) {
    }
}
