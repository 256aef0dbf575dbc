package com.app.common.appwidgets.model

/**
 * Page a tap on the home-screen widget opens: the order tab or one business of the home tab.
 */
enum class WidgetRouterType {
    HOME_ORDER,
    HOME_TRAIN,
    HOME_FLIGHT,
    HOME_HOTEL,
}
