package com.app.base.tripad.data

/**
 * Places in the app where an ad may show.
 */
enum class TripAdPositionType {
    LAUNCH_PAGE,
    HOTEL_HOME_BANNER,
    HOTEL_HOME_MINSU_BANNER,
    OVERSEA_HOTEL_HOME_BANNER,
    SMART_HOME_BANNER
}
