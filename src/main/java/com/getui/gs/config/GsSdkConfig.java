/*
 * Keeps SDK settings in static fields that init fills from the application context, its package
 * info and manifest meta-data, and that the getters then read. Until init runs, the getters return
 * the field defaults, and the string getters turn null into an empty string. init also registers
 * two lists of server addresses with the server manager, may replace both keys from meta-data, and
 * tries to read a push SDK version by reflection. The client id is set apart from init through
 * setClientId.
 */
package com.getui.gs.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.util.DebugLog;
import com.getui.gs.util.MetaDataReader;
import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.util.CommonUtil;
import com.getui.gtc.server.ServerManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * sdk的相关配置信息
 * 注意:
 * 使用前必须先调用初始化方法 init()
 */
public final class GsSdkConfig {

    private static Context appContext;

    private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9PkwyShdEmTYQE+KFGBlkzQLIzZlsHsltb6ROW96w18U+YTBcoQ6cDxKMHc1c1fbqHM2b2LRrC9q78ZaC4MeYXzFRl2MYU3d+0Qz++xiv31Y+idvmHUN2MXrmo5cfvuwI65t6F883fehNstbdCW2QFDS3jXkrY4DinRf4VGokdwIDAQAB";
    private static String secretKey = "YOUR_IAS_SECRET_KEY";

    private static String appId = "";
    /**
     * Volatile, so an id written by setClientId on one thread is seen by getClientId on another.
     */
    private static volatile String clientId = "";
    private static String installChannel = "";
    private static String packageName = "";
    private static String versionName = "";
    /**
     * Stays -1 until init reads the package info.
     */
    private static int versionCode = -1;
    private static String pushVersion = "";
    public static int sdkStatus = 0;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化
     */
    public static void init(Context context) throws Throwable {
        AppMethodBeat.i(107399);
        // Only the application context is kept, so the static field does not hold on to the
        // context the caller passed in.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();

        PackageInfo pi = CommonUtil.getPackageInfoForSelf(appContext);
        versionName = pi.versionName;
        versionCode = pi.versionCode;

        ApplicationInfo ai = CommonUtil.getAppInfoForSelf(appContext);
        String itemAppId = "";
        // The app id comes from GsConfig first, then from GS_APPID, then from GETUI_APPID. If all
        // three are empty, init stops here with IllegalStateException, and nothing after this
        // point is set.
        if (!TextUtils.isEmpty(GsConfig.getAppId())) {
            itemAppId = GsConfig.getAppId();
        } else {
            itemAppId = MetaDataReader.getMetaData(ai, "GS_APPID");
            if (TextUtils.isEmpty(itemAppId)) {
                itemAppId = MetaDataReader.getMetaData(ai, "GETUI_APPID");
            }
            if (TextUtils.isEmpty(itemAppId)) {
                AppMethodBeat.o(107399);
                throw new IllegalStateException("appId not found");
            }
        }
        appId = itemAppId;
        DebugLog.debug("gs init: appId is " + appId);
        // If neither GsConfig nor GT_INSTALL_CHANNEL gives a value, installChannel keeps what it
        // held before, which is "" on a first run.
        if (!TextUtils.isEmpty(GsConfig.getInstallChannel())) {
            installChannel = GsConfig.getInstallChannel();
        } else {
            String itemChannel = MetaDataReader.getMetaData(ai, "GT_INSTALL_CHANNEL");
            if (!TextUtils.isEmpty(itemChannel)) {
                installChannel = itemChannel;
            }
        }
        DebugLog.debug("gs init: channel is " + installChannel);
        // 接口地址：优先读取 meta-data，缺省时使用默认地址
        Map<String, List<String>> urls = new HashMap<>();
        List<String> asUrls = new ArrayList<>();
        try {
            // Any Throwable from reading or splitting the value falls back to the built-in pair. A
            // value of "a,b" gives ["a", "b"], while an empty string gives a one-element list
            // holding "". That is not the fallback.
            asUrls = Arrays.asList(MetaDataReader.getMetaData(ai, "IAS_API_DOMAIN").split(","));
        } catch (Throwable e) {
            try {
                // 默认服务地址
                String re_as = "https://ido.getui.net,https://ido.gepush.com";
                asUrls = Arrays.asList(re_as.split(","));
            } catch (Throwable e2) {
                urls.put("ido.as", asUrls);
                AppMethodBeat.o(107399);
                throw e2;
            }
        }
        urls.put("ido.as", asUrls);
        List<String> csUrls = new ArrayList<>();
        try {
            // Same fallback rule as the "ido.as" list. Arrays.asList yields a fixed-size list, so
            // later code cannot add to it.
            csUrls = Arrays.asList(MetaDataReader.getMetaData(ai, "IAS_CONFIG_DOMAIN").split(","));
        } catch (Throwable e) {
            try {
                // 默认服务地址
                String re_cs = "https://c-ido.getui.net,https://c-ido.gepush.com";
                csUrls = Arrays.asList(re_cs.split(","));
            } catch (Throwable e2) {
                urls.put("ido.cs", csUrls);
                AppMethodBeat.o(107399);
                throw e2;
            }
        }
        // Both keys are filled before the map is passed to ServerManager, so the registration
        // always sees two lists.
        urls.put("ido.cs", csUrls);

        // 加入地址
        ServerManager.addBuildInServerMap(urls);

        // Empty or unreadable values leave the current keys in place, and any failure here is
        // swallowed, so init goes on.
        try {
            String p = MetaDataReader.getMetaData(ai, "IAS_P");
            if (!TextUtils.isEmpty(p)) {
                publicKey = p;
            }
            String k = MetaDataReader.getMetaData(ai, "IAS_K");
            if (!TextUtils.isEmpty(k)) {
                secretKey = k;
            }
        } catch (Throwable e) {
            // ignore
        }


        try {
            // If the class or either method is absent, or the call fails, the failure is ignored
            // and pushVersion stays as it was. The version call receives GtcProvider.context(),
            // not appContext.
            Class<?> clazz = Class.forName("com.igexin.sdk.PushManager");
            Method getInstance = clazz.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object pushManager = getInstance.invoke(null);
            Method getVersion = clazz.getDeclaredMethod("getVersion", Context.class);
            getVersion.setAccessible(true);
            pushVersion = (String) getVersion.invoke(pushManager, GtcProvider.context());
        } catch (Throwable e) {
            //ignore
        }
        AppMethodBeat.o(107399);
    }

    public static void setClientId(String clientId) {
        GsSdkConfig.clientId = clientId;
    }

    public static String getPublicKey() {
        return publicKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static String getAppId() {
        if (appId == null) {
            return "";
        } else {
            return appId;
        }
    }

    public static String getClientId() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        String id = clientId;
        if (id == null) {
            return "";
        }
        return id;
    }

    public static String getVersionName() {
        if (versionName == null) {
            return "";
        }
        return versionName;
    }

    public static String getPackageName() {
        if (packageName == null) {
            return "";
        }
        return packageName;
    }

    public static String getInstallChannel() {
        if (installChannel == null) {
            return "";
        }
        return installChannel;
    }

    public static String getSdkVersion() {
        AppMethodBeat.i(107426);
        // With pushVersion P, the result is this tag, a comma, then P. Otherwise it is the tag
        // alone.
        String version = "GSIDO-1.4.2.0";
        if (!TextUtils.isEmpty(pushVersion)) {
            version = version + "," + pushVersion;
        }
        AppMethodBeat.o(107426);
        return version == null ? "" : version;
    }


    public static int getVersionCode() {
        // Unlike the string getters, this returns the raw field, so it gives -1 before init.
        return versionCode;
    }
}
