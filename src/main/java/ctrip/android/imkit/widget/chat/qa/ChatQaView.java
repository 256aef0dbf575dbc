/*
 * LinearLayout that shows a paged list of questions through a style builder, which init() creates.
 * setQaData records the list, page size, page index and flags, computes the page count and clamps
 * the page index. build then passes the item listener to the builder, and setupData hands it the
 * current page's slice of the list. refreshNextPage steps through the pages cyclically and
 * rebuilds, and getRealSetData reports which questions of the page are currently visible.
 */
package ctrip.android.imkit.widget.chat.qa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;

import java.util.ArrayList;
import java.util.List;

public class ChatQaView extends LinearLayout implements IChatQaStyle {

    private List<AIQModel> qaList;
    /**
     * Default page size, replaced by any positive onceShowCount passed to setQaData.
     */
    private int countPerPage = 4;
    private int currentPageIndex = 0;
    private boolean outOfOnePage = false;
    private boolean isFaq = false;
    private int totalPage = 0;

    private ChatAbstractQaStyleBuilder styleBuilder;
    private boolean needHotTag;
    private OnItemClickedListener mListener;
    private List<AIQModel> realSetData;

    public ChatQaView(Context context) {
        super(context);
    }

    public ChatQaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatQaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void build() {
        // Null or empty data clears the rows. If init() was never called there is no builder, and
        // the view is left untouched.
        if (Utils.emptyList(qaList)) {
            removeAllViews();
            return;
        }

        if (styleBuilder == null) {
            return;
        }

        styleBuilder.setOnItemClickedListener(mListener);

        setupData();
    }

    private void checkCurrentPage() {
        // Wraps to the first page when the index is past the end. With no data totalPage is 0, so
        // the index becomes 0.
        if (currentPageIndex >= totalPage) {
            currentPageIndex = 0;
        }
    }

    //true 表示超过了每页个数，需要显示下一页按钮
    private boolean isOutOfOnePage() {
        return outOfOnePage;
    }

    private void setupData() {
        // The slice is a view backed by qaList. Example: 10 questions, 4 per page, page 2 gives
        // subList(8, 10).
        realSetData = qaList.subList(
                currentPageIndex * countPerPage,
                Math.min((currentPageIndex + 1) * countPerPage, qaList.size()));
        styleBuilder.build(
                this,
                realSetData,
                countPerPage, needHotTag);
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public List<AIQModel> getRealSetData() {
        if (Utils.emptyList(realSetData)) {
            return realSetData;
        } else {
            // Limits the slice to the rows the builder currently shows: the first 4 while
            // collapsed with a count of 4, or all of them once expanded.
            int sum = styleBuilder.qCountThisPage();
            sum = Math.min(sum, realSetData.size());
            return realSetData.subList(0, sum);
        }
    }

    public void init() {
        styleBuilder = new ChatQASingleLineNewBuilder();
    }

    public boolean isNeedRefresh() {
        // True only for FAQ data that has more questions than one page holds.
        return isOutOfOnePage() && isFaq;
    }

    public void refreshNextPage(IMResultCallBack<Integer> callback) {
        //刷新下一页数据
        currentPageIndex++;
        checkCurrentPage();

        if (callback != null) {
            callback.onResult(IMResultCallBack.ErrorCode.SUCCESS, currentPageIndex, null);
        }

        setupData();
    }

    public void setDividerBgRes(@ColorRes int dividerBgRes) {
        //需在调用setQaData前设置。
        if (styleBuilder != null) {
            // Before init() there is no builder, so the color is dropped.
            styleBuilder.setDividerBgRes(dividerBgRes);
        }
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        //流式布局中当设置minHeight时不向flexItem中添加margin，但是当子view的的高度加margin(bottom)超过minheight时，子view不显示。
        //因此当每行只展示一个时，该项没必要设置为true。所以这个功能特判。
        super.setMinimumHeight(minHeight);

        if (styleBuilder != null) {
            // The builder ignores non-positive heights and uses this value to decide whether every
            // row gets a divider.
            styleBuilder.setQaViewMinHeight(minHeight);
        }
    }

    @Override
    public void setQaData(List<AIQModel> qa, boolean initShowMore, int onceShowCount, int currentPageIndex, boolean needHotTag, boolean isFaq) {
        if (qa == null) {
            qa = new ArrayList<>();
        }

        qaList = qa;

        int size = qaList.size();
        // 非正数时沿用当前每页个数，避免除零
        int perPage = onceShowCount > 0 ? onceShowCount : countPerPage;
        // Ceiling division: 10 questions at 4 per page gives 2 + 1 = 3 pages.
        totalPage = size / perPage + (size % perPage > 0 ? 1 : 0);

        if (initShowMore) {
            // styleBuilder exists only after init(), so init() has to run before setQaData.
            styleBuilder.resetShowMoreTag();
        }
        if (onceShowCount > 0) {
            countPerPage = onceShowCount;
        }
        this.currentPageIndex = currentPageIndex;
        // Compared against the page size just updated, so a new onceShowCount takes effect here.
        outOfOnePage = (qa != null && qa.size() > countPerPage);
        this.needHotTag = needHotTag;
        this.isFaq = isFaq;

        checkCurrentPage();

        build();
    }


    public interface OnItemClickedListener {
        void onItemClickedListener(AIQModel item, int index, int currentShowCount);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        // Kept for build(), which passes it to the builder again, so a listener set before init()
        // still reaches the builder on the next data set.
        mListener = listener;
        if (styleBuilder == null) {
            return;
        }
        styleBuilder.setOnItemClickedListener(listener);
    }
}
