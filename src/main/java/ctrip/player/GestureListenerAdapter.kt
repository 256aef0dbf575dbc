/*
 * Listener given to the vrController builder; it forwards each MotionEvent to the config's
 * gestureListener, if set, then toggles the player's interactive layout.
 */
package ctrip.player

import android.view.MotionEvent

import ctrip.player.config.VRPlayerLogicConfig

import u.b.a.k

internal class GestureListenerAdapter(private val config: VRPlayerLogicConfig,
                                      private val player: CTVRPlayer) : k.n {
    override fun a(event: MotionEvent) {
        config.gestureListener?.run { a(event) }
        player.switchInteractiveLayoutShow()
    }
}
