package com.app.common.home.helper

import android.view.View
import com.app.common.home.widget.azure.ZTHomeCollapseView
import com.app.common.home.widget.azure.ZTHomeToolView

/**
 * Cross-fade between the normal and the smart home: the shown pager and tab row fade out, the
 * switch callback swaps what is visible, and the newly shown ones fade in.
 */
class AzureHomeAnimHelper {
    private var normalViews: List<View> = emptyList()
    private var smartViews: List<View> = emptyList()
    private var animating = false

    fun bindViews(collapseView: ZTHomeCollapseView, toolView: ZTHomeToolView, viewPager: View, smartViewPager: View) {
        normalViews = listOf(viewPager, collapseView.getTab())
        smartViews = listOf(smartViewPager, collapseView.getSmartTab())
    }

    fun isAnimating(): Boolean = animating

    /**
     * toSmart tells which home is being switched to; onSwitch makes it visible.
     */
    fun playSwitchAnim(toSmart: Boolean, onSwitch: () -> Unit) {
        val outgoing = if (toSmart) normalViews else smartViews
        val incoming = if (toSmart) smartViews else normalViews
        if (outgoing.isEmpty()) {
            onSwitch()
            return
        }
        animating = true
        outgoing.forEachIndexed { index, view ->
            val fadeOut = view.animate().alpha(0f).setDuration(DURATION)
            if (index == 0) {
                fadeOut.withEndAction {
                    onSwitch()
                    outgoing.forEach { it.alpha = 1f }
                    incoming.forEach { it.alpha = 0f }
                    incoming.forEachIndexed { i, inView ->
                        val fadeIn = inView.animate().alpha(1f).setDuration(DURATION)
                        if (i == 0) fadeIn.withEndAction { animating = false }
                    }
                }
            }
        }
    }

    private companion object {
        const val DURATION = 150L
    }
}
