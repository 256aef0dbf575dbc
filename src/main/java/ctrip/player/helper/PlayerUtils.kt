/*
 * Static helpers for the VR player that classify the active network, check whether the music
 * stream is silent, and decide whether to show the move-touch guide from a per-URL flag kept in
 * PlayerPrefs.
 */
package ctrip.player.helper

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.player.network.VRNetworkStatus
import ctrip.player.param.VRPlayerParams

object PlayerUtils {
    /**
     * 获取网络状态
     */
    @JvmStatic
    fun getNetworkStatus(context: Context): VRNetworkStatus {
        AppMethodBeat.i(161836)
        var networkStatus = VRNetworkStatus.NOT_CONNECTED
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // With no active network, or one that is not available, the result stays NOT_CONNECTED;
        // any available type other than exactly WIFI counts as CONNECTED_NOT_WIFI.
        if (networkInfo != null && networkInfo.isAvailable) {
            val typeName = networkInfo.typeName
            networkStatus =
                if ("WIFI" == typeName) VRNetworkStatus.CONNECTED_WIFI else VRNetworkStatus.CONNECTED_NOT_WIFI
        }
        AppMethodBeat.o(161836)
        return networkStatus
    }

    @JvmStatic
    fun isAudioMuted(context: Context): Boolean {
        AppMethodBeat.i(161842)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
        // If the service is not an AudioManager the result is false, and only a music-stream
        // volume of exactly 0 counts as muted.
        val muted = audioManager is AudioManager
                && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
        AppMethodBeat.o(161842)
        return muted
    }

    @JvmStatic
    fun shouldShowMoveTouchGuide(params: VRPlayerParams?): Boolean {
        AppMethodBeat.i(161815)
        // The flag defaults to true, meaning the guide has not been shown yet. A null params or
        // url is concatenated as the text null, so all such calls share one key.
        val notShown = PlayerPrefs.getBoolean2("vrMoveTouchGuide" + params?.url, true)
        val enabled = params?.displayConfig?.hideMoveTouchGuide != true
        AppMethodBeat.o(161815)
        return notShown && enabled
    }

    @JvmStatic
    fun resetMoveTouchGuide(url: String?) {
        AppMethodBeat.i(161825)
        // Stores false under the same key shape that shouldShowMoveTouchGuide reads, so later
        // checks for this url return false.
        PlayerPrefs.setBoolean2("vrMoveTouchGuide$url", false)
        AppMethodBeat.o(161825)
    }
}
