package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * A new-user pop-up: its key (shown once per key), images, button, kind ("image" with a countdown
 * of [lastValidTime] milliseconds, or "scrollList" of cards) and its cards.
 */
data class AlertModule(
    val key: String? = null,
    val type: String? = null,
    val topImg: String? = null,
    val bg: String? = null,
    val btnBg: String? = null,
    val btnName: String? = null,
    val lastValidTime: Long? = null,
    val content: List<AlertModuleCard> = emptyList()
) : Serializable
