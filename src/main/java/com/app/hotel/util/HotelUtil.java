package com.app.hotel.util;

public class HotelUtil {

    // TODO method isSearchBtnSkinDisabled(ZTTextView)  // HomeHotelQueryFragment.java:2451 if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {

    // TODO method isTagValid(String)  // HomeHotelQueryFragment.java:1477 if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {

    // TODO method isSearchBtnSkinDisabled(ZTTextView)  // HomeHotelQueryFragment.java:2451 if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {

    // TODO method isTagValid(String)  // HomeHotelQueryFragment.java:1477 if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {
    // TODO method isSearchBtnSkinDisabled(ZTTextView)  // HomeHotelQueryFragment.java:2451 if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {

    // TODO method isTagValid(String)  // HomeHotelQueryFragment.java:1477 if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {
    // TODO method isSearchBtnSkinDisabled(ZTTextView)  // HomeHotelQueryFragment.java:2451 if (!HotelUtil.isSearchBtnSkinDisabled(txtSearch)) {

    // TODO method isTagValid(String)  // HomeHotelQueryFragment.java:1477 if (HotelUtil.isTagValid(userInfoModel.getSearchBtnTag())) {
}
