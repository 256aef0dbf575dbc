package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * The rights bag pop-up: an image variant or a special variant (the image one wins).
 */
data class RightGiftDataModel(
    val imgPopModule: ImgPopModule? = null,
    val spePopModule: SpePopModule? = null
) : Serializable
