package com.app.common.home.rightgift.model

import java.io.Serializable

/**
 * Special pop-up: title and subtitle, content and button images, the page the button opens and
 * the package it offers.
 */
data class SpePopModule(
    val title: String? = null,
    val subTitle: String? = null,
    val contentImg: String? = null,
    val buttonImg: String? = null,
    val url: String? = null,
    val packageItem: PackageItem? = null
) : Serializable {
    /** The package offered: its price, name and description as shown. */
    data class PackageItem(
        val price: String? = null,
        val name: String? = null,
        val desc: String? = null
    ) : Serializable
}
