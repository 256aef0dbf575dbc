/*
 * Gives native code one entry point for Trip Flutter pages: registering bridge plugins, opening or
 * embedding pages, debug-folder overrides and the default URL-routing builder. Opening a page goes
 * openFlutterActivity, then _innerOpenFlutter on the UI thread, then a TripFlutterActivity intent
 * built from a TripFlutterURL. The debug assets directory is shared state: init points it at the
 * app id's folder, and checkGotoFlutterActivityForAppEntry points it at the given appID's folder.
 */
package ctrip.android.flutter

import android.app.Activity
import android.app.Application
import android.content.Context

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterABTestPlugin
import ctrip.android.flutter.callnative.CTFlutterApplicationPlugin
import ctrip.android.flutter.callnative.CTFlutterBirthdayPickerPlugin
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel
import ctrip.android.flutter.callnative.CTFlutterDevicePlugin
import ctrip.android.flutter.callnative.CTFlutterEnvPlugin
import ctrip.android.flutter.callnative.CTFlutterEventPlugin
import ctrip.android.flutter.callnative.CTFlutterFpsPlugin
import ctrip.android.flutter.callnative.CTFlutterHTTPClientPlugin
import ctrip.android.flutter.callnative.CTFlutterLogPlugin
import ctrip.android.flutter.callnative.CTFlutterMobileConfigPlugin
import ctrip.android.flutter.callnative.CTFlutterPagePlugin
import ctrip.android.flutter.callnative.CTFlutterSOTPCookiePlugin
import ctrip.android.flutter.callnative.CTFlutterStoragePlugin
import ctrip.android.flutter.callnative.CTFlutterTimePlugin
import ctrip.android.flutter.callnative.CTFlutterToastPlugin
import ctrip.android.flutter.callnative.CTFlutterURLPlugin
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.flutter.containers.TripFlutterContainer
import ctrip.android.flutter.containers.TripFlutterFragment
import ctrip.android.flutter.router.FlutterConfigBuilder
import ctrip.android.flutter.router.IURLHandler
import ctrip.android.flutter.router.Platform
import ctrip.android.flutter.router.TripFlutterURL
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.schema.CtripSchemaUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.util.PathUtils

import java.io.File

import u.j.a.g0

object TripFlutter {

    /**
     * Starts the Flutter activity for the given url, waiting for the engine
     * to start first if it is not running yet.
     */
    private fun _innerOpenFlutter(url: String, params: Map<String, Any>?, activity: Context) {
        // The parsed URL supplies the activity request code and the animation choice used below,
        // so each page's transition and result code come from its url and params.
        val fup: TripFlutterURL = TripFlutterURL.create(url, params)
        // Kept as a block so the same launch code can run at once or later from the onStart
        // callback.
        val startFlutterBlock: () -> Unit = {
            val intent = TripFlutterActivity.withTripFlutterURL(fup).build(activity)
            if (activity is Activity) {
                // startActivityForResult exists only on Activity, so any other Context gets a
                // plain start and can never receive a result.
                activity.startActivityForResult(intent, fup.activityRequestCode)
            } else {
                activity.startActivity(intent)
            }
            if (fup.disableAnimation()) {
                (activity as? Activity)?.overridePendingTransition(0, 0)
            } else if (fup.showTypePresent()) {
                (activity as? Activity)?.overridePendingTransition(R.anim.aly, R.anim.als)
            }
        }
        // When g0.u() is true the launch happens synchronously; otherwise it runs only when
        // g0.s().C calls onStart, and never if that callback is never made.
        if (g0.u()) {
            startFlutterBlock()
        } else {
            g0.s().C(FoundationContextHolder.getApplication(),
                    null,
                    object : g0.e {
                        override fun onStart(flutterEngine: FlutterEngine?) {
                            startFlutterBlock()
                        }
                    }
            )
        }
    }

    /**
     * Only builds a fragment; the caller must attach it, and a null result has to be handled.
     */
    fun embedFlutter(path: String, params: Map<String, Any>?) : TripFlutterFragment? {
        return TripFlutterContainer.create(path, params)
    }

    fun openFlutterActivity(url: String, params: Map<String, Any>?, context: Context) {
        // On the main thread the page launch starts before this returns; from any other thread it
        // is posted, so this returns before the launch.
        if (ThreadUtils.isMainThread()) {
            _innerOpenFlutter(url, params, context)
        } else {
            ThreadUtils.runOnUiThread(Runnable {
                _innerOpenFlutter(url, params, context)
            })
        }
    }

