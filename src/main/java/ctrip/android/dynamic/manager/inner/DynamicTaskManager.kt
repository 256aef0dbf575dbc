/*
 * Keeps one shared registry of load tasks for dynamically delivered SDKs and hands check, download
 * and install work to DynamicLoadManager. A task is keyed by SDK name, ignoring case. The first
 * add for a name queues a task and starts the loader. Later adds only swap the task's status
 * listener, and cancel clears it. The check methods ask whether an SDK is usable now. The
 * check-and-load, background and front helpers pair such a check with a fallback task and report
 * through IDynamicLoadResultListener and the trace managers.
 */
package ctrip.android.dynamic.manager.inner

import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.bus.Bus
import ctrip.android.bus.BusObject
import ctrip.android.dynamic.bean.DyLoadResult
import ctrip.android.dynamic.bean.DynamicLoadTaskParam
import ctrip.android.dynamic.manager.IDynamicLoadResultListener
import ctrip.android.dynamic.status.DynamicLoadStatus
import ctrip.android.dynamic.util.DynamicTraceUtil
import ctrip.foundation.remote.NoBlockingRemotePackageLoadTraceManager
import ctrip.foundation.remote.RemotePackageEffectiveTraceManager

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.JvmStatic

/**
 * Meant to be used through getInstance: the task queue is an instance field, so a separately
 * constructed manager would keep its own registry and could start duplicate loads.
 */
class DynamicTaskManager {
    companion object {
        @JvmStatic
        fun getInstance(): DynamicTaskManager {
                AppMethodBeat.i(52718)
                val instance = Holder.INSTANCE
                AppMethodBeat.o(52718)
                return instance
            }
    }

    /**
     * The instance is created when Holder is first touched, which is the first getInstance call,
     * and JVM class initialization runs that creation once.
     */
    object Holder {
        val INSTANCE: DynamicTaskManager

        init {
            AppMethodBeat.i(52734)
            INSTANCE = DynamicTaskManager()
            AppMethodBeat.o(52734)
        }
    }

    /**
     * When filled only through the synchronized add methods, this holds at most one task per name
     * ignoring case. Entries stay until removeDynamicLoadTask, so adding an SDK that already
     * loaded does not load it again.
     */
    private val dynamicLoadTasks: ConcurrentLinkedQueue<DynamicLoadTaskParam> = ConcurrentLinkedQueue()

    init {
        AppMethodBeat.i(52847)
        AppMethodBeat.o(52847)
    }

    /**
     * Same as the three-argument overload with no listener: ifBackLoading is true.
     */
    fun addDynamicLoadTask(context: Context, sdkName: String) {
        AppMethodBeat.i(52985)
        addDynamicLoadTask(context, sdkName, null, true)
        AppMethodBeat.o(52985)
    }

    /**
     * 动态库加载操作（如果本地存在自动执行加载，如果本地不存在自动去下载 然后再加载）
     *
     * @param context
     * @param sdkName
     */
    fun addDynamicLoadTask(context: Context, sdkName: String, statusChangeListener: OnDynamicStatusChangeListener?) {
        AppMethodBeat.i(52979)
        addDynamicLoadTask(context, sdkName, statusChangeListener, true)
        AppMethodBeat.o(52979)
    }

    /**
     * 动态库加载操作（如果本地存在自动执行加载，如果本地不存在自动去下载 然后再加载）
     *
     * @param context
     * @param sdkName
     * @param statusChangeListener
     * @param ifBackLoading
     */
    @Synchronized
    fun addDynamicLoadTask(context: Context, sdkName: String, statusChangeListener: OnDynamicStatusChangeListener?, ifBackLoading: Boolean) {
        AppMethodBeat.i(52932)
        DynamicTraceUtil.traceAddDynamicLoadTaskMethodCall(sdkName)

        // The match ignores case, so "MapSdk" and "mapsdk" share one task and one download.
        val loadTask = dynamicLoadTasks.find { it.sdkName.equals(sdkName, true) }

        // For an existing task nothing new is started. A non-null listener replaces the old one,
        // so only the latest caller is notified. A null listener leaves the old one in place.
        if (loadTask != null) {
            if (statusChangeListener != null && loadTask != null) {
                loadTask.statusChangeListener = statusChangeListener
            }
            DynamicTraceUtil.traceDynamicLoadTaskExist(sdkName)
        } else {
            // The task is queued before the loader is called, so a repeat add for the same name
            // finds it and does not start a second download.
            val param = DynamicLoadTaskParam(sdkName, statusChangeListener)
            dynamicLoadTasks.add(param)

            DynamicLoadManager.getInstance().downloadNewestSdkAndLoad(context, param, ifBackLoading)
        }
        AppMethodBeat.o(52932)
    }

    /**
     * 移除对应SDK的加载任务
     *
     * @param sdkName
     */
    fun removeDynamicLoadTask(sdkName: String) {
        AppMethodBeat.i(52971)
        // Removes every task whose name matches ignoring case. The next add for that name then
        // creates a new task and starts the loader again.
        dynamicLoadTasks.removeAll { it.sdkName.equals(sdkName, true) }
        AppMethodBeat.o(52971)
    }


