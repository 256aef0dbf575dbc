/*
 * Routes devtools scan-code links to a tool feature in a separately loaded bundle, which is
 * reached only by reflection on class and method names decoded at runtime. A link goes first to an
 * injected handler. Without one, the bundle starts at once if already enabled, or is fetched
 * remotely and started on success. Starting registers, behind a flag, an activity callback that
 * keeps each new screen awake and adds a floating button whose tint follows the connection status
 * the bundle reports through a listener. The handler and config provider are process-wide state,
 * read when links arrive and when activities are created.
 */
package ctrip.android.basebusiness.remote.triptools

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.app.main.R

import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.android.basebusiness.remote.IRemoteLoadListener
import ctrip.android.basebusiness.remote.RemoteLoadManager
import ctrip.android.basebusiness.remote.bean.RemoteLoadResult
import ctrip.android.basebusiness.remote.status.RemoteLoadStatus
import ctrip.android.basebusiness.remote.util.RemoteDataUtil
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.ProguardKeep
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import kotlin.jvm.JvmStatic

@ProguardKeep
object TripToolsManager {

    /**
     * When set, this receives every scan link, and the download and start path is skipped
     * entirely.
     */
    private var mTripToolsHandler: TriToolsHandler? = null
    /**
     * Read for each created activity; auto-test mode suppresses the keep-screen-on flag and the
     * floating button.
     */
    private var mTripToolsConfigProvider: TripToolsConfigProvider? = null
    /**
     * Set just before registering the lifecycle callback so later starts don't add another one;
     * nothing shown resets it.
     */
    private var mLifecycleCallbacksRegistered = false
    /**
     * Shown in the connection dialog. It stays "LOCAL" unless startTripToolsLocal loads the bundle
     * from local storage, which replaces it with a decoded value.
     */
    var currentDevToolsVersion = "LOCAL"

