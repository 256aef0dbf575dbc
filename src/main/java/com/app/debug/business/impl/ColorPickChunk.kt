/*
 * Registers a colour-picker debug entry through AutoService with the id "color_pick". A click
 * opens TranslucentActivity with this chunk's id attached as an extra, and
 * ColorPickerSettingFragment is reported as the screen class. Only the icon URL can change after
 * construction.
 */
package com.app.debug.business.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.app.debug.dokit.floatImpl.colorpick.ColorPickerSettingFragment
import com.app.debug.dokit.floatImpl.colorpick.TranslucentActivity
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.logging.showToast
import com.google.auto.service.AutoService
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.foundation.FoundationContextHolder

@AutoService(AbstractDebugChunk::class)
class ColorPickChunk : AbstractDebugChunk() {

    private val chunkId = "color_pick"
    private var iconUrl = "https://images.example/debug/other/dk_color_picker.png"

    override fun setIcon(icon: String) {
        AppMethodBeat.i(142993)
        this.iconUrl = icon
        AppMethodBeat.o(142993)
    }

    override fun getIcon(): String {
        return iconUrl
    }

    override fun getId(): String {
        return chunkId
    }

    override fun onClickWithReturn(context: Context, callback: ((any: Any) -> Unit)?): Boolean {
        AppMethodBeat.i(143013)
        // Uses the globally held context, not the context argument. When that holder is null,
        // nothing is launched and the method still returns true.
        FoundationContextHolder.context?.let {
            val intent = Intent(it, TranslucentActivity::class.java).apply {
                // Adds "color_pick" to the intent under the key DEBUG_CHUNK_ID.
                putExtra("DEBUG_CHUNK_ID", getId())
                // The held context is checked here, not the argument; if it is not an Activity,
                // the intent needs FLAG_ACTIVITY_NEW_TASK to start.
                if (it !is Activity) {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            if (it.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                it.startActivity(intent)
            } else {
                showToast("actNotFound")
            }
        }
        AppMethodBeat.o(143013)
        return true
    }

    override fun getFragmentClass(): Class<*>? {
        return ColorPickerSettingFragment::class.java
    }
}
