/*
 * Drives application startup in stages. Each stage is a dependency-ordered task list, run through
 * TaskRocketLauncher. A context hook runs first, then the lifecycle and debug registration.
 * launchAllRockets then runs the base and middle rockets in order on the calling thread. It
 * finishes by posting LaunchRunnable to the UI thread, which launches the tail rocket once the
 * main looper goes idle, or at once before API 23. Every task list goes through
 * filterTasksForProcess, so secondary processes drop tasks flagged main-process-only. Every method
 * first asks PatchProxy whether it should handle the call, and returns early when it reports
 * isSupported.
 */
package com.app.main

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.MessageQueue
import app.lifecycle.ActivityLifecycleDispatcher
import com.app.base.BaseApplication
import com.app.base.fix.AppFixManager
import com.app.base.initV2.ZTTaskProxy
import com.app.base.utils.ZTTick
import com.app.debug.floatmanager.DebugFloatManager
import com.app.main.init.CRNLoadLibraryTask
import com.app.main.init.CTABTestTask
import com.app.main.init.CTAutoDeleteCacheTask
import com.app.main.init.CTBaseBusinessTask
import com.app.main.init.CTBaseLibInitLazyTask
import com.app.main.init.CTBaseLibTask
import com.app.main.init.CTCRNTask
import com.app.main.init.CTCacheDirRenameTask
import com.app.main.init.CTClientIdV2Task
import com.app.main.init.CTComponentTask
import com.app.main.init.CTConfigV2Task
import com.app.main.init.CTCrashCollectionTask
import com.app.main.init.CTDbInitTask
import com.app.main.init.CTDbUpgradeTask
import com.app.main.init.CTFireWallTask
import com.app.main.init.CTFlutterInitTask
import com.app.main.init.CTFlutterPluginInitTask
import com.app.main.init.CTFoundationTask
import com.app.main.init.CTH5ConfigTask
import com.app.main.init.CTHotfixTask
import com.app.main.init.CTIMTask
import com.app.main.init.CTImageLoaderTask
import com.app.main.init.CTLocationTask
import com.app.main.init.CTLoginConfigTask
import com.app.main.init.CTLoginRestoreTask
import com.app.main.init.CTLoginSOTPTask
import com.app.main.init.CTMobileConfigTask
import com.app.main.init.CTMonitorTask
import com.app.main.init.CTNetworkTask
import com.app.main.init.CTPackageServiceTask
import com.app.main.init.CTProfileTask
import com.app.main.init.CTTripAdInitTask
import com.app.main.init.CTTripAdPreloadTask
import com.app.main.init.CTUBTParamsTask
import com.app.main.init.CTUBTTask
import com.app.main.init.PromotionReportTask
import com.app.main.init.ShortcutTask
import com.app.main.init.ZTARouterTask
import com.app.main.init.ZTBaiduMapTask
import com.app.main.init.ZTBusTask
import com.app.main.init.ZTCacheHomeDestinationTabTask
import com.app.main.init.ZTCrashHandler
import com.app.main.init.ZTDbInitTask
import com.app.main.init.ZTDebugInitFloatTask
import com.app.main.init.ZTEncryptLogTask
import com.app.main.init.ZTFeedbackTask
import com.app.main.init.ZTGetuiPushTask
import com.app.main.init.ZTHomeSecondScreenPreRequestTask
import com.app.main.init.ZTInitDebugTask
import com.app.main.init.ZTJSONViewTask
import com.app.main.init.ZTMiitTask
import com.app.main.init.ZTNetworkConfigTask
import com.app.main.init.ZTRouterTask
import com.app.main.init.ZTScreenShotV2Task
import com.app.main.init.ZTSendAppListTask
import com.app.main.init.ZTSilenceLocationTask
import com.app.main.init.ZTStatusBarTask
import com.app.main.init.ZTTreeTenDateTask
import com.app.main.init.ZTUmengInitTask
import com.app.main.init.ZTUmengPreInitTask
import com.app.main.init.ZTUpdateCityDbTask
import com.app.main.init.ZTUpgradeClearTask
import com.app.main.init.rocket.TaskRocketLauncher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.utils.AppBootUtil
import ctrip.base.launcher.rocket4j.Task
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.AppInfoUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * App 生命周期启动入口：按 Rocket 分阶段拉起初始化任务。
 */
