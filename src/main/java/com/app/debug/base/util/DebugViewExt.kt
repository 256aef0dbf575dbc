package com.app.debug.base.util

import android.content.Context

/**
 * The status bar's height in pixels; 0 when the system does not name it.
 */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * True for a text with at least one character.
 */
fun CharSequence?.isNotEmptyText(): Boolean = !this.isNullOrEmpty()
