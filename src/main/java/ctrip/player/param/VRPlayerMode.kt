package ctrip.player.param

/**
 * How the VR player is shown; desc goes into the traces.
 */
enum class VRPlayerMode(val desc: String) {
    FULL_VIEW("fullView")
}
