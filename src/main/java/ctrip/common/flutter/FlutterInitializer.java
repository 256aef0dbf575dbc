/*
 * Sets up Flutter in the main process only. A platform configuration is built with a URL router, a
 * plugin-registration callback, a delayInitTime of 1500 and a provider of extra app info, then
 * handed to TripFlutter.init. After init the code sets the Flutter hotfix flag, points PathUtils
 * at a hotfix business library under the hybrid webapp directory, and adds any hotfix asset
 * archive to the app's AssetManager by reflection. Reflection failures are printed or logged
 * rather than thrown, so startup continues.
 */
package ctrip.common.flutter;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.baidu.flutter_bmfbase.FlutterBmfbasePlugin;
import com.baidu.flutter_bmfmap.FlutterBmfmapPlugin;
import com.baidu.flutter_bmfutils.FlutterBmfUtilsPlugin;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.flutter.TripFlutter;
import ctrip.android.flutter.callnative.ExtApplicationInfoProvider;
import ctrip.android.flutter.containers.CTFlutterLifecycleListenerWrapper;
import ctrip.android.flutter.router.TripFlutterURL;
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.view.h5v2.CtripH5Manager;
import ctrip.common.MainApplication;
import ctrip.common.util.AppInfoHelper;
import ctrip.common.util.DeviceAbiUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.AssetUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.util.PathUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterInitializer {
    /**
     * Appends the archive name to the given directory and registers it through AssetManager's
     * non-public addAssetPath; any reflection failure is only printed.
     */
    private static void addFlutterAssetPath(AssetManager assets, String path) {
        AppMethodBeat.i(102124);
        try {
            AssetManager.class.getDeclaredMethod("addAssetPath", String.class).invoke(assets, path + "/flutter_assets.zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(102124);
    }

    /**
     * The map SDK is initialized with the application through the base plugin before the three map
     * plugins are added to the engine's plugin registry.
     */
    private static void registerPlugins(@NotNull ShimPluginRegistry shimPluginRegistry, @NotNull FlutterEngine flutterEngine) {
        AppMethodBeat.i(102172);
        FlutterBmfbasePlugin.initBaiduSDK(MainApplication.getInstance());
        flutterEngine.getPlugins().add(new FlutterBmfbasePlugin());
        flutterEngine.getPlugins().add(new FlutterBmfmapPlugin());
        flutterEngine.getPlugins().add(new FlutterBmfUtilsPlugin());
        AppMethodBeat.o(102172);
    }

    public static void initFlutter(final Application application) {
        AppMethodBeat.i(102146);
        // Other processes skip all Flutter setup, including the hotfix asset registration below.
        if (AppInfoHelper.isMainProcess(application)) {
            TripFlutter tripFlutter = TripFlutter.INSTANCE;
            tripFlutter.init(tripFlutter.createDefaultPlatformBuilder(application, (context, url, params, extraParams) -> {
                AppMethodBeat.i(102178);
                // Flutter pages open natively, everything else through the H5 manager (web pages in its container, other URLs by the router)
                if (TripFlutterURL.isTripFlutterUrl(url)) {
                    TripFlutter.INSTANCE.openFlutterActivity(url, params, context);
                } else {
                    CtripH5Manager.openUrl(context, url, "");
                }
                AppMethodBeat.o(102178);
            }).finishFlutterActivityWhenRestore(true).lifecycleListener(new CTFlutterLifecycleListenerWrapper() {
                @Override
                public void extRegisterWithEngine(@NotNull ShimPluginRegistry shimPluginRegistry, @NotNull FlutterEngine flutterEngine) {
                    AppMethodBeat.i(106102);
                    FlutterInitializer.registerPlugins(shimPluginRegistry, flutterEngine);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(90297);
                            if (FlutterJNI.getObservatoryUri() != null) {
                                Log.e("CTFlutterWS", FlutterJNI.getObservatoryUri());
                            }
                            AppMethodBeat.o(90297);
                        }
                    }, 500);
                    AppMethodBeat.o(106102);
                }
            }).delayInitTime(1500).extApplicationInfoProvider(new ExtApplicationInfoProvider() {
                @Override
                public JSONObject extApplicationInfo() throws JSONException {
                    // Starts from the extra info built by the init handler and adds the ABI type
                    // and two values read from bundled asset files. A JSONException while adding
                    // is printed, and the partly filled object is still returned.
                    AppMethodBeat.i(105503);
                    JSONObject info = MainApplication.getInstance().getZTInitHandler().getExtApplicationInfo(application);
                    try {
                        info.put("CTRIP_ABI_TYPE", DeviceAbiUtil.getAbiType());
                        info.put("CTRIP_FLUTTER_PKGID", AssetUtil.readStringFromAsset(FoundationContextHolder.getContext(), "cflutter.version"));
                        info.put("CTRIP_FLUTTER_INFO", AssetUtil.readStringFromAsset(FoundationContextHolder.getContext(), "flutter_assets/cflutter.info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(105503);
                    return info;
                }
            }).build());
            // The hotfix manager's INSTALL_FLUTTER flag is set only after init has received the
            // configuration.
            PackageFlutterAndroidHotfixManager.INSTALL_FLUTTER = true;
            LogUtil.e("FlutterInit", "tripFlutterConfig not null");
            // The library path is the hybrid webapp path plus a fixed subpath ending in
            // libappfix.so; it is set whether or not that file exists.
            PathUtils.setFlutterBusinessSOPath(PackageUtil.getHybridWebappAbsolutePath() + "/flutterAndroidHotfix/flutterAndroidHotfix/libappfix.so");
            addHotfixAssets();
        }
        AppMethodBeat.o(102146);
    }

    /**
     * Registers the hotfix flutter_assets.zip with the context's AssetManager only when the file
     * exists. A reflection failure is reported as an o_flutter_addassetpath_fail dev trace
     * carrying the exception text. The restore-from-backup call at the end runs in every case,
     * even when resources are null or the archive is absent.
     */
    public static void addHotfixAssets() {
        AppMethodBeat.i(102165);
        Resources resources = FoundationContextHolder.getContext().getResources();
        if (resources == null) {
            resources = FoundationContextHolder.getContext().getResources();
        }
        if (resources != null) {
            String hybridWebappAbsolutePath = PackageUtil.getHybridWebappAbsolutePath();
            String assetZipPath = hybridWebappAbsolutePath + "flutterAndroidHotfix/flutterAndroidHotfix/flutter_assets.zip";
            if (FileUtil.isFileExist(assetZipPath)) {
                try {
                    Method declaredMethod = resources.getAssets().getClass().getDeclaredMethod("addAssetPath", String.class);
                    // setAccessible is needed because addAssetPath is not part of the public
                    // AssetManager API.
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(resources.getAssets(), assetZipPath);
                } catch (Exception e) {
                    Map hashMap = new HashMap();
                    hashMap.put("errMsg", e.toString());
                    UBTLogUtil.logDevTrace("o_flutter_addassetpath_fail", hashMap);
                }
            }
        }
        PackageFlutterAndroidHotfixManager.installFlutterAndroidHotfixFromBak("flutterAndroidHotfix");
        AppMethodBeat.o(102165);
    }
}
