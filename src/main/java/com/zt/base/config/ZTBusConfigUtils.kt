/*
 * Reads feature switches from the JSON of a mobile config category. isConfigResultIsOneOrNotSet is
 * a default-on rule: a switch is on unless its key is present with an int value of 0.
 * isConfigResultIsSetOne is a default-off rule: a switch is on only when its key is present with
 * the value 1. devEnableLoadCarInBus995 applies the default-on rule. Each method first checks
 * ChangeRegistry, passing null as the receiver.
 */
package com.zt.base.config

import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import patch.change.core.ChangeRegistry
import org.json.JSONObject

object ZTBusConfigUtils {

    @JvmStatic
    fun devEnableLoadCarInBus995(): Boolean {
        // Hand the call to a registered replacement when there is one
        if (ChangeRegistry.lookup("", 1) != null) {
            return (ChangeRegistry.lookup("", 1)!!.dispatch(1, arrayOfNulls<Any>(0), null) as Boolean)
        }
        return isConfigResultIsOneOrNotSet("")
    }

    @JvmStatic
    private fun getMobileConfigModelJson(): JSONObject? {
        if (ChangeRegistry.lookup("", 4) != null) {
            return (ChangeRegistry.lookup("", 4)!!.dispatch(4, arrayOfNulls<Any>(0), null) as JSONObject?)
        }
        // Returns null when the category has no config model.
        return CtripMobileConfigManager.getMobileConfigModelByCategory("")?.configJSON()
    }

    /**
     * 某个config接口 不配或者值不为0时，有效
     */
    @JvmStatic
    private fun isConfigResultIsOneOrNotSet(key: String): Boolean {
        if (ChangeRegistry.lookup("", 2) != null) {
            return (ChangeRegistry.lookup("", 2)!!.dispatch(2, arrayOf<Any>(key), null) as Boolean)
        }
        val mobileConfigModelJson = getMobileConfigModelJson()
        return if (mobileConfigModelJson != null && mobileConfigModelJson.has(key)) {
            // optInt yields 0 for a value that can't be read as an int. So {"k":0} and a
            // non-numeric value give false, {"k":2} gives true, and a missing key gives true.
            mobileConfigModelJson.optInt(key) != 0
        } else {
            true
        }
    }

    /**
     * 某个config接口 配且值为1时，有效
     */
    @JvmStatic
    private fun isConfigResultIsSetOne(key: String): Boolean {
        if (ChangeRegistry.lookup("", 3) != null) {
            return (ChangeRegistry.lookup("", 3)!!.dispatch(3, arrayOf<Any>(key), null) as Boolean)
        }
        val mobileConfigModelJson = getMobileConfigModelJson()
        return if (mobileConfigModelJson != null && mobileConfigModelJson.has(key)) {
            // Only exactly 1 counts, so {"k":2} gives false, and a missing key or missing config
            // also gives false.
            mobileConfigModelJson.optInt(key) == 1
        } else {
            false
        }
    }

}
