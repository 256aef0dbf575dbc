/*
 * Holds one SDK instance that stores the application context, login info, options and a cache of
 * service objects, and gives static access to them. init builds that instance once and starts the
 * connection manager. When the login info is valid, init also starts the other managers, caches
 * them and logs in. getService returns a cached service or creates a proxy for it, and calls init
 * itself when nothing is set up yet. Screen-on and connectivity broadcasts, plus app foreground
 * events, trigger connection checks and conversation syncs.
 */
package ctrip.android.imlib.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.callback.LifecycleManager;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.listener.IMSDKInitStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMCoreConfigManager;
import ctrip.android.imlib.sdk.manager.IMGroupManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.manager.IMUserManager;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * IMSDK入口
 *
 */
public class IMSDK {
    /**
     * Chat List ListenerKey
     */
    public static final String CHAT_LIST_LISTENER_KEY = "chat_list_key";

    /**
     * Chat Tab List ListenerKey
     */
    public static final String CHAT_TAB_LIST_LISTENER_KEY = "chat_tab_list_key";

    /**
     * default Listener Key
     */
    public static final String DEFAULT_LISTENER_KEY = "default_key";
    private static IMLogger logger = IMLogger.getLogger(IMSDK.class);

    /**
     * Cache from service interface to the object getService returns for it. It stays null until
     * init, and getService locks on it.
     */
    private Map<Class<?>, Object> serviceMap = null;

    /**
     * Set once inside init under the class lock. It is volatile so the double-checked null test in
     * init sees an instance whose fields were written before it was assigned.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile IMSDK imsdk = null;
    private Context context = null;
    private IMLoginInfo loginInfo = null;
    private IMSDKOptions imsdkOptions = null;

    /**
     * Shared flag read and cleared by the foreground callback, so only the first foreground event
     * opens the connection through the connect manager.
     */
    public static boolean firstConnect = true;
    /**
     * Listeners waiting for init to finish. Access is guarded by synchronizing on the list itself,
     * and notifyInitStatusListener empties it.
     */
    private static List<IMSDKInitStatusListener> imsdkInitStatusListeners = new ArrayList<>();

    private IMSDK() {
    }

    private IMSDK(Context context, IMLoginInfo loginInfo, String serviceCode, IMSDKOptions options) {
    }

    /**
     * add init status listener
     */
    public static void addIMSDKInitStatusListener(IMSDKInitStatusListener listener) {
        AppMethodBeat.i(165865);
        // When init has already completed, the listener is told at once and not stored, so it is
        // never queued for a later notification.
        if (IMLoginManager.instance().isCompletedInited() && listener != null) {
            listener.finishInited(true);
            AppMethodBeat.o(165865);
            return;
        }
        if (listener != null && imsdkInitStatusListeners != null) {
            synchronized (imsdkInitStatusListeners) {
                imsdkInitStatusListeners.add(listener);
            }
        }
        AppMethodBeat.o(165865);
    }

    private static void addLifecycleListener() {
        AppMethodBeat.i(165791);
        // The cast requires getContext to return an Application, which holds for the application
        // context that init stores.
        LifecycleManager.init((Application) getContext())
                .addListener(new LifecycleManager.Listener() {
                    @Override
                    public void onBecameForeground() {
                        AppMethodBeat.i(165676);
                        logger.d("LifecycleCallback onBecameForeground----");
                        if (firstConnect) { // 首次进前台，直接建立connect
                            IMConnectManager.instance().mayBeInitConnnect(null);
                            firstConnect = false;
                        } else {
                            IMXMPPManager.instance().checkConnection("became_foreground");// 应用切前台的时候，检查连接
                            IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(6, null);
                        }
                        AppMethodBeat.o(165676);
                    }

                    @Override
                    public void onBecameBackground() {
                        AppMethodBeat.i(165681);
                        logger.d("ApplicationStateonBecameBackground----");
                        AppMethodBeat.o(165681);
                    }
                });
        AppMethodBeat.o(165791);
    }

