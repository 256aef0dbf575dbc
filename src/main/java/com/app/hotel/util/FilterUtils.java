package com.app.hotel.util;

public class FilterUtils {

    // TODO method addFilterItemsToGroup(FilterGroup,ArrayList<HotelCommonFilterItem>)  // HotelHomeFlowView.java:106 FilterUtils.addFilterItemsToGroup(filterGroup,list);

    // TODO method buildDefaultFilterData()  // HomeHotelQueryFragment.java:936 dataList.add(FilterUtils.buildDefaultFilterData());

    // TODO method buildFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:712 FilterNode node = FilterUtils.buildFilterNode(filterData);

    // TODO method clearFilterRoot(isTabSelec[...]rRoot)  // HomeHotelQueryFragment.java:4392 FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);

    // TODO method clearSelection(HotelPriceStarRoot,boolean)  // HotelPriceStarPopWindow.java:243 FilterUtils.clearSelection(priceStarRoot, true);

    // TODO method createFilterNode(FilterGroup,HotelCommonFilterItem)  // HotelPriceStarPopWindow.java:142 FilterNode targetFilterNode = FilterUtils.createFilterNode(priceGroup, filterItem);

    // TODO method createHomestayNode()  // HomeHotelQueryFragment.java:2762 advancedFilters.addSelectNode(FilterUtils.createHomestayNode());

    // TODO method createMinsuFilterNode()  // HomeHotelQueryFragment.java:3717 filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());

    // TODO method defaultFilter()  // HotelMapActivity.java:1340 queryFilterList.add(FilterUtils.defaultFilter());

    // TODO method findNodeByCharacterCode(String,FilterGroup)  // HotelPriceStarPopWindow.java:822 FilterNode tempNode = FilterUtils.findNodeByCharacterCode("15|Range", group);

    // TODO method getSelectedFilterNames(HotelCommonAdvancedFilterRoot,String,String)  // HomeHotelQueryFragment.java:3137 String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

    // TODO method syncFilterNode(FilterNode,int,boolean,HotelQueryModel)  // HotelStationSelectActivity.java:1117 FilterUtils.syncFilterNode(node, 10018, true, this.queryModel);

    // TODO method syncQueryFilter(FilterNode,int,HotelQueryModel)  // HotelPriceStarPopWindow.java:437 FilterUtils.syncQueryFilter(rootNode, 10023, queryModel);

    // TODO method toFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:1550 FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));

    // TODO method updateQueryFilter(FilterNode,int,boolean,HotelQueryModel)  // HotelPriceStarPopWindow.java:165 FilterUtils.updateQueryFilter(targetFilterNode, 10023, true, queryModel);

    // TODO method convertFilterItem(String)  // HomeHotelQueryFragment.java:4178 FilterUtils.updateQueryFilter(FilterUtils.convertFilterItem(tabItem.getTab()), 20022, true, queryModel);

    // TODO method copyFilterNode(String)  // HomeHotelQueryFragment.java:2205 overseasKeyWordModel = FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel());

    // TODO method createKeyWordNode(String)  // HotelNavigator.java:538 FilterNode hotelKeyWordModel = FilterUtils.createKeyWordNode(keyWordItem.getDisplayName());

    // TODO method addFilterItemsToGroup(FilterGroup,ArrayList<HotelCommonFilterItem>)  // HotelHomeFlowView.java:106 FilterUtils.addFilterItemsToGroup(filterGroup,list);

    // TODO method buildDefaultFilterData()  // HomeHotelQueryFragment.java:936 dataList.add(FilterUtils.buildDefaultFilterData());

    // TODO method buildFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:712 FilterNode node = FilterUtils.buildFilterNode(filterData);

    // TODO method clearFilterRoot(isTabSelec[...]rRoot)  // HomeHotelQueryFragment.java:4392 FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);

    // TODO method clearSelection(HotelPriceStarRoot,boolean)  // HotelPriceStarPopWindow.java:243 FilterUtils.clearSelection(priceStarRoot, true);

    // TODO method convertFilterItem(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:4178 FilterUtils.updateQueryFilter(FilterUtils.convertFilterItem(tabItem.getTab()), 20022, true, queryModel);

    // TODO method copyFilterNode(String)  // HomeHotelQueryFragment.java:2205 overseasKeyWordModel = FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel());

