/*
 * Serializable holder of titles, button text, a jump URL and a package list, all nullable.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class HotelMktInfo(
    var title: String? = null,
    var collapseTitle: String? = null,
    var jumpUrl: String? = null,
    var button: String? = null,
    var packageInfo: List<PackageInfo> ?= null

):Serializable
