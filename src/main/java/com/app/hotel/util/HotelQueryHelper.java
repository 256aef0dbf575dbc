package com.app.hotel.util;

public class HotelQueryHelper {

    // TODO method handleRequestResult(Context)  // HomeHotelQueryFragment.java:4305 HotelQueryHelper.handleRequestResult(getContext());

    // TODO method openMinSuPage(Context)  // HomeHotelQueryFragment.java:2031 HotelQueryHelper.openMinSuPage(getContext());

    // TODO method openNotice(Context,PublicNoticeModel)  // HomeHotelQueryFragment.java:4411 HotelQueryHelper.openNotice(context,overSeasNoticeModel);

    // TODO method prepareQuery(HotelQueryModel)  // HotelMapActivity.java:280 HotelQueryHelper.prepareQuery(queryModel);
    // TODO method canShowRecommendCity(String)  // HomeHotelQueryFragment.java:3647 if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel

    // TODO method isHotelDetailKeyWord(boolean)  // HomeHotelQueryFragment.java:2700 if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {

    // TODO method recordRecommendCityShown(String)  // HomeHotelQueryFragment.java:3651 HotelQueryHelper.recordRecommendCityShown(recommendCity.getCityId());

    // TODO method shouldSkipSearch(boolean)  // HomeHotelQueryFragment.java:4286 if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {

    // TODO method canShowRecommendCity(String)  // HomeHotelQueryFragment.java:3647 if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel

    // TODO method handleRequestResult(Context)  // HomeHotelQueryFragment.java:4305 HotelQueryHelper.handleRequestResult(getContext());

    // TODO method isHotelDetailKeyWord(boolean)  // HomeHotelQueryFragment.java:2700 if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {

    // TODO method openMinSuPage(Context)  // HomeHotelQueryFragment.java:2031 HotelQueryHelper.openMinSuPage(getContext());

    // TODO method openNotice(Context,PublicNoticeModel)  // HomeHotelQueryFragment.java:4411 HotelQueryHelper.openNotice(context,overSeasNoticeModel);

    // TODO method prepareQuery(HotelQueryModel)  // HotelMapActivity.java:280 HotelQueryHelper.prepareQuery(queryModel);

    // TODO method recordRecommendCityShown(String)  // HomeHotelQueryFragment.java:3651 HotelQueryHelper.recordRecommendCityShown(recommendCity.getCityId());

    // TODO method shouldSkipSearch(boolean)  // HomeHotelQueryFragment.java:4286 if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {
    // TODO method canShowRecommendCity(String)  // HomeHotelQueryFragment.java:3647 if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel

    // TODO method handleRequestResult(Context)  // HomeHotelQueryFragment.java:4305 HotelQueryHelper.handleRequestResult(getContext());

    // TODO method isHotelDetailKeyWord(boolean)  // HomeHotelQueryFragment.java:2700 if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {

    // TODO method openMinSuPage(Context)  // HomeHotelQueryFragment.java:2031 HotelQueryHelper.openMinSuPage(getContext());

    // TODO method openNotice(Context,PublicNoticeModel)  // HomeHotelQueryFragment.java:4411 HotelQueryHelper.openNotice(context,overSeasNoticeModel);

    // TODO method prepareQuery(HotelQueryModel)  // HotelMapActivity.java:280 HotelQueryHelper.prepareQuery(queryModel);

    // TODO method recordRecommendCityShown(String)  // HomeHotelQueryFragment.java:3651 HotelQueryHelper.recordRecommendCityShown(recommendCity.getCityId());

    // TODO method shouldSkipSearch(boolean)  // HomeHotelQueryFragment.java:4286 if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {
    // TODO method canShowRecommendCity(String)  // HomeHotelQueryFragment.java:3647 if(HotelQueryHelper.canShowRecommendCity(recommendCity.getCityId()) && !recommendCity.getCityId().equals (this.cityModel

    // TODO method handleRequestResult(Context)  // HomeHotelQueryFragment.java:4305 HotelQueryHelper.handleRequestResult(getContext());

    // TODO method isHotelDetailKeyWord(boolean)  // HomeHotelQueryFragment.java:2700 if (null != keyWordModel && HotelQueryHelper.isHotelDetailKeyWord(keyWordModel.getDisplayName())) {

    // TODO method openMinSuPage(Context)  // HomeHotelQueryFragment.java:2031 HotelQueryHelper.openMinSuPage(getContext());

    // TODO method openNotice(Context,PublicNoticeModel)  // HomeHotelQueryFragment.java:4411 HotelQueryHelper.openNotice(context,overSeasNoticeModel);

    // TODO method prepareQuery(HotelQueryModel)  // HotelMapActivity.java:280 HotelQueryHelper.prepareQuery(queryModel);

    // TODO method recordRecommendCityShown(String)  // HomeHotelQueryFragment.java:3651 HotelQueryHelper.recordRecommendCityShown(recommendCity.getCityId());

    // TODO method shouldSkipSearch(boolean)  // HomeHotelQueryFragment.java:4286 if (keyWordModel != null && HotelQueryHelper.shouldSkipSearch(keyWordModel.getDisplayName())) {
}