object AppLaunchManager {
    /**
     * Handle passed to every PatchProxy.proxy call in this object. JvmField exposes it as a plain
     * static field. The nested classes declare their own separate handles.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun onAttachBaseContext(context: Context) {
        // When the patch dispatcher reports the call as handled, the body is skipped entirely.
        // This includes the AppMethodBeat.i/o pair, so the i/o markers only bracket the normal
        // path.
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 32433, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149252)
        // The context is stored in FoundationContextHolder before any other startup work, so later
        // code that reads it finds it set.
        FoundationContextHolder.setContext(context)
        AppBootUtil.setupBootInstallStatus(context)
        // isFirstBootForThisPackage is read only after setupBootInstallStatus has received the
        // context. The update call therefore runs only on a first boot of this package.
        if (AppBootUtil.isFirstBootForThisPackage) {
            AppBootUtil.updateBoostInstallStatus(context)
        }
        AppMethodBeat.o(149252)
    }

    fun registerLifecycleAndDebug(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 32434, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149261)
        // The ActivityLifecycleDispatcher object itself is registered as the callback receiver, so
        // it sees activity events from this point on.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher)
        DebugFloatManager.init()
        AppMethodBeat.o(149261)
    }

    fun launchFixTasks(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 32435, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149268)
        // Uses the same process filter as the other rockets. Outside the main process 14 of the 17
        // fix tasks survive, because only CTClientIdV2Task, CTPackageServiceTask and CTHotfixTask
        // are flagged main-only.
        TaskRocketLauncher.launch(filterTasksForProcess(fixTasks, AppInfoUtil.isMainProcess(app)), "AppFixBaseTask", true)
        AppMethodBeat.o(149268)
    }

    fun launchAllRockets(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(app), this, changeQuickRedirect, false, 32436, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149276)
        // The process check is done once here and threaded through every stage. This keeps all
        // stages in agreement about which tasks to drop.
        val isMainProcess = AppInfoUtil.isMainProcess(app)
        if (isMainProcess) {
            // onLaunchBegin is paired with onLaunchFinished in launchTailRocket. Both calls are
            // guarded by the same main-process flag.
            AppFixManager.onLaunchBegin()
        }
        // Each ZTTick.start is closed by ZTTick.end before the next start, so the base and middle
        // rockets are timed separately.
        ZTTick.start("launchAppBaseRocket")
        launchBaseRocket(isMainProcess)
        ZTTick.end()
        ZTTick.start("launchAppMiddleRocket")
        launchMiddleRocket(isMainProcess)
        ZTTick.end()
        // Runs after the middle rocket. In a secondary process the middle list filters down to
        // nothing, so this is where Umeng gets initialised there.
        initUmengIfNotMain(isMainProcess)
        // Must come last. The tail rocket is deferred to the UI thread, after the base and middle
        // launch calls have returned.
        scheduleUiInit(isMainProcess)
        AppMethodBeat.o(149276)
    }

    private fun launchBaseRocket(isMainProcess: Boolean) {
        // The Boolean argument travels to the patch dispatcher as byte 1 or 0, with
        // java.lang.Boolean.TYPE in the signature array.
        if (PatchProxy.proxy(arrayOf<Any>(if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32437, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149283)
        // Outside the main process, 11 of the 17 base tasks remain. The six flagged main-only
        // (trip ad init, client id, UBT params, UBT, mobile config, firewall) are removed, and
        // none of the kept tasks depends on a removed one.
        TaskRocketLauncher.launch(filterTasksForProcess(baseTasks, isMainProcess), "AppBaseRocket", true)
        AppMethodBeat.o(149283)
    }

    private fun launchMiddleRocket(isMainProcess: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32438, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149288)
        // All 32 middle tasks are flagged main-only, so in a secondary process this launches an
        // empty list.
        TaskRocketLauncher.launch(filterTasksForProcess(middleTasks, isMainProcess), "AppMiddleRocket", true)
        AppMethodBeat.o(149288)
    }

    private fun scheduleUiInit(isMainProcess: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32439, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149296)
        // The flag reaches LaunchRunnable under the constructor name deferTail. It still carries
        // the isMainProcess value.
        ThreadUtils.runOnUiThread(LaunchRunnable(isMainProcess))
        AppMethodBeat.o(149296)
    }

    private fun launchTailRocket(isMainProcess: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32440, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149304)
        // Unlike the fix, base and middle launches, the tail rocket is launched with false as the
        // third argument. All 13 tail tasks are main-only, so secondary processes launch an empty
        // list.
        TaskRocketLauncher.launch(filterTasksForProcess(tailTasks, isMainProcess), "AppTailRocket", false)
        if (isMainProcess) {
            // Called right after the tail launch call returns, and only in the main process,
            // matching the guard on onLaunchBegin.
            AppFixManager.onLaunchFinished()
        }
        AppMethodBeat.o(149304)
    }

    // 非主进程不会运行 Rocket 中的友盟初始化任务，需在此单独初始化
    private fun initUmengIfNotMain(isMainProcess: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32441, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(149314)
        if (!isMainProcess) {
            // ZTUmengInitTask is the same task the middle list registers. In the main process it
            // is reached only through the rocket, never through this call.
            ZTUmengInitTask.init(BaseApplication.getApp())
        }
        AppMethodBeat.o(149314)
    }

    /**
     * A custom getter builds a fresh ArrayList of new ZTTaskProxy wrappers on every access. The
     * tasks themselves are referenced directly, not constructed.
     */
    private val baseTasks: List<ZTTaskProxy>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32444, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<ZTTaskProxy>
            }
            AppMethodBeat.i(149363)
            val baseLibTask = CTBaseLibTask
            val configTask = CTConfigV2Task
            val foundationTask = CTFoundationTask
            val shortcutTask = ShortcutTask
            val baseBusinessTask = CTBaseBusinessTask
            val loginSotpTask = CTLoginSOTPTask
            val tripAdInitTask = CTTripAdInitTask
            val networkTask = CTNetworkTask
            val crnLoadLibraryTask = CRNLoadLibraryTask
            val crashCollectionTask = CTCrashCollectionTask
            val clientIdTask = CTClientIdV2Task
            val ubtParamsTask = CTUBTParamsTask
            val ubtTask = CTUBTTask
            val mobileConfigTask = CTMobileConfigTask
            val jsonViewTask = ZTJSONViewTask
            val umengPreInitTask = ZTUmengPreInitTask
            val fireWallTask = CTFireWallTask
            // Each ZTTaskProxy takes a task, optionally a set of the simple class names of the
            // tasks it waits for, and optionally a main-process-only flag. For example, UBT waits
            // on UBT params, which waits on client id, then network, foundation, config and base
            // lib: a chain seven deep. Renaming a task class changes the name string used as its
            // key.
            val list = arrayListOf(
                ZTTaskProxy(baseLibTask),
                ZTTaskProxy(configTask, hashSetOf(baseLibTask.javaClass.simpleName)),
                ZTTaskProxy(foundationTask, hashSetOf(configTask.javaClass.simpleName)),
                ZTTaskProxy(shortcutTask, hashSetOf(configTask.javaClass.simpleName)),
                ZTTaskProxy(baseBusinessTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(loginSotpTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(tripAdInitTask, hashSetOf(foundationTask.javaClass.simpleName), true),
                ZTTaskProxy(networkTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(crnLoadLibraryTask, hashSetOf(networkTask.javaClass.simpleName)),
                ZTTaskProxy(crashCollectionTask, hashSetOf(networkTask.javaClass.simpleName)),
                ZTTaskProxy(clientIdTask, hashSetOf(networkTask.javaClass.simpleName), true),
                ZTTaskProxy(ubtParamsTask, hashSetOf(clientIdTask.javaClass.simpleName), true),
                ZTTaskProxy(ubtTask, hashSetOf(ubtParamsTask.javaClass.simpleName), true),
                ZTTaskProxy(mobileConfigTask, hashSetOf(clientIdTask.javaClass.simpleName), true),
                ZTTaskProxy(jsonViewTask, hashSetOf(baseBusinessTask.javaClass.simpleName)),
                ZTTaskProxy(umengPreInitTask, hashSetOf(configTask.javaClass.simpleName, crnLoadLibraryTask.javaClass.simpleName)),
                ZTTaskProxy(fireWallTask, hashSetOf(baseBusinessTask.javaClass.simpleName), true),
            )
            AppMethodBeat.o(149363)
            return list
        }

    /**
     * All entries set onlyRunMainProcess. Dependencies are declared only between tasks in this
     * same list.
     */
    private val middleTasks: List<ZTTaskProxy>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32445, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<ZTTaskProxy>
            }
            AppMethodBeat.i(149388)
            val dbInitTask = CTDbInitTask
            val dbUpgradeTask = CTDbUpgradeTask
            val ztDbInitTask = ZTDbInitTask
            val crnTask = CTCRNTask
            val flutterInitTask = CTFlutterInitTask
            val flutterPluginInitTask = CTFlutterPluginInitTask
            val imageLoaderTask = CTImageLoaderTask
            val imTask = CTIMTask
            val loginConfigTask = CTLoginConfigTask
            val loginRestoreTask = CTLoginRestoreTask
            val aRouterTask = ZTARouterTask
            val h5ConfigTask = CTH5ConfigTask
            val busTask = ZTBusTask
            val routerTask = ZTRouterTask
            val miitTask = ZTMiitTask
            val treeTenDateTask = ZTTreeTenDateTask
            val abTestTask = CTABTestTask
            val tripAdPreloadTask = CTTripAdPreloadTask
            val packageServiceTask = CTPackageServiceTask
            val monitorTask = CTMonitorTask
            val hotfixTask = CTHotfixTask
            val locationTask = CTLocationTask
            val baseLibInitLazyTask = CTBaseLibInitLazyTask
            val networkConfigTask = ZTNetworkConfigTask
            val promotionReportTask = PromotionReportTask
            val umengInitTask = ZTUmengInitTask
            val getuiPushTask = ZTGetuiPushTask
            val encryptLogTask = ZTEncryptLogTask
            val cacheHomeDestinationTabTask = ZTCacheHomeDestinationTabTask
            val homeSecondScreenPreRequestTask = ZTHomeSecondScreenPreRequestTask
            val cacheDirRenameTask = CTCacheDirRenameTask
            val debugInitFloatTask = ZTDebugInitFloatTask
            val list = arrayListOf(
                ZTTaskProxy(dbInitTask, onlyRunMainProcess = true),
                ZTTaskProxy(dbUpgradeTask, hashSetOf(dbInitTask.javaClass.simpleName), true),
                ZTTaskProxy(ztDbInitTask, onlyRunMainProcess = true),
                ZTTaskProxy(crnTask, onlyRunMainProcess = true),
                ZTTaskProxy(flutterInitTask, onlyRunMainProcess = true),
                ZTTaskProxy(flutterPluginInitTask, hashSetOf(flutterInitTask.javaClass.simpleName), true),
                ZTTaskProxy(imageLoaderTask, onlyRunMainProcess = true),
                ZTTaskProxy(imTask, onlyRunMainProcess = true),
                ZTTaskProxy(loginConfigTask, onlyRunMainProcess = true),
                ZTTaskProxy(loginRestoreTask, hashSetOf(loginConfigTask.javaClass.simpleName), true),
                ZTTaskProxy(aRouterTask, onlyRunMainProcess = true),
                ZTTaskProxy(h5ConfigTask, onlyRunMainProcess = true),
                ZTTaskProxy(busTask, onlyRunMainProcess = true),
                ZTTaskProxy(routerTask, onlyRunMainProcess = true),
                ZTTaskProxy(miitTask, onlyRunMainProcess = true),
                ZTTaskProxy(treeTenDateTask, onlyRunMainProcess = true),
                ZTTaskProxy(abTestTask, onlyRunMainProcess = true),
                ZTTaskProxy(tripAdPreloadTask, onlyRunMainProcess = true),
                ZTTaskProxy(packageServiceTask, onlyRunMainProcess = true),
                ZTTaskProxy(monitorTask, onlyRunMainProcess = true),
                ZTTaskProxy(hotfixTask, hashSetOf(packageServiceTask.javaClass.simpleName), true),
                ZTTaskProxy(locationTask, onlyRunMainProcess = true),
                ZTTaskProxy(baseLibInitLazyTask, onlyRunMainProcess = true),
                ZTTaskProxy(networkConfigTask, onlyRunMainProcess = true),
                ZTTaskProxy(promotionReportTask, hashSetOf(miitTask.javaClass.simpleName), true),
                ZTTaskProxy(umengInitTask, onlyRunMainProcess = true),
                ZTTaskProxy(getuiPushTask, onlyRunMainProcess = true),
                ZTTaskProxy(encryptLogTask, hashSetOf(umengInitTask.javaClass.simpleName, getuiPushTask.javaClass.simpleName), true),
                ZTTaskProxy(cacheHomeDestinationTabTask, onlyRunMainProcess = true),
                ZTTaskProxy(homeSecondScreenPreRequestTask, hashSetOf(locationTask.javaClass.simpleName), true),
                ZTTaskProxy(cacheDirRenameTask, onlyRunMainProcess = true),
                ZTTaskProxy(debugInitFloatTask, hashSetOf(busTask.javaClass.simpleName), true),
            )
            AppMethodBeat.o(149388)
            return list
        }

    /**
     * Every entry is main-process-only and declares no dependency. Ordering within the tail rocket
     * is not constrained by this list.
     */
    private val tailTasks: List<ZTTaskProxy>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32446, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<ZTTaskProxy>
            }
            AppMethodBeat.i(149396)
            val list = arrayListOf(
                ZTTaskProxy(ZTBaiduMapTask, onlyRunMainProcess = true),
                ZTTaskProxy(CTAutoDeleteCacheTask, onlyRunMainProcess = true),
                ZTTaskProxy(CTProfileTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTCrashHandler, onlyRunMainProcess = true),
                ZTTaskProxy(ZTUpgradeClearTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTStatusBarTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTFeedbackTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTScreenShotV2Task, onlyRunMainProcess = true),
                ZTTaskProxy(ZTInitDebugTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTUpdateCityDbTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTSendAppListTask, onlyRunMainProcess = true),
                ZTTaskProxy(ZTSilenceLocationTask, onlyRunMainProcess = true),
                ZTTaskProxy(CTComponentTask, onlyRunMainProcess = true),
            )
            AppMethodBeat.o(149396)
            return list
        }

    /**
     * Reuses many task objects from the base and middle lists, rewired into a different dependency
     * graph. For example, CTDbInitTask here waits on CTBaseLibTask, while in middleTasks it has no
     * predecessor.
     */
    private val fixTasks: List<ZTTaskProxy>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32443, arrayOf<Class<*>>(), List::class.java)
            if (result.isSupported) {
                return result.result as List<ZTTaskProxy>
            }
            AppMethodBeat.i(149342)
            val baseLibTask = CTBaseLibTask
            val configTask = CTConfigV2Task
            val foundationTask = CTFoundationTask
            val baseBusinessTask = CTBaseBusinessTask
            val networkTask = CTNetworkTask
            val packageServiceTask = CTPackageServiceTask
            // Chains in this list: base lib, then config, then foundation, then network, then
            // package service, then hotfix. CTHotfixTask therefore starts last in its branch.
            val list = arrayListOf(
                ZTTaskProxy(baseLibTask),
                ZTTaskProxy(CTDbInitTask, hashSetOf(baseLibTask.javaClass.simpleName)),
                ZTTaskProxy(configTask, hashSetOf(baseLibTask.javaClass.simpleName)),
                ZTTaskProxy(foundationTask, hashSetOf(configTask.javaClass.simpleName)),
                ZTTaskProxy(ZTDbInitTask, hashSetOf(configTask.javaClass.simpleName)),
                ZTTaskProxy(CTH5ConfigTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(baseBusinessTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(CTLoginSOTPTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(CTBaseLibInitLazyTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(CTLoginConfigTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(networkTask, hashSetOf(foundationTask.javaClass.simpleName)),
                ZTTaskProxy(ZTBusTask, hashSetOf(baseBusinessTask.javaClass.simpleName)),
                ZTTaskProxy(CTCrashCollectionTask, hashSetOf(networkTask.javaClass.simpleName)),
                ZTTaskProxy(CTClientIdV2Task, hashSetOf(networkTask.javaClass.simpleName), true),
                ZTTaskProxy(packageServiceTask, hashSetOf(networkTask.javaClass.simpleName), true),
                ZTTaskProxy(CTHotfixTask, hashSetOf(packageServiceTask.javaClass.simpleName), true),
                ZTTaskProxy(ZTUmengPreInitTask, hashSetOf(configTask.javaClass.simpleName)),
            )
            AppMethodBeat.o(149342)
            return list
        }

    // 主进程运行全部任务；其他进程跳过仅限主进程的任务
    private fun filterTasksForProcess(tasks: List<ZTTaskProxy>, isMainProcess: Boolean): List<Task> {
        // A patched result replaces the filtering entirely and is cast to List<Task> as is.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(tasks, if (isMainProcess) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 32442, arrayOf<Class<*>>(List::class.java, java.lang.Boolean.TYPE), List::class.java)
        if (result.isSupported) {
            return result.result as List<Task>
        }
        AppMethodBeat.i(149323)
        if (isMainProcess) {
            // Every non-patched exit calls AppMethodBeat.o before returning, so both branches keep
            // the i/o pairing.
            AppMethodBeat.o(149323)
            return tasks
        }
        // Keeps the input order. An empty input, or a list where every task is main-only, yields
        // an empty list.
        val filtered = ArrayList<Task>()
        for (task in tasks) {
            if (!task.onlyRunMainProcess) {
                filtered.add(task)
            }
        }
        AppMethodBeat.o(149323)
        return filtered
    }

    /**
     * Posted to the UI thread by scheduleUiInit. It decides how the tail rocket is deferred, and
     * passes its flag on unchanged.
     */
    class LaunchRunnable(private val deferTail: Boolean) : Runnable {
        companion object {
            /**
             * Separate handle for this nested class's PatchProxy calls, distinct from the outer
             * object's.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32448, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(148724)
            // 尾部 Rocket 等主线程空闲时再执行
            if (Build.VERSION.SDK_INT >= 23) {
                // Adds the handler to the main looper's queue. Because run() itself executes on
                // the UI thread, the tail launch waits until messages already queued there have
                // drained.
                ThreadUtils.getMainHandler().getLooper().getQueue().addIdleHandler(LaunchIdleHandler(deferTail))
            } else {
                // Fallback path: the tail rocket starts immediately, inside this UI-thread run.
                AppLaunchManager.launchTailRocket(deferTail)
            }
            AppMethodBeat.o(148724)
        }

        /**
         * Idle callback that performs the deferred tail launch with the flag it was given.
         */
        class LaunchIdleHandler(private val deferTail: Boolean) : MessageQueue.IdleHandler {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun queueIdle(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32449, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
                if (result.isSupported) {
                    // A patched result is returned as the keep/remove answer to the message queue.
                    return result.result as Boolean
                }
                AppMethodBeat.i(147146)
                AppLaunchManager.launchTailRocket(deferTail)
                AppMethodBeat.o(147146)
                // Returning false removes this handler after its first idle callback, so the tail
                // rocket is launched exactly once through this path.
                return false
            }
        }
    }
}
