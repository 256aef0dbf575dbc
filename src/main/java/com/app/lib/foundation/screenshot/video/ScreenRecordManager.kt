/*
 * Holds one process-wide screen recording setup and drives recording through ScreenRecordService
 * using intents. Callers set a ScreenRecordBuilder via configure or setBuilder, then call
 * tryStartRecording. That call asks the system for screen capture consent and, once it is granted,
 * starts the service with action "start" and the builder's settings as extras. Stopping either
 * sends action "stop" to the same service or stops the service outright. The builder is read only
 * when the consent result arrives, so the settings in place at that moment are the ones sent.
 */
package com.app.lib.foundation.screenshot.video

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager

/**
 * 屏幕录制管理器
 */
class ScreenRecordManager private constructor() {
    companion object {
        private const val TAG = "ScreenRecordManager"

        @JvmStatic
        val instance: ScreenRecordManager = SingletonHolder.holder

        /**
         * 配置新的构建器并应用到单例
         */
        fun configure(block: (ScreenRecordBuilder.() -> Unit)): ScreenRecordManager {
            val builder = ScreenRecordBuilder()
            builder.block()
            return builder.applyTo(instance)
        }
    }

    object SingletonHolder {
        val holder: ScreenRecordManager = ScreenRecordManager()
    }

    /**
     * Replaced as a whole by setBuilder or applyTo and never merged with the previous settings.
     */
    private var builder: ScreenRecordBuilder = ScreenRecordBuilder()

    private var projectionManager: MediaProjectionManager? = null

    fun setBuilder(builder: ScreenRecordBuilder) {
        this.builder = builder
    }

    /**
     * 尝试开始录制，启动屏幕捕获意向
     */
    fun tryStartRecording(activity: FragmentActivity): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        return if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            requestScreenCapture(activity)
            true
        } else {
            false
        }
    }

    /**
     * 停止录制服务
     */
    fun stopRecordingService(activity: Activity) {
        val intent = Intent(activity, ScreenRecordService::class.java)
        activity.stopService(intent)
    }

    /**
     * 停止录制
     */
    fun stopRecording(activity: FragmentActivity) {
        val intent = Intent(activity.applicationContext, ScreenRecordService::class.java).apply {
            action = "stop"
        }
        activity.startService(intent)
    }

    /**
     * 请求屏幕捕获权限
     */
    private fun requestScreenCapture(activity: FragmentActivity) {
        projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val capturePermissionIntent = projectionManager?.createScreenCaptureIntent()

        capturePermissionIntent?.let {
            ActivityResultManager.startActivityForResult(activity, it, object : ActivityResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    // If the consent screen is cancelled or returns no data, the flow ends here
                    // with no service start and nothing reported back to the caller.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val intent = Intent(activity.applicationContext, ScreenRecordService::class.java).apply {
                            action = "start"
                            putExtra("code", resultCode)
                            putExtra("data", data)
                            putExtra("density", builder.density)
                            // Quality is sent as the enum constant's name, and fileName may be
                            // null.
                            putExtra("quality", builder.quality.name)
                            putExtra("isAudio", builder.isAudio)
                            putExtra("fileName", builder.fileName)
                        }
                        activity.startService(intent)
                    }
                }
            })
        }
    }

    /**
     * 屏幕录制构建器
     */
    class ScreenRecordBuilder  {

        /**
         * Sent to the service as the density extra, and stays at this default unless it is
         * assigned or updateDensity is called.
         */
        var density: Int = 440

        /**
         * Overwrites density with the default display's densityDpi and returns this, so the call
         * can be chained inside a configure block.
         */
        fun updateDensity(activity: FragmentActivity): ScreenRecordBuilder {
            val metrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            density = metrics.densityDpi
            return this
        }

        var quality: VideoQuality = VideoQuality.HIGH
        var isAudio: Boolean = false
        var fileName: String? = null

        /**
         * 应用配置到管理器
         */
        fun applyTo(instance: ScreenRecordManager): ScreenRecordManager {
            instance.builder = this
            return instance
        }
    }

    interface ScreenRecordCallback {
        fun onResult(success: Boolean)
    }
}
