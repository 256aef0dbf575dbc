/*
 * Serializable holder that carries the hotel-list filter state between screens. This state is the
 * selected filter nodes grouped by a string key, the selected root groups, the brand and breakfast
 * node lists with their clicked ids, and the query type models. The collection fields are created
 * once in the constructor. Their setters replace the contents rather than the instance, so a list
 * or map returned by a getter always reflects later set calls.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店列表页筛选时需要的中转model
 */
public class HotelListFilterKeepModel implements Serializable {

    private static final long serialVersionUID = -8712984489334174953L;

    private List<HotelQueryTypeModel> queryTypeModels;

    private Map<String,List<HotelFilterNode>> selectedNodeMap;

    private List<HotelFilterGroup> selectedRootModels;

    /**
     * Defaults to 0 until set.
     */
    private int brandClickedId;

    private int bedAndBreadfastClickId;

    private List<HotelFilterNode> brandNodes;
    private List<HotelFilterNode> bedAndBreadFastNodes;

    /**
     * The query type list is not created here, so getQueryTypeModels returns null until it is set.
     */
    public HotelListFilterKeepModel() {
        selectedNodeMap = new HashMap<>();
        selectedRootModels = new ArrayList<>();
        brandNodes = new ArrayList<>();
        bedAndBreadFastNodes = new ArrayList<>();
    }

    public Map<String, List<HotelFilterNode>> getSelectedNodeMap() {
        return selectedNodeMap;
    }

    /**
     * Copies the entries into the existing map. Passing null throws a NullPointerException from
     * putAll, and the map has already been cleared when that happens.
     */
    public void setSelectedNodeMap(Map<String, List<HotelFilterNode>> selectedNodeMap) {
        this.selectedNodeMap.clear();
        this.selectedNodeMap.putAll(selectedNodeMap);;
    }

    public List<HotelFilterGroup> getSelectedRootModels() {
        return selectedRootModels;
    }

    public void setSelectedRootModels(List<HotelFilterGroup> rootModels) {
        // Clears, then copies. A null argument throws a NullPointerException after the list has
        // been emptied, and the same applies to the brand and breakfast setters.
        this.selectedRootModels.clear();
        this.selectedRootModels.addAll(rootModels);
    }

    public int getBrandClickedId() {
        return brandClickedId;
    }

    public void setBrandClickedId(int brandClickedId) {
        this.brandClickedId = brandClickedId;
    }

    public int getBedAndBreadfastClickId() {
        return bedAndBreadfastClickId;
    }

    public void setBedAndBreadfastClickId(int bedAndBreadfastClickId) {
        this.bedAndBreadfastClickId = bedAndBreadfastClickId;
    }

    public List<HotelFilterNode> getBrandNodes() {
        return brandNodes;
    }

    public void setBrandNodes(List<HotelFilterNode> brandNodes) {
        this.brandNodes.clear();
        this.brandNodes.addAll(brandNodes);
    }

    public List<HotelFilterNode> getBedAndBreadFastNodes() {
        return bedAndBreadFastNodes;
    }

    public void setBedAndBreadFastNodes(List<HotelFilterNode> bedAndBreadFastNodes) {
        this.bedAndBreadFastNodes.clear();
        this.bedAndBreadFastNodes.addAll(bedAndBreadFastNodes);
    }

    public List<HotelQueryTypeModel> getQueryTypeModels() {
        return queryTypeModels;
    }

    public void setQueryTypeModels(List<HotelQueryTypeModel> queryTypeModels) {
        // Unlike the other lists, this one is stored by reference, so the caller's list is shared.
        this.queryTypeModels = queryTypeModels;
    }

}
