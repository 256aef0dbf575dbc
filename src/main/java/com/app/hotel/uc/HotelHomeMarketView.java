package com.app.hotel.uc;

import com.app.base.model.hotel.HotelCityModel;

public class HotelHomeMarketView {

    private String visibility;
    private HotelCityModel cityModel;
    private int homeSelectTabPosition;

    // TODO method getHomePageMarketInfo(HotelQueryModel,HotelCityModel,ViewGroup,ViewGroup)  // HomeHotelQueryFragment.java:3545 layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);

    public String getVisibility() {
        return visibility;
    }

    // TODO method pause()  // HomeHotelQueryFragment.java:4607 layMarket.pause();

    // TODO method restart()  // HomeHotelQueryFragment.java:4654 layMarket.restart();

    public void setCityModel(HotelCityModel cityModel) {
        this.cityModel = cityModel;
    }

    public void setHomeSelectTabPosition(int homeSelectTabPosition) {
        this.homeSelectTabPosition = homeSelectTabPosition;
    }

    // TODO method getHomePageMarketInfo(HotelQueryModel,HotelCityModel,ViewGroup,ViewGroup)  // HomeHotelQueryFragment.java:3545 layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);

    // TODO method pause()  // HomeHotelQueryFragment.java:4607 layMarket.pause();

    // TODO method restart()  // HomeHotelQueryFragment.java:4654 layMarket.restart();
    // TODO method getHomePageMarketInfo(HotelQueryModel,HotelCityModel,ViewGroup,ViewGroup)  // HomeHotelQueryFragment.java:3545 layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);

    // TODO method pause()  // HomeHotelQueryFragment.java:4607 layMarket.pause();

    // TODO method restart()  // HomeHotelQueryFragment.java:4654 layMarket.restart();
    // TODO method getHomePageMarketInfo(HotelQueryModel,HotelCityModel,ViewGroup,ViewGroup)  // HomeHotelQueryFragment.java:3545 layMarket.getHomePageMarketInfo(queryModel, cityModel, layoutMarket, layoutSale);

    // TODO method pause()  // HomeHotelQueryFragment.java:4607 layMarket.pause();

    // TODO method restart()  // HomeHotelQueryFragment.java:4654 layMarket.restart();
}
