/*
 * Logs Flutter engine and container lifecycle events as metrics, so start-up and page-render times
 * can be measured. The engine-created, Dart-entry and create-exception callbacks report seconds
 * elapsed since preCreateFlutterEngineTime, which beforeCreateEngine sets, so their durations only
 * make sense if beforeCreateEngine ran first. Container events go through logMetric, which adds
 * the container's URL, product name, id, package version and error info. The first time a
 * container is shown, logFlutterPageRender reports the time since that container was created, once
 * per container, guarded by a flag in its performance data.
 */
package ctrip.android.flutter.containers

import com.idlefish.flutterboost.containers.f
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.flutter.router.BoostLifecycleListener
import ctrip.android.flutter.utils.CTFlutterLogUtils
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry

/**
 * Flutter渲染耗时求解
 * 对引擎和容器的生命周期进行打点
 */
@Suppress("UNUSED_PARAMETER", "CanBeParameter")
open class CTFlutterLifecycleListenerWrapper : BoostLifecycleListener() {
    /**
     * Flutter渲染Container超时时间
     */
    private val FLUTTER_CONTAINER_TIMEOUT: Long = 10 * 1000

    /**
     * 超时
     */
    private val FLUTTER_RENDER_TIMEOUT = "check-time-out"

    /**
     * 用户离开
     */
    private val FLUTTER_RENDER_LEAVE_PAGE = "user-leave-page"

    /**
     * log flutter page render
     */
    private fun logFlutterPageRender(isSuccess: Boolean, errorMsg: String = "", container: f) {
        AppMethodBeat.i(125424)

        // isRenderStatusRecord makes this one-shot per container: once it is set, later calls
        // return without logging.
        if (container.cTFlutterPerformanceData.isRenderStatusRecord) {
            AppMethodBeat.o(125424)
            return
        }

        container.cTFlutterPerformanceData.isRenderStatusRecord = true
        // The duration is in seconds as a float, so a container created 2,500 ms earlier logs 2.5.
        // isSuccess is sent as the string true or false.
        logMetric("o_flutter_container_render", (System.currentTimeMillis() - container.cTFlutterPerformanceData.containerCreateTime) / 1000.0f,
                container, mapOf<String, Any?>("isSuccess" to (if (isSuccess) "true" else "false"), "errorMsg" to errorMsg))

        AppMethodBeat.o(125424)
    }

    /**
     * log
     */
    private fun logMetric(eventName: String, duration: Float = 0.0f, container: f? = null, params: Map<String, Any?>? = null) {
        AppMethodBeat.i(125453)

        // Caller params are copied first, so the container fields and wrapErrorUserInfo entries
        // written afterwards override any caller key with the same name.
        val finalParams = HashMap<String, Any?>()
        if (params != null) {
            finalParams.putAll(params)
        }
        if (container != null) {
            finalParams["url"] = container.tripFlutterURL.fullURL
            finalParams["productName"] = container.tripFlutterURL.productName
            finalParams["containerID"] = container.uniqueId
            finalParams["pkgId"] = PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion()
            val errorInfo = UBTLogUtil.wrapErrorUserInfo(container.tripFlutterURL.productName, -1)
            finalParams.putAll(errorInfo)
        }
        CTFlutterLogUtils.logMetric(eventName, duration, finalParams)

        AppMethodBeat.o(125453)
    }

    /**
     * preCreateFlutterEngineTime时间
     */
    var preCreateFlutterEngineTime: Long = -1

    /**
     * 创建引擎之前
     */
    override fun beforeCreateEngine() {
        AppMethodBeat.i(125319)

        preCreateFlutterEngineTime = System.currentTimeMillis()
        logMetric("o_flutter_before_create_engine")

        AppMethodBeat.o(125319)
    }

    /**
     * 引擎创建
     */
    override fun onEngineCreated() {
        AppMethodBeat.i(125322)

        // Until beforeCreateEngine has run, preCreateFlutterEngineTime is -1, so this subtraction
        // gives the whole epoch time instead of an interval. Otherwise, a callback 1,200 ms after
        // it logs 1.2.
        val duration = (System.currentTimeMillis() - preCreateFlutterEngineTime) / 1000.0f
        logMetric("o_flutter_engine_created", duration, null, mapOf<String, Any>("totalTime" to duration))

        AppMethodBeat.o(125322)
    }

    /**
     * 插件注册
     */
    override fun onPluginsRegistered() {
    }

    /**
     * 引擎执行
     */
    override fun onDartEntryExecuted() {
        AppMethodBeat.i(125332)

        // This is measured from the same start as onEngineCreated, so it covers engine creation
        // plus Dart entry execution.
        val duration = (System.currentTimeMillis() - preCreateFlutterEngineTime) / 1000.0f
        logMetric("o_flutter_dart_entry_executed", duration, null, mapOf<String, Any?>("totalTime" to duration))

        AppMethodBeat.o(125332)
    }

    /**
     * 引擎销毁
     */
    override fun onEngineDestroy() {
        AppMethodBeat.i(125340)

        logMetric("o_flutter_engine_destroy")

        AppMethodBeat.o(125340)
    }

    /**
     * 页面创建
     */
    override fun onFlutterActivityCreated(container: f) {
        AppMethodBeat.i(125347)

        logMetric("o_flutter_container_create", container = container)

        AppMethodBeat.o(125347)
    }

    /**
     * 页面销毁
     */
    override fun onFlutterActivityDestroy(container: f) {
        AppMethodBeat.i(125357)

        logMetric("o_flutter_container_destroy", container = container)

        AppMethodBeat.o(125357)
    }

    /**
     * 页面展示
     */
    override fun onContainerShown(container: f) {
        AppMethodBeat.i(125371)

        // A containerFirstShowTime of -1 marks a container that has never been shown. Setting it
        // here makes later shows of the same container skip the render log.
        if (container.cTFlutterPerformanceData != null && container.cTFlutterPerformanceData.containerFirstShowTime == -1L) {
            container.cTFlutterPerformanceData.containerFirstShowTime = System.currentTimeMillis()
            logFlutterPageRender(true, container = container)
        }

        AppMethodBeat.o(125371)
    }

    /**
     * 页面隐藏
     */
    override fun onContainerHidden(container: f) {
        AppMethodBeat.i(125381)

        logMetric("o_flutter_container_hidden", container = container)

        AppMethodBeat.o(125381)
    }

    /**
     * 外部注册
     */
    override fun extRegisterWithEngine(registrar: ShimPluginRegistry, flutterEngine: FlutterEngine) {
        AppMethodBeat.i(125388)

        AppMethodBeat.o(125388)
    }

    /**
     * 异常处理
     */
    override fun onEngineCreateException(e: Throwable) {
        AppMethodBeat.i(125406)
        // No container is passed, so this event carries only the elapsed time and the exception's
        // message, cause, class and stack trace string.
        val duration = (System.currentTimeMillis() - preCreateFlutterEngineTime) / 1000.0f
        logMetric("o_flutter_init_exception", duration, null, mapOf<String, Any?>("e_Message" to e.message, "e_Cause" to e.cause, "e_Class" to e.javaClass, "e_StackTrace" to ThreadUtils.getStackTraceString(e.stackTrace)))
        AppMethodBeat.o(125406)
    }
}
