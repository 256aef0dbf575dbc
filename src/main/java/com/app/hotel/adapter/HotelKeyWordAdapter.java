/*
 * Turns a list of filter groups into a flat ListView with three kinds of row: a title for each
 * group, keyword grid rows of four cells, and one wrapping chip row for a group whose filter type
 * is "1033". setData builds TitleItem objects in buildGroups and flattens them in refreshItems
 * into items, which getCount, getItemViewType and getView read by position. A tap on a title
 * toggles the group between two rows and all rows, opens a separate list for long groups, or
 * clears the stored history and drops that group. Each of these taps rebuilds items and calls
 * notifyDataSetChanged. Keyword taps go to the listener given to setOnCellClickListener, with the
 * tapped FilterNode as the view tag.
 */
package com.app.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.uc.IcoView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.hotel.filter.FilterGroup;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.helper.HotelNavigator;
import com.app.hotel.model.HotelKeywordIcon;
import com.app.hotel.model.HotelQueryModel;
import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class HotelKeyWordAdapter extends BaseAdapter {

    /**
     * Keywords per grid row. KeyWordRow arrays, createRowItems and the cell container in the row
     * layout all assume this width.
     */
    private static final int COLUMN_COUNT = 4;

    /**
     * Compared with searchType only to pick the preferences key that the clear button empties.
     */
    private static final int TYPE_OVERSEAS = 0x2;

    /**
     * One grid row. Unused slots hold EMPTY_NODE rather than null, so a short last row still has
     * four entries.
     */
    public static class KeyWordRow {
        final FilterNode[] nodes;

        /**
         * One shared placeholder. bindKeywordCell tests for it by identity, so an equal copy would
         * not count as empty.
         */
        static final FilterNode EMPTY_NODE = new FilterNode();

        public KeyWordRow() {
            nodes = new FilterNode[COLUMN_COUNT];
            for (int i = 0, len = nodes.length; i < len; ++i) {
                nodes[i] = EMPTY_NODE;
            }
        }
    }

    /**
     * Common shape of list entries. The three TYPE values run from zero without gaps, as
     * BaseAdapter expects of getItemViewType.
     */
    public interface ViewItem {
        int TYPE_TITLE = 0;
        int TYPE_ROW = 1;
        int TYPE_HISTORY = 2;

        int getViewType();

        int getLayoutRes();
    }

    public static class RowItem implements ViewItem {

        final KeyWordRow row;

        RowItem() {
            row = new KeyWordRow();
        }

        @Override
        public int getViewType() {
            return ViewItem.TYPE_ROW;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.list_item_hotel_key_word;
        }
    }

    /**
     * Holds every child of a history group. getHistoryView shows them all as chips in one
     * FlexboxLayout instead of a fixed grid.
     */
    public static class HistoryItem implements ViewItem {

        private final List<FilterNode> items;

        HistoryItem(List<FilterNode> items) {
            this.items = items;
        }

        @Override
        public int getViewType() {
            return ViewItem.TYPE_HISTORY;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.list_item_hotel_key_word_history;
        }
    }

    /**
     * A group header that owns its child entries. They reach the flat list only through
     * getVisibleChildren.
     */
    public static class TitleItem implements ViewItem {
        private final FilterGroup group;
        private final List<ViewItem> children = new ArrayList<>();

        /**
         * Toggled by expandClickListener. getVisibleChildren reads it, and so does getTitleView
         * when it picks the arrow and label.
         */
        boolean expanded = false;

        public TitleItem(FilterGroup group, List<ViewItem> rows) {
            this.group = group;
            if (rows != null) {
                children.addAll(rows);
            }
        }

        /**
         * More than two children means the header offers a toggle. A history group has exactly one
         * HistoryItem child, so it is never collapsible.
         */
        boolean isCollapsible() {
            return children.size() > 2;
        }

        /**
         * More than four rows switches the header to the "更多" link. Such a group is also
         * collapsible and never expanded, so it shows only its first two rows in place. For
         * example, 20 keywords make 5 rows and 2 of them are listed.
         */
        boolean isLongList() {
            return children.size() > 4;
        }

        /**
         * Collapsed groups show their first two rows. For example, 10 keywords form 3 rows, and
         * only 8 keywords show until the group is expanded. The sublist is a view over children,
         * which is not changed after construction.
         */
        List<ViewItem> getVisibleChildren() {
            if (expanded || !isCollapsible()) {
                return children;
            }
            return children.subList(0, 2);
        }

        @Override
        public int getViewType() {
            return ViewItem.TYPE_TITLE;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.list_item_hotel_key_word_title;
        }
    }

    /**
     * groups is the model and items is its flattened form. Every change to groups or to an
     * expanded flag must be followed by refreshItems and then notifyDataSetChanged.
     */
    private final List<TitleItem> groups = new ArrayList<>();
    private final List<ViewItem> items = new ArrayList<>();

    private final Context context;
    private final LayoutInflater inflater;

    private final String expandText;
    private final String collapseText;
    private final String moreIconText;

    private final int dividerColor;
    private final int keywordTextColor;
    private final int titleTextColor;

    private final int cellPaddingVertical;
    private final int cellPaddingHorizontal;

    private int searchType;

    /**
     * Resolves strings, colors and padding once, so getView does no resource lookups on each bind.
     */
    public HotelKeyWordAdapter(Context context, int searchType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.searchType = searchType;

        expandText = context.getString(R.string.ic_arrow_hotel_expand);
        collapseText = context.getString(R.string.ic_arrow_hotel_collapse);
        moreIconText = context.getString(R.string.zb_hotel_more_list_icon);

        dividerColor = AppViewUtil.getColorById(context, R.color.hotel_dark_greyish);
        keywordTextColor = AppViewUtil.getColorById(context, R.color.color_4a4a4a);
        titleTextColor = AppViewUtil.getColorById(context, R.color.color_999999);

        cellPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.gap_5);
        cellPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.gap_15);
    }

    /**
     * Discards earlier groups and keeps only FilterGroup nodes, in input order. Filter type "1033"
     * gets a single history entry and every other group gets grid rows.
     */
    private void buildGroups(List<FilterNode> nodes) {
        groups.clear();
        for(final FilterNode node : nodes) {
            if (node instanceof FilterGroup) {
                if ("1033".equals(node.getCommonFilterDataFilterType())) {
                    final TitleItem titleItem = new TitleItem((FilterGroup) node, createHistoryItems((FilterGroup) node));
                    groups.add(titleItem);
                    continue;
                }
                final TitleItem titleItem = new TitleItem((FilterGroup) node, createRowItems((FilterGroup) node));
                groups.add(titleItem);
            }
        }
    }

    /**
     * Wraps all children in one entry, so the history group always has exactly one child.
     */
    private List<ViewItem> createHistoryItems(FilterGroup group) {
        List<ViewItem> items = new ArrayList<>();
        final HistoryItem historyItem = new HistoryItem(group.getAllChildren());
        items.add(historyItem);
        return items;
    }

    /**
     * A recycled view still holds its old chips, so the flexbox is emptied before one TextView is
     * added for each node.
     */
    private View getHistoryView(List<FilterNode> nodes, int layout, View view, ViewGroup parent) {
        // 布局处理
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
        }
        final FlexboxLayout flexboxLayout = ((ViewGroup) view).findViewById(R.id.flexbox_key_word);
        flexboxLayout.removeAllViews();

        for (final FilterNode data : nodes) {
            String disPlayName;
            // A node with a non-empty city name shows as the city, then "·", then its display
            // name.
            if (data.getCityModel() != null && !TextUtils.isEmpty(data.getCityModel().getCityName())) {
                disPlayName = data.getCityModel().getCityName() + "·" + data.getDisplayName();
            } else {
                disPlayName = data.getDisplayName();
            }
            // Names longer than ten characters are cut to ten characters plus "...". A
            // 14-character name becomes its first 10 characters followed by the dots.
            if (!TextUtils.isEmpty(disPlayName) && disPlayName.length() > 10) {
                disPlayName = disPlayName.substring(0, 10) + "...";
            }

            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(cellPaddingHorizontal, cellPaddingVertical, cellPaddingHorizontal, cellPaddingVertical);
            textView.setBackgroundResource(R.drawable.bg_f7_four_oval_8);
            textView.setTextColor(keywordTextColor);
            textView.setText(disPlayName);
            textView.setMaxLines(1);
            // 设置点击事件
            textView.setTag(data);
            textView.setOnClickListener(getCellClickListener());
            // 将 TextView 添加到 FlexboxLayout 中
            flexboxLayout.addView(textView);
        }
      return view;
    }

    /**
     * Fills rows left to right and starts a new RowItem whenever the running index is a multiple
     * of COLUMN_COUNT. For 6 children the orders are 0,1,2,3,0,1, which gives two rows, and the
     * second row keeps EMPTY_NODE in slots 2 and 3. A group with no children yields no rows.
     */
    private List<ViewItem> createRowItems(FilterGroup group) {
        List<ViewItem> items = new ArrayList<>();
        final List<FilterNode> nodes = group.getAllChildren();
        RowItem item = null;
        int i = -1;

        for (FilterNode child : nodes) {
            int order = ++i % COLUMN_COUNT;

            if (order == 0) {
                item = new RowItem();
                items.add(item);
            }

            // item is set by this point, because the first child always has order 0 and creates a
            // row.
            item.row.nodes[order] = child;
        }

        return items;
    }

    private View getRowView(KeyWordRow row, int layout, View view, ViewGroup parent) {
        // 布局处理
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
        }
        // The container needs at least COLUMN_COUNT children, one per slot, because getChildAt(i)
        // is used without a check.
        final ViewGroup container = ((ViewGroup) view).findViewById(R.id.lay_key_words_layout);
        final int maxIndex = container.getChildCount();
        // 数据处理
        for (int i = 0, len = row.nodes.length; i < len; ++i) {
            final View cell = container.getChildAt(i);
            if (row.nodes[i] == null || TextUtils.isEmpty(row.nodes[i].getDisplayName())) {
                // INVISIBLE rather than GONE keeps the empty slot's width, so the remaining cells
                // stay in their columns.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            bindKeywordCell(cell, row.nodes[i], i, maxIndex);
        }
        return view;
    }

    private View getTitleView(TitleItem item, int layout, View view, ViewGroup parent) {
        // 布局处理
        if (view == null) {
            view = inflater.inflate(layout, parent, false);
        }
        final ImageView iconView = view.findViewById(R.id.ic_hotel_keyword_title);

        final TextView titleView = view.findViewById(R.id.hotel_key_word_title);
        final TextView moreView = view.findViewById(R.id.hotel_key_word_more);
        final View clearView = view.findViewById(R.id.hotel_key_word_clear);
        final IcoView indicatorView = view.findViewById(R.id.hotel_key_word_indicator);
        // 数据处理
        titleView.setText(item.group.getDisplayName());

        // The indicator takes no taps of its own; moreView handles them.
        indicatorView.setOnclickable(false);

        // Checked before isCollapsible because every long list is also collapsible. This order
        // gives groups with more than four rows the "更多" link instead of the toggle.
        if (item.isLongList()) {
            // 折叠且长列表按钮
            moreView.setTag(item);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText("更多");

            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setIconText(moreIconText);
            indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            // Both branches reuse moreView, so its listener is set again on every bind to match
            // the current group.
            moreView.setOnClickListener(moreClickListener);

        } else if (item.isCollapsible()) {
            // 折叠按钮
            moreView.setTag(item);
            moreView.setVisibility(View.VISIBLE);

            indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            indicatorView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(expandClickListener);
            if (item.expanded) {
                indicatorView.setIconText(collapseText);
                moreView.setText("收起");
            } else {
                indicatorView.setIconText(expandText);
                moreView.setText("展开");
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            indicatorView.setOnClickListener(null);
        }

        // The tag tells clearClickListener which group to remove.
        clearView.setTag(item);
        if ("1033".equals(item.group.getCommonFilterDataFilterType())) {
            clearView.setVisibility(View.VISIBLE);
            clearView.setOnClickListener(clearClickListener);
        } else {
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(null);
        }

        // Integer.MIN_VALUE means the filter type has no mapped icon, and the hot search drawable
        // is used instead.
        int iconResId = HotelKeywordIcon.getIconResIdByCategory(item.group.getCommonFilterDataFilterType());
        iconView.setImageDrawable(iconResId != Integer.MIN_VALUE ? AppViewUtil.getDrawableById(context, iconResId) : AppViewUtil.getDrawableById(context, R.drawable.hotel_img_keyword_hot_search));

        return view;
    }

    /**
     * Each header is followed directly by its visible children, so positions in items match the
     * order on screen.
     */
    private void refreshItems() {
        items.clear();
        for (final TitleItem item : groups) {
            items.add(item);
            items.addAll(item.getVisibleChildren());
        }
    }

    /**
     * Empties the stored history under the key for the current search type, then removes the group
     * so its title and chips disappear. The preference write happens even when the tag is missing.
     */
    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final TitleItem item = (TitleItem) v.getTag();

            String key = searchType == TYPE_OVERSEAS ? "hotelOverseasKeyWordHistory_v2" : "hotelKeyWordHistory_v2";
            ZTSharePrefs.getInstance().commitData(key, "");

            if (item != null) {
                groups.remove(item);
                refreshItems();
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Flips the group between two rows and all rows, then rebuilds the positions. Without
     * refreshItems the toggle would not change what the list shows.
     */
    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TitleItem item = (TitleItem) v.getTag();
            if (item != null) {
                item.expanded = !item.expanded;
                refreshItems();
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Passes at most 200 of the group's children to the separate list screen. Each node passed has
     * its parent set to null, and these are the same node objects this group still holds.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TitleItem item = (TitleItem) v.getTag();
            if (item != null && item.group != null) {
                final ArrayList<FilterNode> nodes = new ArrayList<>();
                if (item.group.getAllChildren() != null) {
                    int MAX_NUM = 200;
                    for (int i = 0, len = Math.min(MAX_NUM, item.group.getAllChildren().size()); i < len; ++i) {
                        final FilterNode node = item.group.getAllChildren().get(i);
                        node.setParent(null);
                        nodes.add(node);
                    }
                }

                HotelNavigator.openKeyWordMoreList(context, item.group.getDisplayName(), nodes);
            }
        }
    };

    /**
     * Fills one grid cell. It sets an icon from the node's unselected icon address when present,
     * sets the text and tag used by the click handler, and shows a divider except on the last
     * column.
     */
    private void bindKeywordCell(View view, FilterNode node, int order, int maxIndex) {
        final View splitView = view.findViewById(R.id.divider_hotel_key_word_item);
        final TextView colTextView = view.findViewById(R.id.hotel_key_word_col);

        ImageView iconView = view.findViewById(R.id.img_icon);
        if (node.getData().extra != null && !TextUtils.isEmpty(node.getData().extra.unSelectIcon)) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(iconView, node.getData().extra.unSelectIcon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Order 3 is the last of the four columns, so no divider follows it.
        if (order == 3) {
            splitView.setVisibility(View.GONE);
        } else {
            splitView.setVisibility(View.VISIBLE);
        }
        // The shared placeholder gets empty text and no new tag.
        if (node != KeyWordRow.EMPTY_NODE) {
            colTextView.setText(node.getDisplayName());
            // 设置点击事件
            colTextView.setTag(node);
            colTextView.setOnClickListener(getCellClickListener());

        } else {
            colTextView.setText("");
        }
        splitView.setBackgroundColor(dividerColor);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the three ViewItem type constants, so ListView hands getView a convertView inflated
     * from the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getViewType();
    }

    /**
     * Dispatches on view type. Each branch casts to the class that reports that type, which lets
     * the helpers reuse convertView as the matching layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItem item = getItemAt(position);
        if (item.getViewType() == ViewItem.TYPE_TITLE) {
            return getTitleView((TitleItem) item, item.getLayoutRes(), convertView, parent);
        } else if (ViewItem.TYPE_HISTORY == item.getViewType()) {
            return getHistoryView(((HistoryItem) item).items, item.getLayoutRes(), convertView, parent);
        } else {
            return getRowView(((RowItem) item).row, item.getLayoutRes(), convertView, parent);
        }
    }

    public ViewItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Read when a cell is bound, so a listener set later reaches only cells bound after that.
     */
    public View.OnClickListener getCellClickListener() {
        return cellClickListener;
    }

    /**
     * 关键词点击事件
     */
    private View.OnClickListener cellClickListener;

    // ////////////////////////////////////////////////
    //
    // Getter/Setter
    //
    // ////////////////////////////////////////////////

    public void setData(List<FilterNode> nodes){
        // Empty input returns early and keeps the groups shown before.
        if(PubFun.isEmpty(nodes)){
            return;
        }

        // Rebuilds items but does not call notifyDataSetChanged. A caller replacing data on a list
        // already showing must notify it.
        buildGroups(nodes);
        refreshItems();
    }

    public void setQueryModel(HotelQueryModel queryModel){
        this.queryModel = queryModel;
    }

    private HotelQueryModel queryModel;


    /**
     * Cells capture this listener when they are bound, so set it before the list first binds its
     * views.
     */
    public void setOnCellClickListener(View.OnClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }
}
