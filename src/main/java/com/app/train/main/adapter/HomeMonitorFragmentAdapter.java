/*
 * Pages a caller-supplied list of fragments. getItem returns the fragment at the requested index
 * and getCount returns the list size, so the list order is the page order. The list is kept by
 * reference, so later changes to it show up in getCount.
 */
package com.app.train.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class HomeMonitorFragmentAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Fragment> list;

    public HomeMonitorFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page's fragment resumed;
        // pages off screen stay at most started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // When a patch redirect supports this method, its result is returned and the list lookup
        // is skipped. Otherwise AppMethodBeat.i and AppMethodBeat.o, with the same id, bracket the
        // body on every return path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36257, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        AppMethodBeat.i(1210);
        Fragment fragment = list.get(position);
        AppMethodBeat.o(1210);
        return fragment;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36258, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(1216);
        int size = list.size();
        AppMethodBeat.o(1216);
        return size;
    }

}
