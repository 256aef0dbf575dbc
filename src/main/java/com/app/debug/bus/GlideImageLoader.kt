/*
 * Implements ImageLoader2 with Glide. DebugBusObject installs it through
 * ImageLoaderProxy.setConfig when the floating debug window is turned on.
 */
package com.app.debug.bus

import android.content.Context
import android.widget.ImageView
import com.app.debug.pretty.utils.ImageLoader2
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

internal class GlideImageLoader : ImageLoader2 {
    /**
     * @param context [Context]对象
     * @param url     [String]，图片地址
     * @param imageView [ImageView]，加载图片的容器
     */
    override fun loadImage(
        context: Context?, url: String?, imageView: ImageView?
    ) {
        if (PatchProxy.proxy(arrayOf(context, url, imageView), this, changeQuickRedirect, false, 24076, arrayOf(Context::class.java, String::class.java, ImageView::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(113750)
        // If the context or the target view is null, nothing is loaded and no error is raised. The
        // url is passed to Glide without any check.
        if (context != null && imageView != null) {
            Glide.with(context)
                .load(url)
                .into(imageView)
        }
        AppMethodBeat.o(113750)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
