/*
 * Launch fragment that decides what shows first at startup and then hands control to the host
 * activity. After the activity is created, doLaunchTask runs a signature check and a repair check,
 * then either starts the app at once when offline or shows a birthday view or a timely splash ad
 * in tripAdContainer. Callbacks from the ad SDK and the birthday view drive two one-shot steps:
 * loadMainPage, guarded by hasLoadMainPage, and checkAndStartApp, guarded by hasStartApp, which
 * loads the main page and posts hiding the launch page. Both steps reach the host only through
 * InitCallback, so a host that does not implement it gets no main page and no hide.
 */
package com.app.main.entrance.home.manager;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.base.BaseFragment;
import com.app.base.boot.ZTAppBootUtil;
import com.app.base.crn.util.CRNUtil;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.fix.AppFixManager;
import com.app.base.init.util.AppInitLog;
import com.app.base.interfaces.InitCallback;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.router.ZTRouter;
import com.app.base.security.ZTSignChecker;
import com.app.base.tripad.TripAdManager;
import com.app.base.tripad.data.TripAdPositionType;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DensityUtils;
import com.app.base.utils.SYLog;
import com.app.common.home.common.LaunchPermissionChecker;
import com.app.common.home.event.OnHomeAdEvent;
import com.app.jsc.BaseService;
import com.app.main.R;
import com.app.train.main.personal.manager.BirthdayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.ADSDK;
import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.AdStringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZTLaunchFragment extends BaseFragment {
    /**
     * Patch redirect checked by PatchProxy.proxy at the top of each method here; a supported patch
     * replaces the method body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "ZTLaunchFragment";
    /**
     * Set the first time loadMainPage finds an InitCallback host, even if that host is already
     * finishing, so no later call ever retries the load.
     */
    private boolean hasLoadMainPage = false;
    /**
     * One-shot guard: the offline path, ad failure, ad events, idle handlers and birthday
     * callbacks can all call checkAndStartApp, and only the first of them reaches startApp.
     */
    private boolean hasStartApp = false;
    private View mRootView;
    /**
     * Holds whichever splash content is shown, either the ad SDK view or the birthday view; it is
     * emptied in onDestroyView.
     */
    private FrameLayout tripAdContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32829, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146191);
        AppInitLog.INSTANCE.d("AppStart", "ZTLaunchFragment onCreate");
        super.onCreate(savedInstanceState);
        ZTDebugUtils.disableAndroidPWarningDialog();
        AppMethodBeat.o(146191);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 32830, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(146203);
        View inflate = inflater.inflate(R.layout.activity_launch, container, false);
        this.mRootView = inflate;
        this.tripAdContainer = (FrameLayout) inflate.findViewById(R.id.layout_trip_ad_container);
        View view = this.mRootView;
        AppMethodBeat.o(146203);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32834, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146242);
        super.onActivityCreated(savedInstanceState);
        // The launch flow starts here, after onCreateView has set tripAdContainer, because the ad
        // and birthday paths add their views into it.
        doLaunchTask();
        AppMethodBeat.o(146242);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32831, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146210);
        super.onResume();
        // Runs on every resume, so returning to this fragment logs the page trace again.
        actionZTLogPage("10650034800", "10650034802");
        AppMethodBeat.o(146210);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32832, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146218);
        super.onStop();
        AppMethodBeat.o(146218);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32833, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146229);
        super.onDestroyView();
        FrameLayout frameLayout = this.tripAdContainer;
        // Detaches the ad or birthday view from the container; mRootView is cleared but the
        // tripAdContainer field itself keeps its reference.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        this.mRootView = null;
        AppMethodBeat.o(146229);
    }

    private void doLaunchTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32835, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146255);
        // A failed signature check stops the whole launch here: no main page is loaded and the
        // launch page is never hidden. With no activity attached the check is skipped and the flow
        // continues.
        if (getActivity() != null && !ZTSignChecker.checkAppIsLegal(getActivity())) {
            AppMethodBeat.o(146255);
            return;
        }
        OnHomeAdEvent onHomeAdEvent = new OnHomeAdEvent();
        onHomeAdEvent.adHide = false;
        // Posted sticky so subscribers that register later still receive the last event, with
        // adHide set to false.
        EventBus.getDefault().postSticky(onHomeAdEvent);
        if (getActivity() != null) {
            CRNUtil.execCodeForRNTest(getActivity().getIntent());
        }
        AppFixManager appFixManager = AppFixManager.INSTANCE;
        // When a repair is needed, the fix page replaces startup entirely and this activity is
        // finished before any ad or main page is touched.
        if (appFixManager.checkNeedFix() && getActivity() != null) {
            appFixManager.goAppFixPage(getActivity());
            getActivity().finish();
            AppMethodBeat.o(146255);
            return;
        }
        BaseService.getInstance().setJsContext("newLaunch", new JSONObject());
        // Without a network both the ad and the birthday view are skipped and startup proceeds
        // immediately.
        if (!AppUtil.isNetworkAvailable(this.context)) {
            checkAndStartApp();
            AppMethodBeat.o(146255);
            return;
        }
        // The birthday view wins only when today matches and its resource is ready; otherwise the
        // splash ad is requested.
        if (BirthdayManager.isBirthdayToday() && BirthdayManager.isBirthdayResourceReady()) {
            showBirthday();
        } else {
            showTripAdSplash();
        }
        AppMethodBeat.o(146255);
    }

    private void checkAndStartApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32836, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146266);
        if (this.hasStartApp) {
            AppMethodBeat.o(146266);
            return;
        }
        this.hasStartApp = true;
        startApp();
        AppMethodBeat.o(146266);
    }

    private void startApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32837, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146278);
        // Safe to call even when a callback already loaded the main page, because loadMainPage
        // ignores repeat calls through hasLoadMainPage.
        loadMainPage();
        // Hide the launch page once the posted task runs on the main thread
        ThreadUtils.post(() -> hideLaunchPageDelayed());
        AppMethodBeat.o(146278);
    }

    public void hideLaunchPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32838, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146288);
        // Hiding is left to the host; when the host does not implement InitCallback this does
        // nothing.
        if (getActivity() != null && (getActivity() instanceof InitCallback)) {
            ((InitCallback) getActivity()).hideLaunchPageIfExit();
        }
        AppMethodBeat.o(146288);
    }

    private void showTripAdSplash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32839, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146302);
        SYLog.d("tripAdSplash", "start");
        // The ad slot id and the timely request time both come from TripAdManager for the launch
        // page position.
        TripAdSdkSplashConfig.Builder timelyRequestTime = new TripAdSdkSplashConfig.Builder().setImpId(TripAdManager.INSTANCE.getAdId(TripAdPositionType.LAUNCH_PAGE)).setDownloadSizeOneMax(10).setTimelyRequestTime(TripAdManager.INSTANCE.adRequestTime());
        TripAdSdkSplashConfig.Builder bgTransparent = timelyRequestTime.setCanJumpScheme(false).setBgTransparent(true);
        TripAdSdkSplashConfig.Builder isLargeLogo = bgTransparent.isLargeLogo(true);
        // The same logo drawable serves both the full-screen and half-screen ad layouts.
        isLargeLogo.setFullScreenLogoResId(R.drawable.ic_launch_logo);
        isLargeLogo.setHalfScreenLogoResId(R.drawable.ic_launch_logo);
        // For the two flavours checked by AppUtil the half-screen logo is fixed at 132 by 72 dp,
        // converted to pixels for this context's density.
        if (AppUtil.isZX() || AppUtil.isTY()) {
            isLargeLogo.setHalfLogoWidth(DensityUtils.dp2px(this.context, 132));
            isLargeLogo.setHalfLogoHeight(DensityUtils.dp2px(this.context, 72));
        }
        ADContextHolder.isSplashUIV2 = false;
        // Captured before the request so both onSuccess and onFailed report the elapsed request
        // time through logTripAdRequestTime.
        final long startTime = System.currentTimeMillis();
        ADSDK.showTimelySplashAd(this.context, isLargeLogo.build(), new AdResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(TripAdResult tripAdResult) {
                if (PatchProxy.proxy(new Object[]{tripAdResult}, this, changeQuickRedirect, false, 32847, new Class[]{TripAdResult.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(145132);
                // The SDK may answer after the host has gone away; in that case nothing is logged
                // or added.
                if (ZTLaunchFragment.this.getActivity() == null || ZTLaunchFragment.this.getActivity().isFinishing() || ZTLaunchFragment.this.getActivity().isDestroyed()) {
                    AppMethodBeat.o(145132);
                    return;
                }
                SYLog.d("tripAdSplash", "onSuccess");
                ZTLaunchFragment.this.logTripAdRequestTime(startTime, true);
                if (tripAdResult.adSdkView != null && ZTLaunchFragment.this.tripAdContainer != null) {
                    // Boot time is recorded only when an ad view was actually added.
                    ZTLaunchFragment.this.tripAdContainer.addView(tripAdResult.adSdkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ZTAppBootUtil.recordBootTime(ZTAppBootUtil.FromType.ADVERT, null);
                }
                // Success only loads the main page, deferred until the main looper queue is idle
                // so the ad view is laid out first; starting the app waits for an onEvent call.
                Looper.myQueue().addIdleHandler(() -> loadMainPageOnIdle());
                AppMethodBeat.o(145132);
            }

            // Returning false makes the MessageQueue drop this idle handler after its first run.
            private boolean loadMainPageOnIdle() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32851, new Class[0], boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(145174);
                ZTLaunchFragment.this.loadMainPage();
                AppMethodBeat.o(145174);
                return false;
            }

            @Override
            public void onFailed(String errMsg) {
                if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 32848, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(145146);
                if (ZTLaunchFragment.this.getActivity() == null || ZTLaunchFragment.this.getActivity().isFinishing() || ZTLaunchFragment.this.getActivity().isDestroyed()) {
                    AppMethodBeat.o(145146);
                    return;
                }
                SYLog.d("tripAdSplash", "onFailed " + errMsg);
                ZTLaunchFragment.this.logTripAdRequestTime(startTime, false);
                // On failure there is nothing to wait for, so loading and starting both happen
                // immediately without an idle handler.
                ZTLaunchFragment.this.loadMainPage();
                ZTLaunchFragment.this.checkAndStartApp();
                AppMethodBeat.o(145146);
            }

            @Override
            public void onEvent(String url, int type, Object message) {
                if (PatchProxy.proxy(new Object[]{url, new Integer(type), message}, this, changeQuickRedirect, false, 32849, new Class[]{String.class, Integer.TYPE, Object.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(145159);
                if (ZTLaunchFragment.this.getActivity() == null) {
                    AppMethodBeat.o(145159);
                    return;
                }
                // Types 1 and 3 start the app right away and return before the idle handler below
                // is queued.
                if (type == 1 || type == 3) {
                    ZTLaunchFragment.this.checkAndStartApp();
                    AppMethodBeat.o(145159);
                    return;
                }
                // Type 2 opens the ad URL with request code 1000 and marks that the ad page was
                // entered; type 8 asks ADSDK.doSplashClick for a URI and opens it only when
                // non-empty.
                if (type == 2) {
                    if (ZTLaunchFragment.this.getActivity() != null) {
                        LaunchPermissionChecker.Companion.setJumpToAdPage(true);
                    }
                    ZTRouter.with(ZTLaunchFragment.this.getActivity()).target(url).start(1000);
                } else if (type == 8) {
                    String uri = ADSDK.doSplashClick(ZTLaunchFragment.this.context, url, message);
                    if (AdStringUtil.isNotEmpty(uri)) {
                        ZTRouter.INSTANCE.openURI(ZTLaunchFragment.this.getActivity(), uri);
                    }
                }
                // Every type other than 1 and 3, including unrecognised ones, ends here: starting
                // the app waits until the queue is idle, after the navigation queued above.
                Looper.myQueue().addIdleHandler(() -> startAppOnIdle());
                AppMethodBeat.o(145159);
            }

            private boolean startAppOnIdle() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32850, new Class[0], boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                AppMethodBeat.i(145165);
                ZTLaunchFragment.this.checkAndStartApp();
                AppMethodBeat.o(145165);
                return false;
            }
        });
        AppMethodBeat.o(146302);
    }

    private void showBirthday() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32840, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146315);
        FrameLayout frameLayout = this.tripAdContainer;
        if (frameLayout != null) {
            // When the container is null no callback is registered, so this path neither loads the
            // main page nor starts the app.
            BirthdayManager.INSTANCE.showBirthdayView(this.context, new BirthdayManager.BirthdayCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean playSuc) {
                    if (PatchProxy.proxy(new Object[]{new Byte(playSuc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32854, new Class[]{Boolean.TYPE}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(142728);
                    if (ZTLaunchFragment.this.getActivity() == null) {
                        AppMethodBeat.o(142728);
                    } else {
                        // The app starts whether or not playback succeeded; playSuc is not
                        // inspected.
                        ZTLaunchFragment.this.checkAndStartApp();
                        AppMethodBeat.o(142728);
                    }
                }

                @Override
                public void onViewReady(@NonNull View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32852, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(142716);
                    // The birthday view fills the container, the exposure trace is logged, and the
                    // main page is loaded on idle, while starting the app waits for onResult.
                    ZTLaunchFragment.this.tripAdContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    HashMap hashMap = new HashMap();
                    hashMap.put("PageId", "10320660146");
                    ZTUBTLogUtil.logTrace("Birthday_exposure", hashMap);
                    Looper.myQueue().addIdleHandler(() -> loadMainPageAfterBirthdayShown());
                    AppMethodBeat.o(142716);
                }

                private boolean loadMainPageAfterBirthdayShown() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32855, new Class[0], boolean.class);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    AppMethodBeat.i(142733);
                    ZTLaunchFragment.this.loadMainPage();
                    AppMethodBeat.o(142733);
                    return false;
                }

                @Override
                public void onFail() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32853, new Class[0], void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(142721);
                    // On failure loading and starting happen immediately, as in the ad failure
                    // path.
                    ZTLaunchFragment.this.loadMainPage();
                    ZTLaunchFragment.this.checkAndStartApp();
                    AppMethodBeat.o(142721);
                }
            });
        }
        AppMethodBeat.o(146315);
    }

    private void logTripAdRequestTime(long time, boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Long(time), new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32841, new Class[]{Long.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146328);
        // The elapsed time is read separately for the log and the metric, so the two values can
        // differ slightly; for example startTime 1000 and now 1350 gives 350 ms, with success sent
        // as "1" or "0".
        SYLog.d("logTripAdRequestTime", String.valueOf(System.currentTimeMillis() - time));
        HashMap hashMap = new HashMap();
        hashMap.put("success", isSuccess ? "1" : "0");
        UBTLogUtil.logMetric("o_trip_ad_request_time", Long.valueOf(System.currentTimeMillis() - time), hashMap);
        AppMethodBeat.o(146328);
    }

    private void loadMainPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32842, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146337);
        // The flag is set before the finishing and destroyed checks, so a host that is already
        // closing consumes the one load attempt.
        if (getActivity() != null && (getActivity() instanceof InitCallback) && !this.hasLoadMainPage) {
            this.hasLoadMainPage = true;
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                ((InitCallback) getActivity()).loadMainPage();
            }
        }
        AppMethodBeat.o(146337);
    }

    /**
     * Runs as the task that startApp posts, after loadMainPage; it only forwards to
     * hideLaunchPage.
     */
    private void hideLaunchPageDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32843, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(146347);
        String message = "post: call end " + Looper.myLooper().toString();
        hideLaunchPage();
        AppMethodBeat.o(146347);
    }
}
