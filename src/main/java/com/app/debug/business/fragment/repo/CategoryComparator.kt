/*
 * Orders mobile config models by configCategory, using that value's own compareTo, so sortWith
 * groups the configs by category in ascending order.
 */
package com.app.debug.business.fragment.repo

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

object CategoryComparator: Comparator<CtripMobileConfigManager.CtripMobileConfigModel> {
    fun compareByCategory(item1: CtripMobileConfigManager.CtripMobileConfigModel, item2: CtripMobileConfigManager.CtripMobileConfigModel): Int {
        return item1.configCategory.compareTo(item2.configCategory)
    }

    override fun compare(o1: CtripMobileConfigManager.CtripMobileConfigModel, o2: CtripMobileConfigManager.CtripMobileConfigModel): Int {
        return compareByCategory(o1,o2)
    }

}
