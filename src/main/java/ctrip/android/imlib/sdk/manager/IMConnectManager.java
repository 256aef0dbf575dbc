/*
 * Manages the singleton's link to the bound IMService and to the XMPP connection it holds.
 * doOnStart binds the service, registers for connection events and creates the listener list;
 * reset undoes all three. connect sends doConnect to the tcp worker thread when called on the main
 * thread, and doConnect logs in with the current account and token. onEvent turns connection
 * events into integer statuses for listeners. disconnect and resetXMPPAndReconnect reset the XMPP
 * manager on the worker thread, the second then connecting again. The static isConnecting flag,
 * guarded by the class lock, lets only one doConnect run at a time.
 */
package ctrip.android.imlib.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Keep;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.IMService;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMConnectionEvent;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * {@link IMManager}
 * 连接管理
 */
@Keep
public class IMConnectManager extends IMManager implements IMConnectionService {
    /**
     * Eagerly created singleton returned by instance().
     */
    private static final IMConnectManager inst = new IMConnectManager();
    private IMService imService;
    private IMLogger logger = IMLogger.getLogger(IMConnectManager.class);
    /**
     * Cached from imService only in doConnect and disconnect, and nulled in reset; every
     * connection check reads this cache rather than asking the service.
     */
    private static IMXMPPManager imxmppManager = null;
    private static volatile boolean isConnecting = false;
    /**
     * Set by the service connection callbacks; startIMService binds again while it is true.
     */
    private boolean isDisConnected = false;
    /**
     * Null until doOnStart runs, so listeners added before then are dropped. The copy-on-write
     * list lets onEvent iterate while other threads add or remove listeners.
     */
    private static List<IMConnectionStatusListener> imConnectionStatusListeners;

    public IMConnectManager() {

    }

    public static IMConnectManager instance() {
        return inst;
    }