    /**
     * Starts each manager with the stored context: the connection manager first, followed by its
     * IM service, then the rest. It then records six manager singletons in serviceMap so
     * getService returns them directly instead of building proxies. init calls this only when the
     * login info is valid.
     */
    private static void doOnStartIMManagers() {
        AppMethodBeat.i(165805);
        logger.d("doOnStartIMManagers in...");
        IMConnectManager.instance().onStartIMManager(imsdk.context);
        IMConnectManager.instance().startIMService();
        IMConversationManager.instance().onStartIMManager(imsdk.context);
        IMChatManager.instance().onStartIMManager(imsdk.context);
        IMConversationSyncManager.instance().onStartIMManager(imsdk.context);
        IMGroupManager.instance().onStartIMManager(imsdk.context);
        IMUserManager.instance().onStartIMManager(imsdk.context);
        IMSendMessageManager.instance().onStartIMManager(imsdk.context);
        IMLoginManager.instance().onStartIMManager(imsdk.context);

        if (imsdk != null) {
            if (imsdk.serviceMap == null) {
                imsdk.serviceMap = new HashMap<>();
            }
            imsdk.serviceMap.put(IMConversationService.class, IMConversationManager.instance());
            imsdk.serviceMap.put(IMChatService.class, IMChatManager.instance());
            imsdk.serviceMap.put(IMGroupService.class, IMGroupManager.instance());
            imsdk.serviceMap.put(IMUserService.class, IMUserManager.instance());
            imsdk.serviceMap.put(IMLoginService.class, IMLoginManager.instance());
            imsdk.serviceMap.put(IMConnectionService.class, IMConnectManager.instance());
        }
        AppMethodBeat.o(165805);
    }

    /**
     * Falls back to BaseContextUtil's application context while no SDK instance or context has
     * been stored.
     */
    public static Context getContext() {
        AppMethodBeat.i(165826);
        Context context;
        if (imsdk != null && imsdk.context != null) {
            context = imsdk.context;
        } else {
            context = BaseContextUtil.getApplicationContext();
        }
        AppMethodBeat.o(165826);
        return context;
    }

    public static IMLoginInfo getLoginInfo() {
        if (imsdk != null && imsdk.loginInfo != null) {
            return imsdk.loginInfo;
        }
        return null;
    }

    /**
     * Until options are set, every call returns a new default IMSDKOptions, so changes made to it
     * are not kept.
     */
    public static IMSDKOptions getSDKOptions() {
        AppMethodBeat.i(165853);
        IMSDKOptions options;
        if (imsdk != null && imsdk.imsdkOptions != null) {
            options = imsdk.imsdkOptions;
        } else {
            options = new IMSDKOptions();
        }
        AppMethodBeat.o(165853);
        return options;
    }

