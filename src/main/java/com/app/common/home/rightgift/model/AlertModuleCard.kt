package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * One card of a new-user pop-up: its background image, texts and price.
 */
data class AlertModuleCard(
    val bg: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val price: String? = null
) : Serializable
