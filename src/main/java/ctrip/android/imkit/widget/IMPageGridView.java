/*
 * Shows a list of button views as a horizontally paged grid, four columns and eight cells per
 * page, with a dot indicator when there is more than one page. Each added view is wrapped in a
 * MoreButtonModel and kept in mDatas. Each add, each removal of a listed item and each cell-size
 * change while items exist calls setData, which sorts the list by button type priority and
 * rebuilds all pages from scratch. Each page is a GridView whose adapter shows one slice of that
 * shared list. A tap goes from the GridView to its page adapter, is turned into an index in the
 * sorted list using the page recorded by the page-change listener, and then reaches the listener
 * set through setOnItemClickListener.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.MoreBtnType;
import ctrip.android.imkit.viewmodel.MoreButtonModel;
import ctrip.android.imkit.widget.emoji.IMKitIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IMPageGridView extends FrameLayout {
    /**
     * Page the pager last reported as selected; setData resets it to 0, and the click mapping in
     * setData multiplies it by pageSize to turn a within-page position into a list index.
     */
    private int curIndex;
    private Context mContext;
    private View mContentView;
    private IMViewPagerFixed mViewPager;
    private IMKitIndicator mDotIndicator;
    private int pageCount;  // total page count
    /**
     * Cells per page; with numColumns of 4 this gives two rows of four.
     */
    private int pageSize = 8;

    private OnItemClickListener mOnItemClickListener;
    private int numColumns = 4;
    /**
     * Page views handed to ViewPagerAdapter, one GridView per page, rebuilt on every setData.
     */
    private List mPagerList;
    /**
     * All items in display order once setData has sorted them; the page adapters read this same
     * list.
     */
    private List<MoreButtonModel> mDatas;
    private LayoutInflater mInflater;
    /**
     * Cell size in pixels, applied to a view only inside addView and only when both dimensions are
     * positive; zero leaves the view's own layout params.
     */
    private int mCellWidth;
    private int mCellHeight;

    /**
     * Converts dp to pixels with the density of the context stored in initViews, truncating any
     * fraction.
     */
    private int dp2px(float value) {
        AppMethodBeat.i(51717);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
        AppMethodBeat.o(51717);
        return px;
    }

    /**
     * Stores the width and rebuilds the pages if items exist; the rebuild does not reapply the
     * size to views already added, because only addView sets their layout params.
     */
    public void setCellWidth(int width) {
        AppMethodBeat.i(51605);
        this.mCellWidth = width;
        if (!Utils.emptyList(mDatas)) {
            setData(mDatas);
        }
        AppMethodBeat.o(51605);
    }

    public void setCellHeight(int height) {
        AppMethodBeat.i(51613);
        this.mCellHeight = height;
        if (!Utils.emptyList(mDatas)) {
            setData(mDatas);
        }
        AppMethodBeat.o(51613);
    }

    public IMPageGridView(Context context) {
        this(context, null);
    }

    public IMPageGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMPageGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(51596);
        curIndex = 0;
        initViews(context);
        AppMethodBeat.o(51596);
    }

    /**
     * Inflates the pager layout into this view and keeps the pager and indicator; the other two
     * constructors reach this through the three-argument one, so both fields exist before any item
     * is added.
     */
    private void initViews(Context context) {
        AppMethodBeat.i(51627);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContentView = mInflater.inflate(R.layout.imkit_message_input_more_vp, this, true);
        mViewPager = mContentView.findViewById(R.id.input_more_vp);
        mViewPager.disableHeightWrap();
        mDotIndicator = mContentView.findViewById(R.id.input_more_indicator);
        AppMethodBeat.o(51627);
    }

    /**
     * Routes a plain addView into the paged grid instead of the frame: the view becomes an
     * UNKNOWN-type item, and -1 leaves its id unchanged.
     */
    @Override
    public void addView(View child) {
        AppMethodBeat.i(51671);
        addView(-1, new MoreButtonModel(MoreBtnType.UNKNOWN, child));
        AppMethodBeat.o(51671);
    }

    @Override
    public int indexOfChild(View child) {
        AppMethodBeat.i(51664);
        // Every return path closes the trace section opened by AppMethodBeat.i with its own
        // matching o call.
        if (child == null) {
            AppMethodBeat.o(51664);
            return -1;
        }
        // Looks the view up among grid items first, by MoreButtonModel equality with an
        // UNKNOWN-type wrapper, and returns its position in the sorted list; only a view not found
        // there falls back to the frame's own child index.
        MoreButtonModel model = new MoreButtonModel(MoreBtnType.UNKNOWN, child);
        if (!Utils.emptyList(mDatas) && mDatas.contains(model)) {
            int pos = mDatas.indexOf(model);
            AppMethodBeat.o(51664);
            return pos;
        }
        int pos = super.indexOfChild(child);
        AppMethodBeat.o(51664);
        return pos;
    }

    public int getDimensionPixelOffset(@DimenRes int dimensionId) {
        AppMethodBeat.i(51719);
        int px = mContext.getResources().getDimensionPixelOffset(dimensionId);
        AppMethodBeat.o(51719);
        return px;
    }

    /**
     * Adds one item and rebuilds every page. A null model or a model without a view is ignored. An
     * id other than -1 is set on the view first, and the cell size is applied when both dimensions
     * are positive. The list is created on first use.
     */
    public void addView(@IdRes int id, MoreButtonModel moreButtonModel) {
        AppMethodBeat.i(51641);
        if (moreButtonModel == null || moreButtonModel.view == null) {
            AppMethodBeat.o(51641);
            return;
        }
        if (-1 != id) {
            moreButtonModel.view.setId(id);
        }
        if (mCellHeight > 0 && mCellWidth > 0) {
            moreButtonModel.view.setLayoutParams(new ViewGroup.LayoutParams(mCellWidth, mCellHeight));
        }
        if (null == mDatas) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(moreButtonModel);
        setData(mDatas);
        AppMethodBeat.o(51641);
    }

    public List<MoreButtonModel> getDatas() {
        return mDatas;
    }

    /**
     * The index is into the sorted list, the same numbering the click listener reports; an
     * out-of-range index throws from the list.
     */
    public MoreButtonModel getItem(int index) {
        AppMethodBeat.i(51736);
        MoreButtonModel moreButtonModel = mDatas.get(index);
        AppMethodBeat.o(51736);
        return moreButtonModel;
    }

    /**
     * remove provided view
     */
    public void removeView(View child, MoreBtnType btnType) {
        AppMethodBeat.i(51654);
        if (child == null) {
            AppMethodBeat.o(51654);
            return;
        }
        // The wrapper carries btnType so contains and remove match by MoreButtonModel equality; a
        // view not found among the items is removed from the frame itself.
        MoreButtonModel model = new MoreButtonModel(btnType, child);
        if (!Utils.emptyList(mDatas) && mDatas.contains(model)) {
            mDatas.remove(model);
            setData(mDatas);
        } else {
            super.removeView(child);
        }
        AppMethodBeat.o(51654);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Rebuilds the whole pager from datas, which becomes mDatas; the callers shown reach it only
     * with a non-null list. An empty list yields zero pages and an invisible indicator.
     */
    private void setData(List<MoreButtonModel> datas) {
        AppMethodBeat.i(51706);
        if (!Utils.emptyList(datas)) {
            // Sorts in place by ascending getPriority of the button type. Any comparison involving
            // a null model, a null type or an UNKNOWN type returns 0, so such items count as equal
            // to whatever they are compared with.
            Collections.sort(datas, new Comparator<MoreButtonModel>() {
                @Override
                public int compare(MoreButtonModel moreButtonModel, MoreButtonModel t1) {
                    AppMethodBeat.i(51327);
                    if (moreButtonModel == null || t1 == null || moreButtonModel.btnType == null) {
                        AppMethodBeat.o(51327);
                        return 0;
                    }
                    if (moreButtonModel.btnType == MoreBtnType.UNKNOWN) {
                        AppMethodBeat.o(51327);
                        return 0;
                    }
                    if (t1.btnType == null || t1.btnType == MoreBtnType.UNKNOWN) {
                        AppMethodBeat.o(51327);
                        return 0;
                    }
                    int res = moreButtonModel.btnType.getPriority() - t1.btnType.getPriority();
                    AppMethodBeat.o(51327);
                    return res;
                }
            });
        }
        this.mDatas = datas;
        GridView gridView;
        // Rounds up so a partial last page still gets a page: 9 items give ceil(9 / 8.0) = 2
        // pages, while 8 items give 1.
        pageCount = (int) Math.ceil(datas.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        // The new pager starts on page 0, so the click mapping must start there too.
        curIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            gridView = new IMKitGridView(mContext);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            int padding = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
            gridView.setPadding(0, padding, 0, 0);
            gridView.setNumColumns(numColumns);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消GridView滑动到顶部或底部的边缘阴影
            // Each page adapter gets the full list plus its page number i and shows only its own
            // slice.
            final GridViewAdapter adapter = new GridViewAdapter(mContext, mDatas, i, pageSize);
            gridView.setAdapter(adapter);
            // A tapped item reaches the page adapter's listener, which passes it on below.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (null != adapter.mOnItemClickListener) {
                        adapter.mOnItemClickListener.onItemClick(position);
                    }
                }
            });

            mPagerList.add(gridView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    AppMethodBeat.i(51357);
                    // Here curIndex is the outer field, the selected page, not the loop variable
                    // i. Tapping the third cell, position 2, on page 1 gives 2 + 1 * 8 = 10.
                    final int index = position + curIndex * pageSize;
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(index);
                    }
                    AppMethodBeat.o(51357);
                }
            });
        }
        // A new adapter replaces the old one, so the pages built by earlier calls are dropped.
        mViewPager.setAdapter(new ViewPagerAdapter(mPagerList));
        // For one page or none the indicator is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (pageCount > 1) {
            mDotIndicator.setVisibility(VISIBLE);
            mDotIndicator.initIndicator(pageCount);
        } else {
            mDotIndicator.setVisibility(INVISIBLE);
        }
        // Records the selected page for click mapping and animates the dots from the previous page
        // to the new one; oldPagerPos starts at 0 to match the first page.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(51373);
                mDotIndicator.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
                curIndex = position;
                AppMethodBeat.o(51373);
            }
        });
        AppMethodBeat.o(51706);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface ItemModel {
        public void setItemView(View view);

        public String getItemName();

        public void setIcon(ImageView icon);
    }

    /**
     * No-op versions of all three pager callbacks, so an anonymous subclass can override just
     * onPageSelected.
     */
    public class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        OnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Serves the prebuilt page views: instantiateItem attaches the view at the position and
     * returns that same view as the page key, which is why isViewFromObject compares by identity,
     * and destroyItem detaches it again.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(51545);
            if (mViewList == null) {
                AppMethodBeat.o(51545);
                return 0;
            }
            int count = mViewList.size();
            AppMethodBeat.o(51545);
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppMethodBeat.i(51524);
            container.removeView(mViewList.get(position));
            AppMethodBeat.o(51524);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppMethodBeat.i(51534);
            container.addView(mViewList.get(position));
            Object item = mViewList.get(position);
            AppMethodBeat.o(51534);
            return item;
        }
    }


    /**
     * Shows one page of the shared list. Its curIndex is the page number fixed at construction,
     * unlike the outer field of the same name, and item i of the page is list entry curIndex *
     * pageSize + i.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<MoreButtonModel> mDatas;
        private int curIndex;
        private int pageSize;
        private OnItemClickListener mOnItemClickListener;


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }


        public GridViewAdapter(Context context, List<MoreButtonModel> datas,
                               int curIndex, int pageSize) {
            AppMethodBeat.i(51407);
            inflater = LayoutInflater.from(context);
            mDatas = datas;
            this.curIndex = curIndex;
            this.pageSize = pageSize;
            AppMethodBeat.o(51407);
        }

        @Override
        public int getCount() {
            AppMethodBeat.i(51425);
            // Full pages report pageSize and the last page reports what remains: with 10 items and
            // pageSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
            int count = mDatas.size() <= (curIndex + 1) * pageSize ? (mDatas.size() - curIndex * pageSize) : pageSize;
            AppMethodBeat.o(51425);
            return count;
        }

        @Override
        public Object getItem(int i) {
            AppMethodBeat.i(51435);
            Object item = mDatas.get(i + curIndex * pageSize);
            AppMethodBeat.o(51435);
            return item;
        }

        @Override
        public long getItemId(int i) {
            return i + curIndex * pageSize;
        }

        @Override
        public View getView(final int i, final View view, ViewGroup viewGroup) {
            AppMethodBeat.i(51450);
            final int index = curIndex * pageSize + i;
            if (mDatas != null && index >= 0 && index < mDatas.size()) {
                MoreButtonModel item = mDatas.get(index);
                if (item != null && item.view != null) {
                    AppMethodBeat.o(51450);
                    return item.view;
                }
            }
            AppMethodBeat.o(51450);
            return view;
        }

        /**
         * Swaps in another list and notifies the grid so it redraws from it.
         */
        public void setData(List<MoreButtonModel> data) {
            AppMethodBeat.i(51418);
            this.mDatas = data;
            notifyDataSetChanged();
            AppMethodBeat.o(51418);
        }

        public class ViewHolder {
            public View itemView;
            public TextView tv;
            public ImageView iv;

            ViewHolder() {
            }
        }
    }

    /**
     * Receives the item's position in the sorted list, counted across all pages.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
