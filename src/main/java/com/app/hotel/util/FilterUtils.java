package com.app.hotel.util;

import android.text.TextUtils;

import com.app.hotel.filter.FilterGroup;
import com.app.hotel.filter.FilterNode;
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot;
import com.app.hotel.filter.HotelCommonFilterData;
import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.HotelQueryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds filter trees from the server's filter items and keeps a query's filter list in step with
 * the chosen entries. The int code callers pass names the page that made the change (10018 the
 * station page, 10021 its trip keyword, 10023 price and star, 20022 a home flow tab, 9 a
 * keyword); the query itself does not keep it.
 */
public class FilterUtils {

    private FilterUtils() {
    }

    /** An entry for item: a group when the item has entries under it. */
    public static FilterNode createFilterNode(FilterGroup parent, HotelCommonFilterItem item) {
        if (item == null) {
            return null;
        }
        FilterNode node;
        if (item.subItems != null && !item.subItems.isEmpty()) {
            FilterGroup group = new FilterGroup();
            group.setSingleChoice(item.operation != null && item.operation.mode == 1);
            buildFilterGroup(group, item.subItems);
            node = group;
        } else {
            node = new FilterNode();
        }
        HotelCommonFilterData data = item.data;
        node.setDisplayName(data != null ? data.title : null);
        node.setCharacterCode(data != null ? data.filterID : null);
        node.setData(item);
        if (parent != null) {
            node.setParent(parent);
        }
        return node;
    }

    /** The entry for item, outside any tree. */
    public static FilterNode buildFilterNode(HotelCommonFilterItem item) {
        return createFilterNode(null, item);
    }

    /** As buildFilterNode. */
    public static FilterNode toFilterNode(HotelCommonFilterItem item) {
        return buildFilterNode(item);
    }

    /** Adds an entry for each item to group. */
    public static void buildFilterGroup(FilterGroup group, List<HotelCommonFilterItem> items) {
        addFilterItemsToGroup(group, items);
    }

    public static void addFilterItemsToGroup(FilterGroup group, List<HotelCommonFilterItem> items) {
        if (group == null || items == null) {
            return;
        }
        for (HotelCommonFilterItem item : items) {
            FilterNode node = createFilterNode(group, item);
            if (node != null) {
                group.addNode(node);
            }
        }
    }

    /** A new entry for a saved keyword item (null for null). */
    public static FilterNode copyFilterNode(HotelCommonFilterItem item) {
        return item != null ? buildFilterNode(item) : null;
    }

    /** The item for a tab of the home flow view, as an entry. */
    public static FilterNode convertFilterItem(HotelCommonFilterItem item) {
        return buildFilterNode(item);
    }

    /** A free-text keyword entry (type "9"), as the keyword page makes for typed text. */
    public static FilterNode createKeyWordNode(String keyWord) {
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = "9|" + keyWord;
        item.data.type = "9";
        item.data.title = keyWord;
        item.data.value = keyWord;
        return buildFilterNode(item);
    }

    /** The homestay entry the homestay tab adds to its query. */
    public static FilterNode createMinsuFilterNode() {
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = "80|1";
        item.data.type = "80";
        item.data.title = "民宿";
        item.data.value = "1";
        return buildFilterNode(item);
    }

    /** As createMinsuFilterNode. */
    public static FilterNode createHomestayNode() {
        return createMinsuFilterNode();
    }

    /** The condition every list query carries: the default order. */
    public static HotelCommonFilterData defaultFilter() {
        HotelCommonFilterData data = new HotelCommonFilterData();
        data.filterID = "17|1";
        data.type = "17";
        data.title = "欢迎度排序";
        data.subType = "2";
        data.value = "1";
        return data;
    }

    /** As defaultFilter. */
    public static HotelCommonFilterData buildDefaultFilterData() {
        return defaultFilter();
    }

    /** The first entry under group (at any depth) with this code. */
    public static FilterNode findNodeByCharacterCode(String code, FilterGroup group) {
        if (group == null || code == null) {
            return null;
        }
        for (FilterNode node : group.getAllChildren()) {
            if (code.equals(node.getCharacterCode())) {
                return node;
            }
            if (node instanceof FilterGroup) {
                FilterNode found = findNodeByCharacterCode(code, (FilterGroup) node);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clears every choice under root; with clearInvisible also the applied but hidden entries. */
    public static void clearSelection(FilterGroup root, boolean clearInvisible) {
        if (root == null) {
            return;
        }
        for (FilterNode node : new ArrayList<>(root.getAllChildren())) {
            if (!clearInvisible && HotelCommonAdvancedFilterRoot.INVISIBLE_GROUP.equals(node.getCharacterCode())) {
                continue;
            }
            if (node instanceof FilterGroup) {
                ((FilterGroup) node).resetSelectedNode();
            }
            node.requestSelect(false);
        }
    }

    /** Clears every choice of the root. */
    public static void clearFilterRoot(HotelCommonAdvancedFilterRoot root) {
        clearSelection(root, true);
    }

    /** The titles of the chosen entries for this scenario (all when scenario is empty), joined. */
    public static String getSelectedFilterNames(FilterGroup root, String separator, String scenario) {
        StringBuilder names = new StringBuilder();
        if (root == null) {
            return "";
        }
        for (FilterNode node : root.getSelectedLeafNodes()) {
            HotelCommonFilterItem item = node.getData();
            if (!TextUtils.isEmpty(scenario) && item != null) {
                if (item.extra == null || !item.extra.hasScenario(scenario)) {
                    continue;
                }
            }
            if (TextUtils.isEmpty(node.getDisplayName())) {
                continue;
            }
            if (names.length() > 0) {
                names.append(separator);
            }
            names.append(node.getDisplayName());
        }
        return names.toString();
    }

    /** Chooses or clears node and adds or removes its condition in the query. */
    public static void syncFilterNode(FilterNode node, int changeCode, boolean select, HotelQueryModel queryModel) {
        if (node == null) {
            return;
        }
        node.requestSelect(select);
        updateQueryFilter(node, changeCode, select, queryModel);
    }

    /** Puts node's condition in the query when node is chosen, and takes it out otherwise. */
    public static void syncQueryFilter(FilterNode node, int changeCode, HotelQueryModel queryModel) {
        if (node != null) {
            updateQueryFilter(node, changeCode, node.isSelected(), queryModel);
        }
    }

    /**
     * Adds (add) or removes node's condition in the query's filter list. A condition of a
     * single-choice type replaces the query's other condition of that type.
     */
    public static void updateQueryFilter(FilterNode node, int changeCode, boolean add, HotelQueryModel queryModel) {
        if (node == null || queryModel == null) {
            return;
        }
        HotelCommonFilterData data = node.getHotelCommonFilterData();
        if (data == null) {
            return;
        }
        List<HotelCommonFilterData> list = queryModel.getQueryFilterList() != null
                ? new ArrayList<>(queryModel.getQueryFilterList()) : new ArrayList<HotelCommonFilterData>();
        boolean singleChoice = node.getData() != null && node.getData().operation != null
                && node.getData().operation.mode == 1;
        for (int i = list.size() - 1; i >= 0; i--) {
            HotelCommonFilterData old = list.get(i);
            boolean same = old != null && TextUtils.equals(old.filterID, data.filterID);
            boolean sameType = old != null && singleChoice && TextUtils.equals(old.type, data.type);
            if (same || (add && sameType)) {
                list.remove(i);
            }
        }
        if (add) {
            list.add(data);
        }
        queryModel.setQueryFilterList(list);
    }
}
