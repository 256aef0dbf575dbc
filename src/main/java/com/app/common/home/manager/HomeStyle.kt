package com.app.common.home.manager

/**
 * Form of the home page, chosen by HomePageRouter from the app flavour and AB tests.
 */
enum class HomeStyle {
    /** Separate-brand build. */
    DPZS_STYLE,

    /** Light travel build, style A. */
    OTA_STYLE,

    /** Light travel build, style B. */
    OTA_STYLE_2,

    /** Default: normal and smart home with a switch. */
    SWITCH_STYLE,

    /** Home tab AB version "B". */
    AZURE_STYLE,
}
