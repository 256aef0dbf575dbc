package com.app.common.home.dialog.model

import java.io.Serializable

/**
 * The new-user cash-back dialog of the home page: its background picture and where its button leads.
 */
data class DialogInfo(
    var bgImg: String? = null,
    var jumpUrl: String? = null
) : Serializable
