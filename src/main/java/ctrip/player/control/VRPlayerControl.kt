/*
 * Declares the operations a VR player exposes to controllers. AudioFocusManager relies only on
 * getVolume, setVolume, pause and play.
 */
package ctrip.player.control

import ctrip.player.param.VRPlayerParams

interface VRPlayerControl {

    fun getCurrentPlayerStatus(): Int

    /**
     * The volume is a Float: AudioFocusManager divides it by 3 when ducking and later sets the
     * saved value back.
     */
    fun getVolume(): Float

    fun initVRPlayerParam(vrPlayerParams: VRPlayerParams?)

    fun mute()

    fun onConfigurationChanged()

    fun onDestroy()

    fun onPause()

    fun onResume()

    fun openVolume()

    fun pause()

    fun play()

    fun prepare()

    fun proxyTouchEvent(interrupt: Boolean)

    fun reset()

    /**
     * 获取视频总时长
     */
    fun getTotalDuration() :Long

    fun seekToPosition(position: Long)

    fun setFocus(value: Boolean)

    fun setVolume(value: Float)


    fun showInteractiveLayout()

    fun hideInteractiveLayout()

    fun updateVRInteractiveMode(mode: Int)

    fun userPause()

    fun traceVRLength()
}
