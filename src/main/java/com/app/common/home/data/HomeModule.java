package com.app.common.home.data;

import androidx.fragment.app.Fragment;

import com.app.common.home.helper.HomeModuleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A home tab together with the module page it opens. Built from HomeModuleHelper's constants or
 * parsed from the remote home config.
 */
public class HomeModule extends NewHomeTab {
    private String tag;
    private String subTitle;
    private String fragmentClass;
    private boolean defaultSelect;
    /** The page created for this module, kept by the home page that shows it. */
    private transient Fragment fragment;

    public HomeModule() {
    }

    /**
     * icons holds the normal, selected and small icon, in that order; null for modules shown
     * without icons. couponType is the business type coupons are matched by (train 100, flight
     * 200, hotel 300, bus 500).
     */
    public HomeModule(String tag, String tabName, String subTitle, String[] icons, String fragmentClass, int couponType) {
        this.tag = tag;
        this.subTitle = subTitle;
        this.fragmentClass = fragmentClass;
        setTabTag(tag);
        setTabName(tabName);
        setCouponType(couponType);
        if (icons != null) {
            if (icons.length > 0) {
                setTabIcon(icons[0]);
            }
            if (icons.length > 1) {
                setTabSelectIcon(icons[1]);
            }
            if (icons.length > 2) {
                setTabSmallIcon(icons[2]);
                setTabSmallSelectIcon(icons[2]);
            }
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(String fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * Whether the home page opens on this module.
     */
    public boolean isDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Light style A, normal mode: train, flight and hotel.
     */
    public static List<HomeModule> getHomeLightTabConfigA() {
        return create(HomeModuleType.HOME_TRAIN, HomeModuleType.HOME_FLIGHT, HomeModuleType.HOME_HOTEL);
    }

    /**
     * Light style B, smart mode: trip planning and hotel.
     */
    public static List<HomeModule> getHomeLightTabConfigB() {
        return create(HomeModuleType.HOME_SWITCH_ROUTE, HomeModuleType.HOME_SWITCH_HOTEL);
    }

    /**
     * The row of business buttons at the top of the second home tab.
     */
    public static List<HomeModule> getTopHomeSecondModule() {
        return create(HomeModuleType.TOP_TRAFFIC_TRAIN, HomeModuleType.TOP_TRAFFIC_FLIGHT, HomeModuleType.TOP_TRAFFIC_HOTEL,
                HomeModuleType.TOP_TRAFFIC_BUS, HomeModuleType.TOP_TRAFFIC_CAR, HomeModuleType.TOP_TRAFFIC_TICKET);
    }

    /**
     * The traffic module's pages: train, flight and route planning.
     */
    public static List<HomeModule> getDefaultTrafficModule() {
        return create(HomeModuleType.TRAFFIC_TRAIN, HomeModuleType.TRAFFIC_FLIGHT, HomeModuleType.TRAFFIC_SMART);
    }

    /**
     * The traffic module's pages with bus: train, flight, bus and route planning.
     */
    public static List<HomeModule> getDefaultTrafficModule2() {
        return create(HomeModuleType.TRAFFIC_TRAIN, HomeModuleType.TRAFFIC_FLIGHT, HomeModuleType.TOP_TRAFFIC_BUSZX, HomeModuleType.TRAFFIC_SMART);
    }

    /**
     * The traffic module's pages without route planning: train, flight and bus.
     */
    public static List<HomeModule> getDefaultTrafficModule3() {
        return create(HomeModuleType.TRAFFIC_TRAIN, HomeModuleType.TRAFFIC_FLIGHT, HomeModuleType.TOP_TRAFFIC_BUSZX);
    }

    private static List<HomeModule> create(HomeModuleType... types) {
        List<HomeModule> modules = new ArrayList<>();
        for (HomeModuleType type : types) {
            modules.add(HomeModuleHelper.createModule(type));
        }
        return modules;
    }
}
