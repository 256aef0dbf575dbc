/*
 * Keeps at most one bubble per BubbleType and shows them one at a time in a single container.
 * Callers set the container and module center, then fill the map. showFirst sorts the keys by
 * descending priority and starts the first bubble, and showNext starts the one after a given key.
 * clearAll empties the container, releases every bubble and forgets them.
 */
package app.bubble.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.app.base.home.module.ModuleManagerCenter
import com.app.base.home.module.ModuleRepository
import com.app.base.utils.PubFun
import com.app.train.home.bubble.model.BubbleFactory
import com.app.train.home.bubble.model.BubbleType
import java.util.Collections
import java.util.EnumMap

/**
 *  气泡的管理器，按优先级依次展示气泡
 */
class BubbleManager(val mContext: Context) : BubbleCenter {

  private val bubbles: MutableMap<BubbleType, AbstractBubble<*, *>> =
    EnumMap(BubbleType::class.java)

  /**
   * The priority order is captured by showFirst. showNext reads it, so showFirst must first have
   * run on a non-empty map.
   */
  private lateinit var mKeyList: List<BubbleType>

  private var moduleCenter: ModuleManagerCenter? = null


  private var container: ViewGroup? = null

  object PriorityComparator : Comparator<BubbleType> {

    override fun compare(o1: BubbleType, o2: BubbleType): Int {
      return compareByPriority(o1, o2)
    }

    fun compareByPriority(o1: BubbleType, o2: BubbleType): Int {
      val p1 = o1.priority
      val p2 = o2.priority
      // The reversed difference puts higher priority first. With priorities 5 and 2, the result is
      // 2 - 5 = -3, so the 5 sorts ahead.
      return p2 - p1
    }
  }

  override fun showNext(key: BubbleType) {
    // An unknown key, or the last key in the list, starts nothing.
    if (!mKeyList.isNullOrEmpty()) {
      val index = mKeyList.indexOf(key)
      if (index < 0) {
        return
      }
      val nextIndex = index + 1
      if (nextIndex < mKeyList.size) {
        getBubble<AbstractBubble<*, *>>(mKeyList[nextIndex])?.startBlow(this)
      }
    }
  }

  override fun clearAll() {
    if (bubbles.isEmpty()) return
    container?.removeAllViews()
    for (bubble in bubbles.values) {
      bubble.release()
    }
    // mKeyList is kept, but getBubble then returns null, so a later showNext starts nothing.
    bubbles.clear()
  }

  override fun <T : AbstractBubble<out View, out ModuleRepository>> getBubble(key: BubbleType): T? {
    return bubbles.get(key) as? T
  }

  fun setModuleCenter(moduleCenter: ModuleManagerCenter): BubbleManager {
    this.moduleCenter = moduleCenter
    return this
  }

  override fun getModuleCenter(): ModuleManagerCenter? {
    return moduleCenter
  }

  override fun getContext(): Context {
    return mContext
  }

  override fun <T : AbstractBubble<out View, out ModuleRepository>> add(obj: T): Boolean {
    return put(obj.getType(), obj)
  }

  override fun contains(key: BubbleType): Boolean {
    return bubbles.containsKey(key)
  }

  override fun <T : AbstractBubble<out View, out ModuleRepository>> put(
    key: BubbleType,
    obj: T
  ): Boolean {
    var success = false
    // Existing keys are never replaced. A duplicate returns false and the first bubble stays.
    if (!contains(key)) {
      bubbles[key] = obj
      success = true
    }
    return success
  }

  override fun showFirst() {
    if (bubbles.isEmpty()) return
    mKeyList = bubbles.keys.toList()
    // EnumMap keys come in enum order and the sort is stable, so types with equal priority keep
    // that order.
    Collections.sort(mKeyList, PriorityComparator)
    if (!PubFun.isEmpty(mKeyList)) {
      getBubble<AbstractBubble<*, *>>(mKeyList[0])?.startBlow(this)
    }
  }

  override fun attachView(bubble: AbstractBubble<*, *>) {
    // The container is emptied before the new view is added, so only one bubble is shown. hasView
    // may create the view here.
    if (container != null && bubble.hasView()) {
      container?.removeAllViews()
      container?.addView(
        bubble.getViewOrNull(),
        bubble.createLayoutParams()
      )
    }
  }

  fun setContainer(vg: ViewGroup): BubbleManager {
    this.container = vg
    return this
  }

  fun addBubbles(list: List<BubbleType>): BubbleManager {
    if (!PubFun.isEmpty(list)) {
      for (type in list) {
        val bubble = BubbleFactory.createBubble(this, type)
        // put skips types that are already present.
        add(bubble)
      }
    }
    return this
  }

  fun <T : AbstractBubble<out View, out ModuleRepository>> withBubble(
    key: BubbleType,
    block: (T) -> Unit
  ) {
    val bubble = getBubble<T>(key)
    if (bubble != null) {
      block(bubble)
    }
  }
}
