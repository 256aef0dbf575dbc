package com.app.hotel.filter;

import com.app.hotel.model.HotelQueryModel;
import java.util.List;

import java.io.Serializable;

public class HotelCommonAdvancedFilterRoot implements Serializable {

    private HotelCommonAdvancedFilterRoot defaultFilterRoot;
    private List<FilterNode> selectedLeafNodes;
    private String selectedLeafNodesForResultEmpty;
    private HotelQueryModel queryModel;

    // TODO method buildFilterDataTree(HotelPriceStarRoot,ArrayList<HotelCommonFilterItem>)  // HotelPriceStarPopWindow.java:515 filterRoot.buildFilterDataTree(priceStarRoot, commonFilterItems);

    public HotelCommonAdvancedFilterRoot getDefaultFilterRoot() {
        return defaultFilterRoot;
    }

    // TODO method getNewCityFilterRoot(HotelCommonAdvancedFilterRoot,HotelQueryModel)  // HomeHotelQueryFragment.java:3941 overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCit

    public List<FilterNode> getSelectedLeafNodes() {
        return selectedLeafNodes;
    }

    public String getSelectedLeafNodesForResultEmpty() {
        return selectedLeafNodesForResultEmpty;
    }

    // TODO method getVirtualFilterRoot(String)  // HotelPriceStarPopWindow.java:600 priceStarRoot = (HotelPriceStarRoot) filterRoot.getVirtualFilterRoot("filter_root_price_star");

    public void setQueryModel(HotelQueryModel queryModel) {
        this.queryModel = queryModel;
    }

    // TODO method buildFilterDataTree(HotelPriceStarRoot,ArrayList<HotelCommonFilterItem>)  // HotelPriceStarPopWindow.java:515 filterRoot.buildFilterDataTree(priceStarRoot, commonFilterItems);

    // TODO method getNewCityFilterRoot(HotelCommonAdvancedFilterRoot,HotelQueryModel)  // HomeHotelQueryFragment.java:3941 overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCit

    // TODO method getVirtualFilterRoot(String)  // HotelPriceStarPopWindow.java:600 priceStarRoot = (HotelPriceStarRoot) filterRoot.getVirtualFilterRoot("filter_root_price_star");
    // TODO method buildFilterDataTree(HotelPriceStarRoot,ArrayList<HotelCommonFilterItem>)  // HotelPriceStarPopWindow.java:515 filterRoot.buildFilterDataTree(priceStarRoot, commonFilterItems);

    // TODO method getNewCityFilterRoot(HotelCommonAdvancedFilterRoot,HotelQueryModel)  // HomeHotelQueryFragment.java:3941 overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCit

    // TODO method getVirtualFilterRoot(String)  // HotelPriceStarPopWindow.java:600 priceStarRoot = (HotelPriceStarRoot) filterRoot.getVirtualFilterRoot("filter_root_price_star");
    // TODO method buildFilterDataTree(HotelPriceStarRoot,ArrayList<HotelCommonFilterItem>)  // HotelPriceStarPopWindow.java:515 filterRoot.buildFilterDataTree(priceStarRoot, commonFilterItems);

    // TODO method getNewCityFilterRoot(HotelCommonAdvancedFilterRoot,HotelQueryModel)  // HomeHotelQueryFragment.java:3941 overSeasAdvancedFilterRoot = HotelCommonAdvancedFilterRoot.getNewCityFilterRoot(overSeasAdvancedFilterRoot, lastHotelCit

    // TODO method getVirtualFilterRoot(String)  // HotelPriceStarPopWindow.java:600 priceStarRoot = (HotelPriceStarRoot) filterRoot.getVirtualFilterRoot("filter_root_price_star");
}
