/*
 * Opens Flutter pages from router URLs, either as a RouterHandler or through the public pop
 * variant. open turns scheme-prefixed URLs into slash paths. Both launchers then check the Flutter
 * native library status, wrap the URL and params in a TripFlutterURL, and build an
 * opaque-background intent for their container activity. The launch runs at once if the shared
 * Flutter engine is ready, or otherwise after the engine starts on the UI thread. Results return
 * through the caller's requestCode or, when a listener is given, through ActivityResultManager.
 */
package com.app.base.router.executor

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.app.base.activity.TripPopFlutterActivity
import com.app.base.config.Config
import com.app.base.router.base.RouterHandler
import com.app.base.router.util.ZTRouterUtil
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager

import ctrip.android.flutter.TripFlutter
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.flutter.router.TripFlutterURL
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine

import trip.flutter.engine.FlutterEngineManager

object CFlutterRouterHandler: RouterHandler {
    override fun open(context: Context, url: String, params: Map<String, Any>, requestCode: Int,resultListener: ActivityResultListener?): Boolean {
        // A URL that starts with Config.HOST_SCHEME loses the scheme and gains a leading slash, so
        // it becomes a path; other URLs pass through unchanged.
        var newUrl = if (url.startsWith(Config.HOST_SCHEME)) "/" + url.replace(Config.HOST_SCHEME, "") else url
        if (resultListener != null) {
            // With a listener, the result goes through ActivityResultManager to that listener, so
            // requestCode is not used and -1 is passed instead.
            startFlutterWithResult(context, newUrl, params, -1, resultListener)
        } else startFlutterWithResult(context, newUrl, params, requestCode)
        return true
    }

    private fun startFlutterWithResult(context: Context, jumpUrl: String, params: Map<String, Any>, requestCode: Int, resultListener: ActivityResultListener? = null) {
        // If the Flutter native library check fails, nothing is launched and no result or callback
        // arrives.
        if (!TripFlutter.checkFlutterSOStatus(context)) return
        val tripFlutterUrl = TripFlutterURL.create(jumpUrl, params)
        // 启动指定Flutter代码
        fun startFlutterBlock() {
            val intent: Intent = TripFlutterActivity.withTripFlutterURL(tripFlutterUrl)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .build(context)
            if (context is Activity) {
                if (resultListener == null) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    ActivityResultManager.startActivityForResult(context, intent, resultListener)
                }
            } else {
                // A non-Activity context cannot receive results, so requestCode and the listener
                // are ignored. The intent goes through ZTRouterUtil.safeIntent before a plain
                // startActivity.
                ZTRouterUtil.safeIntent(context, intent)
                context.startActivity(intent)
            }
        }

        if (FlutterEngineManager.isEngineReady()) {
            startFlutterBlock()
        } else {
            // The engine is started with the application context on the UI thread, and the page
            // opens only from onStart, once the engine is up.
            ThreadUtils.runOnUiThread {
                FlutterEngineManager.getInstance().startEngine(FoundationContextHolder.getApplication(), null, object : FlutterEngineManager.EngineStartListener {
                    override fun onStart(flutterEngine: FlutterEngine?) {
                        startFlutterBlock()
                    }
                })
            }
        }
    }

    /**
     * Uses the same launch flow as startFlutterWithResult but targets TripPopFlutterActivity. It
     * is public and not reached from open, so no scheme rewriting is applied to jumpUrl.
     */
    fun startPopFlutterWithResult(context: Context, jumpUrl: String, params: Map<String, Any>, requestCode: Int, resultListener: ActivityResultListener? = null) {
        if (!TripFlutter.checkFlutterSOStatus(context)) return
        val tripFlutterUrl = TripFlutterURL.create(jumpUrl, params)
        // 启动指定Flutter代码
        fun startFlutterBlock() {
            val intent: Intent = TripPopFlutterActivity.withTripFlutterURL(tripFlutterUrl)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .build(context)
            if (context is Activity) {
                // Without a listener, the result returns to the activity's own onActivityResult
                // under requestCode.
                if (resultListener == null) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    ActivityResultManager.startActivityForResult(context, intent, resultListener)
                }
            } else {
                ZTRouterUtil.safeIntent(context, intent)
                context.startActivity(intent)
            }
        }

        if (FlutterEngineManager.isEngineReady()) {
            startFlutterBlock()
        } else {
            ThreadUtils.runOnUiThread {
                FlutterEngineManager.getInstance().startEngine(FoundationContextHolder.getApplication(), null, object : FlutterEngineManager.EngineStartListener {
                    override fun onStart(flutterEngine: FlutterEngine?) {
                        startFlutterBlock()
                    }
                })
            }
        }
    }
}
