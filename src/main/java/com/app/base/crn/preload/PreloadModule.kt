/*
 * Each constant pairs a module name with the CRN path of the page that loads it ahead. In every
 * path the CRNModuleName parameter equals moduleName, so the two must be changed together.
 */
package com.app.base.crn.preload

/**
 * Script modules whose instance may be loaded ahead, with the page that loads it.
 */
enum class PreloadModule(val moduleName: String, val preloadPage: String) {
    TRAIN("train", "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1"),
    ROB_TICKET("RobTicket", "/rn_robTicket/index.android.js?CRNModuleName=RobTicket&CRNType=1&reuseInstance=1"),
    HOTEL("Hotel", "/rn_hotel/index.android.js?CRNModuleName=Hotel&CRNType=1&reuseInstance=1"),
    MEMBER("member", "/rn_member/index.android.js?CRNModuleName=member&CRNType=1&reuseInstance=1"),
    /**
     * Unlike the others, this path points at _crn_config with allowPreRender=yes and has no
     * reuseInstance.
     */
    SMART_TRIP("SmartTrip", "/rn_smartTrip/_crn_config?CRNType=1&allowPreRender=yes&CRNModuleName=SmartTrip"),
    FLIGHT_INTL("FlightIntl", "/rn_zt_flight_intl/index.android.js?CRNModuleName=FlightIntl&CRNType=1&reuseInstance=1"),
    FLIGHT_SUPPORT("FlightSupport", "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1"),
    FLIGHT_INLAND_AFTER_SALE("FlightInlandAfterSale", "/rn_zt_flight_inland_after_sale/index.android.js?CRNModuleName=FlightInlandAfterSale&CRNType=1&reuseInstance=1")
}