    /**
     * Invokes a static one-String method on the bundle's manager class with a null receiver. Any
     * lookup or invocation failure, for example when the bundle isn't loaded, is printed and
     * swallowed, so callers carry on.
     */
    private fun enableTripToolsByReflect(url: String?) {
        try {
            val tripToolsClass =
                Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val startTripToolsInProductionMethod =
                tripToolsClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("ZW5hYmxlVHJpcFRvb2xzSW5Qcm9kdWN0"),
                    String::class.java)
            startTripToolsInProductionMethod.invoke(null, url)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same reflective lookup to hand the listener to the bundle. On failure the button
     * stays untinted and gets no open listener.
     */
    private fun registerTripToolsConnectStatusByReflect(statusListener: TripToolsStatusListener) {
        try {
            val tripToolsClass =
                Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val registerTripToolsConnectStatusMethod =
                tripToolsClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("cmVnaXN0ZXJUcmlwVG9vbHNDb25uZWN0U3RhdHVz"),
                    TripToolsStatusListener::class.java)
            registerTripToolsConnectStatusMethod.invoke(null, statusListener)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setTripDevToolsHandler(tripToolsHandler: TriToolsHandler) {
        mTripToolsHandler = tripToolsHandler
    }

    @JvmStatic
    fun setTripToolsConfigProvider(tripToolsConfigProvider: TripToolsConfigProvider) {
        mTripToolsConfigProvider = tripToolsConfigProvider
    }

    /*
     *  DevTools 扫码链接处理
     */
    @JvmStatic
    fun handleTripToolsUrl(uri: String?): Boolean {
        // Only links with this prefix are claimed; null or any other link returns false so the
        // caller can route it elsewhere.
        if (uri != null && uri.startsWith("devtools://scanCode")) {
            // The handler's Boolean result is ignored, and the link counts as handled either way.
            mTripToolsHandler?.apply {
                handleToolUrl(uri)
            } ?: run {
                if (FlipperBusinessUtil.isTripToolsEnable()) {
                    startTripToolsLocal(uri)
                } else {
                    // Downloads the bundle by name against whichever activity is current. Only a
                    // success result starts the tools; other results do nothing here, and progress
                    // and status changes are only logged.
                    RemoteLoadManager.getInstance().loadRemote(FoundationContextHolder.getCurrentActivity(),
                        "CTTripTools", object : IRemoteLoadListener {
                            override fun onDownloadProgress(progress: Float) {
                                LogUtil.d(
                                    "TripToolsManager", "onDownloadProgress..progress == $progress"
                                )
                            }

                            override fun onLoadResult(
                                result: RemoteLoadResult, name: String, errorMessage: String?, data: String?
                            ) {
                                if (result == RemoteLoadResult.RESULT_SUCCESS) {
                                    startTripTools(uri)
                                }
                            }

                            override fun onStatusChange(
                                status: RemoteLoadStatus, name: String, errorMessage: String?, data: String?
                            ) {
                                LogUtil.d(
                                    "TripToolsManager",
                                    "onStatusChange..status == $status, name == $name, errorMessage == $errorMessage, data == $data"
                                )
                            }
                        })
                }

            }
            // True is returned as soon as the link is claimed, before any asynchronous download
            // has finished.
            return true
        }
        return false
    }

    @JvmStatic
    fun startTripToolsLocal(url: String? = null) {
        // Enabled tools start directly and keep their version label. Otherwise a locally stored
        // copy is tried, and only a successful load starts the tools and sets the label.
        if (FlipperBusinessUtil.isTripToolsEnable()) {
            startTripTools(url)
        } else if (RemoteLoadManager.getInstance().loadLocal(FoundationContextHolder.getContext(), "CTTripTools")) {
            startTripTools(url)
            // Setting the label after start still works, because the dialog reads it only when the
            // button is tapped.
            currentDevToolsVersion = RemoteDataUtil.decodeBase64Str("YmFiNGFkMjk0YTYzMTE4MGQxNjZmNDg2MDNhY2RiZjc=")
        }
    }

    @JvmStatic
    fun tryStartTripTools() {
        startTripToolsLocal()
    }

    /** 开启 devTools */
    @JvmStatic
    fun startTripTools(url: String? = null) {
        // Only activities created after this registration get the button; activities that already
        // exist are not touched.
        if (!mLifecycleCallbacksRegistered) {
        mLifecycleCallbacksRegistered = true
        FoundationContextHolder.getApplication()
            .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Auto-test mode skips this activity completely, so there is no screen-on flag
                    // and no button.
                    if (mTripToolsConfigProvider?.isAutoTestConfig() == true) return
                    if (FlipperBusinessUtil.isTripToolsEnable()) {
                        val window = activity.window
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                        // The view is added in a posted task rather than directly inside the
                        // creation callback.
                        ThreadUtils.runOnUiThread(object : Runnable {
                            override fun run() {
                                // Passing childCount as the index appends the button last, so it
                                // draws above the activity's own content.
                                val windowRoot = window.findViewById<View>(android.R.id.content) as ViewGroup
                                val usOpenView = CtripFloatDebugView(activity, R.drawable.common_trip_dev_tools)
                                // Places the image near the bottom-right corner. On a 1920x1080
                                // screen at density 3, for example, the margins are 1920-660=1260
                                // and 1080-150=930 pixels.
                                usOpenView.setImageMargin(DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(
                                    220F), DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(50F))

                                windowRoot.addView(usOpenView, windowRoot.childCount)

                                // Each created activity passes its own listener, tied to its own
                                // button.
                                registerTripToolsConnectStatusByReflect(object : TripToolsStatusListener {
                                    override fun connectStatusCallback(status: Pair<Boolean, String>?) {
                                        status?.apply {
                                            // Connected shows the icon in full color; disconnected
                                            // sets saturation to 0, which renders it grayscale.
                                            if (status.first) {
                                                usOpenView.setColorFilter(null)
                                            } else {
                                                val matrix = ColorMatrix()
                                                matrix.setSaturation(0F)
                                                usOpenView.setColorFilter(ColorMatrixColorFilter(matrix))
                                            }
                                            // The open listener is reinstalled on every status
                                            // report, so the dialog always shows the most recently
                                            // reported status.
                                            usOpenView.setOnOpenListener(object : CtripFloatDebugView.OnOpenListener {
                                                override fun onOpen() {
                                                    // Any exception from building or showing the dialog
                                                    // is printed instead of propagating into the tap
                                                    // handler.
                                                    try {
                                                        AlertDialog.Builder(activity).setTitle("DevTools提示")
                                                            .setMessage(("Android DevTools仅支持USB连接，当前连接状态: " + if (status.first) "已成功连接" else "未连接，请插拔USB并重启App") + "(V:" + currentDevToolsVersion + ')').setNegativeButton(
                                                                "知道了", null
                                                            ).show()
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            })
                                        }
                                    }
                                })
                            }
                        })
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            })
        }

        // This runs on every call, including repeated starts after the callback is already
        // registered.
        enableTripToolsByReflect(url)
    }

    /**
     * Asks the bundle whether it is loaded and returns false whenever the class or method can't be
     * found or the call throws. A non-Boolean result also lands in the catch through the failed
     * cast.
     */
    @JvmStatic
    fun tripToolsBundleLoaded(): Boolean {
        try {
            val tripToolsClass =
                Class.forName(RemoteDataUtil.decodeBase64Str("Y3RyaXAuYW5kcm9pZC50cmlwdG9vbHMuVHJpcFRvb2xQbHVnaW5NYW5hZ2Vy"))
            val registerTripToolsConnectStatusMethod =
                tripToolsClass.getDeclaredMethod(RemoteDataUtil.decodeBase64Str("dHJpcFRvb2xzQnVuZGxlTG9hZGVk"))
            return registerTripToolsConnectStatusMethod.invoke(null) as Boolean
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * When injected, this takes over every devtools scan link in place of the built-in start path.
     */
    @ProguardKeep
    interface TriToolsHandler {
        fun handleToolUrl(urlStr: String?): Boolean
    }

    /**
     * Checked once per created activity to decide whether the debug UI is suppressed.
     */
    @ProguardKeep
    interface TripToolsConfigProvider {
        fun isAutoTestConfig(): Boolean
    }

    @ProguardKeep
    interface TripToolsStatusListener {
        /**
         * first is the connected flag and drives the tint and the dialog text; second is not read
         * here, and a null status is ignored.
         */
        fun connectStatusCallback(status: Pair<Boolean, String>?)
    }
}
