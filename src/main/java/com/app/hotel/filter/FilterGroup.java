package com.app.hotel.filter;

import java.io.Serializable;

public class FilterGroup implements Serializable {

    private String allChildren;

    // TODO method addSelectNode(FilterNode)  // HotelPriceStarPopWindow.java:157 priceGroup.addSelectNode(targetFilterNode);

    // TODO method findNode(FilterNode,boolean)  // HotelPriceStarPopWindow.java:146 FilterNode resultNode = priceGroup.findNode(targetFilterNode, false);

    public String getAllChildren() {
        return allChildren;
    }

    // TODO method getChildren(int)  // HotelHomeFlowView.java:108 if (filterGroup.getChildren(0) instanceof FilterGroup){

    // TODO method remove(FilterNode)  // HotelPriceStarPopWindow.java:825 group.remove(tempNode);

    // TODO method resetSelectedNode()  // HotelPriceStarPopWindow.java:155 priceGroup.resetSelectedNode();

    // TODO method addSelectNode(FilterNode)  // HotelPriceStarPopWindow.java:157 priceGroup.addSelectNode(targetFilterNode);

    // TODO method findNode(FilterNode,boolean)  // HotelPriceStarPopWindow.java:146 FilterNode resultNode = priceGroup.findNode(targetFilterNode, false);

    // TODO method getChildren(int)  // HotelHomeFlowView.java:108 if (filterGroup.getChildren(0) instanceof FilterGroup){

    // TODO method remove(FilterNode)  // HotelPriceStarPopWindow.java:825 group.remove(tempNode);

    // TODO method resetSelectedNode()  // HotelPriceStarPopWindow.java:155 priceGroup.resetSelectedNode();
    // TODO method addSelectNode(FilterNode)  // HotelPriceStarPopWindow.java:157 priceGroup.addSelectNode(targetFilterNode);

    // TODO method findNode(FilterNode,boolean)  // HotelPriceStarPopWindow.java:146 FilterNode resultNode = priceGroup.findNode(targetFilterNode, false);

    // TODO method getChildren(int)  // HotelHomeFlowView.java:108 if (filterGroup.getChildren(0) instanceof FilterGroup){

    // TODO method remove(FilterNode)  // HotelPriceStarPopWindow.java:825 group.remove(tempNode);

    // TODO method resetSelectedNode()  // HotelPriceStarPopWindow.java:155 priceGroup.resetSelectedNode();
    // TODO method addSelectNode(FilterNode)  // HotelPriceStarPopWindow.java:157 priceGroup.addSelectNode(targetFilterNode);

    // TODO method findNode(FilterNode,boolean)  // HotelPriceStarPopWindow.java:146 FilterNode resultNode = priceGroup.findNode(targetFilterNode, false);

    // TODO method getChildren(int)  // HotelHomeFlowView.java:108 if (filterGroup.getChildren(0) instanceof FilterGroup){

    // TODO method remove(FilterNode)  // HotelPriceStarPopWindow.java:825 group.remove(tempNode);

    // TODO method resetSelectedNode()  // HotelPriceStarPopWindow.java:155 priceGroup.resetSelectedNode();
}
