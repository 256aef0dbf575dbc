/*
 * Defines the string keys naming the four home tabs used for routing.
 */
package com.app.common.home.manager

object HomeTabKeys {
    const val queryKey = "home_query"
    const val monitorKey = "home_monitor"
    const val orderKey = "home_order"
    const val personKey = "home_person"
}
