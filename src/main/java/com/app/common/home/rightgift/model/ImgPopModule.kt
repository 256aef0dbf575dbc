package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * Image pop-up: title, content and button images, and the page the button opens.
 */
data class ImgPopModule(
    val title: String? = null,
    val contentImg: String? = null,
    val buttonImg: String? = null,
    val url: String? = null
) : Serializable
