package ctrip.android.imbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import ctrip.android.imbridge.callback.CTIMH5BusinessCallback;
import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imbridge.helper.CTIMEventHelper;
import ctrip.android.imbridge.helper.CTIMMobileConfigHelper;
import ctrip.android.imbridge.helper.CTIMPushHelper;
import ctrip.android.imbridge.helper.CTIMUrlHelper;
import ctrip.android.imbridge.helper.CTIMUserHelper;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The host app's helpers the IM SDK calls. A helper the host has not set is served by a default:
 * events go through the default EventBus, mobile config comes from the app's config manager, app
 * info from the app's info config, URLs open through the app's router, the user helper has no chat account (empty login info),
 * and the push helper has no chat notifications to clear.
 */
public class CTIMHelperHolder {
    private static CTIMUserHelper userHelper;
    private static CTIMEventHelper eventHelper;
    private static CTIMMobileConfigHelper mobileConfigHelper;
    private static CTIMAPPInfoHelper appInfoHelper;
    private static CTIMUrlHelper urlHelper;
    private static CTIMPushHelper pushHelper;

    public static synchronized CTIMPushHelper getPushHelper() {
        if (pushHelper == null) {
            pushHelper = new DefaultPushHelper();
        }
        return pushHelper;
    }

    public static synchronized CTIMUrlHelper getUrlHelper() {
        if (urlHelper == null) {
            urlHelper = new DefaultUrlHelper();
        }
        return urlHelper;
    }

    public static synchronized void setUrlHelper(CTIMUrlHelper helper) {
        urlHelper = helper;
    }

    public static synchronized CTIMAPPInfoHelper getAppInfoHelper() {
        if (appInfoHelper == null) {
            appInfoHelper = new DefaultAPPInfoHelper();
        }
        return appInfoHelper;
    }

    public static synchronized void setAppInfoHelper(CTIMAPPInfoHelper helper) {
        appInfoHelper = helper;
    }

    public static synchronized CTIMUserHelper getUserHelper() {
        if (userHelper == null) {
            userHelper = new DefaultUserHelper();
        }
        return userHelper;
    }

    public static synchronized void setUserHelper(CTIMUserHelper helper) {
        userHelper = helper;
    }

    public static synchronized CTIMEventHelper getEventHelper() {
        if (eventHelper == null) {
            eventHelper = new DefaultEventHelper();
        }
        return eventHelper;
    }

    public static synchronized void setEventHelper(CTIMEventHelper helper) {
        eventHelper = helper;
    }

    public static synchronized CTIMMobileConfigHelper getMobileConfigHelper() {
        if (mobileConfigHelper == null) {
            mobileConfigHelper = new DefaultMobileConfigHelper();
        }
        return mobileConfigHelper;
    }

    public static synchronized void setMobileConfigHelper(CTIMMobileConfigHelper helper) {
        mobileConfigHelper = helper;
    }

    /**
     * Pages open through the app's router; there is no chat page or H5 business handler to hand
     * out, and sharing goes through the system share sheet.
     */
    private static class DefaultUrlHelper extends CTIMUrlHelper {
        @Override
        public boolean openUrl(Context context, String url, String title, boolean needLogin, boolean preSendPre) {
            return CTRouter.openUri(context, url, title);
        }

        @Override
        public boolean openOrderUrl(String ordersource, String orderId, String bizType, int interceptRedirecting) {
            return false;
        }

        @Override
        public Fragment handleChatFragment(int entrance, boolean isMainList, Object params) {
            return null;
        }

        @Override
        public void share(Context context, String title, String content, String jumpUrl, String pictureUrl, String shareBrand, String shareFrom) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, jumpUrl == null ? content : content + " " + jumpUrl);
            Intent chooser = Intent.createChooser(intent, title);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }

        @Override
        public void callH5BusinessWithCallback(Context context, String functionName, JSONObject json, CTIMH5BusinessCallback callback) {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Without a chat account no chat notification is ever posted, so there is none to clear.
     */
    private static class DefaultPushHelper extends CTIMPushHelper {
        @Override
        public void cancelNotification(Context context, String chatId) {
        }
    }

    private static class DefaultAPPInfoHelper extends CTIMAPPInfoHelper {
        @Override
        public boolean isAPPNotifyEnabled() {
            return NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        }

        @Override
        public boolean isAPPForeground(Context context) {
            return FoundationContextHolder.isAppOnForeground();
        }

        @Override
        public void jumpToAPPDetail() {
            Context context = getApplicationContext();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public String getVersionName(Context context) {
            return AppInfoConfig.getAppVersionName();
        }

        @Override
        public String getClientID() {
            return AppInfoConfig.getClientId();
        }

        @Override
        public boolean noNeedInsertCov(String attributes) {
            return false;
        }

        @Override
        public String getLocaleName() {
            return AppInfoConfig.getAppLanguage();
        }

        @Override
        public String currentHttpVersion(String key) {
            return AppInfoConfig.getAppInnerVersionCode();
        }

        @Override
        public Context getApplicationContext() {
            return BaseContextUtil.getApplicationContext();
        }

        @Override
        public String currentSourceID(String pageID) {
            return AppInfoConfig.getSourceId();
        }

        @Override
        public List<Integer> getIbuBizTypes() {
            return new ArrayList<>();
        }

        @Override
        public boolean useNewIMList() {
            return false;
        }
    }

    private static class DefaultEventHelper extends CTIMEventHelper {
        @Override
        public void register(Object subscriber) {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        }

        @Override
        public void unregister(Object subscriber) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }

        @Override
        public void post(Object event) {
            EventBus.getDefault().post(event);
        }
    }

    private static class DefaultMobileConfigHelper extends CTIMMobileConfigHelper {
        @Override
        public ConfigModel getMobileConfigModelByCategory(String category) {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
            if (model == null) {
                return null;
            }
            ConfigModel configModel = new ConfigModel();
            configModel.configCategory = model.configCategory;
            configModel.configContent = model.configContent;
            return configModel;
        }
    }

    /**
     * No chat account: the login info is empty, so the SDK starts without logging in.
     */
    private static class DefaultUserHelper extends CTIMUserHelper {
        @Override
        public IMLoginInfo getLoginInfo() {
            return new IMLoginInfo();
        }

        @Override
        public String getSAuth() {
            return "";
        }

        @Override
        public boolean isUserLogOut() {
            return true;
        }

        @Override
        public void checkLoginStatus(IMResultCallBack<Boolean> callBack) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, false, null);
            }
        }

        @Override
        public void jumpToLogin(Activity activity) {
        }

        @Override
        public boolean gotoPersonDetail(Context context, int uType, String userId, String userName, String source) {
            return false;
        }

        @Override
        public int getUserLevel() {
            return 0;
        }

        @Override
        public void checkWXState(CTIMWXStateCallback stateCallback) {
            if (stateCallback != null) {
                stateCallback.onBack(false, false, false);
            }
        }

        @Override
        public void bindWeChat(Activity activity, boolean isValid, boolean isRefresh) {
        }

        @Override
        public void checkRealName(Context activity, IMResultCallBack callback) {
            if (callback != null) {
                callback.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
        }

        @Override
        public void processSideBar(Activity context) {
        }

        @Override
        public void logoutAPP(Context context, String logOutType) {
        }
    }
}
