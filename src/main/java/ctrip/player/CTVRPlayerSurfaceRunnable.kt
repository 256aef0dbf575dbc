/*
 * Runnable posted to the UI thread that sets a Surface on the player's ExoPlayer, if one still
 * exists.
 */
package ctrip.player

import android.view.Surface

internal class CTVRPlayerSurfaceRunnable(private val playerView: CTVRPlayer,
                                         private val surface: Surface) : Runnable {

    override fun run() {
        playerView.exoPlayer?.setVideoSurface(surface)
    }
}
