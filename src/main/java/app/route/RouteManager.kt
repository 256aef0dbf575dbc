package app.route

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import ctrip.foundation.FoundationContextHolder
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a screenshot taken while the app is in the foreground to the page's [RouteHandler]: the
 * first registered handler that can handle the current activity opens the image, or falls back when
 * the image file cannot be read. The application tells it when the app comes to the foreground (with
 * storage permission) and goes to the background; listening runs only in between.
 */
class RouteManager private constructor() {

    @Volatile
    var isForeground: Boolean = false
        private set

    private val handlers = CopyOnWriteArrayList<RouteHandler>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastPath: String? = null

    private val observer = object : ContentObserver(mainHandler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            onImageAdded()
        }
    }

    fun register(handler: RouteHandler) {
        handlers.add(handler)
    }

    fun onAppForeground() {
        FoundationContextHolder.getContext()?.contentResolver?.run {
            unregisterContentObserver(observer)
            registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        }
        isForeground = true
    }

    fun onAppBackground() {
        FoundationContextHolder.getContext()?.contentResolver?.unregisterContentObserver(observer)
        isForeground = false
    }

    private fun onImageAdded() {
        val activity = FoundationContextHolder.getCurrentActivity() ?: return
        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)
        val path = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val addedSeconds = cursor.getLong(1)
            // Only an image added just now whose path names it a screenshot counts, once.
            if (System.currentTimeMillis() / 1000 - addedSeconds > SCREENSHOT_AGE_SECONDS) return
            cursor.getString(0)
        }
        if (path == null || !path.lowercase().contains("screenshot") || path == lastPath) return
        lastPath = path
        dispatch(activity, path)
    }

    private fun dispatch(activity: Activity, path: String) {
        val handler = handlers.firstOrNull { it.canHandle(activity) } ?: return
        if (File(path).canRead()) {
            handler.open(activity, path)
        } else {
            handler.fallback(activity, path)
        }
    }

    companion object {
        private const val SCREENSHOT_AGE_SECONDS = 10
        private val INSTANCE = RouteManager()

        @JvmStatic
        fun getInstance(): RouteManager = INSTANCE
    }
}
