package com.app.base.utils.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Glide loads into image views; a placeholder of 0 means none. Destroyed activities are skipped.
 */
object GlideLoader {

    @JvmOverloads
    fun display(context: Context?, imageView: ImageView?, url: String?, placeholder: Int = 0) {
        if (context == null || imageView == null || !canLoad(context)) return
        var request = Glide.with(context).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }

    /** Loads with the given options (transformations and the like). */
    fun display(context: Context?, imageView: ImageView?, url: String?, options: RequestOptions) {
        if (context == null || imageView == null || !canLoad(context)) return
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /** Plays an animated gif. */
    fun displayGif(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null || !canLoad(context)) return
        Glide.with(context).asGif().load(url).into(imageView)
    }

    private fun canLoad(context: Context): Boolean {
        return context !is Activity || (!context.isFinishing && !context.isDestroyed)
    }
}
