/*
 * Wraps a PageMeta and tracks which popups are currently shown on a page, plus how many non-light
 * ones have appeared. A lifecycle observer registered at construction adopts Displayable fragments
 * on create, forwards resume and pause to tracked DialogFragments, toggles visibility, and clears
 * tracking on destroy. onDialogShown and onDialogClosed fire per-popup and global callbacks and
 * keep the map in step. A close can also ask DisplayManager to try the next display after 300 ms.
 */
package com.app.lib.display.core.page

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.util.DisplayLogger
import com.app.lib.display.util.getDisplayKey
import ctrip.foundation.FoundationContextHolder
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 页面元信息装饰器, 跟随页面生命周期记录当前页面弹窗的显示与关闭
 */
class PageMetaDecorator(
    val lifecycleOwnerRef: WeakReference<LifecycleOwner>?,
    private val pageMeta: PageMeta
) : PageMeta {
    /**
     * 页面已展示的非轻量弹窗数量
     */
    var showCount: Int = 0
        /**
         * Only onDialogShown changes it, incrementing it for non-light popups; closing a popup
         * does not lower it.
         */
        private set

    /**
     * Starts true; resume sets it true, pause and destroy set it false, and available() depends on
     * it.
     */
    private var visible: Boolean = true

    /**
     * Keyed by getDisplayKey; a WeakHashMap holds its keys weakly, so an entry can disappear once
     * its key string is no longer referenced elsewhere.
     */
    private var dialogs: WeakHashMap<String, Displayable> = WeakHashMap()

    init {
        // The observer is registered only if the owner is still reachable; otherwise lifecycle
        // events never update visibility or the map.
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // 观察者可能在构造完成前就收到回调
                if (dialogs == null) {
                    dialogs = WeakHashMap()
                }
                when {
                    event == Lifecycle.Event.ON_CREATE -> {
                        // Fragments already attached when the page is created are counted as shown
                        // if they implement Displayable.
                        getFragmentManager()?.fragments?.forEach {
                            if (it is Displayable) {
                                onDialogShown(it)
                            }
                        }
                    }
                    event == Lifecycle.Event.ON_RESUME -> {
                        dialogs.forEach { (_, d) ->
                            if (d is DialogFragment) {
                                d.onResume()
                            }
                        }
                        visible = true
                    }
                    event == Lifecycle.Event.ON_PAUSE -> {
                        dialogs.forEach { (_, d) ->
                            if (d is DialogFragment) {
                                d.onPause()
                            }
                        }
                        visible = false
                    }
                    event == Lifecycle.Event.ON_DESTROY -> {
                        visible = false
                        dialogs.clear()
                    }
                }
            }
        })
    }

    /**
     * Both the wrapped page's flag and the current visibility must hold, so a paused page reports
     * unavailable.
     */
    override fun available(): Boolean = visible && pageMeta.available()

    override fun pageName(): String = pageMeta.pageName()

    override fun parentPageName(): String? = pageMeta.parentPageName()

    override fun maxShowCount(): Int = pageMeta.maxShowCount()

    /***********************
     ********* 弹窗显隐 ********
     ***********************/
    fun canShowMore(): Boolean = showCount < maxShowCount()

    /**
     * 页面弹窗即将关闭
     * @param displayable 待关闭的弹窗
     */
    fun onDialogClosed(displayable: Displayable) {
        val ext = displayable.ext()
        // A popup without showInPage counts as the default page, which also prevents the follow-up
        // show below.
        val page = ext.showInPage ?: "_default_page"
        DisplayLogger.logInfo(
            "PageMetaDecorator",
            "[$page] 页面正在关闭弹窗：[${displayable.javaClass.simpleName}]，size=${dialogs.size}"
        )
        // A missing key reaches the per-popup hook as an empty string, but global callbacks
        // receive the raw nullable key.
        ext.onClosed?.invoke(page, ext.key ?: "")
        for (listener in DisplayManager.callbacks) {
            listener.onClosed(page, ext.key)
        }
        dialogs.remove(displayable.getDisplayKey())
        DisplayLogger.logInfo("PageMetaDecorator", "[$page] 页面弹窗已关闭，当前正在显示 size=${dialogs.size}")
        // Example: with maxShowCount 2 and showCount 1 on page "home", another attempt is
        // scheduled; on the default page, or once showCount reaches 2, nothing is scheduled.
        if (showCount < maxShowCount() && page != "_default_page") {
            DisplayLogger.logInfo(
                "PageMetaDecorator",
                "[$page] 页面当前已显示$showCount，最大显示数${maxShowCount()}, 尝试显示下一个显示器..."
            )
            DisplayManager.showWithDelay(300)
        }
    }

    /**
     * 页面正在显示弹窗
     * @param displayable 正在显示的弹窗
     */
    fun onDialogShown(displayable: Displayable) {
        val ext = displayable.ext()
        val page = ext.showInPage ?: "_default_page"
        ext.onShow?.invoke(displayable)
        for (listener in DisplayManager.callbacks) {
            listener.onShow(displayable)
        }
        // Light popups are tracked in the map but do not use up the page's quota.
        if (!ext.isLight) {
            showCount++
        }
        // Showing again under the same key replaces the entry yet still increments showCount.
        dialogs[displayable.getDisplayKey()] = displayable
        DisplayLogger.logInfo("PageMetaDecorator", "[$page] 页面正在显示弹窗，当前弹窗数为：${dialogs.size}")
    }

    /**根据key判断是否有显示器*/
    fun containsKey(key: String): Boolean = dialogs.containsKey(key)

    /**根据key关闭显示器*/
    fun dismissByKey(key: String): Boolean {
        // The entry is removed before dismissing, so a later onDialogClosed for this popup finds
        // nothing left to remove.
        val displayable = dialogs.remove(key)
        if (displayable != null) {
            val page = displayable.ext().showInPage ?: "_default_page"
            DisplayLogger.logInfo("PageMetaDecorator", "[$page] 页面请求关闭弹窗：[${displayable.javaClass.simpleName}]")
            displayable.dismiss()
            return true
        }
        return false
    }

    /**
     * 获取页面FragmentManager
     */
    fun getFragmentManager(): FragmentManager? {
        val lifecycleOwner = lifecycleOwnerRef?.get()
        return when {
            // An activity is used only while it is not finishing, and a fragment only while it is
            // added and its state is not yet saved.
            lifecycleOwner is FragmentActivity && !lifecycleOwner.isFinishing -> lifecycleOwner.supportFragmentManager
            lifecycleOwner is Fragment && lifecycleOwner.isAdded && !lifecycleOwner.isStateSaved -> lifecycleOwner.childFragmentManager
            else -> {
                // Falls back to whatever activity FoundationContextHolder reports as current.
                val activity = FoundationContextHolder.getCurrentActivity()
                if (activity is FragmentActivity && !activity.isFinishing) {
                    activity.supportFragmentManager
                } else {
                    null
                }
            }
        }
    }

    /**
     * 判断页面或其父页面是否有正在显示的弹窗
     */
    fun hasPendingDialogs(): Boolean {
        val parentPageName = pageMeta.parentPageName()
        if (parentPageName.isNullOrBlank()) {
            return dialogs.isNotEmpty()
        }
        // Recurses up through registered parents; a parent that is not found counts as having no
        // popups.
        val decorator = DisplayManager.getPageDecorator(parentPageName)
        return decorator?.hasPendingDialogs() == true || dialogs.isNotEmpty()
    }

}
