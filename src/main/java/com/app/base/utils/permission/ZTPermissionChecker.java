package com.app.base.utils.permission;

public class ZTPermissionChecker {

    // TODO method checkCanReRequest(String[])  // HomeHotelQueryFragment.java:989 if (autoLocate || (!AppUtil.isBusApp() && ZTPermissionChecker.checkCanReRequest(ZTPermission.LOCATION_PERMISSIONS))) {
    // TODO method checkCanReRequest(String[])  // HomeHotelQueryFragment.java:989 if (autoLocate || (!AppUtil.isBusApp() && ZTPermissionChecker.checkCanReRequest(ZTPermission.LOCATION_PERMISSIONS))) {
    // TODO method checkCanReRequest(String[])  // HomeHotelQueryFragment.java:989 if (autoLocate || (!AppUtil.isBusApp() && ZTPermissionChecker.checkCanReRequest(ZTPermission.LOCATION_PERMISSIONS))) {
    // TODO method checkCanReRequest(String[])  // HomeHotelQueryFragment.java:989 if (autoLocate || (!AppUtil.isBusApp() && ZTPermissionChecker.checkCanReRequest(ZTPermission.LOCATION_PERMISSIONS))) {
}