    fun getDebugTripFlutterFolder(): String {
        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        var root = FoundationContextHolder.getApplication().getExternalFilesDir("trip_flutter_assets")?.absolutePath
        if (root == null) {
            root = FoundationContextHolder.getApplication().filesDir.absolutePath
        }
        return root!!
    }

    // Opens the Flutter url stored in the debug folder of the app after a short delay
    fun checkGotoFlutterActivityForAppEntry(appID: String, activity: Activity) : Boolean {
        // For appID "123" the folder is <root>/123 and the url file is
        // <root>/123/trip_flutter_url.
        val folder = File(getDebugTripFlutterFolder(), appID)
        val FLUTTER_WORKSPACE = "$appID/trip_flutter_url"
        val urlFile = File(getDebugTripFlutterFolder(), FLUTTER_WORKSPACE)
        // override the trip_flutter assets folder
        PathUtils.setCTFlutterDebugAssetsDirectory(File(getDebugTripFlutterFolder(), appID))
        if (folder.exists() && urlFile.exists()) {
            // The whole file text, untrimmed, is the route, so any trailing newline stays in it.
            var routeForPage = urlFile.readText()
            if (TripFlutterURL.isTripFlutterUrl(routeForPage)) {
                CommonUtil.showToast("3s秒钟后跳转至Flutter页面")
                // Returns true right away; the page opens about 3000 ms later with empty params,
                // using the activity captured here.
                ThreadUtils.postDelayed(Runnable {
                    TripFlutter.openFlutterActivity(routeForPage, mapOf(), activity)
                }, 3000)
                return true
            }
        }
        return false
    }

    fun init(platform: Platform) {
        // Every listed plugin is handed to the bridge channel singleton in one list before the
        // debug directory and platform are set.
        CTFlutterBridgeChannel.INSTANCE().registerPlugins(mutableListOf<CTBaseFlutterPlugin>(
          CTFlutterPagePlugin(),

          CTFlutterToastPlugin(),
          CTFlutterURLPlugin(),
          CTFlutterLogPlugin(),
          CTFlutterABTestPlugin(),
          CTFlutterMobileConfigPlugin(),
          CTFlutterEnvPlugin(),
          CTFlutterHTTPClientPlugin(),
          CTFlutterStoragePlugin(),
          CTFlutterEventPlugin(),
          CTFlutterApplicationPlugin(),
          CTFlutterBirthdayPickerPlugin(),
          CTFlutterSOTPCookiePlugin(),
          CTFlutterTimePlugin(),
          CTFlutterDevicePlugin(),
          CTFlutterFpsPlugin()
        ))
        // Uses the same <root>/<appId> layout as checkGotoFlutterActivityForAppEntry, which may
        // later replace this directory with its own appID folder.
        PathUtils.setCTFlutterDebugAssetsDirectory(File(getDebugTripFlutterFolder() , "${AppInfoConfig.getAppId()}"))
        g0.s().r(platform)
    }

    fun checkFlutterSOStatus(context: Context) : Boolean {
        // Both libflutter.so and libapp.so must be in the app's native library directory; if
        // either is missing the result is false.
        return File(context.applicationContext.applicationInfo.nativeLibraryDir + "/libflutter.so").exists()
                && File(context.applicationContext.applicationInfo.nativeLibraryDir + "/libapp.so").exists()
    }

    fun getCurrentTripFlutterPkgId() : String{
        return PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion()
    }

    fun createDefaultPlatformBuilder(app: Application, urlHandler: IURLHandler? = null) : FlutterConfigBuilder {
        // The lambda's fourth argument is ignored; exts reach only a supplied urlHandler.
        return FlutterConfigBuilder(app) { context, url, urlParams, _, exts ->
            if (urlHandler != null) {
                // With a handler, every URL is routed by it and none of the default routing below
                // runs.
                urlHandler.openURL(context, url, urlParams, exts)
            } else {
                // Null urlParams yield an empty map, so openFlutterActivity always receives
                // non-null params.
                val fullParams = mutableMapOf<String, Any>()
                urlParams?.let {
                    fullParams.putAll(it)
                }
                // Trip Flutter URLs open a Flutter activity; any other URL goes to the schema
                // utility with an empty third argument.
                if (TripFlutterURL.isTripFlutterUrl(url)) {
                    openFlutterActivity(url, fullParams, context)
                } else {
                    CtripSchemaUtil.openUrl(context, url, "")
                }
            }
        }.isDebug(false)
          .whenEngineStart(FlutterConfigBuilder.APPLICATION_BOOT_DELAY)
          .renderMode(RenderMode.surface)
    }
}