    /**
     * get service
     *
     * @param service service interface
     * @param <T>     service class
     * @return service instance
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(final Class<T> service) {
        AppMethodBeat.i(165818);

        // When nothing is set up, imsdk is cleared so the null checks in init pass. init then runs
        // with the application context, the user helper's login info and a fixed service code. The
        // method then calls itself, and this time it finds serviceMap set.
        if (imsdk == null || imsdk.serviceMap == null) {
            imsdk = null;
            IMLoginInfo info = CTIMHelperHolder.getUserHelper().getLoginInfo();
            IMSDK.init(BaseContextUtil.getApplicationContext(), getSDKOptions(), "99999999", info);
            T result = getService(service);
            AppMethodBeat.o(165818);
            return result;
        }

        // Only interfaces can be proxied, so a class argument is rejected before any lookup.
        if (!service.isInterface()) {
            // Each return or throw first closes the AppMethodBeat trace opened on entry.
            AppMethodBeat.o(165818);
            throw new IllegalArgumentException("Only accept interface: " + service);
        }

        // Locking the map makes lookup, creation and insertion one step, so two threads asking for
        // the same interface get the same object.
        synchronized (imsdk.serviceMap) {
            try {
                Object currentManager = imsdk.serviceMap.get(service);
                if (currentManager == null) {
                    // On a miss, a proxy is created that is backed by the class
                    // IMInvocationHandler registers for this interface. Managers already cached by
                    // doOnStartIMManagers never reach this.
                    currentManager = new IMInvocationHandler<>(service).getProxy();
                    if (currentManager instanceof IMManager) {
                        ((IMManager) currentManager).setContext(getContext());
                        ((IMManager) currentManager).doOnStart();
                    }
                    LogUtils.d("IMSDK getService", "currentManager = " + currentManager.getClass());
                    // Because the object is cached, later calls for this interface return this
                    // same object.
                    imsdk.serviceMap.put(service, currentManager);
                }
                AppMethodBeat.o(165818);
                return (T) currentManager;
            } catch (Exception e) {
                AppMethodBeat.o(165818);
                throw new IllegalArgumentException("unRegister interface: " + service);
            }
        }
    }

    /**
     * 初始化，请在application中调用，之后所有操作请通过getService 进行
     */
    public static void init(Context context, IMSDKOptions options, String serviceCode, IMLoginInfo loginInfo) {
        AppMethodBeat.i(165764);
        // Double-checked locking: the outer test skips the lock once set up, and the inner test
        // stops a second thread from building another instance.
        if (imsdk == null) {
            synchronized (IMSDK.class) {
                if (imsdk == null) {
                    IMSDK sdk = new IMSDK();
                    // The receiver is registered on the context passed in, before the application
                    // context is taken from it.
                    sdk.registerSyncReceiver(context);
                    logger.d("IM SDK init start");
                    Context appContext = context.getApplicationContext();
                    sdk.context = appContext;
                    // The application context is shared with BaseContextUtil and
                    // FoundationContextHolder. The cast below requires it to be an Application.
                    BaseContextUtil.setAppContext(appContext);
                    FoundationContextHolder.setContext(appContext);
                    FoundationContextHolder.setApplication((Application) appContext);
                    sdk.loginInfo = loginInfo;
                    sdk.serviceMap = new HashMap<>();
                    // Published before setSDKOptions and manager start-up, because those read
                    // imsdk and setSDKOptions writes its options field.
                    imsdk = sdk;
                    if (options != null) {
                        setSDKOptions(options);
                    }
                    // An empty or null service code leaves the chat app ID unchanged.
                    if (!TextUtils.isEmpty(serviceCode)) {
                        IMSDKConfig.setChatAppID(serviceCode);
                    }
                    logger.e("start im service + is main thread : %b", ThreadUtils.isMainThread());
                    // The connection manager is started on every init, whatever the login state.
                    // The other managers wait for valid login info.
                    IMConnectManager.instance().onStartIMManager(imsdk.context);
                    IMConnectManager.instance().startIMService();
                    logger.e("end im service + is main thread : %b", ThreadUtils.isMainThread());

                    // With valid login info, the managers start and login begins. Otherwise
                    // neither happens here.
                    if (imsdk != null && imsdk.loginInfo != null && imsdk.loginInfo.valid()) {
                        doOnStartIMManagers();
                        IMLoginManager.instance().login(imsdk.loginInfo, null);
                    }

                    addLifecycleListener();// 增加app前后台监听
                }
            }
        }

        AppMethodBeat.o(165764);
    }

