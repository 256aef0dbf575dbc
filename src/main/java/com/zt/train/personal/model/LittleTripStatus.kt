/*
 * Mutable, Serializable holder of optional trip-status display fields; showModal defaults to 0,
 * the rest to null.
 */
package com.zt.train.personal.model

import java.io.Serializable

data class LittleTripStatus(
    var tagText: String? = null,
    var showModal: Int? = 0,
    var modalBgImg: String? = null,
    var iconImg: String? = null,
    var linkUrl: String? = null,
    var iconText: String? = null)
    : Serializable
