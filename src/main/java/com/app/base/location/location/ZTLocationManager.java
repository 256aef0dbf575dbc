package com.app.base.location.location;

public class ZTLocationManager {

    // TODO variable INSTANCE  // HomeHotelQueryFragment.java:1068 ZTLocationManager.INSTANCE.startLocating(getHostActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
    // TODO variable INSTANCE  // HomeHotelQueryFragment.java:1068 ZTLocationManager.INSTANCE.startLocating(getHostActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
    // TODO variable INSTANCE  // HomeHotelQueryFragment.java:1068 ZTLocationManager.INSTANCE.startLocating(getHostActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
    // TODO variable INSTANCE  // HomeHotelQueryFragment.java:1068 ZTLocationManager.INSTANCE.startLocating(getHostActivity(), "HotelHome", 15000, forcedLocate, new CTLocationListener() {
}