    private ServiceConnection imServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logger.i("im#onService(imService)Connected");
            isDisConnected = false;
            Map<String, Object> value = new HashMap<>();
            // imService is only assigned when still null, so a later reconnection keeps the
            // existing service reference. If the binder yields no service, the method returns
            // before the trace is logged.
            if (imService == null && service instanceof IMService.IMServiceBinder) {
                IMService.IMServiceBinder binder = (IMService.IMServiceBinder) service;
                imService = binder.getService();

                if (imService == null) {
                    logger.e("im#get imService failed");
                    return;
                } else {
                    logger.d("im#get imService ok");
                }
            }
            value.put("step", "service_connect");
            IMActionLogUtil.logDevTrace("dev_imtcp_process", value);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logger.i("onService(imService)Disconnected");
            isDisConnected = true;
            Map<String, Object> value = new HashMap<>();
            value.put("step", "service_diconnect");
            IMActionLogUtil.logDevTrace("dev_imtcp_process", value);
        }
    };

    /**
     * 绑定IMService到UI组件
     *
     * @return
     */
    private boolean bindIMService() {
        logger.d("im#bindService");
        if (ctx == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(ctx, IMService.class);
        // bindService is asynchronous, so true only means the request was accepted; imService is
        // set later in onServiceConnected.
        if (!ctx.bindService(intent, imServiceConnection, Context.BIND_AUTO_CREATE)) {
            logger.e("im#bindService(imService) failed");
            ctx.bindService(intent, imServiceConnection, Context.BIND_AUTO_CREATE);
            return false;
        } else {
            logger.i("im#bindService(imService) ok");
            return true;
        }
    }

    public IMService getIMService() {
        return imService;
    }

    /**
     * 解绑IMService
     */
    private void unbindIMService() {
        if (ctx == null) {
            return;
        }
        try {
            // Android throws IllegalArgumentException for a connection that is not bound; it is
            // logged and ignored so reset can run whether or not binding succeeded.
            ctx.unbindService(imServiceConnection);
        } catch (IllegalArgumentException e) {
            logger.w("im#got exception becuase of unmatched bind/unbind, we sould place to onStop next version.e:%s", e.getMessage());
        }
        logger.i("unbindservice ok");
    }

    /**
     * 做他该做的，执行登录流程
     */
    private void doConnect(boolean forceSync, IMResultCallBack imResultCallBack) {
        boolean rejected;
        // Checking and setting the flag under one lock means only one caller passes at a time
        // unless the config allows repeated connects. A rejected caller gets FAILED at once.
        synchronized (IMConnectManager.class) {
            rejected = isConnecting && !IMXmppConfig.couldConnectRepeatedly();
            if (!rejected) {
                isConnecting = true;
            }
        }
        if (rejected) {
            if (imResultCallBack != null) {
                imResultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED,
                        null, new Exception("Could Not Connect Repeatedly"));
            }
            return;
        }
        logger.e("doConnect in");
        // Binding may still be pending when this returns, so imService is read right after without
        // waiting for it.
        startIMService();
        try {
            imxmppManager = imService.getImxmppManager();
            // A login is attempted only when a manager exists and is not already connected; every
            // other case goes to the else branch.
            if (imxmppManager != null && !imxmppManager.isConnected()) {
                logger.e("doConnect in： try to connect");
                IMLoginInfo imLoginInfo = IMLoginManager.instance().currentLoginInfo();
                if (null == imLoginInfo) {
                    reportDoConnectUbtlog("exception", "empty login_info");
                    if (null != imResultCallBack) {
                        imResultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("empty login_info"));
                    }
                } else {
                    // The account is lowercased before it is used as the XMPP user name.
                    String userName = StringUtil.toLowerCase(imLoginInfo.getAccount());
                    reportDoConnectUbtlog("process", "start xmpp login");
                    boolean loginResult = imxmppManager.xmppLogin(userName, imLoginInfo.getToken());
                    if (null != imResultCallBack) {
                        logger.e("doConnect in： xmppLogin finish");
                        // The callback gets SUCCESS or FAILED from the login result, never an
                        // exception or payload.
                        imResultCallBack.onResult(loginResult ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, null, null);
                    }
                    // With forceSync true, connect has already started the sync on the caller's
                    // side, so it is skipped here to avoid a second one.
                    if (!forceSync) {
                        IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4, null);
                    }
                    reportDoConnectUbtlog("done", String.format("xmpp_login %b", loginResult));
                }
            } else {
                // Reached when the manager is null or already connected; the caller is told
                // SUCCESS either way, and the trace detail records which case occurred.
                if (null != imResultCallBack) {
                    imResultCallBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                }
                if (imxmppManager != null) {
                    imxmppManager.checkConnection("doConnect");
                }
                String bulider = null == imxmppManager ? "xmpp_login & xmpp manger is null" : String
                        .format("xmpp_login & connect is %b", imxmppManager.isConnected());
                reportDoConnectUbtlog("done", bulider);
            }
        } catch (Exception e) {
            logger.e("doConnect out : exception is %s", e.getMessage());
            if (null != imResultCallBack) {
                imResultCallBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION, null, e);
            }
            reportDoConnectUbtlog("exception", e.getMessage());
        } finally {
            // Runs on every path out of the try block, including exceptions, so a later connect is
            // not rejected.
            isConnecting = false;
        }
    }

    /**
     * doConnect 路径日志埋点
     */
    private void reportDoConnectUbtlog(String status, String detail) {
        Map<String, Object> value = new HashMap<>();
        value.put("status", status);
        value.put("detail", detail);
        IMActionLogUtil.logDevTrace("dev_im_doConnect", value);
    }

    /**
     * 建立连接，触发耗时操作
     * forceSync 是否要强制同步消息
     */
    @Override
    public void connect(final boolean forceSync, final IMResultCallBack imResultCallBack) {
        // When canGoTestCode() is true no connection is attempted and the callback is never
        // invoked; only the forced sync below still runs.
        if (!FakeDataUtil.canGoTestCode()) {
            // Login is a blocking call, so on the main thread it goes to the tcp worker; on any
            // other thread it runs inline and the callback fires before connect returns.
            if (ThreadUtils.isMainThread()) {
                ThreadUtils.tcpWork(new Runnable() {
                    @Override
                    public void run() {
                        doConnect(forceSync, imResultCallBack);
                    }
                });
            } else {
                doConnect(forceSync, imResultCallBack);
            }
        }

        // Runs on the calling thread right away, without waiting for the login started above. For
        // example, connect(true, cb) on the main thread queues doConnect and starts the sync at
        // once, and doConnect then skips its own sync.
        if (forceSync) {
            IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4,
                    null);
        }
    }

    @Override
    public void disconnect() {
        disconnect(null);
    }

    @Override
    public void doOnStart() {
        // Clears a flag that may have been left set, so the first connect after start is not
        // rejected.
        isConnecting = false;
        bindIMService();
        CTIMHelperHolder.getEventHelper().register(this);
        imConnectionStatusListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Binds again only after the service dropped or was never obtained; otherwise the existing
     * binding is left alone.
     */
    public void startIMService() {
        if (isDisConnected || imService == null) {
            reportDoConnectUbtlog("process", "startIMService");
            bindIMService();
        }
    }

    public boolean isServiceConnected() {
        // True once the XMPP manager is initialised and the service has not dropped, even if the
        // socket is not connected; isConnected also requires the connection.
        return imxmppManager != null && !isDisConnected && imxmppManager.isInited();
    }

    /**
     * Returns the cached manager, which starting the service does not refresh, so it can still be
     * null right after startService is true.
     */
    public IMXMPPManager getXmppManager(boolean startService) {
        if (startService) {
            startIMService();
        }
        return imxmppManager;
    }

    @Override
    public void reset() {
        // The order matters: the service is unbound before its references are dropped. The
        // listener list is cleared but kept, so addConnectionListener still works until the next
        // doOnStart replaces it.
        isConnecting = false;
        unbindIMService();
        imService = null;
        imxmppManager = null;
        CTIMHelperHolder.getEventHelper().unregister(this);
        if (imConnectionStatusListeners != null) {
            imConnectionStatusListeners.clear();
        }
    }

    /**
     * 判断连接状态，xmpp是否并正常初始化
     */
    @Override
    public boolean isConnected() {
        if (imxmppManager != null && imxmppManager.isInited() && imxmppManager.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 判断xmpp是否并正常初始化
     *
     * @return true 初始化好
     */
    @Override
    public boolean isConnectionInited() {
        return null != imxmppManager && imxmppManager.isInited();
    }

    /**
     * 确保初始化好xmpp链接
     *
     * @param callBack 处理回调结果类对象
     */
    public void mayBeInitConnnect(final IMResultCallBack callBack) {
        connect(false, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object result, final Exception e) {
                if (null != callBack) {
                    callBack.onResult(errorCode, result, e);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(IMConnectionEvent connectionEvent) {
        int status;
        // Status codes handed to listeners: 1 while connecting or reconnecting, 2 on success, 3 on
        // failure, disconnect or error, and 0 for any other event.
        switch (connectionEvent.getEvent()) {
            case CONNECTING_MSG_SERVER:
            case RECONNECTING_MSG_SERVER:
                status = 1;
                break;
            case CONNECT_MSG_SERVER_SUCCESS:
                //连接成功后需要做会话同步
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(5, null);
            case RECONNECTING_MSG_SERVER_SUCCESS:
                status = 2;
                break;
            case CONNECT_MSG_SERVER_FAILED:
            case RECONNECTING_MSG_SERVER_FAILED:
            case MSG_SERVER_DISCONNECT:
            case MSG_SERVER_ERR:
                status = 3;
                break;
            default:
                status = 0;
                break;
        }
        if (null != imConnectionStatusListeners) {
            // Listeners are called on the thread that posted the event.
            for (IMConnectionStatusListener connectionStatusListener : imConnectionStatusListeners) {
                connectionStatusListener.onChanged(status);
            }
        }
    }

    @Override
    public void addConnectionListener(IMConnectionStatusListener connectionStatusListener) {
        // Null listeners are ignored; adding the same listener twice makes it receive every status
        // twice.
        if (connectionStatusListener == null) {
            return;
        }
        if (null != imConnectionStatusListeners) {
            imConnectionStatusListeners.add(connectionStatusListener);
        }
    }

    @Override
    public void removeConnectionListener(IMConnectionStatusListener connectionStatusListener) {
        if (connectionStatusListener == null) {
            return;
        }
        if (null != imConnectionStatusListeners) {
            imConnectionStatusListeners.remove(connectionStatusListener);
        }
    }

    /**
     * 断开连接，触发耗时操作
     */
    private void disconnect(final IMResultCallBack callBack) {
        // 日志 BEGIN
        final long beginTime = System.currentTimeMillis();
        // 日志 END
        ThreadUtils.tcpWork(new Runnable() {
            @Override
            public void run() {
                try {
                    // The manager is fetched again from the service before it is reset, which also
                    // refreshes the shared cache.
                    imxmppManager = imService.getImxmppManager();
                    if (null != imxmppManager) {
                        imxmppManager.reset();

                        // 日志 BEGIN
                        CTChatLogWriteUtil.logSDKApiPerformance("disconnect", beginTime, 1);
                        // 日志 END
                    }
                } catch (Exception e) {
                    // 日志 BEGIN
                    CTChatLogWriteUtil.logExceptionMessage(e, "disconnect");
                    // 日志 END
                    LogUtils.e("disconnect error; message = " + e.getMessage());
                }
                // The callback always gets SUCCESS, even when the reset threw, so
                // resetXMPPAndReconnect always goes on to connect.
                if (callBack != null) {
                    callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                }
            }
        });
    }

    /**
     * 断开当前连接后重新连接
     */
    public void resetXMPPAndReconnect(String source) {
        // The same map is reused for every step, so each later trace also carries the source and
        // the keys set by earlier steps.
        final Map<String, Object> value = new HashMap<>();
        value.put("source", source);
        value.put("step", "resetAndReconnect");
        IMActionLogUtil.logDevTrace("dev_im_reset_reconnect", value);
        disconnect(new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception e) {
                value.put("step", "disConnect");
                IMActionLogUtil.logDevTrace("dev_im_reset_reconnect", value);
                // This connect runs on the tcp worker thread, so connect calls doConnect inline
                // there.
                connect(false, new IMResultCallBack() {
                    @Override
                    public void onResult(ErrorCode errorCode, Object result, Exception e) {
                        value.put("step", "connect");
                        value.put("errorCode", errorCode);
                        value.put("exception", null != e ? e.getMessage() : "null E");
                        IMActionLogUtil.logDevTrace("dev_im_reset_reconnect", value);
                    }
                });
            }
        });
    }
}