    private static boolean isOpenDebugLog() {
        AppMethodBeat.i(165841);
        try {
            ConfigModel configModel = IMCoreConfigManager.instance().getIMCoreConfig();
            if (configModel != null) {
                // Reads the core config as JSON. Only an open_log value of 1 returns true, so a
                // missing key (optInt default 0), a null config or content that fails to parse all
                // give false.
                JSONObject jsonObject = new JSONObject(configModel.configContent);
                if (jsonObject.optInt("open_log", 0) == 1) {
                    AppMethodBeat.o(165841);
                    return true;
                }
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(165841);
        return false;
    }

    public static boolean isInited() {
        // Both the instance and its service cache must exist. getService uses the same test to
        // decide whether to run init.
        return imsdk != null && imsdk.serviceMap != null;
    }

    public static boolean isTest() {
        AppMethodBeat.i(165857);
        // Any environment other than PRD counts as test, using the options getSDKOptions returns.
        boolean isTest = getSDKOptions().envType != EnvType.PRD;
        AppMethodBeat.o(165857);
        return isTest;
    }

    /**
     * notify init status
     */
    public static void notifyInitStatusListener() {
        AppMethodBeat.i(165883);
        if (imsdkInitStatusListeners != null) {
            synchronized (imsdkInitStatusListeners) {
                // Each waiting listener is told once, and then the list is cleared so a later call
                // notifies nobody again.
                for (int i = 0; i < imsdkInitStatusListeners.size(); i++) {
                    imsdkInitStatusListeners.get(i).finishInited(true);
                }
                imsdkInitStatusListeners.clear();
            }
        }
        AppMethodBeat.o(165883);
    }

    /**
     * remove init status listener
     */
    public static void removeIMSDKInitStatusListener(IMSDKInitStatusListener listener) {
        AppMethodBeat.i(165872);
        if (listener != null && imsdkInitStatusListeners != null) {
            synchronized (imsdkInitStatusListeners) {
                imsdkInitStatusListeners.remove(listener);
            }
        }
        AppMethodBeat.o(165872);
    }

    public static void setBCookie(String bCookie) {
        AppMethodBeat.i(165892);
        IMSDKConfig.setBCookieString(bCookie);
        AppMethodBeat.o(165892);
    }

    public static void setSDKOptions(IMSDKOptions options) {
        AppMethodBeat.i(165847);
        // Requires init to have set imsdk. options must be non-null because its fields are copied
        // straight into IMSDKConfig.
        imsdk.imsdkOptions = options;
        IMSDKConfig.setAccountType(options.accountType);
        IMSDKConfig.setServiceCode(options.serviceCode);
        IMSDKConfig.setEnvHostFatForOpenim(options.ENV_HOST_FAT_FOR_OPENIM);
        IMSDKConfig.setEnvHostUatForOpenim(options.ENV_HOST_UAT_FOR_OPENIM);
        IMSDKConfig.setEnvHostPrdForOpenim(options.ENV_HOST_PRD_FOR_OPENIM);
        // Logging is turned on by the options flag, by the remote open_log setting, or when this
        // file exists.
        boolean isX = new File("/sdcard/d.x").exists();
        // The remote setting is written back into the passed options. For example, enableLog false
        // with open_log 1 ends with enableLog true and both loggers enabled.
        if (isOpenDebugLog()) {
            options.enableLog = true;
        }
        LogUtils.setIsDebug(options.enableLog || isX);
        logger.setEnableLog(options.enableLog || isX);
        AppMethodBeat.o(165847);
    }

    private IMSyncReceiver mSyncReceiver;

    public void registerSyncReceiver(Context context) {
        AppMethodBeat.i(165778);
        // An existing receiver is reused, so a repeated registration passes the same object.
        // Registration errors are ignored.
        if (mSyncReceiver == null) {
            mSyncReceiver = new IMSyncReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            context.registerReceiver(mSyncReceiver, intentFilter);
        } catch (Exception e) {
        }
        AppMethodBeat.o(165778);
    }

    public void unRegisterSyncReceiver(Context context) {
        AppMethodBeat.i(165787);
        try {
            // If unregistering throws, the field is not cleared, because the assignment below is
            // skipped.
            if (mSyncReceiver != null) {
                context.unregisterReceiver(mSyncReceiver);
            }
            mSyncReceiver = null;
        } catch (Exception e) {
        }
        AppMethodBeat.o(165787);
    }

    /**
     * Reacts to screen-on and connectivity broadcasts by checking the XMPP connection and syncing
     * all conversations.
     */
    public static class IMSyncReceiver extends BroadcastReceiver {

        private IMSyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(165705);
            if (intent == null) {
                AppMethodBeat.o(165705);
                return;
            }
            // Nothing is done until the user is logged in, so broadcasts that arrive before login
            // are dropped.
            if (!IMLoginManager.instance().isLogined()) {
                AppMethodBeat.o(165705);
                return;
            }

            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                // 屏幕亮起，检查连接并同步会话
                IMXMPPManager.instance().checkXmppManagerHasReset();
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(5, null);

            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A connectivity change triggers work only when a network is available, not on
                // loss of connection.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    IMXMPPManager.instance().checkConnection("netChange");
                    IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4, null);
                }
            }
            AppMethodBeat.o(165705);
        }
    }
}
