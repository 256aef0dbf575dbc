/*
 * Listener given to the vrController builder; it forwards each call to the config's
 * eyePickListener, if set, then refreshes the player's eye-position arc from vrController.k().
 */
package ctrip.player

import com.asha.vrlib.plugins.hotspot.a

import ctrip.player.config.VRPlayerLogicConfig

import u.b.a.k

internal class EyePickListenerAdapter(private val config: VRPlayerLogicConfig,
                                      private val player: CTVRPlayer) : k.m {
    override fun a(hotspot: a?, quiet: Long) {
        config.eyePickListener?.run { a(hotspot, quiet) }
        player.updateEyePositionAngle(player.vrController?.k())
    }

}
