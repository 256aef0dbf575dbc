/*
 * Starts A/B testing: it first requests the test models, then initializes the manager with
 * NullABTestFilter.
 */
package com.app.main.init

import android.app.Application

import com.app.base.init.InitTask

import ctrip.android.service.abtest.ABTestFilter
import ctrip.android.service.abtest.CtripABTestingManager

object CTABTestTask : InitTask() {
    override fun init(app: Application) {
        CtripABTestingManager.getInstance().sendGetABTestModels()
        CtripABTestingManager.getInstance().init(NullABTestFilter)
    }

    object NullABTestFilter : ABTestFilter {
        override fun extABTestfilter(
            key: String?,
            groups: MutableMap<String, Any>?
        ): CtripABTestingManager.CtripABTestResultModel? {
            // The filter ignores its arguments and returns null for every key and groups map.
            return null
        }
    }
}