    // TODO method createFilterNode(FilterGroup,HotelCommonFilterItem)  // HotelPriceStarPopWindow.java:142 FilterNode targetFilterNode = FilterUtils.createFilterNode(priceGroup, filterItem);

    // TODO method createHomestayNode()  // HomeHotelQueryFragment.java:2762 advancedFilters.addSelectNode(FilterUtils.createHomestayNode());

    // TODO method createKeyWordNode(String)  // HotelNavigator.java:538 FilterNode hotelKeyWordModel = FilterUtils.createKeyWordNode(keyWordItem.getDisplayName());

    // TODO method createMinsuFilterNode()  // HomeHotelQueryFragment.java:3717 filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());

    // TODO method defaultFilter()  // HotelMapActivity.java:1340 queryFilterList.add(FilterUtils.defaultFilter());

    // TODO method findNodeByCharacterCode(String,FilterGroup)  // HotelPriceStarPopWindow.java:822 FilterNode tempNode = FilterUtils.findNodeByCharacterCode("15|Range", group);

    // TODO method getSelectedFilterNames(HotelCommonAdvancedFilterRoot,String,String)  // HomeHotelQueryFragment.java:3137 String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

    // TODO method syncFilterNode(FilterNode,int,boolean,HotelQueryModel)  // HotelStationSelectActivity.java:1117 FilterUtils.syncFilterNode(node, 10018, true, this.queryModel);

    // TODO method syncQueryFilter(FilterNode,int,HotelQueryModel)  // HotelPriceStarPopWindow.java:437 FilterUtils.syncQueryFilter(rootNode, 10023, queryModel);

    // TODO method toFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:1550 FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));

    // TODO method updateQueryFilter(FilterNode,int,boolean,HotelQueryModel)  // HotelPriceStarPopWindow.java:165 FilterUtils.updateQueryFilter(targetFilterNode, 10023, true, queryModel);
    // TODO method addFilterItemsToGroup(FilterGroup,ArrayList<HotelCommonFilterItem>)  // HotelHomeFlowView.java:106 FilterUtils.addFilterItemsToGroup(filterGroup,list);

    // TODO method buildDefaultFilterData()  // HomeHotelQueryFragment.java:936 dataList.add(FilterUtils.buildDefaultFilterData());

    // TODO method buildFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:712 FilterNode node = FilterUtils.buildFilterNode(filterData);

    // TODO method clearFilterRoot(isTabSelec[...]rRoot)  // HomeHotelQueryFragment.java:4392 FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);

    // TODO method clearSelection(HotelPriceStarRoot,boolean)  // HotelPriceStarPopWindow.java:243 FilterUtils.clearSelection(priceStarRoot, true);

    // TODO method convertFilterItem(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:4178 FilterUtils.updateQueryFilter(FilterUtils.convertFilterItem(tabItem.getTab()), 20022, true, queryModel);

    // TODO method copyFilterNode(String)  // HomeHotelQueryFragment.java:2205 overseasKeyWordModel = FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel());

    // TODO method createFilterNode(FilterGroup,HotelCommonFilterItem)  // HotelPriceStarPopWindow.java:142 FilterNode targetFilterNode = FilterUtils.createFilterNode(priceGroup, filterItem);

    // TODO method createHomestayNode()  // HomeHotelQueryFragment.java:2762 advancedFilters.addSelectNode(FilterUtils.createHomestayNode());

    // TODO method createKeyWordNode(String)  // HotelNavigator.java:538 FilterNode hotelKeyWordModel = FilterUtils.createKeyWordNode(keyWordItem.getDisplayName());

    // TODO method createMinsuFilterNode()  // HomeHotelQueryFragment.java:3717 filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());

    // TODO method defaultFilter()  // HotelMapActivity.java:1340 queryFilterList.add(FilterUtils.defaultFilter());

    // TODO method findNodeByCharacterCode(String,FilterGroup)  // HotelPriceStarPopWindow.java:822 FilterNode tempNode = FilterUtils.findNodeByCharacterCode("15|Range", group);

    // TODO method getSelectedFilterNames(HotelCommonAdvancedFilterRoot,String,String)  // HomeHotelQueryFragment.java:3137 String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

