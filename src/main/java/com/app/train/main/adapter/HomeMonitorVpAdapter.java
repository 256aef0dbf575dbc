/*
 * Backs a ViewPager of monitor pages inside a host fragment. setData replaces the tag list and
 * refreshes, and getCount follows the list size. getItem creates a page from its position.
 */
package com.app.train.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.train.main.fragment.HomeMonitorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the monitor tab, one per tag, created on demand by HomeMonitorFragment.createFragment.
 * Only the visible page is resumed.
 */
public class HomeMonitorVpAdapter extends FragmentPagerAdapter {
    private final Fragment host;
    private final List<String> tags = new ArrayList<>();

    public HomeMonitorVpAdapter(Fragment host) {
        // Uses the host's child fragment manager, so the pages belong to the host fragment. With
        // this behavior, pages that are not current stop at STARTED.
        super(host.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
    }

    public void setData(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment exists yet for the position. The page is
        // built from the position alone; the tag text is not passed on.
        return HomeMonitorFragment.createFragment(host.getContext(), position);
    }

    @Override
    public int getCount() {
        return tags.size();
    }
}
