package com.app.debug.core.logging

import android.widget.ImageView
import com.app.debug.chunk.linker.Linkers
import com.app.debug.chunk.util.ChunkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import me.drakeet.multitype.Linker

object DebugUtils {
    /** Every item of a class goes to its single binder. */
    @JvmField
    val DefaultLinker: Linker<Any> = Linkers.DefaultLinker

    /** True for no text or an empty one. */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun showToast(text: String?) {
        ChunkUtils.showToast(text)
    }
}

/**
 * Loads url into imageView, cut to a circle when asked. An empty url clears the image. order is the
 * item's place in its list: items placed first (order 0 or less) load first.
 */
fun loadImage(imageView: ImageView, url: String?, order: Int = 0, circle: Boolean = false) {
    if (url.isNullOrEmpty()) {
        imageView.setImageDrawable(null)
        return
    }
    var options = RequestOptions().priority(if (order <= 0) Priority.HIGH else Priority.NORMAL)
    if (circle) {
        options = options.circleCrop()
    }
    Glide.with(imageView.context)
        .load(url)
        .apply(options)
        .into(imageView)
}

/**
 * The whole stream as UTF-8 text (the stream is closed); null when it cannot be read.
 */
fun InputStream.readTextOrNull(): String? {
    return try {
        use { it.bufferedReader(Charsets.UTF_8).readText() }
    } catch (e: Exception) {
        null
    }
}
