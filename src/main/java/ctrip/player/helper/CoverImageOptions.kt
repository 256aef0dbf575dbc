/*
 * Builds the image-loader display options for VR cover pictures, producing a new options object on
 * each call.
 */
package ctrip.player.helper

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.business.imageloader.DisplayImageOptions

object CoverImageOptions {
    fun createCoverOptions(): DisplayImageOptions {
        AppMethodBeat.i(161864)
        // One default cover drawable stands in while loading, after a failure and for an empty
        // URI, and loaded images are cached both in memory and on disk.
        val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.vr_cover_pic_default_pic)
            .showImageOnFail(R.drawable.vr_cover_pic_default_pic)
            .showImageForEmptyUri(R.drawable.vr_cover_pic_default_pic)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setTapToRetryEnabled(false)
            .build()
        AppMethodBeat.o(161864)
        return options
    }
}
