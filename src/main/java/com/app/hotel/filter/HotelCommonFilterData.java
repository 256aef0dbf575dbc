package com.app.hotel.filter;

import java.io.Serializable;

public class HotelCommonFilterData implements Serializable {

    // TODO variable filterID  // HomeHotelQueryFragment.java:918 data.filterID = "24";

    // TODO variable subType  // HomeHotelQueryFragment.java:931 data.subType = "1";

    // TODO variable title  // HomeHotelQueryFragment.java:930 data.title = titles.toString();

    // TODO variable type  // HomeHotelQueryFragment.java:919 data.type = "24";

    // TODO variable value  // HomeHotelQueryFragment.java:932 data.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();

    // TODO variable filterID  // HomeHotelQueryFragment.java:918 data.filterID = "24";

    // TODO variable subType  // HomeHotelQueryFragment.java:931 data.subType = "1";

    // TODO variable title  // HomeHotelQueryFragment.java:930 data.title = titles.toString();

    // TODO variable type  // HomeHotelQueryFragment.java:919 data.type = "24";

    // TODO variable value  // HomeHotelQueryFragment.java:932 data.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
    // TODO variable filterID  // HomeHotelQueryFragment.java:918 data.filterID = "24";

    // TODO variable subType  // HomeHotelQueryFragment.java:931 data.subType = "1";

    // TODO variable title  // HomeHotelQueryFragment.java:930 data.title = titles.toString();

    // TODO variable type  // HomeHotelQueryFragment.java:919 data.type = "24";

    // TODO variable value  // HomeHotelQueryFragment.java:932 data.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
    // TODO variable filterID  // HomeHotelQueryFragment.java:918 data.filterID = "24";

    // TODO variable subType  // HomeHotelQueryFragment.java:931 data.subType = "1";

    // TODO variable title  // HomeHotelQueryFragment.java:930 data.title = titles.toString();

    // TODO variable type  // HomeHotelQueryFragment.java:919 data.type = "24";

    // TODO variable value  // HomeHotelQueryFragment.java:932 data.value = cityModel.getLat() + "|" + cityModel.getLon() + "|" + cityModel.getType();
}
