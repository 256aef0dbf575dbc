package com.app.common.home.data

/**
 * The home modules HomeModuleHelper can build: home tabs, traffic modules without tab icons, top
 * buttons, and the light-travel variants.
 */
enum class HomeModuleType {
    HOME_TRAIN,
    HOME_FLIGHT,
    HOME_HOTEL,
    HOME_TRAFFIC,
    HOME_ROUTE,
    HOME_HOTEL_3,
    HOME_SWITCH_HOTEL,
    HOME_SWITCH_ROUTE,
    TRAFFIC_TRAIN,
    TRAFFIC_FLIGHT,
    TRAFFIC_SMART,
    TRAFFIC_BUS,
    TOP_TRAFFIC_TRAIN,
    TOP_TRAFFIC_FLIGHT,
    TOP_TRAFFIC_HOTEL,
    TOP_TRAFFIC_HOTEL_LIGHT,
    TOP_TRAFFIC_BUS,
    TOP_TRAFFIC_CAR,
    TOP_TRAFFIC_BUSZX,
    TOP_TRAFFIC_TICKET,
    TOP_TRAFFIC_TRAIN_LIGHT_WEIGHT,
    TOP_TRAFFIC_HOTEL_LIGHT_WEIGHT,
    TOP_TRAFFIC_FLIGHT_LIGHT_WEIGHT,
}
