/*
 * Serializable holder pairing an optional tag text with an optional level.
 */
package com.app.common.order.model

import java.io.Serializable

/**
 * Both fields default to null, so it can be built with no arguments.
 */
data class TagStyle(
    var tag: String? = null,
    var level: String? = null
) : Serializable {
}
