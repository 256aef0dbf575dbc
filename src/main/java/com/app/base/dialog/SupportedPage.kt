package com.app.base.dialog

/**
 * Pages a queued dialog may be tied to; its name goes into the dialog's display extra.
 */
enum class SupportedPage {
    HOME,
    HOME_TRAIN,
    HOME_FLIGHT,
    HOME_HOTEL,
    HOME_SMART,
    ORDER,
    USER,
    DEBUG
}
