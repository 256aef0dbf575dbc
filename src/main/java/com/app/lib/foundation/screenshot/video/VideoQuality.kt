package com.app.lib.foundation.screenshot.video

/**
 * Recording quality: the short side of the video in pixels, its bit rate and frame rate.
 */
enum class VideoQuality(val shortSide: Int, val bitRate: Int, val frameRate: Int) {
    LOW(480, 1_000_000, 20),
    MEDIUM(720, 2_500_000, 25),
    HIGH(1080, 5_000_000, 30)
}
