package com.app.debug.pretty.utils

import android.content.Context
import android.widget.ImageView

/**
 * Loads a network image of the debug panel into a view.
 */
interface ImageLoader2 {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?)
}
