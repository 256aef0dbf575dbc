/*
 * Hosts the home-screen monitor page, with three tabs in this order: hotel price drops, train
 * ticket grabbing and flight monitoring. onCreateView inflates the layout, then initTitle and
 * initView bind the header, the switch button and either a view pager or a fragment container. Tab
 * changes flow through switchButtonClickListener: it records mSelectTabIndex, then calls
 * switchToFragment, which moves the pager or swaps child fragments. Most methods start with a
 * Robust PatchProxy check that returns the patched result and skips the body when a patch is
 * active, and bracket their body with Matrix AppMethodBeat.i/o trace calls.
 */
package com.app.train.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.imageload.RobConfig;
import app.train.jsapi.TransferRuleMethod;

import com.app.base.crn.preload.CRNPreloadManager;
import com.app.base.crn.preload.PreloadModule;
import com.app.base.crn.util.CRNUtil;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.home.HomeModuleFragment;
import com.app.base.home.child.HomeChildPageSwitcher;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.MonitorSwitchButton;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.SYLog;
import com.app.base.utils.StatusBarUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.main.R;
import com.app.train.main.adapter.HomeMonitorVpAdapter;
import com.app.train.main.uc.RobListFlipConainer;
import com.app.train.main.uc.RobListFlipListener;
import com.app.train.main.widget.InterceptViewPage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.android.reactnative.CRNBaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 监控 fragment
 * 用于展示酒店降价、抢火车票、机票监控
 */
public class HomeMonitorFragment extends HomeModuleFragment implements View.OnClickListener, HomeChildPageSwitcher {

    /**
     * PatchProxy.proxy consults this static field; each proxied method here passes it, and the
     * proxy's isSupported result decides whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TRAN_MONITOR_TAG = "train_monitor";
    /**
     * Tab index 0 is hotel, 1 is train and 2 is flight, matching both FRAGMENT_TAGS and mTabText;
     * it changes only through the switch button listener and onHomeChildPageSwitch.
     */
    private int mSelectTabIndex = 1;//默认抢火车票
    /**
     * The order sets the tab positions; the same strings are the adapter data and the child
     * fragment tags used by switchToFragment.
     */
    private static final String[] FRAGMENT_TAGS = new String[]{"hotel_monitor", TRAN_MONITOR_TAG, "flight_monitor"};
    private List<String> mTabText = Arrays.asList("酒店降价", "抢火车票", "机票监控");
    private InterceptViewPage2 mVp2;
    private HomeMonitorVpAdapter mAdapter;
    private RobListFlipConainer mMonitorContainer;
    private RelativeLayout mMonitorContainerRl;
    private MonitorSwitchButton switchButton;
    private String mCurDateStr;
    private View rootView;
    private static String HOTEL_MONITOR_TAG = "is_has_show_hotel_monitor_tag";

    public HomeMonitorFragment() {
        AppMethodBeat.i(19928);
        AppMethodBeat.o(19928);
    }

    /**
     * Wraps a React Native module path in a CRNBaseFragment, passing the path through
     * CRNUtil.handelCRNPath and storing it under the "CRNURLKey" argument.
     */
    public static Fragment getCRNFragment(String moduleName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{moduleName}, null, changeQuickRedirect, true, 36473, new Class[]{String.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        AppMethodBeat.i(20033);
        CRNBaseFragment crnBaseFragment = new CRNBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CRNURLKey", CRNUtil.handelCRNPath(moduleName));
        crnBaseFragment.setArguments(bundle);
        AppMethodBeat.o(20033);
        return crnBaseFragment;
    }

    /**
     * Builds the child page for a tab position: positions 0 and 2 come from Bus.callData for the
     * hotel and flight lists, and any other position gets the train page. The train page is the
     * CRN rob-ticket order list, or RobRNModulesFragment when that config switch is on.
     */
    public static Fragment createFragment(Context context, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(position)}, null, changeQuickRedirect, true, 36476, new Class[]{Context.class, Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        AppMethodBeat.i(20101);
        SYLog.d("HomeMonitorFragment", "createFragment " + position);
        // This CRN fragment is built for every position, even when positions 0 and 2 replace it
        // below.
        Fragment crnFragment = getCRNFragment("/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1&initialPage=RobOrderList");
        if (RobConfig.switches.isRobRNModulesEnabled()) {
            crnFragment = new RobRNModulesFragment();
        }
        Fragment f = crnFragment;
        switch (position) {
            case 0:
                f = (Fragment) Bus.callData(context, "hotel/getHotelMonitorListFragment");
                break;
            case 2:
                f = (Fragment) Bus.callData(context, "flight/getFlightMonitorListFragment");
                break;
        }
        AppMethodBeat.o(20101);
        return f;
    }

    /**
     * Only hides the notification banner; onPageShow calls it on every show, so the banner stays
     * hidden even after earlier views set it visible.
     */
    private void initNotificationBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36472, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20028);

