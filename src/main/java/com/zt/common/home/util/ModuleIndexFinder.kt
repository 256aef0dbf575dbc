package com.zt.common.home.util

import com.app.common.home.data.HomeModule

/**
 * Finds the position of a home module in a module list by its tag (home_train, home_route ...).
 */
object ModuleIndexFinder {

    /** The index of the first module whose tag is [tag], or -1 when there is none. */
    @JvmStatic
    fun findIndex(modules: List<HomeModule>?, tag: String?): Int {
        return modules?.indexOfFirst { it.tag == tag } ?: -1
    }

    /** Same as [findIndex]. */
    @JvmStatic
    fun indexOf(modules: List<HomeModule>?, tag: String?): Int = findIndex(modules, tag)
}
