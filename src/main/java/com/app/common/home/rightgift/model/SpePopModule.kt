package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * Special pop-up: title and subtitle, content and button images, and the page the button opens.
 */
data class SpePopModule(
    val title: String? = null,
    val subTitle: String? = null,
    val contentImg: String? = null,
    val buttonImg: String? = null,
    val url: String? = null
) : Serializable
