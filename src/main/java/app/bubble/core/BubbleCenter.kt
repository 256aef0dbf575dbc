/*
 * A registry and sequencer of bubbles keyed by BubbleType. It stores them, shows them one after
 * another, and attaches a starting bubble's view.
 */
package app.bubble.core

import android.view.View
import com.app.base.home.module.ModuleRepository
import com.app.train.home.bubble.model.BubbleType

interface BubbleCenter : BubbleHost {

  fun showNext(key: BubbleType)
  fun showFirst()
  fun clearAll()
  fun <T : AbstractBubble<out View, out ModuleRepository>> getBubble(key: BubbleType): T?
  fun <T : AbstractBubble<out View, out ModuleRepository>> add(obj: T): Boolean
  fun contains(key: BubbleType): Boolean
  fun <T : AbstractBubble<out View, out ModuleRepository>> put(
    key: BubbleType,
    obj: T
  ): Boolean

  fun attachView(bubble: AbstractBubble<*, *>)
}
