/*
 * Serializable holder that carries the location-filter state between screens. This state is the
 * selected root groups, the selected location nodes, the selected nodes grouped by a string key,
 * the checked metro-line position and the query type models. The collections are created once and
 * refilled by their setters, so references returned by getters stay current.
 */
package com.zt.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店位置筛选时需要的中转Model
 */
public class HotelLocationFilterKeepModel implements Serializable {

    private static final long serialVersionUID = -1724054050971108320L;

    /**
     * 已选中的根节点
     */
    private List<HotelFilterGroup> selectedRootModels;

    /**
     * 地铁项选中的位置
     */
    private int metrolineCheckedPosition;

    private Map<String, List<HotelFilterNode>> selectedNodeMap;

    private List<HotelFilterNode> selectedLocationNodes;

    private List<HotelQueryTypeModel> queryTypeModels;
    /**
     * The query type list is left null here and is shared by reference once set.
     */
    public HotelLocationFilterKeepModel() {
        selectedRootModels = new ArrayList<>();
        selectedNodeMap = new HashMap<>();
        selectedLocationNodes = new ArrayList<>();
    }

    public List<HotelFilterGroup> getSelectedRootModels() {
        return selectedRootModels;
    }

    public void setSelectedRootModels(List<HotelFilterGroup> selectedRootModels) {

        this.selectedRootModels.clear();
        // A null argument simply leaves the list empty. setSelectedLocationNodes behaves the same
        // way.
        if (selectedRootModels != null){
            this.selectedRootModels.addAll(selectedRootModels);
        }
    }

    public int getMetrolineCheckedPosition() {
        return metrolineCheckedPosition;
    }

    public void setMetrolineCheckedPosition(int metrolineCheckedPosition) {
        this.metrolineCheckedPosition = metrolineCheckedPosition;
    }

    public List<HotelFilterNode> getSelectedLocationNodes() {
        return selectedLocationNodes;
    }

    public void setSelectedLocationNodes(List<HotelFilterNode> selectedLocationNodes) {
        this.selectedLocationNodes.clear();
        if (selectedLocationNodes != null) {
            this.selectedLocationNodes.addAll(selectedLocationNodes);
        }
    }

    public Map<String, List<HotelFilterNode>> getSelectedNodeMap() {
        return selectedNodeMap;
    }

    public void setSelectedNodeMap(Map<String, List<HotelFilterNode>> selectedNodeMap) {
        // Unlike the list setters, there is no null check: putAll on null throws a
        // NullPointerException after the map has been cleared.
        this.selectedNodeMap.clear();
        this.selectedNodeMap.putAll(selectedNodeMap);
    }


    public List<HotelQueryTypeModel> getQueryTypeModels() {
        return queryTypeModels;
    }

    public void setQueryTypeModels(List<HotelQueryTypeModel> queryTypeModels) {
        this.queryTypeModels = queryTypeModels;
    }
}
