/*
 * The contract every bubble meets: a type key, start showing, and release.
 */
package app.bubble.core

import com.app.train.home.bubble.model.BubbleType

interface Bubble : BubbleHost {
    fun getType(): BubbleType
    fun startBlow(center: BubbleCenter)
    fun release()
}
