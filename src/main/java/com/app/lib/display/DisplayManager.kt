/*
 * Keeps a priority-ordered queue of displays and a registry of named pages, and runs each display
 * through two interceptor chains: one when it is added and one when it is shown. addDisplay runs
 * the add chain in a main-thread coroutine and queues the display only if that chain returns true.
 * showWithDelay walks a snapshot of the queue in priority order and runs the show chain on each
 * display until one succeeds. Pages are stored by name as PageMetaDecorator entries, and
 * closeDisplay and getPageDecorator find a display's page through its showInPage, falling back to
 * DEFAULT_PAGE_NAME. initialize must run before application is read, since it is lateinit.
 */
package com.app.lib.display

import android.app.Application
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.lib.display.base.BaseDisplay
import com.app.lib.display.core.Displayable
import com.app.lib.display.core.Interceptor2
import com.app.lib.display.core.InterceptorChain
import com.app.lib.display.core.page.PageMeta
import com.app.lib.display.core.page.PageMetaBase
import com.app.lib.display.core.page.PageMetaDecorator
import com.app.lib.display.exception.BaseDisplayException
import com.app.lib.display.exception.DisplayBrokenException
import com.app.lib.display.exception.DisplayNeedRemoveException
import com.app.lib.display.interceptor.AutoCloseInterceptor
import com.app.lib.display.interceptor.AvailableShowInterceptor
import com.app.lib.display.interceptor.DelayShowInterceptor
import com.app.lib.display.interceptor.DisplayLimitInterceptor
import com.app.lib.display.interceptor.DisplayShowInterceptor
import com.app.lib.display.interceptor.DisplayTimeoutInterceptor
import com.app.lib.display.interceptor.LoginInterceptor
import com.app.lib.display.interceptor.PageDefineInterceptor
import com.app.lib.display.interceptor.PageLimitInterceptor
import com.app.lib.display.interceptor.add.AlwaysAllowInterceptor
import com.app.lib.display.interceptor.add.AppVersionLimitInterceptor
import com.app.lib.display.interceptor.add.AvailableAddInterceptor
import com.app.lib.display.interceptor.add.LimitInterceptor
import com.app.lib.display.interceptor.add.TimeoutInterceptor
import com.app.lib.display.model.DisplayCallback
import com.app.lib.display.util.DisplayLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

/**
 * 主要弹窗管理类
 */
object DisplayManager {

    const val TAG = "DisplayManager"
    const val DEFAULT_PAGE_NAME = "_default_page"
    const val SP_DISPLAYABLE_KEY = "sp_displayable"

    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    var config: BaseDisplay? = null

    // 注册的页面
    private val pageDecorators: ConcurrentHashMap<String, PageMetaDecorator> = ConcurrentHashMap()

    // 需要展示的弹窗
    private val displays: TreeSet<Displayable> = TreeSet(DisplayPriorityComparator)

    // 添加到弹窗队列时的拦截器
    private val addInterceptors: List<Interceptor2> = mutableListOf(
        AvailableAddInterceptor(),
        AppVersionLimitInterceptor(),
        LimitInterceptor(),
        TimeoutInterceptor(),
        AlwaysAllowInterceptor()
    )

    // 展示弹窗时的拦截器
    private val interceptors: List<Interceptor2> = mutableListOf(
        AvailableShowInterceptor(),
        LoginInterceptor(),
        PageDefineInterceptor(),
        PageLimitInterceptor(),
        DisplayLimitInterceptor(),
        DisplayTimeoutInterceptor(),
        DelayShowInterceptor(),
        AutoCloseInterceptor(),
        DisplayShowInterceptor()
    )

    // 回调列表
    val callbacks = mutableListOf<DisplayCallback>()

    /**
     * Holds the running show coroutine, so that at most one walk of the queue runs at a time.
     */
    private var showJob: Job? = null

    /**
     * Removes the page and every queued display whose showInPage equals the name; displays with a
     * null showInPage stay queued.
     */
    @JvmStatic
    fun unRegisterPage(pageName: String) {
        DisplayLogger.logInfo(TAG, "unRegister page = $pageName")
        pageDecorators.remove(pageName)
        displays.removeAll { it.ext().showInPage == pageName }
    }

    /**
     * Returns at once, because the add chain runs later in a new MainScope coroutine. Any
     * exception from it is logged, and the display is then not queued.
     */
    @JvmStatic
    fun addDisplay(displayable: Displayable) {
        DisplayLogger.logInfo(TAG, "addDisplay key = ${displayable.ext().key}, class = ${displayable::class.java.simpleName}")
        MainScope().launch {
            try {
                doAddDisplay(displayable)
            } catch (e: Exception) {
                DisplayLogger.logError(TAG, "addDisplay error,${e.message}")
            }
        }
    }

