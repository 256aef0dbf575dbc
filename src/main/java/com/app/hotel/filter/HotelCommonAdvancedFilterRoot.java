package com.app.hotel.filter;

import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.util.FilterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters chosen for a hotel query, kept with the query they apply to. Its children are
 * virtual roots named by code: the price and star filters ("filter_root_price_star") and the
 * entries that are applied but not shown ("filter_invisible_group").
 */
public class HotelCommonAdvancedFilterRoot extends FilterGroup {
    public static final String PRICE_STAR_ROOT = "filter_root_price_star";
    public static final String INVISIBLE_GROUP = "filter_invisible_group";

    private HotelQueryModel queryModel;

    public HotelCommonAdvancedFilterRoot() {
        super("筛选", "filter_root", null);
    }

    public HotelCommonAdvancedFilterRoot(HotelQueryModel queryModel) {
        this();
        this.queryModel = queryModel;
    }

    public HotelQueryModel getQueryModel() {
        return queryModel;
    }

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }

    /** An empty root without a query. */
    public static HotelCommonAdvancedFilterRoot getDefaultFilterRoot() {
        return new HotelCommonAdvancedFilterRoot();
    }

    /**
     * The root for a query in another city: the old city's choices do not apply there, so a new
     * empty root for the query is returned.
     */
    public static HotelCommonAdvancedFilterRoot getNewCityFilterRoot(HotelCommonAdvancedFilterRoot oldRoot, HotelQueryModel queryModel) {
        return new HotelCommonAdvancedFilterRoot(queryModel);
    }

    /** The virtual root with this code, made (and kept) on first use. */
    public FilterGroup getVirtualFilterRoot(String code) {
        for (FilterNode node : getAllChildren()) {
            if (node instanceof FilterGroup && code.equals(node.getCharacterCode())) {
                return (FilterGroup) node;
            }
        }
        FilterGroup group = PRICE_STAR_ROOT.equals(code) ? new HotelPriceStarRoot() : new FilterGroup(code, code, null);
        addNode(group);
        return group;
    }

    /** Adds the server's filter items under parent, as entries of this tree. */
    public void buildFilterDataTree(FilterGroup parent, List<HotelCommonFilterItem> items) {
        FilterUtils.addFilterItemsToGroup(parent, items);
    }

    /**
     * The chosen entries the next pages must keep when the list comes back empty: the chosen
     * leaves outside the hidden group.
     */
    public List<FilterNode> getSelectedLeafNodesForResultEmpty() {
        List<FilterNode> result = new ArrayList<>();
        for (FilterNode node : getSelectedLeafNodes()) {
            if (node.getParent() == null || !INVISIBLE_GROUP.equals(node.getParent().getCharacterCode())) {
                result.add(node);
            }
        }
        return result;
    }
}
