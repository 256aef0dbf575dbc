/*
 * Pairs a nullable item name with a nullable item description, both defaulting to null.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class PackageInfo(
        var itemDesc: String? = null,
        var itemName: String? = null
) : Serializable
