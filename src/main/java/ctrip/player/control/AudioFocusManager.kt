/*
 * Pauses, ducks and resumes a VRPlayerControl in response to Android audio focus changes.
 * requestFocus registers afChangeListener for music playback, the listener acts only while
 * resumeOnFocus is true, and abandonFocus unregisters the listener.
 */
package ctrip.player.control

import android.content.Context
import android.media.AudioManager
import com.tencent.matrix.trace.core.AppMethodBeat

class AudioFocusManager(private val player: VRPlayerControl?) {
    /**
     * abandonFocus passes this field, so it must still hold the instance given to requestFocus for
     * the release to match.
     */
    var afChangeListener: AudioManager.OnAudioFocusChangeListener
    /**
     * Every branch of the listener checks this flag, so focus changes are ignored while it is
     * false.
     */
    var resumeOnFocus = false

    //初始音量
    var volume = 0f

    init {
        AppMethodBeat.i(161477)
        afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
            AppMethodBeat.i(161458)
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> if (resumeOnFocus) {
                    //长时间丢失焦点,当其他应用申请的焦点为AUDIOFOCUS_GAIN时
                    player?.pause()
                }
                // Both transient kinds save the current volume and lower it to a third, so 0.9
                // becomes 0.3; with no player the saved value is 0.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> if (resumeOnFocus) {
                    //短暂性丢失焦点
                    volume = player?.getVolume() ?: 0f
                    player?.setVolume(volume / 3)
                }
                // Restores the volume saved at the last transient loss, such as 0.9, and then
                // resumes playback.
                AudioManager.AUDIOFOCUS_GAIN -> if (resumeOnFocus) {
                    //重获焦点,恢复播放
                    player?.setVolume(volume)
                    player?.play()
                }
                else -> {
                }
            }
            AppMethodBeat.o(161458)
        }
        AppMethodBeat.o(161477)
    }


    fun requestFocus(context: Context) {
        AppMethodBeat.i(161519)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        AppMethodBeat.o(161519)
    }

    fun abandonFocus(context: Context) {
        AppMethodBeat.i(161525)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(afChangeListener)
        AppMethodBeat.o(161525)
    }
}
