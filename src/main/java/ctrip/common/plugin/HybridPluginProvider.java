/*
 * Declares the contract a hybrid host fills in: setup steps, an on/off check and a privacy check,
 * plugin and view-manager factories for H5 web views and React Native, crash listeners, common
 * settings and JSON app info. It sets no call order between the setup methods.
 */
package ctrip.common.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import ctrip.android.crash.ICrashCatchedListener;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.common.CommonSettings;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface HybridPluginProvider {
    void prepare();

    boolean isEnabled();

    void init();

    /**
     * Only this factory is annotated as never returning null, so callers may iterate its list
     * directly.
     */
    @NonNull
    List<H5Plugin> createH5Plugins(H5WebView h5WebView);

    ICrashCatchedListener getCrashListener();

    CommonSettings getSettings();

    /**
     * Both JSON builders declare JSONException, so a failed put reaches the caller instead of
     * yielding partial JSON.
     */
    JSONObject getConfigJson(Context context) throws JSONException;

    List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext);

    List<CRNPlugin> createCRNPlugins();

    ICrashCatchedListener getCrashCatchedListener();

    void initLegacy();

    boolean isPrivacyAgreed();

    JSONObject getExtApplicationInfo(Context context) throws JSONException;

    void initIM();

    void initFlutterPlugins();
}