    /**
     * Empties only the queue. Registered pages stay, and a running show walks its own snapshot, so
     * it can still show displays cleared here.
     */
    @JvmStatic
    fun clearDisplays() {
        DisplayLogger.logInfo(TAG, "clear  all display")
        displays.clear()
    }

    /**
     * Blank keys never match. Otherwise the result is true if any registered decorator, the
     * default one included, holds the key.
     */
    @JvmStatic
    @MainThread
    fun containsDisplayKey(key: String):Boolean {
        if (key.isBlank()) {
            return false
        }
        for (entry in pageDecorators.values) {
            if (entry.containsKey(key)) {
                return true
            }
        }
        return false
    }

    /**
     * The display enters the TreeSet only when the add chain returns true. If it compares 0
     * against a queued display (same priority and same non-empty key), the TreeSet keeps the old
     * one and drops this one.
     */
    private suspend fun doAddDisplay(displayable: Displayable) {
        val chain = InterceptorChain(
            interceptors = addInterceptors,
            index = 0,
            displayable = displayable
        )
        val success = chain.proceed(displayable)
        if (success) {
            displays.add(displayable)
            DisplayLogger.logInfo(TAG, "add display success,  display size=${displays.size}")
        }
    }

    private suspend fun doShowDisplay(displayable: Displayable): Boolean {
        val chain = InterceptorChain(
            interceptors = interceptors,
            index = 0,
            displayable = displayable
        )
        // Need-remove and broken exceptions reach the caller; any other BaseDisplayException from
        // the show chain is reported as not shown.
        return try {
            chain.proceed(displayable)
        } catch (e: DisplayNeedRemoveException) {
            throw e
        } catch (e: DisplayBrokenException) {
            throw e
        } catch (e: BaseDisplayException) {
            // 拦截链中断时视为未展示
            false
        }
    }

    /**
     * [display] 打开浮窗展示的数据对象
     */
    /** A display was dismissed: the same as [closeDisplay]. */
    @JvmStatic
    @MainThread
    fun onDisplayDismissed(display: Displayable) {
        closeDisplay(display)
    }

    /**
     * A null showInPage routes to the default page. If no decorator is registered under the name,
     * nothing happens, and the queue is never touched here.
     */
    @JvmStatic
    @MainThread
    fun closeDisplay(display: Displayable) {
        val pageName = display.ext().showInPage ?: DEFAULT_PAGE_NAME
        pageDecorators[pageName]?.onDialogClosed(display)
    }

    /**
     * 注册 Fragment 页面，供 Display 查询当前页面
     *
     * 当 fragment 销毁时，需要调用 [unRegisterPage] 来取消注册，可在 Fragment onDestroyView 或 onDestroy 中调用
     */
    /** Same as [registerFragmentPage]. */
    @JvmStatic
    fun registerPage(owner: Fragment, hostPage: PageMeta) {
        registerFragmentPage(owner, hostPage)
    }

    /** Same as [registerActivityPage]. */
    @JvmStatic
    fun registerPage(owner: FragmentActivity, hostPage: PageMeta) {
        registerActivityPage(owner, hostPage)
    }

    /**
     * Replaces any decorator already stored under the same pageName. The decorator holds the
     * Fragment only weakly, but its entry stays until unRegisterPage. A missing default page only
     * causes a warning.
     */
    @JvmStatic
    fun registerFragmentPage(owner: Fragment, hostPage: PageMeta) {
        DisplayLogger.logInfo(TAG, "register page = ${hostPage.pageName()}")
        pageDecorators[hostPage.pageName()] = PageMetaDecorator(WeakReference(owner), hostPage)
        if (!pageDecorators.containsKey(DEFAULT_PAGE_NAME)) {
            DisplayLogger.logWarning("还没有注册默认页面处理，将无法监听通用弹窗的显示与关闭，请调用 registerDefaultPage 进行注册")
        }
    }


    /**
     * 注册 Activity 页面，供 Display 查询当前页面
     *
     * 页面销毁时，需要调用 [unRegisterPage] 来取消注册
     */
    @JvmStatic
    fun registerActivityPage(owner: FragmentActivity, hostPage: PageMeta) {
        // Works like the fragment form, with the activity held weakly.
        DisplayLogger.logInfo(TAG, "register page = ${hostPage.pageName()}")
        pageDecorators[hostPage.pageName()] = PageMetaDecorator(WeakReference(owner), hostPage)
        if (!pageDecorators.containsKey(DEFAULT_PAGE_NAME)) {
            DisplayLogger.logWarning("还没有注册默认页面处理，将无法监听通用弹窗的显示与关闭，请调用 registerDefaultPage 进行注册")
        }
    }

