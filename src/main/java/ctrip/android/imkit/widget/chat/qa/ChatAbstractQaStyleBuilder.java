/*
 * Base class that turns a list of question models into rows inside a ChatQaView, with an optional
 * expand/collapse row when there are more questions than ONCE_SHOW_COUNT. build stores the list,
 * view and hot-tag flag, then runs initOnceShowCount, initParentView and fillItems in that order,
 * so the per-page count is fixed before subclasses clear the container and add rows. Subclasses
 * set up the container and create each row through addItem. Rows use this object as their click
 * listener, and onClick dispatches by the row's tag: a question goes to the item listener, and a
 * Boolean toggles expansion.
 */
package ctrip.android.imkit.widget.chat.qa;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;

import ctrip.android.imlib.sdk.implus.ai.AIQModel;

import java.util.List;

public abstract class ChatAbstractQaStyleBuilder implements ChatQaStyleBuilder, View.OnClickListener {
    protected List<AIQModel> qaList;
    protected ChatQaView contentLayout;
    protected boolean needHotTag;
    private ChatQaView.OnItemClickedListener listener;
    //当问题超过该个数时显示查看更多？否则不显示。
    protected int ONCE_SHOW_COUNT = 4;
    // 不包含 展开/收起 按钮.
    protected int ITEM_COUNT_FOR_SHOW_MORE_BUTTON = 0;
    //决定当前应该显示展开还是收起，是否初始化需要重置为true
    protected boolean initShowMore = true;
    @ColorRes
    protected int dividerBgRes = 2131100398;//分割线相关
    protected int qaViewMinHeight;
    protected int qaHeight;

    @Override
    public void build(ChatQaView contentLayout, List<AIQModel> qaList, int countPerPage, boolean needHotTag) {
        this.qaList = qaList;
        this.contentLayout = contentLayout;
        this.needHotTag = needHotTag;

        initOnceShowCount(countPerPage);
        initParentView(contentLayout);
        fillItems(contentLayout, qaList);
    }

    /**
     * 需要显示的个数，更多数时 不包括按钮个数
     */
    protected int defaultQACount() {
        // initOnceShowCount keeps ITEM_COUNT_FOR_SHOW_MORE_BUTTON at 0, so this equals
        // ONCE_SHOW_COUNT.
        return ONCE_SHOW_COUNT - ITEM_COUNT_FOR_SHOW_MORE_BUTTON;
    }

    protected void fillItems(ChatQaView contentLayout, List<AIQModel> qaList) {
        // Example: 6 questions with ONCE_SHOW_COUNT 4 give rows 0 to 3 plus a button row at index
        // 4. Expanded, the same list gives all 6 rows and a button at index 6. addItem tells the
        // two buttons apart by comparing the index with the list size.
        if (initShowMore) {//默认显示 展开更多
            final Context context = contentLayout.getContext();
            int total = qaList.size();
            boolean hasMore = total > ONCE_SHOW_COUNT;
            if (hasMore) {
                total = defaultQACount();
            }

            for (int i = 0; i < total; i++) {
                addItem(context, qaList.get(i), i);
            }

            if (hasMore) {
                // A null model marks the button row; here its index is below the list size.
                addItem(context, null, total);
            }
        } else {
            final Context context = contentLayout.getContext();
            int total = qaList.size();
            boolean showMoreOrLessButton = total > ONCE_SHOW_COUNT;//<=要不要有更多或者收起按钮

            for (int i = 0; i < total; i++) {
                addItem(context, qaList.get(i), i);
            }

            if (showMoreOrLessButton) {
                addItem(context, null, total);
            }
        }
    }

    abstract protected void initParentView(final ChatQaView contentLayout);

    abstract protected void addItem(final Context context, final AIQModel aiqModel, final int index);

    /**
     * 初始化每页默认显示的条数。
     *
     * @param countPerPage
     */
    protected void initOnceShowCount(int countPerPage) {
        // A non-positive count keeps the previous value, which starts at 4.
        if (countPerPage > 0)
            ONCE_SHOW_COUNT = countPerPage;

        // 不包含 展开/收起 按钮.
        ITEM_COUNT_FOR_SHOW_MORE_BUTTON = 0;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }

        if (tag instanceof AIQModel) {
            if (listener != null) {
                AIQModel item = (AIQModel) tag;
                // The index is the position in this builder's list, which ChatQaView passes as the
                // current page's slice, so it is page-relative. It is -1 if no list was set or the
                // item is absent.
                int index = qaList != null ? qaList.indexOf(item) : -1;
                int currentShowItemCount = qCountThisPage();
                listener.onItemClickedListener(item, index, currentShowItemCount);
            }
        } else if (tag instanceof Boolean) {//展开按钮
            // The expand row carries TRUE and the collapse row carries FALSE, so true here means
            // expand.
            boolean showMore = (boolean) tag;
            showMoreOrLess(showMore);
        }
    }

    protected int questionSize() {
        return qaList != null ? qaList.size() : 0;
    }

    protected void showMoreOrLess(boolean showMore) {
        // Expanding clears the flag, so qCountThisPage and later fills cover the whole list;
        // collapsing sets it back.
        initShowMore = !showMore;
    }

    public void resetShowMoreTag() {
        initShowMore = true;
    }

    public void setOnItemClickedListener(ChatQaView.OnItemClickedListener listener) {
        this.listener = listener;
    }

    protected int qCountThisPage() {
        if (initShowMore) {//默认显示 展开更多
            // Example: 3 questions with a count of 4 gives 3.
            return Math.min(defaultQACount(), questionSize()); //有可能问题数量小于ONCE_SHOW_COUNT
        } else {
            return questionSize();
        }
    }

    public void setDividerBgRes(@ColorRes int dividerBgRes) {
        this.dividerBgRes = dividerBgRes;
    }

    public void setQaViewMinHeight(int qaViewMinHeight) {
        if (qaViewMinHeight > 0) {
            this.qaViewMinHeight = qaViewMinHeight;
        }
    }
}
