/*
 * The three resolutions, listed from lowest to highest, so ordinals follow size.
 */
package ctrip.business.videoupload.bean

enum class VideoResolution {
    RESOLUTION_480P,
    RESOLUTION_720P,
    RESOLUTION_1080P
}
