/*
 * Runnable that the touch-guide timer posts to the UI thread to dismiss the guide.
 */
package ctrip.player

internal class TouchGuideDismissTask(private val player: CTVRPlayer) : Runnable {
    override fun run() {
        player.dismissMoveTouchGuide()
    }
}
