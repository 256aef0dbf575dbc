/*
 * Holds a link's icon, code, target text, target type and target URL, each a nullable string
 * defaulting to null.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class OrderQuickLink(
    var icon: String? = null,
    var linkCode: String? = null,
    var targetText: String? = null,
    var targetType: String? = null,
    var targetUrl: String? = null,
) : Serializable
