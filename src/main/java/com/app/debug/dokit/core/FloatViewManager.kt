package com.app.debug.dokit.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.WeakHashMap

/**
 * Floats the registered items over every resumed activity: each activity gets its own instance of
 * each item, added on top of its content. Views are hidden while the app is in the background.
 */
object FloatViewManager {
    private val itemClasses = mutableListOf<Class<out AbstractFloatView>>()
    private val attached = WeakHashMap<Activity, MutableList<AbstractFloatView>>()
    private var currentActivity: Activity? = null

    fun hasFloatItem(cls: Class<out AbstractFloatView>): Boolean = itemClasses.contains(cls)

    fun addFloatItem(cls: Class<out AbstractFloatView>) {
        if (!itemClasses.contains(cls)) {
            itemClasses.add(cls)
        }
        currentActivity?.let { attach(it) }
    }

    /**
     * Removes every floating view and forgets the registered items.
     */
    fun detach() {
        for ((_, items) in attached) {
            items.forEach { item -> item.view?.let { (it.parent as? ViewGroup)?.removeView(it) } }
        }
        attached.clear()
        itemClasses.clear()
    }

    fun onForeground() = setAllVisible(true)

    fun onBackground() = setAllVisible(false)

    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        attach(activity)
    }

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {
        attached.remove(activity)
        if (currentActivity === activity) currentActivity = null
    }

    private fun attach(activity: Activity) {
        // The decor view, not the content: a page that sets its content later would drop the views.
        val content = activity.window?.decorView as? FrameLayout ?: return
        val items = attached.getOrPut(activity) { mutableListOf() }
        for (cls in itemClasses) {
            if (items.any { it.javaClass == cls }) continue
            val item = cls.getDeclaredConstructor().newInstance()
            val root = FrameLayout(activity)
            item.setView(root)
            val config = FloatViewConfig()
            item.initLayoutParams(config)
            item.onCreate(activity)
            root.addView(item.createView(activity, root))
            item.onViewCreated(root)
            val params = FrameLayout.LayoutParams(config.width, config.height).apply {
                leftMargin = config.x
                topMargin = config.y
            }
            content.addView(root, params)
            item.setVisible(true)
            items.add(item)
        }
    }

    private fun setAllVisible(visible: Boolean) {
        for ((_, items) in attached) {
            items.forEach { item ->
                item.setVisible(visible)
                item.view?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
