/*
 * Feeds a ViewPager with pages built on demand by a PageViewProvider, while the page count is set
 * separately through setCount. instantiateItem asks the provider for a view, adds it to the pager
 * and returns it as the page key; destroyItem removes that same view. setCount stores the count
 * and calls notifyDataSetChanged, and getItemPosition makes the pager rebuild its pages after
 * every such call.
 */
package com.app.bus.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ViewPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, so the pager shows no pages until setCount is called.
     */
    private int count = 0;
    /**
     * Must be set before the pager first instantiates a page, since instantiateItem calls it
     * without a null check.
     */
    private PageViewProvider pageViewListener;

    public interface PageViewProvider {
        View getPageView(int i);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(View container) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on notifyDataSetChanged
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void startUpdate(View container) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(View container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 14616, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(161733);
            ((ViewPager) container).removeView((View) object);
            AppMethodBeat.o(161733);
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough to match a view to its page.
        return arg0 == arg1;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.count;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(View container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 14615, new Class[]{View.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(161727);
        // wrap positions beyond the page count so pages repeat
        if (this.count > 0 && position >= this.count) {
            // Example: with count 3, position 7 becomes 7 % 3 = 1, so the provider is asked for
            // page 1.
            position %= this.count;
        }
        // The provider is called for every instantiation; the view it returns must have no parent,
        // because ViewGroup.addView throws IllegalStateException for a child that already has one.
        View pageView = this.pageViewListener.getPageView(position);
        ((ViewPager) container).addView(pageView);
        AppMethodBeat.o(161727);
        return pageView;
    }

    public void setCount(int count2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(count2)}, this, changeQuickRedirect, false, 14617, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            AppMethodBeat.i(161764);
            // A count of 0 or less turns off the wrapping step in instantiateItem, and getCount
            // reports the value exactly as given.
            this.count = count2;
            notifyDataSetChanged();
            AppMethodBeat.o(161764);
        }
    }

    public void setPageViewListener(PageViewProvider provider) {
        this.pageViewListener = provider;
    }
}
