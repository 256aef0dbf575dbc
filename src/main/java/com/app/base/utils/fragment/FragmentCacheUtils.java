package com.app.base.utils.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

/**
 * Finds fragments the system restored, so pages are reused instead of made twice.
 */
public class FragmentCacheUtils {

    /** The fragment a FragmentPagerAdapter put at index of the pager, if the manager still holds it. */
    public static Fragment findCacheFragmentForViewPager(FragmentManager manager, ViewPager pager, int index) {
        if (manager == null || pager == null) {
            return null;
        }
        return manager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }
}