    // TODO method syncFilterNode(FilterNode,int,boolean,HotelQueryModel)  // HotelStationSelectActivity.java:1117 FilterUtils.syncFilterNode(node, 10018, true, this.queryModel);

    // TODO method syncQueryFilter(FilterNode,int,HotelQueryModel)  // HotelPriceStarPopWindow.java:437 FilterUtils.syncQueryFilter(rootNode, 10023, queryModel);

    // TODO method toFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:1550 FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));

    // TODO method updateQueryFilter(FilterNode,int,boolean,HotelQueryModel)  // HotelPriceStarPopWindow.java:165 FilterUtils.updateQueryFilter(targetFilterNode, 10023, true, queryModel);
    // TODO method addFilterItemsToGroup(FilterGroup,ArrayList<HotelCommonFilterItem>)  // HotelHomeFlowView.java:106 FilterUtils.addFilterItemsToGroup(filterGroup,list);

    // TODO method buildDefaultFilterData()  // HomeHotelQueryFragment.java:936 dataList.add(FilterUtils.buildDefaultFilterData());

    // TODO method buildFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:712 FilterNode node = FilterUtils.buildFilterNode(filterData);

    // TODO method clearFilterRoot(isTabSelec[...]rRoot)  // HomeHotelQueryFragment.java:4392 FilterUtils.clearFilterRoot(isTabSelected(3) ? overSeasAdvancedFilterRoot : internalAdvancedFilterRoot);

    // TODO method clearSelection(HotelPriceStarRoot,boolean)  // HotelPriceStarPopWindow.java:243 FilterUtils.clearSelection(priceStarRoot, true);

    // TODO method convertFilterItem(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:4178 FilterUtils.updateQueryFilter(FilterUtils.convertFilterItem(tabItem.getTab()), 20022, true, queryModel);

    // TODO method copyFilterNode(String)  // HomeHotelQueryFragment.java:2205 overseasKeyWordModel = FilterUtils.copyFilterNode(keyWordHistory.getKeyWordModel());

    // TODO method createFilterNode(FilterGroup,HotelCommonFilterItem)  // HotelPriceStarPopWindow.java:142 FilterNode targetFilterNode = FilterUtils.createFilterNode(priceGroup, filterItem);

    // TODO method createHomestayNode()  // HomeHotelQueryFragment.java:2762 advancedFilters.addSelectNode(FilterUtils.createHomestayNode());

    // TODO method createKeyWordNode(String)  // HotelNavigator.java:538 FilterNode hotelKeyWordModel = FilterUtils.createKeyWordNode(keyWordItem.getDisplayName());

    // TODO method createMinsuFilterNode()  // HomeHotelQueryFragment.java:3717 filterRoot.addSelectNode(FilterUtils.createMinsuFilterNode());

    // TODO method defaultFilter()  // HotelMapActivity.java:1340 queryFilterList.add(FilterUtils.defaultFilter());

    // TODO method findNodeByCharacterCode(String,FilterGroup)  // HotelPriceStarPopWindow.java:822 FilterNode tempNode = FilterUtils.findNodeByCharacterCode("15|Range", group);

    // TODO method getSelectedFilterNames(HotelCommonAdvancedFilterRoot,String,String)  // HomeHotelQueryFragment.java:3137 String filterName = FilterUtils.getSelectedFilterNames(filterRoot, ",", "4");

    // TODO method syncFilterNode(FilterNode,int,boolean,HotelQueryModel)  // HotelStationSelectActivity.java:1117 FilterUtils.syncFilterNode(node, 10018, true, this.queryModel);

    // TODO method syncQueryFilter(FilterNode,int,HotelQueryModel)  // HotelPriceStarPopWindow.java:437 FilterUtils.syncQueryFilter(rootNode, 10023, queryModel);

    // TODO method toFilterNode(HotelCommonFilterItem)  // HomeHotelQueryFragment.java:1550 FilterNode node = FilterUtils.toFilterNode((HotelCommonFilterItem) hotelPromptModel.getHotFilterList().get(i));

    // TODO method updateQueryFilter(FilterNode,int,boolean,HotelQueryModel)  // HotelPriceStarPopWindow.java:165 FilterUtils.updateQueryFilter(targetFilterNode, 10023, true, queryModel);
}
