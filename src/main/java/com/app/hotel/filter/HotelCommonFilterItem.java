package com.app.hotel.filter;

import java.io.Serializable;

public class HotelCommonFilterItem implements Serializable {

    // TODO variable data  // HotelPriceStarPopWindow.java:111 filterItem.data.type = "15";

    // TODO variable extra  // HotelPriceStarPopWindow.java:137 filterItem.extra.addScenario("4");

    // TODO variable operation  // HotelPriceStarPopWindow.java:136 filterItem.operation.mode = 1;

    // TODO variable subItems  // HomeHotelQueryFragment.java:1748 tagList.addAll(fristFilterItem.subItems);

    // TODO variable data  // HotelPriceStarPopWindow.java:111 filterItem.data.type = "15";

    // TODO variable extra  // HotelPriceStarPopWindow.java:137 filterItem.extra.addScenario("4");

    // TODO variable operation  // HotelPriceStarPopWindow.java:136 filterItem.operation.mode = 1;

    // TODO variable subItems  // HomeHotelQueryFragment.java:1748 tagList.addAll(fristFilterItem.subItems);
    // TODO variable data  // HotelPriceStarPopWindow.java:111 filterItem.data.type = "15";

    // TODO variable extra  // HotelPriceStarPopWindow.java:137 filterItem.extra.addScenario("4");

    // TODO variable operation  // HotelPriceStarPopWindow.java:136 filterItem.operation.mode = 1;

    // TODO variable subItems  // HomeHotelQueryFragment.java:1748 tagList.addAll(fristFilterItem.subItems);
    // TODO variable data  // HotelPriceStarPopWindow.java:111 filterItem.data.type = "15";

    // TODO variable extra  // HotelPriceStarPopWindow.java:137 filterItem.extra.addScenario("4");

    // TODO variable operation  // HotelPriceStarPopWindow.java:136 filterItem.operation.mode = 1;

    // TODO variable subItems  // HomeHotelQueryFragment.java:1748 tagList.addAll(fristFilterItem.subItems);
}
