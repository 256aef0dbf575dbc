package com.app.base.autotest.utils

import com.alibaba.fastjson.JSON
import ctrip.foundation.collect.UbtCollectEvent

/**
 * Tracking events as JSON text, for the test runner.
 */
object UbtEventCollectionUtils {

    @JvmStatic
    fun eventToJsonString(event: UbtCollectEvent?): String {
        return if (event == null) "" else JSON.toJSONString(event)
    }
}
