package com.app.debug.dokit.floatImpl.colorpick

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.spi.manager.ChunkManager
import ctrip.foundation.FoundationContextHolder

/**
 * A see-through page over the one that opened it, showing the page of the debug chunk named by
 * the DEBUG_CHUNK_ID extra. The opening page is drawn into [pageShot] first, for tools that read
 * it (the colour picker).
 */
class TranslucentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate, which makes this page the current one.
        pageShot = FoundationContextHolder.getCurrentActivity()?.takeIf { it != this }?.let { shoot(it) }
        super.onCreate(savedInstanceState)
        val chunk = ChunkManager.getChunkById<AbstractDebugChunk>(intent.getStringExtra(AbstractDebugChunk.CHUNK_ID_KEY))
        val fragmentClass = chunk?.getFragmentCls()
        if (fragmentClass == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragmentClass, intent.extras)
                .commitNow()
        }
    }

    private fun shoot(activity: Activity): Bitmap? {
        val view: View = activity.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            pageShot = null
        }
    }

    companion object {
        /** The page under this one as it looked when this one opened; null when there was none. */
        @JvmStatic
        var pageShot: Bitmap? = null
            private set
    }
}
