/*
 * Launches the mini-app page and wires its JavaScript bridge. init registers a handler for each
 * bridge method name in JsBridgeRegistry, then sets a flag so later calls return early. open and
 * openWithMode build an Intent for MiniAppMainActivity that carries the URL and an integer launch
 * mode, and add a new-task flag when the caller is not an Activity.
 */
package com.sylara.dxmpay.miniapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sylara.dxmpay.miniapp.bridge.JsBridgeRegistry;
import com.sylara.dxmpay.miniapp.jsapi.events.PostEventHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.BackPressedHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.ClosePageHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.HideNavigationBarLoadingHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.RegisterEventHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.OpenInBrowserHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.OpenNewPageHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.SetMenuHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.SetNavigationBarColorHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.SetNavigationBarTitleHandler;
import com.sylara.dxmpay.miniapp.jsapi.handlers.ShowNavigationBarLoadingHandler;
import com.sylara.dxmpay.miniapp.ui.MiniAppMainActivity;

public class MiniAppLauncher {

    /**
     * Intent extra key under which openWithMode stores the page URL for MiniAppMainActivity.
     */
    public static final String MINI_APP_URL = "mini_app_url";

    // js桥
    public static final String CALL_NATIVE_BACK_PRESSED = "callNativeBackPressed";
    /**
     * These names and the one above are what page scripts call by; registerHandlers maps each to
     * its own handler.
     */
    public static final String SET_NAVIGATION_BAR_TITLE = "setNavigationBarTitle";
    public static final String SHOW_NAVIGATION_BAR_LOADING = "showNavigationBarLoading";
    public static final String HIDE_NAVIGATION_BAR_LOADING = "hideNavigationBarLoading";
    public static final String SET_NAVIGATION_BAR_COLOR = "setNavigationBarColor";
    public static final String SET_MENU = "setMenu";
    public static final String OPEN_NEW_PAGE = "openNewPage";
    public static final String CLOSE_PAGE = "closePage";
    public static final String OPEN_IN_BROWSER = "openInBrowser";
    public static final String POST_EVENT = "postEvent";
    public static final String REGISTER_EVENT = "registerEvent";

    // 启动方式
    public static final String INT_EXTRA = "intExtra";
    /**
     * Launch mode values meant for the INT_EXTRA extra; open itself passes 0, not either of these.
     */
    public static final int LAUNCH_MODE_DEFAULT = 1;
    public static final int LAUNCH_MODE_NEW = 2;

    /**
     * Volatile so the unlocked check in init sees a true written under the lock by another thread.
     */
    private static volatile boolean initialized;

    public static void init(Context context){
        // Fast path that skips taking the lock once setup has finished.
        if (initialized){
            return;
        }
        synchronized (MiniAppLauncher.class){
            registerHandlers(context);
            // Set only after every handler is registered, so a thread that reads true finds the
            // registry filled.
            initialized = true;
        }
    }

    /**
     * Registers a new handler instance for each of the eleven bridge names.
     */
    private static void registerHandlers(Context context) {
        JsBridgeRegistry.register(CALL_NATIVE_BACK_PRESSED, new BackPressedHandler());
        JsBridgeRegistry.register(POST_EVENT, new PostEventHandler());
        JsBridgeRegistry.register(REGISTER_EVENT, new RegisterEventHandler());
        JsBridgeRegistry.register(CLOSE_PAGE, new ClosePageHandler());
        JsBridgeRegistry.register(SET_NAVIGATION_BAR_TITLE, new SetNavigationBarTitleHandler());
        JsBridgeRegistry.register(SHOW_NAVIGATION_BAR_LOADING, new ShowNavigationBarLoadingHandler());
        JsBridgeRegistry.register(HIDE_NAVIGATION_BAR_LOADING, new HideNavigationBarLoadingHandler());
        JsBridgeRegistry.register(SET_MENU, new SetMenuHandler());
        JsBridgeRegistry.register(SET_NAVIGATION_BAR_COLOR, new SetNavigationBarColorHandler());
        JsBridgeRegistry.register(OPEN_IN_BROWSER, new OpenInBrowserHandler());
        JsBridgeRegistry.register(OPEN_NEW_PAGE, new OpenNewPageHandler());
    }

    public static void open(Context context, String url){
        openWithMode(context, url,  0);
    }

    public static void openWithMode(Context context, String url, int mode){
        // A null context or a null or empty URL makes the call a silent no-op that starts nothing.
        if (context == null || TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, MiniAppMainActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MINI_APP_URL, url);
        // Mode is passed through as given; for example open sends 0 here.
        intent.putExtra(INT_EXTRA, mode);
        context.startActivity(intent);
    }

}
