package com.app.lib.foundation.screenshot.video

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import app.storage.FileStorageFacade
import java.io.File

/**
 * Records the screen into an MP4 under the movies folder: "start" (with the capture permission's
 * code and data, density, quality, audio flag and file name) begins, "stop" or stopping the
 * service ends it.
 */
class ScreenRecordService : Service() {

    private var projection: MediaProjection? = null
    private var recorder: MediaRecorder? = null
    private var display: VirtualDisplay? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "start" -> start(intent)
            "stop" -> {
                stopRecording()
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun start(intent: Intent) {
        if (recorder != null) {
            return
        }
        startAsForeground()
        val code = intent.getIntExtra("code", 0)
        val data: Intent = intent.getParcelableExtra("data") ?: return
        val density = intent.getIntExtra("density", 440)
        val quality = runCatching { VideoQuality.valueOf(intent.getStringExtra("quality") ?: "") }
            .getOrDefault(VideoQuality.HIGH)
        val isAudio = intent.getBooleanExtra("isAudio", false)
        val fileName = intent.getStringExtra("fileName") ?: "record_${System.currentTimeMillis()}"
        val metrics = resources.displayMetrics
        val scale = quality.shortSide.toFloat() / minOf(metrics.widthPixels, metrics.heightPixels)
        val width = (metrics.widthPixels * scale).toInt() / 2 * 2
        val height = (metrics.heightPixels * scale).toInt() / 2 * 2
        val output = File(FileStorageFacade.moviesPath, if (fileName.endsWith(".mp4")) fileName else "$fileName.mp4")
        try {
            val mediaRecorder = MediaRecorder()
            recorder = mediaRecorder
            if (isAudio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setOutputFile(output.absolutePath)
            mediaRecorder.setVideoSize(width, height)
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            if (isAudio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
            mediaRecorder.setVideoEncodingBitRate(quality.bitRate)
            mediaRecorder.setVideoFrameRate(quality.frameRate)
            mediaRecorder.prepare()
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val mediaProjection = manager.getMediaProjection(code, data)
            projection = mediaProjection
            display = mediaProjection.createVirtualDisplay("ScreenRecord", width, height, density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.surface, null, null)
            mediaRecorder.start()
        } catch (e: Exception) {
            stopRecording()
            stopSelf()
        }
    }

    private fun startAsForeground() {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "屏幕录制", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        val notification = builder.setContentTitle("正在录制屏幕")
            .setSmallIcon(android.R.drawable.presence_video_online)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    private fun stopRecording() {
        try {
            recorder?.stop()
        } catch (e: RuntimeException) {
        }
        recorder?.release()
        recorder = null
        display?.release()
        display = null
        projection?.stop()
        projection = null
    }

    override fun onDestroy() {
        stopRecording()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "screen_record"
        private const val NOTIFICATION_ID = 0x5253
    }
}
