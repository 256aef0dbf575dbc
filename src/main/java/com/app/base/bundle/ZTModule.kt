package com.app.base.bundle

/**
 * The business modules of the app, by which the screenshot route handlers are keyed.
 */
enum class ZTModule {
    DEFAULT,
    HOTEL
}
