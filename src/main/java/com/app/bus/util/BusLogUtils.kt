/*
 * Sends the bus home page's behaviour events through ZTUBTLogUtil: show events go out with
 * logTrace, clicks and closes with logAction, each carrying a map of its utm source and, where
 * given, one extra value. Coupon events go through the shared instance, new user protection events
 * through the companion's functions, and the Spring Festival card events through LogTracker.
 */
package com.app.bus.util

import com.app.base.log.ZTUBTLogUtil

/**
 * The behaviour log of the bus home page's coupon and new user protection dialogs, by the utm
 * source the page was opened from.
 */
class BusLogUtils {

    fun logCouponShow(utmSource: String?, autoShow: String?) {
        ZTUBTLogUtil.logTrace("bus_home_coupon_show", mapOf("utmSource" to utmSource, "autoShow" to autoShow))
    }

    fun logCouponButtonClick(utmSource: String?) {
        ZTUBTLogUtil.logAction("bus_home_coupon_click", mapOf("utmSource" to utmSource))
    }

    fun logCouponClose(utmSource: String?) {
        ZTUBTLogUtil.logAction("bus_home_coupon_close", mapOf("utmSource" to utmSource))
    }

    /**
     * Holds the shared instance; these functions need no instance, but without JvmStatic Java
     * reaches them through Companion.
     */
    companion object {
        @JvmField
        val instance = BusLogUtils()

        fun logNewerProtectReceiveShow(utmSource: String?) {
            ZTUBTLogUtil.logTrace("bus_newer_protect_receive_show", mapOf("utmSource" to utmSource))
        }

        fun logNewerProtectReceiveClick(utmSource: String?) {
            ZTUBTLogUtil.logAction("bus_newer_protect_receive_click", mapOf("utmSource" to utmSource))
        }

        fun logNewerProtectUseShow(utmSource: String?) {
            ZTUBTLogUtil.logTrace("bus_newer_protect_use_show", mapOf("utmSource" to utmSource))
        }

        fun logNewerProtectUseClick(utmSource: String?) {
            ZTUBTLogUtil.logAction("bus_newer_protect_use_click", mapOf("utmSource" to utmSource))
        }
    }

    /** The behaviour log of the Spring Festival recommend cards. */
    object LogTracker {

        /**
         * JvmStatic lets Java call these as static methods of LogTracker; a null argument is kept
         * in the map as a null value.
         */
        @JvmStatic
        fun logReceiveClick(utmSource: String?) {
            ZTUBTLogUtil.logAction("bus_spring_receive_click", mapOf("utmSource" to utmSource))
        }

        @JvmStatic
        fun logLineShow(utmSource: String?, tag: String?) {
            ZTUBTLogUtil.logTrace("bus_spring_line_show", mapOf("utmSource" to utmSource, "tag" to tag))
        }

        @JvmStatic
        fun logLineClick(tag: String?) {
            ZTUBTLogUtil.logAction("bus_spring_line_click", mapOf("tag" to tag))
        }
    }
}
