package com.app.hotel.filter;

import java.util.List;

import java.io.Serializable;

public class HotelPriceStarRoot implements Serializable {

    private List<FilterNode> allChildren;
    private List<FilterNode> selectedLeafNodes;

    // TODO method canOpen()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    public List<FilterNode> getAllChildren() {
        return allChildren;
    }

    public List<FilterNode> getSelectedLeafNodes() {
        return selectedLeafNodes;
    }

    // TODO method hasOpened()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method open(Object)  // HotelPriceStarPopWindow.java:518 priceStarRoot.open(null);

    // TODO method open(<null>)  // HotelPriceStarPopWindow.java:518 priceStarRoot.open(null);

    // TODO method canOpen()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method hasOpened()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method open(<null>)  // HotelPriceStarPopWindow.java:518 priceStarRoot.open(null);
    // TODO method canOpen()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method hasOpened()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method open(<null>)  // HotelPriceStarPopWindow.java:518 priceStarRoot.open(null);
    // TODO method canOpen()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method hasOpened()  // HotelPriceStarPopWindow.java:602 if (priceStarRoot.canOpen() && !priceStarRoot.hasOpened()) {

    // TODO method open(<null>)  // HotelPriceStarPopWindow.java:518 priceStarRoot.open(null);
}
