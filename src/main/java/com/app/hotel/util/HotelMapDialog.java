package com.app.hotel.util;

public class HotelMapDialog {

    // TODO method createContentView(String)  // HotelMapActivity.java:461 View contentView = hotelMapDialog.createContentView("没有安装相关地图应用");

    // TODO method openMap(String,HotelModel,Context,int,List<GeoItemModel>,String)  // HotelMapActivity.java:457 hotelMapDialog.openMap(filter, hotelModel, context, mode, geoList, name);

    // TODO method createContentView(String)  // HotelMapActivity.java:461 View contentView = hotelMapDialog.createContentView("没有安装相关地图应用");

    // TODO method openMap(String,HotelModel,Context,int,List<GeoItemModel>,String)  // HotelMapActivity.java:457 hotelMapDialog.openMap(filter, hotelModel, context, mode, geoList, name);

    // TODO method createContentView(String)  // HotelMapActivity.java:461 View contentView = hotelMapDialog.createContentView("没有安装相关地图应用");

    // TODO method openMap(String,HotelModel,Context,int,List<GeoItemModel>,String)  // HotelMapActivity.java:457 hotelMapDialog.openMap(filter, hotelModel, context, mode, geoList, name);

    // TODO method createContentView(String)  // HotelMapActivity.java:461 View contentView = hotelMapDialog.createContentView("没有安装相关地图应用");

    // TODO method openMap(String,HotelModel,Context,int,List<GeoItemModel>,String)  // HotelMapActivity.java:457 hotelMapDialog.openMap(filter, hotelModel, context, mode, geoList, name);
}