    /**
     * 取消对应SDK的加载任务回调
     *
     * @param sdkName
     */
    @Synchronized
    fun cancelDynamicLoadTask(sdkName: String) {
        AppMethodBeat.i(52967)
        DynamicTraceUtil.traceCancelDynamicLoadTaskMethodCall(sdkName)

        // The task stays queued, so a later add still reuses it instead of downloading again. This
        // method only drops its listener and asks the loader for nothing.
        val loadTask = dynamicLoadTasks.find { it.sdkName.equals(sdkName, true) }
        if (loadTask != null) {
            loadTask.statusChangeListener = null
        }
        AppMethodBeat.o(52967)
    }


    /**
     * 阻塞式检查SDK是否可用
     *
     * @param context
     * @param sdkName
     * @return boolean
     */
    @Synchronized
    fun checkSDKLoadBlocking(context: Context, sdkName: String): Boolean {
        AppMethodBeat.i(52900)
        RemotePackageEffectiveTraceManager.traceNativeRemotePackageCheckStart(sdkName)
        // The three check methods make the same checkSdkLoad call and differ only in the trace
        // they write first. This one passes true as the last argument, and the other two pass
        // false.
        var checkLoad = DynamicLoadManager.getInstance().checkSdkLoad(context, sdkName, true)
        AppMethodBeat.o(52900)
        return checkLoad
    }

    @Synchronized
    fun checkSDKLoadNoBlocking(context: Context, sdkName: String): Boolean {
        AppMethodBeat.i(52908)
        NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageCheckStart(sdkName, "noBlocking")
        var checkLoad = DynamicLoadManager.getInstance().checkSdkLoad(context, sdkName, false)
        AppMethodBeat.o(52908)
        return checkLoad
    }

    /**
     * 检查需要加载的SDK是否有加载完毕 在Preload阶段调用
     *
     * @param context
     * @param sdkName
     * @return boolean
     */
    @Synchronized
    fun checkSDKLoadPre(context: Context, sdkName: String): Boolean {
        AppMethodBeat.i(52912)
        NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageCheckStart(sdkName, "preload")
        // Identical to checkSDKLoadNoBlocking except for the "preload" trace label.
        var checkLoad = DynamicLoadManager.getInstance().checkSdkLoad(context, sdkName, false)
        AppMethodBeat.o(52912)
        return checkLoad
    }