        mMonitorContainerRl.setVisibility(View.GONE);

        AppMethodBeat.o(20028);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36466, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(19947);
        SYLog.info("HomeMonitorFragment", "onCreateView");
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // rootView must be set before initTitle and initView, which both read it.
        rootView = inflater.inflate(R.layout.fragment_home_monitor, null);
        initTitle();
        initView();
        View view = rootView;
        AppMethodBeat.o(19947);
        return view;
    }

    /**
     * Returning false opts this page out of the base class's automatic page logging.
     */
    @Override
    public boolean isAutoLogPage() // 页面默认不打点
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36465, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(19935);
        // When a saved state exists, the superclass gets a fresh empty Bundle instead, so none of
        // the saved values reach the base restore; with no saved state it gets null as usual.
        super.onCreate(savedInstanceState != null ? new Bundle() : savedInstanceState);
        AppMethodBeat.o(19935);
    }

    @Override
    public void onPageFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36467, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(19952);
        super.onPageFirstShow();

        // Starts loading the rob-ticket React Native module the first time the page is shown,
        // ahead of the train tab needing it.
        CRNPreloadManager.preLoad(PreloadModule.ROB_TICKET);
        AppMethodBeat.o(19952);
    }

    @Override
    public void onPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36468, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(19959);
        super.onPageShow();
        initNotificationBanner();
        AppMethodBeat.o(19959);
    }

    @Override
    public void onPageHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36469, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(19962);
        super.onPageHide();
        AppMethodBeat.o(19962);
    }


    /**
     * The back button is shown only when the arguments carry showBack=true; missing arguments or a
     * missing key hide it. The header then grows by the status bar height, e.g. a 24 px status bar
     * plus a 48.0 px title dimension gives a height of 72.
     */
    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36470, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(19982);
        Bundle monitorArguments = getArguments();
        if (monitorArguments != null ? monitorArguments.getBoolean("showBack", false) : false) {
            AppViewUtil.setVisibility(rootView, R.id.back_layout, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(rootView, R.id.back_layout, View.GONE);
        }
        AppViewUtil.setClickListener(rootView, R.id.back_layout, this);
        View topView = rootView.findViewById(R.id.topView);
        topView.setBackgroundResource(R.drawable.img_monitor_fragment_top_bg);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        layoutParams.height = (int) (StatusBarUtil.getStatusBarHeight(context) + this.getResources().getDimension(R.dimen.main_title_height));
        topView.setLayoutParams(layoutParams);
        AppMethodBeat.o(19982);
    }

    /**
     * As written it returns true, so initView and switchToFragment use the view pager. The
     * container and fragment transaction branches run only when a subclass returns false.
     */
    public boolean isUseVp() {
        return true;
    }

    /**
     * Binds either the pager or the flip container, then the switch button and banner views. The
     * initial tab is selected last, after switchButton and its listener are set.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36471, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20020);
        if (isUseVp()) {
            mVp2 = rootView.findViewById(R.id.viewPager2);
            mVp2.enableDisAllowIntercept(true);
            mAdapter = new HomeMonitorVpAdapter(this);
            mAdapter.setData(Arrays.asList(FRAGMENT_TAGS));
            mVp2.setAdapter(mAdapter);
            // With saving disabled the pager does not restore its own state, such as the current
            // page, after recreation.
            mVp2.setSaveEnabled(false);
            // A limit of three, the tab count, keeps every tab page alive while the user switches
            // tabs.
            mVp2.setOffscreenPageLimit(FRAGMENT_TAGS.length);
            mVp2.addOnPageChangeListener(mCallback);
        } else {
            mMonitorContainer = rootView.findViewById(R.id.flayContent);
            mMonitorContainer.setVisibility(View.VISIBLE);
            mMonitorContainer.setRobListFlipListener(new RobListFlipListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onFlip(boolean toLeft) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(toLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36482, new Class[]{Boolean.TYPE}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    AppMethodBeat.i(40829);
                    SYLog.info("RobListFlipConainer", "toLeft:" + toLeft + " mSelectTabIndex:" + mSelectTabIndex);
                    boolean isFlip = false;
                    if (toLeft && mSelectTabIndex > 0) {
                        switchButton.selectToPosition(mSelectTabIndex - 1);
                        isFlip = true;
                    }
                    if (!toLeft && mSelectTabIndex < 2) {
                        switchButton.selectToPosition(mSelectTabIndex + 1);
                        isFlip = true;
                    }
                    AppMethodBeat.o(40829);
                    return isFlip;
                }
            });
        }


        switchButton = (MonitorSwitchButton) AppViewUtil.findViewById(rootView, R.id.monitor_switch_button);
        switchButton.setSwitchClickListener(switchButtonClickListener);
        mMonitorContainerRl = (RelativeLayout) rootView.findViewById(R.id.monitor_notify_container_rl);
        rootView.findViewById(R.id.monitor_notify_banner_close_iv).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36483, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(23912);
                // Stores mCurDateStr under the banner-closed key before hiding the banner.
                ZTSharePrefs.getInstance().commitData("key_monitor_banner_closed", mCurDateStr);
                mMonitorContainerRl.setVisibility(View.GONE);
                UmengEventUtil.addUmentEventWatch("QP_TongZhi_Close_Click");
                AppMethodBeat.o(23912);
            }
        });
        mMonitorContainerRl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36484, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(37128);
                // Tapping the banner itself opens the system notification settings page for the
                // host activity.
                AppUtil.jumpNotifySettingPage(getActivity());
                UmengEventUtil.addUmentEventWatch("QP_TongZhi_Open_Click");
                AppMethodBeat.o(37128);
            }
        });

        // Selects the starting tab, which is train unless onHomeChildPageSwitch has already
        // changed mSelectTabIndex.
        switchButton.selectToPosition(mSelectTabIndex);
        AppMethodBeat.o(20020);
    }

    /**
     * Keeps the switch button in step when the pager's selection changes and logs which tab title
     * was chosen; the scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener mCallback = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36481, new Class[]{Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(4307);
            switchButton.updateSelected(position);
            try {
                HashMap param = new HashMap<>();
                // The trace PageId differs depending on AppUtil.isTYApp().
                param.put("PageId", AppUtil.isTYApp() ? "10650101874" : "10650101872");
                // mTabText.get throws for a position outside 0..2; the catch below prints it and
                // skips the trace.
                param.put("Type", mTabText.get(position));
                ZTUBTLogUtil.logTrace("MonitorList_BizTitle_click", param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(4307);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Starts empty, so on the fragment path the first switch never matches a tab tag and always
     * builds a transaction.
     */
    private String lastTag = "";

    /**
     * On the pager path it just moves the pager, animated when isSmoothScroll is true. Otherwise
     * it hides the current child and caps it at STARTED, then shows or adds the target capped at
     * RESUMED. Re-selecting the tab already shown does nothing.
     */
    private void switchToFragment(int position, boolean isSmoothScroll, boolean scrollToLeft) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSmoothScroll ? (byte) 1 : (byte) 0), new Byte(scrollToLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36475, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20080);
        if (isUseVp()) {
            mVp2.setCurrentItem(position, isSmoothScroll);
        } else {
            String tag = FRAGMENT_TAGS[position];
            if (!lastTag.equals(tag)) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Fragment fromFrag = getChildFragmentManager().findFragmentByTag(lastTag);
                // Defaults slide left. If the outgoing fragment exists and scrollToLeft is true,
                // out becomes right_out; if scrollToLeft is false, enter becomes right_in. For
                // example, moving from tab 2 to 1 pairs left_in with right_out.
                int out = R.anim.anim_left_out;
                int enter = R.anim.anim_left_in;
                if (fromFrag != null) {
                    if (isSmoothScroll) {
                        if (scrollToLeft) {
                            out = R.anim.anim_right_out;
                        }
                        transaction.setCustomAnimations(R.anim.anim_left_in, out, R.anim.anim_left_in, out);
                    }
                    transaction.hide(fromFrag).setMaxLifecycle(fromFrag, Lifecycle.State.STARTED);
                }
                // lastTag is updated before the add or show is committed, so it names the tab now
                // being shown.
                lastTag = tag;
                Fragment fromNow = getChildFragmentManager().findFragmentByTag(tag);
                if (fromNow == null) {
                    fromNow = createFragment(context, position);
                }
                if (isSmoothScroll) {
                    if (!scrollToLeft) {
                        enter = R.anim.anim_right_in;
                    }
                    // This call replaces the animations set above, so the enter/out pair chosen
                    // here is the one used.
                    transaction.setCustomAnimations(enter, out, enter, out);
                }
                if (fromNow.isAdded()) {
                    transaction.show(fromNow).setMaxLifecycle(fromNow, Lifecycle.State.RESUMED).commitAllowingStateLoss();
                } else {
                    // Before the train tab is first added, the rob-ticket orders are cached only
                    // when the RN preload switch is on; the else branch just logs.
                    if (TRAN_MONITOR_TAG.equals(tag)) {
                        if (RobConfig.switches.isRNPreloadEnabled()) {
                            Log.e("xxg", "enableRNPreLoading");
                            TransferRuleMethod.getInstance().cacheRobTicketOrders();
                        } else Log.e("xxg", "disableRNPreLoading");
                    }

                    // The fragment is added under its tab tag so that later switches find it with
                    // findFragmentByTag instead of creating a new one.
                    transaction.add(R.id.flayContent, fromNow, tag).setMaxLifecycle(fromNow, Lifecycle.State.RESUMED).commitAllowingStateLoss();
                }
                try {
                    // Runs the committed transaction at once so the next lookup by tag sees it;
                    // any failure is printed and swallowed.
                    getChildFragmentManager().executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(20080);
    }

    MonitorSwitchButton.SwitchButtonClickListener switchButtonClickListener = new MonitorSwitchButton.SwitchButtonClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onclick(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36485, new Class[]{Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(44393);
            if (position == 2) {
                addUmentEventWatch("c_qp_flt_jk");
            } else if (position == 0) {
                addUmentEventWatch("JDP_pricewatch");
            } else if (position == 1) {
                EventBus.getDefault().post(1, "update_grab_screen");
            }
            int offset = Math.abs(mSelectTabIndex - position);
            boolean isSmoothScroll = false;
            boolean scrollToLeft = false;
            if (offset == 1) {
                isSmoothScroll = true;
                scrollToLeft = position > mSelectTabIndex ? false : true;
            }
            // mSelectTabIndex must be updated before switchToFragment, and after the offset and
            // direction are computed from the old value.
            mSelectTabIndex = position;
            SYLog.info("RobListFlipConainer", "mSelectTabIndex:" + mSelectTabIndex);
            switchToFragment(mSelectTabIndex, isSmoothScroll, scrollToLeft);
            AppMethodBeat.o(44393);
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36479, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20142);
        super.onDestroy();
        SYLog.info("HomeMonitorFragment", "onDestroy");
        // mVp2 is set only on the pager path of initView, hence the null check before the listener
        // is removed.
        if (mVp2 != null) {
            mVp2.removeOnPageChangeListener(mCallback);
        }
        AppMethodBeat.o(20142);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36474, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20037);
        if (v.getId() == R.id.back_layout) {
            // The back layout is the only view this listener handles; tapping it finishes the host
            // activity.
            activity.finish();
        }
        AppMethodBeat.o(20037);
    }

    @Override
    public boolean onHomeChildPageSwitch(String pageID, String pageArg, boolean withAnim, Bundle bundle) {
        Object[] objArr = {pageID, pageArg, new Byte(withAnim ? (byte) 1 : (byte) 0), bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, String.class, Boolean.TYPE, Bundle.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 36477, clsArr, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(20128);
        int type = -1;
        switch (pageID) {
            case "home_monitor_train":
                type = 1;
                break;
            case "home_monitor_hotel":
                type = 0;
                // Only the hotel ID logs an event here, the same one that the switch button
                // listener logs for tab 0.
                addUmentEventWatch("JDP_pricewatch");
                break;
            case "home_monitor_flight":
                type = 2;
                break;
        }
        if (type != -1) {
            mSelectTabIndex = type;
        }
        switchButton.selectToPosition(mSelectTabIndex);
        boolean result = type != -1;
        AppMethodBeat.o(20128);
        return result;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36478, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(20133);
        super.onResume();
        // Only logs the resume after the base class has handled it; tab state is not touched here.
        SYLog.info("HomeMonitorFragment", "onResume");
        AppMethodBeat.o(20133);
    }


}
