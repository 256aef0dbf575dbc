package com.app.bus.model;

import java.io.Serializable;

/**
 * A city to change in on a combined trip: its name, the whole trip's time in minutes and lowest price.
 */
public class BusUnionConnectCityModel implements Serializable {

    private String cityName;
    private int useTime;
    private double price;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