    /**
     * 检查需要加载的sdk是否可用, 若不可用开始下载,注册信号回调
     *
     * @param context
     * @param sdkName
     * @return 是否可用
     */
    @Synchronized
    fun sdkCheckAndLoad(context: Context, sdkName: String): Boolean {
        AppMethodBeat.i(52896)
        // Calling other synchronized methods from here works because the JVM monitor is reentrant
        // for the thread already holding it.
        val success = checkSDKLoadNoBlocking(context, sdkName) //是否可用

        if (!success) { //检查sdk不可用，注册一个信号源
            // The listener only traces failures, so callers learn readiness solely from the
            // returned boolean. If a task for this name already exists, this listener replaces
            // that task's listener.
            addDynamicLoadTask(context, sdkName, object : OnDynamicStatusChangeListener {
                override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                    AppMethodBeat.i(52760)
                    if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                        NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageLoadFail(sdkName, "noBlocking", data)
                    }
                    AppMethodBeat.o(52760)
                }
            })
        }

        // Traces "ready" or "loading" using the same check result that is returned.
        if (success) { // 检查到sdk可用
            NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageStatus(sdkName, "noBlocking", "ready")
        } else { // 检查到sdk不可用 接下来等待加载完成
            NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageStatus(sdkName, "noBlocking", "loading")
        }
        AppMethodBeat.o(52896)
        return success
    }

    /**
     * Without a result listener, a failed check still registers a task, so the SDK is loaded in
     * the background with no one notified.
     */
    fun sdkLoadBackground(context: Context, sdkName: String) {
        AppMethodBeat.i(52974)
        sdkLoadBackground(context, sdkName, null)
        AppMethodBeat.o(52974)
    }

    /**
     * 后台加载动态库，结果通过resultListener回调
     *
     * @param context
     * @param sdkName
     * @param resultListener
     */
    @Synchronized
    fun sdkLoadBackground(context: Context, sdkName: String, resultListener: IDynamicLoadResultListener?) {
        AppMethodBeat.i(52876)
        // On a failed check the listener is not called now. It is called later from the task's
        // status changes.
        val checkSuccess = checkSDKLoadPre(context, sdkName)
        if (checkSuccess) {
            if (resultListener != null) {
                resultListener.onLoadResult(DyLoadResult.RESULT_SUCCESS, sdkName)
            }
        } else {
            // LOAD_SUCCESS maps to RESULT_SUCCESS, and LOAD_FAILED is traced and maps to
            // RESULT_FAILED. Other statuses are ignored, so the caller hears at most one result
            // per status change.
            addDynamicLoadTask(context, sdkName, object : OnDynamicStatusChangeListener {
                override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                    AppMethodBeat.i(52784)
                    if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                        if (resultListener != null) {
                            resultListener.onLoadResult(DyLoadResult.RESULT_SUCCESS, sdkName)
                        }
                    } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                        NoBlockingRemotePackageLoadTraceManager.traceNoBlockingRemotePackageLoadFail(sdkName, "preload", data)
                        if (resultListener != null) {
                            resultListener.onLoadResult(DyLoadResult.RESULT_FAILED, sdkName)
                        }
                    }
                    AppMethodBeat.o(52784)
                }
            })

        }
        AppMethodBeat.o(52876)
    }

    /**
     * 前台加载SDK：可用则直接回调成功；
     * 否则显示loading页时通过Bus加载，不显示时回调失败并添加后台加载任务
     *
     * @param context
     * @param sdkName
     * @param showLoadingPage
     * @param resultListener
     */
    fun sdkLoadFront(context: Context, sdkName: String, showLoadingPage: Boolean, resultListener: IDynamicLoadResultListener?) {
        // Not synchronized itself, but the check and the task registration below each lock the
        // instance. The Bus path runs outside the lock.
        AppMethodBeat.i(52864)
        if (checkSDKLoadBlocking(context, sdkName)) {

            RemotePackageEffectiveTraceManager.traceNativePageRemotePackageStatus(sdkName, "ready")

            if (resultListener != null) {
                resultListener.onLoadResult(DyLoadResult.RESULT_SUCCESS, sdkName)
            }
        } else {
            // Three outcomes follow. An available SDK reports success at once. With
            // showLoadingPage the load goes through the Bus and reports later. Otherwise failure
            // is reported at once and a task is queued.
            if (showLoadingPage) {

                RemotePackageEffectiveTraceManager.traceNativePageRemotePackageStatus(sdkName, "loading")

                DynamicTraceUtil.traceDynamicFrontLoadStart(sdkName, showLoadingPage)

                /**
                 * 加载SDK
                 */
                Bus.asyncCallData(context, "remote_load/loadSO", object : BusObject.AsyncCallResultListener {
                    override fun asyncCallResult(result: String?, args: Array<out Any?>?) {
                        AppMethodBeat.i(52811)
                        if ("1" == result) {
                            DynamicTraceUtil.traceDynamicFrontLoadResult(sdkName, showLoadingPage, true)
                            if (resultListener != null) {
                                resultListener.onLoadResult(DyLoadResult.RESULT_SUCCESS, sdkName)
                            }
                        } else {
                            DynamicTraceUtil.traceDynamicFrontLoadResult(sdkName, showLoadingPage, false)
                            if (resultListener != null) {
                                resultListener.onLoadResult(DyLoadResult.RESULT_FAILED, sdkName)

                            }
                        }
                        AppMethodBeat.o(52811)
                    }

                }, sdkName)
            } else {
                // The caller gets failure synchronously, with the reason "SDK Check Failed". The
                // task below only tries to make the SDK ready for a later call.
                if (resultListener != null) {
                    resultListener.onLoadResult(DyLoadResult.RESULT_FAILED, sdkName, "SDK Check Failed")
                }

                DynamicTraceUtil.traceDynamicFrontLoadStart(sdkName, showLoadingPage)

                // This listener only traces the outcome and never calls resultListener, so the
                // caller gets exactly one result: the failure above.
                addDynamicLoadTask(context, sdkName, object : OnDynamicStatusChangeListener {
                    override fun onStatusChange(status: DynamicLoadStatus, abiName: String, sdkName: String, version: String, data: String?) {
                        AppMethodBeat.i(52832)

                        if (status == DynamicLoadStatus.STATUS_LOAD_SUCCESS) {
                            DynamicTraceUtil.traceDynamicFrontLoadResult(sdkName, showLoadingPage, true)

                        } else if (status == DynamicLoadStatus.STATUS_LOAD_FAILED) {
                            DynamicTraceUtil.traceDynamicFrontLoadResult(sdkName, showLoadingPage, false)
                        }
                        AppMethodBeat.o(52832)
                    }
                })
            }
        }
        AppMethodBeat.o(52864)
    }

    /**
     * Takes ABI and product names and installs through installDynamicSDKForce with false as the
     * last argument. It never attaches a listener and never replaces the listener of an existing
     * task, so it only starts work for new names.
     */
    @Synchronized
    fun addDynamicLoadTask(context: Context, abiName: String, productName: String,
                           sdkName: String) {
        AppMethodBeat.i(52949)
        DynamicTraceUtil.traceAddDynamicLoadTaskMethodCall(sdkName)

        val loadTask = dynamicLoadTasks.find { it.sdkName.equals(sdkName, true) }

        if (loadTask != null) {
            DynamicTraceUtil.traceDynamicLoadTaskExist(sdkName)
        } else {
            // The task has a null listener until a later add or cancel for the same name changes
            // it.
            var param = DynamicLoadTaskParam(sdkName, null)
            dynamicLoadTasks.add(param)

            DynamicLoadManager.getInstance().installDynamicSDKForce(productName, abiName, context, param, false)
        }
        AppMethodBeat.o(52949)
    }
}
