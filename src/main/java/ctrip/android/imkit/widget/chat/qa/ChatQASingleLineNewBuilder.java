/*
 * Single-column style for the question list: each question is a full-width inflated row in a
 * vertical ChatQaView, and 1-pixel divider views with dividerBgRes as background separate the
 * rows. addItem builds both question rows and the expand/collapse row, telling them apart by a
 * null model, and tags each row so the inherited onClick can route clicks. showMoreOrLess edits
 * the existing children in place instead of rebuilding, removing or appending views at the end of
 * the container.
 */
package ctrip.android.imkit.widget.chat.qa;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ResourceUtil;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.kit.utils.IMResourceUtil;
import ctrip.android.kit.widget.IMTextView;

/**
 * 单行显示
 */
public class ChatQASingleLineNewBuilder extends ChatAbstractQaStyleBuilder {

    private LinearLayout.LayoutParams itemDividerParams;
    private LinearLayout.LayoutParams itemParams;


    public ChatQASingleLineNewBuilder() {
        super();
        // Row height and default minimum height come from the same resource, and itemParams fixes
        // every row to that height.
        qaHeight = DensityUtils.getPxForRes(2131165663);
        qaViewMinHeight = DensityUtils.getPxForRes(2131165663);
        itemDividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, qaHeight);
    }

    private View createItem(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_faq_b_item, null);
    }

    private View createItemDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundResource(dividerBgRes);
        return divider;
    }

    /**
     * Clears any rows from a previous build before fillItems adds new ones, and stacks the rows
     * vertically.
     */
    @Override
    protected void initParentView(ChatQaView contentLayout) {
        // 使用 LinearLayout 作为容器
        contentLayout.removeAllViews();
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void addItem(Context context, final AIQModel aiqModel, final int index) {
        final View itemView = createItem(context);
        // Each call appends the row and then possibly a divider, so one logical row can take one
        // or two child views.
        contentLayout.addView(itemView, itemParams);

        int size = qaList.size();
        boolean checkMinHeight = false;
        // When hot tags are shown and all rows together are shorter than the minimum height, a
        // divider is added after every row, including the last. Example: 3 rows of 40 px against a
        // 150 px minimum.
        if (needHotTag && qaViewMinHeight > 0 && qaHeight > 0
                && (qaHeight * size < qaViewMinHeight)) {
            checkMinHeight = true;
        }

        // Otherwise only indexes below size - 1 get a divider, so the last question and a button
        // at index size have none.
        if (checkMinHeight || index < size - 1) {//=size-1为最后一个条目
            contentLayout.addView(createItemDivider(context), itemDividerParams);
        }

        IMTextView tv = itemView.findViewById(R.id.item_text);

        if (aiqModel == null) {//扩展按钮  展开更多 || 收起 ，点击了查看更多按钮更新itemView的tag值
            tv.setTextColor(context.getResources().getColor(2131100376));

            // The button index equals the list size only when every question is shown, so that row
            // becomes the collapse button tagged FALSE. A smaller index means rows are hidden, so
            // it becomes the expand button tagged TRUE.
            if (index == qaList.size()) {
                tv.setText(ResourceUtil.getStringFromRes(2131887198));//收起
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.imkit_qa_collect, 0);
                itemView.setTag(Boolean.FALSE);//记录当前展开或者收起的状态
            } else {
                tv.setText(ResourceUtil.getStringFromRes(2131887176));//展开更多
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.imkit_qa_more, 0);
                itemView.setTag(Boolean.TRUE);
            }
        } else {//问
            IMTextView iv = null;
            if (FakeDataUtil.canGoTestCode()) {
                aiqModel.label = "HOT";
            }
            if (needHotTag && !TextUtils.isEmpty(aiqModel.label)) {
                iv = itemView.findViewById(R.id.item_hot);
                iv.setVisibility(View.VISIBLE);
                Paint paint = iv.getPaint();
                paint.setFakeBoldText(true);
                // The minimum width is the bold label's measured text width plus 4 dp. The cast
                // assumes the hot label sits in a FlexboxLayout.
                int width = (int) paint.measureText(aiqModel.label) + DensityUtils.dp2px(4);
                FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) iv.getLayoutParams();
                lp.setMinWidth(width);
                iv.setText(aiqModel.label);
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//查看更多  收起
            itemView.setTag(aiqModel);

            // Questions already clicked switch to another text color, and their hot label is drawn
            // at half opacity.
            if (aiqModel.qClicked) {
                tv.setTextColor(IMResourceUtil.getColor(2131100391));
                if (iv != null)//如果是精选 还关联有热门，那么一起处理
                    iv.setAlpha(0.5f);
            }
            tv.setText(aiqModel.questionStr);
        }

        // Every row, including the button row, sends clicks to the inherited onClick, which reads
        // the tag set above.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void showMoreOrLess(boolean showMore) {
        super.showMoreOrLess(showMore);

        // Expanding removes the last child, appends the questions from ONCE_SHOW_COUNT onward, and
        // then appends a collapse button at index qaList.size().
        if (showMore) {
            contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
            for (int i = ONCE_SHOW_COUNT; i < qaList.size(); i++) {
                addItem(contentLayout.getContext(), qaList.get(i), i);
            }
            addItem(contentLayout.getContext(), null, qaList.size());
        } else {
            // Collapsing removes qaList.size() - ONCE_SHOW_COUNT + 1 children from the end, for
            // example 4 for 7 questions and a count of 4. It then appends an expand button at
            // index ONCE_SHOW_COUNT.
            for (int i = qaList.size(); i >= ONCE_SHOW_COUNT; i--) {
                contentLayout.removeViewAt(contentLayout.getChildCount() - 1);
            }
            addItem(contentLayout.getContext(), null, ONCE_SHOW_COUNT);
        }
    }

}