    /**
     * 注册默认页面
     *
     * 将页面展示与弹窗的展示与关闭进行绑定
     */
    @JvmStatic
    fun registerDefaultPage(defaultPage: PageMetaBase) {
        DisplayLogger.logInfo(TAG, "register default page = ${DEFAULT_PAGE_NAME}")
        // Stored under defaultPage.pageName(), not under the logged constant, so the fallbacks in
        // closeDisplay and getPageDecorator only find this entry when that name equals
        // DEFAULT_PAGE_NAME. The decorator has no owner.
        pageDecorators[defaultPage.pageName()] = PageMetaDecorator(null, defaultPage)
    }


    /**
     * A call made while a show job is active is dropped, delay and all, not queued. Example:
     * showWithDelay(500) followed at once by showNext() leaves only the 500 ms run.
     */
    @JvmStatic
    @JvmOverloads
    fun showWithDelay(delay: Long = 0L) {
        DisplayLogger.logInfo(TAG, "show delay=$delay, display size=${displays.size}")
        if (showJob?.isActive == true) {
            DisplayLogger.logInfo(TAG, "show skipped, show task is running, display size=${displays.size}")
            return
        }
        showJob = MainScope().launch {
            try {
                delay(delay)
                // Iterates over a copy so that displays can be removed from the TreeSet inside the
                // loop. Displays added after this point wait for the next call.
                val iterator = displays.toList().iterator()
                while (iterator.hasNext()) {
                    val displayable = iterator.next()
                    var success = false
                    try {
                        success = doShowDisplay(displayable)
                    } catch (e: DisplayNeedRemoveException) {
                        // A display that asks to be removed leaves the queue, and the walk moves
                        // on to the next one.
                        displays.remove(displayable)
                        continue
                    } catch (e: DisplayBrokenException) {
                        // Stops the whole walk and leaves this display and all later ones queued.
                        break
                    } catch (ignore: BaseDisplayException) {
                        continue
                    }
                    // A shown display always leaves the queue. An unshown one leaves unless
                    // ext().keep is true, and a kept display is tried again on the next call.
                    if (success || !displayable.ext().keep) {
                        displays.remove(displayable)
                    }
                    // The first success ends the walk, so each call shows at most one display.
                    if (success) {
                        break
                    }
                }
            } catch (e: Exception) {
                // Errors outside the chain end the walk and are logged, not rethrown.
                DisplayLogger.logError(TAG, "ShowDisplay error,${e.message}")
            }
        }
    }

    /** Shows what is queued now, as [showWithDelay] without delay. */
    @JvmStatic
    fun showPending() {
        showWithDelay(0L)
    }

    /** Shows the next queued display now, as [showWithDelay] without delay. */
    @JvmStatic
    fun showNext() {
        showWithDelay(0L)
    }

    /**
     * 初始化外部需要使用的配置
     * @param app app Application
     * @param config 配置
     */
    fun initialize(app: Application, config: BaseDisplay) {
        this.application = app
        this.config = config
    }

    /** As [initialize], under the name the start-up task calls. */
    fun init(app: Application, config: BaseDisplay) = initialize(app, config)

    /** The page displays fall back to, as [registerDefaultPage]. */
    fun addPageMeta(pageMeta: PageMetaBase) = registerDefaultPage(pageMeta)

    /**
     * A null or blank name maps to the default entry. Any other unregistered name returns null.
     */
    fun getPageDecorator(pageName: String?): PageMetaDecorator? {
        if (pageName.isNullOrBlank()) {
            return pageDecorators[DEFAULT_PAGE_NAME]
        }
        return pageDecorators[pageName]
    }

    /**
     * Returns false for an unregistered page, and unlike getPageDecorator it has no default-page
     * fallback.
     */
    fun isPageAvailable(pageName: String): Boolean {
        return pageDecorators[pageName]?.available() == true
    }

    /**
     * Adding the same callback twice stores it twice, and removeCallback then drops only the first
     * copy.
     */
    fun addCallback(callback: DisplayCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: DisplayCallback) {
        callbacks.remove(callback)
    }

    fun setLogEnabled(value: Boolean) {
        DisplayLogger.setEnabled(value)
    }

    /**
     * Puts higher priority first: with priorities 5 and 3, o2 - o1 = 3 - 5 = -2, so the 5 sorts
     * ahead. Equal priorities compare 0 only when o2's key is non-empty and equals o1's key, which
     * makes the TreeSet treat the two as one entry. Otherwise hash codes break the tie.
     */
    private object DisplayPriorityComparator: Comparator<Displayable> {
        override fun compare(o1: Displayable, o2: Displayable): Int {
            var score = 0
            score = o2.priority - o1.priority
            if (score == 0) {
                // 弹窗标志不为空，弹窗的key不一样时才添加到列表中
                val isSame = o2.ext().key?.run {
                    if (this.isNotEmpty()) {
                        this == o1.ext().key
                    } else {
                        false
                    }
                } ?: false
                score = if (isSame) {
                    0
                } else {
                    o2.hashCode().compareTo(o1.hashCode())
                }
            }
            return score
        }
    }
}
