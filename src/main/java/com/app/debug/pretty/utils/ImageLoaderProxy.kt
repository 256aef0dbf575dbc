package com.app.debug.pretty.utils

import android.content.Context
import android.widget.ImageView

/**
 * The debug panel's image loading goes through the loader set here; without one nothing is loaded.
 */
object ImageLoaderProxy {
    private var loader: ImageLoader2? = null

    fun setConfig(imageLoader: ImageLoader2?) {
        loader = imageLoader
    }

    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        loader?.loadImage(context, url, imageView)
    }
}
