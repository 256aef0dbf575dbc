/*
 * Wires the app's shared libraries at startup: static fields hold server, identity and version
 * values, and each init method hands one library a provider or callback object built from them.
 * initAll runs package, UI watch, pay and memory-leak setup in that order, timing each step, then
 * sets up base components untimed; the other init methods are public and called on their own. The
 * mutable statics are shared state: setServerConfig and setUserInfo overwrite them, and providers
 * read them lazily when a library asks, while some inits copy them at call time. buildCommonParams
 * assembles a device, location and environment snapshot that setGlobalVars2 pushes to the tracking
 * agent as global variables.
 */
package ctrip.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.baidu.mapapi.map.MapView;
import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.android.asyncimageloader.utils.L;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.UIWatchCore;
import com.ctrip.apm.uiwatch.WatchCallback;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTBusinessManager;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.basebusiness.BaseBusinessConfig;
import ctrip.android.basebusiness.BaseImageLoader;
import ctrip.android.basebusiness.BaseImageLoaderProxy;
import ctrip.android.basebusiness.BaseUIConfig;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.permission.PermissionConfig;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusManager;
import ctrip.android.crash.CrashContextProvider;
import ctrip.android.crash.CtripCrashConfig;
import ctrip.android.crash.CtripCrashManager;
import ctrip.android.crash.ICrashCatchedListener;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.CTDeviceInfoProvider;
import ctrip.android.login.provider.CTLoginSOTPProvider;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.login.provider.User;
import ctrip.android.memory.oom.KoomInit;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.paybase.utils.uri.PayUriManager;
import ctrip.android.pkg.InstallProvider;
import ctrip.android.pkg.PackageConfig;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;
import ctrip.android.security.SecurityUtil;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.tools.usecrash.LastPageChecker;
import ctrip.android.tools.usecrash.UserCrashInfoProvider;
import ctrip.android.view.h5.util.H5Global;
import ctrip.android.view.h5.util.H5Util;
import ctrip.business.basecomponent.BaseComponent;
import ctrip.business.basecomponent.BaseComponentConfig;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.pic.album.utils.DensityUtils;
import ctrip.business.schema.CommonSchemHandler;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.business.sotp.SOTPBusinessHandler;
import ctrip.common.bus.BusObjectRegistry;
import ctrip.common.flutter.FlutterInitializer;
import ctrip.common.hotfix.HotfixManager;
import ctrip.common.pay.PayUriHandler;
import ctrip.common.user.DefaultUserInfoProvider;
import ctrip.common.util.AppListUtil;
import ctrip.common.util.CacheConfigUtil;
import ctrip.common.util.DeviceAbiUtil;
import ctrip.common.util.DeviceInfoUtil;
import ctrip.common.util.LogTraceHelper;
import ctrip.foundation.BaseInfoProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.schema.CtripSchemaUtil;
import ctrip.foundation.sdkload.CTSystemLoadConfigProvider;
import ctrip.foundation.sign.BaseSign;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CtripApp related init
 */
public class CtripAppInitializer {
    public static final int DEFAULT_PROXY_PORT = 8080;
    public static final String MOBILE_API_HOST = "MobileAP.example";
    public static final String PROD_SERVER_IP = "203.0.113.66";
    public static final int PROD_SERVER_PORT = 443;
    public static final String BACKUP_SERVER_IP = "203.0.113.66";
    public static final int BACKUP_SERVER_PORT = 443;
    /**
     * Identity defaults; setServerConfig overwrites appId through internalVersion, and
     * initFoundation and initPay read them at call time, so they must be set before those calls to
     * take effect there.
     */
    public static String appId = "1003";
    public static String allianceId = "481001";
    public static String appVersionName = "8.4.0";
    public static String internalVersion = "804.000";
    public static String appType = "32";

    /**
     * Only setUserInfo writes userAuthToken here; userId is also overwritten by the foundation
     * provider's getUserId whenever a login model exists.
     */
    public static String userAuthToken = "";
    public static String userId = "";
    public static String userSAuth = "";

    public static String sourceId = "8892";
    public static String channelId = "01";
    public static boolean signEnabled = true;
    /**
     * Parsed once when the class loads, so "8892" gives 8892; a later setServerConfig that changes
     * sourceId does not change this number.
     */
    public static int sourceIdNumber = Integer.parseInt(sourceId);
    public static int jinliSourceId = 8081;
    /**
     * Copied from sourceIdNumber at class load, and it is the value the UI business config reports
     * as SOURCEID_INT.
     */
    public static int sourceIdCode = sourceIdNumber;
    public static String serviceHotline = "4000000000";
    /**
     * A mutable list starting as [8080, 443], built from the default proxy port and the TLS port.
     */
    public static ArrayList<Integer> proxyPorts = new ArrayList<>(Arrays.asList(DEFAULT_PROXY_PORT,443));
    public static int fallbackPort = 443;
    public static String serverIp = "10.2.29.231";
    public static int serverPort = 443;
    public static String backupServerIp = "10.2.240.118";
    public static int backupServerPort = 443;
    /**
     * Loaded by the static block below and refreshed by getSubEnv; buildCommonParams reports it as
     * is.
     */
    public static String subEnv;

    public static final String SYSTEM_PARAMS_STORE_NAME = "SystemParams";
    public static final String SERVER_SUB_ENV_KEY = "server_sub_env";
    public static final String DOMAIN_NETWORK_KEY = "DomainNetwork";
    public static final String DOMAIN_TIMEOUT_KEY = "DomainTimeout";
    public static final String DEBUG_ENABLE_PROD_MOCK_KEY = "debug_enable_prod_mock";

    static {
        // Runs on first use of the class, so key-value storage must be usable by then; when the
        // key is missing the field becomes "fat103", while getSubEnv's reload falls back to ""
        // instead.
        subEnv = CTKVStorage.getInstance().getString(SYSTEM_PARAMS_STORE_NAME, SERVER_SUB_ENV_KEY, "fat103");
    }

    /**
     * Reports only what the location cache already holds; nothing is traced when no geo address
     * has been cached yet.
     */
    public static void reportGeoAddress() {
        CTGeoAddress ctGeoAddress = CTLocationUtil.getCachedGeoAddress();
        if (ctGeoAddress != null) {
            UBTMobileAgent.getInstance().trace("geoAddress", ctGeoAddress.toJSONObjectForHybrid());
        }
    }

    public static void refreshServerIp() {
        if (AppEnvConfig.prodEnv) {
            if (Env.getNetworkEnvType() == Env.eNetworkEnvType.UAT) {
                serverIp = "203.0.113.203";
            } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.FAT) {
                serverIp = "203.0.113.206";
            }
        } else {


            if (Env.getNetworkEnvType() == Env.eNetworkEnvType.UAT) {
                serverIp = "10.2.29.231";
            } else if (Env.getNetworkEnvType() == Env.eNetworkEnvType.FAT) {
                serverIp = "10.2.240.118";
            }
        }
    }

    /**
     * A null context skips the push entirely, so the agent keeps whatever global variables it had.
     */
    public static void setGlobalVars2(Context context) {
        if (context != null) {
            HashMap<String, Object> commonParams = buildCommonParams(context);
            UBTMobileAgent.getInstance().setGlobalVars(commonParams);
        }
    }

    /**
     * Builds a fresh map on each call. Null ctx only drops sourceID and appId; the remaining calls
     * still receive ctx.
     */
    public static HashMap<String, Object> buildCommonParams(Context ctx) {
        HashMap<String, Object> values = new HashMap<String, Object>();
        //logtime
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // logtime comes from DateUtil's calendar, formatted to seconds, while timestamp below
        // comes from CtripTime in raw milliseconds, so the two can differ in source.
        Date curDate = new Date(DateUtil.getCurrentCalendar().getTimeInMillis());
        String logtime = formatter.format(curDate);
        values.put("logtime", logtime);
        long currentTimeMillis = CtripTime.getCurrentCalendar().getTimeInMillis();
        //: 获取sourceid
        if (ctx != null) {
            values.put("sourceID", AppInfoConfig.getSourceId());
        }
        values.put("systemCode", AppInfoConfig.getSystemCode());
        values.put("UID", AppInfoConfig.getUserId());
        values.put("appVersion", AppInfoConfig.getAppInnerVersionCode());
        // Stored as a decimal string, e.g. "1700000000000", not as a number.
        values.put("timestamp", currentTimeMillis + "");
        values.put("os", "Android");
        values.put("osVersion", "Android_" + Build.VERSION.SDK_INT);
        values.put("version", H5Util.getAppVersion(ctx));
        // Becomes "0" when the package lookup fails.
        values.put("versionCode", getVersionCode(ctx) + "");
        values.put("deviceType", Build.MODEL);
        values.put("deviceName", Build.USER);
        String imsi = DeviceInfoUtil.getImsi();
        values.put("imsi", imsi);
        values.put("mac", DeviceInfoUtil.getMacAddress());
        values.put("androidID", DeviceInfoUtil.getAndroidId());
        values.put("isPad", DeviceInfoUtil.isPad());
        values.put("isSaveFlow", false);
        // The isEmulator and emulatorInfo keys appear only on emulators; real devices have no
        // isEmulator entry at all rather than false.
        if (DeviceUtil.isEmulator()) {
            values.put("isEmulator", true);
            values.put("emulatorInfo", DeviceInfoUtil.getEmulatorInfo());
        }
        // Screen size is read from the application's resources, not from ctx, so it works even
        // when ctx is null.
        int[] screenSize = DeviceUtil.getScreenSize(FoundationContextHolder.getApplication().getResources().getDisplayMetrics());
        // Width and height are added only when exactly two values come back; otherwise both keys
        // are absent.
        if (screenSize != null && screenSize.length == 2) {
            values.put("screenWidth", screenSize[0]);
            values.put("screenHeight", screenSize[1]);
        }
        values.put("networkType", NetworkStateUtil.getNetworkTypeInfo());
        values.put("networkStatus", NetworkStateUtil.getNetworkTypeInfo());
        values.put("carrier", NetworkStateUtil.getCarrierName());
        CTCtripCity ctCtripCity = CTLocationUtil.getCachedCtripCity();
        // Country and province fall back to "Unknown" when no city is cached.
        values.put("country", ctCtripCity != null ? ctCtripCity.CountryName : "Unknown");
        values.put("province", ctCtripCity != null ? ctCtripCity.ProvinceName : "Unknown");
        // The try covers an empty or null CityEntities list: any exception while taking the first
        // entry yields "Unknown" for city.
        try {
            values.put("city", ctCtripCity != null ? ctCtripCity.CityEntities.get(0).CityName : "Unknown");
        } catch (Exception e) {
            values.put("city", "Unknown");
        }
        values.put("platform", "2");
        values.put("device", Build.BRAND + "_" + DeviceInfoUtil.getDeviceModel());
        values.put("clientID", ClientID.getClientID());
        // Here appId is the package name, not the static appId field.
        if (ctx != null)
            values.put("appId", ctx.getPackageName());
        //: 获取环境
        values.put("env", Env.getNetworkEnvType().getName());
        // Uses the field directly rather than getSubEnv, so the stored sub-environment is reported
        // even outside FAT.
        values.put("subEnv", subEnv);
        // The status bar height is converted from pixels to dp before it is sent.
        values.put("statusBarHeight", DensityUtils.px2dp(ctx, CtripStatusBarUtil.getStatusBarHeight(ctx)));
        return values;
    }

    /**
     * 获取subEnv
     * 获取Env信息，非fat请不要获取这个，更不要设置这个
     */
    public static String getSubEnv() {
        // Outside FAT this always returns "", whatever the field holds.
        if (Env.isFAT()) {
            // A non-empty cached value is returned as is; null or "" forces a storage read.
            if (null != subEnv && subEnv.length() > 0) {
                return subEnv;
            }

            // The fallback here is "", so when the key is absent the field stays empty and every
            // later call reads storage again.
            subEnv = CTKVStorage.getInstance().getString(SYSTEM_PARAMS_STORE_NAME, SERVER_SUB_ENV_KEY, "");
            return subEnv;
        }

        return "";
    }

    /**
     * Returns 0 when the package info lookup throws, and logs the stack trace.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    // 从meta-data读取WX_APP_ID
    private static String getWxAppId(Context context) {
        // Stays null when the meta-data has no WX_APP_ID entry or the package lookup fails;
        // initPay passes that null on unchanged.
        String wx_app_id = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object obj = info.metaData.get("WX_APP_ID");
            if (obj != null) {
                wx_app_id = obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.getMessage());
        }
        return wx_app_id;
    }

    /**
     * 自定义权限获取失败后的跳转弹框。
     */
    public static void initPermissionConfig() {
        // Registers the default user info provider together with a dialog builder that the base
        // business library calls when a permission is refused.
        BaseBusinessConfig.instance().config(DefaultUserInfoProvider.getInstance(), new PermissionConfig.PermissionConfigInterface() {
            @Override
            public void showPermissionDialog(String message, Activity activity, DialogInterface.OnClickListener cancelClick, DialogInterface.OnClickListener settingClick) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            // cancelClick runs from the button labelled 取消 and settingClick from the one labelled
            // 设置, whichever dialog slot each occupies.
            builder.setPositiveButton("取消", cancelClick);
            builder.setNegativeButton("设置", settingClick);
            builder.create().show();
            }
        });
    }

    /**
     * 初始化BaseUI的日志与业务配置
     */
    public static void initUIConfig() {

        //初始化配置
        BaseUIConfig.init(new BaseUIConfig.BaseUILogConfig() {
            // Each log callback forwards one-to-one to LogTraceHelper; the overloads with headers
            // or extinfo go to the matching variants.
            @Override
            public int createPageviewIdentify() {
                return LogTraceHelper.createPageViewId();
            }

            @Override
            public void logCode(String logCode) {
                LogTraceHelper.logCode(logCode);
            }


            @Override
            public void logPage(String pageId, Map<String, Object> argsMap) {
                LogTraceHelper.logPage(pageId, argsMap);
            }

            @Override
            public void logPage(String pageId, Map<String, Object> argsMap, Map<String, String> headers) {
                LogTraceHelper.logPageWithHeaders(pageId, argsMap, headers);
            }


            @Override
            public void logTrace(String key, Map<String, Object> entity) {
                LogTraceHelper.logTrace(key, entity);
            }

            @Override
            public void logTrace(String key, Object value, Map<String, String> extinfo) {
                LogTraceHelper.logTraceWithExt(key, value, extinfo);
            }
        }, new BaseUIConfig.BaseUIBusinessConfig() {
            @Override
            public Map<String, Integer> getConstantCode() {
                // A new map on each call, holding the values at call time, e.g. SOURCEID_INT 8892
                // and SID_JINLI 8081 with the defaults.
                Map<String, Integer> result = new HashMap<>();
                result.put("SOURCEID_INT", sourceIdCode);
                result.put("SID_JINLI", jinliSourceId);
                return result;
            }

            @Override
            public void goNext(Class toactivity, CacheBean bean, CtripBussinessExchangeModel mosule, Fragment fm, FragmentActivity av) {
                // Navigation requests from the base UI go straight to the server manager with the
                // same arguments.
                CtripServerManager.goNext(toactivity, bean, mosule, fm, av);
            }

            @Override
            public void getTargetNow(CtripBussinessExchangeModel model, Fragment fm, FragmentActivity av) {
                CtripServerManager.getTargetNow(model, fm, av);

            }
        });
    }

    private static void initComponent() {
        // Base components are initialised with a builder's default configuration; initAll calls
        // this last.
        BaseComponent.init(new BaseComponentConfig.Builder().build());
    }


    public static void initImageLoader() {
        // Adapts the image loader to the base proxy interface; every callback checks for a null
        // listener, so callers may pass none.
        BaseImageLoaderProxy.getInstance().init(new BaseImageLoader() {

            @Override
            public void displayImage(String url, ImageView imageView, final BaseImageLoaderProxy.DrawableLoadListener loadListener) {
                CtripImageLoader.getInstance().displayImage(url, imageView, new DrawableLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, ImageView image) {
                        if (loadListener != null) {
                            loadListener.onLoadingStarted(imageUri, image);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView image, Throwable t) {
                        if (loadListener != null) {
                            loadListener.onLoadingFailed(imageUri, image, t);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView image, Drawable loadedImage) {
                        if (loadListener != null) {
                            loadListener.onLoadingComplete(imageUri, image, loadedImage);
                        }
                    }
                });
            }

            @Override
            public void loadBitmap(String imageUri, final BaseImageLoaderProxy.ImageLoadListener loadListener) {
                CtripImageLoader.getInstance().loadBitmap(imageUri, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, ImageView image) {
                        if (loadListener != null) {
                            loadListener.onLoadingStarted(imageUri, image);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView image, Throwable t) {
                        if (loadListener != null) {
                            loadListener.onLoadingFailed(imageUri, image, t);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView image, Bitmap loadedImage) {
                        if (loadListener != null) {
                            loadListener.onLoadingComplete(imageUri, image, loadedImage);
                        }
                    }
                });
            }

            @Override
            public Bitmap loadBitmapSync(String imageUri) {
                // Synchronous load with null options, so the loader's own default display options
                // apply.
                return CtripImageLoader.getInstance().loadBitmapSync(imageUri, null);
            }

            @Override
            public void loadBitmap(final String url, ImageView imageView, final BaseImageLoaderProxy.ImageLoadListener loadListener) {
                // Unlike the other loadBitmap, this one reports the url the caller gave rather
                // than the imageUri the loader passes back.
                CtripImageLoader.getInstance().loadBitmap(url, imageView, null, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, ImageView image) {
                        if (loadListener != null) {
                            loadListener.onLoadingStarted(url, image);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView image, Throwable t) {
                        if (loadListener != null) {
                            loadListener.onLoadingFailed(url, image, t);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView image, Bitmap loadedImage) {
                        if (loadListener != null) {
                            loadListener.onLoadingComplete(url, image, loadedImage);
                        }
                    }
                });
            }
        });
    }

    public static void initBusManager() {
        // The bus is given the registry of bus objects here; Bus.callData in initPay relies on
        // whatever it registers.
        BusManager.init(new BusObjectRegistry());
    }

    /**
     * Refreshes serverIp first, then replaces the identity fields. sourceIdNumber and sourceIdCode
     * are not recomputed, and values already copied by initFoundation or initCrash keep their old
     * values.
     */
    public static void setServerConfig(String serverAppId, String serverAllianceId, String serverSourceId, String version, String serverInternalVersion) {
        refreshServerIp();
        appId = serverAppId;
        allianceId = serverAllianceId;
        sourceId = serverSourceId;
        appVersionName = version;
        internalVersion = serverInternalVersion;
    }

    public static void initCrash(Context context) {
        //set crash config
        String crashAppId = null;
        // The crash app id appends a suffix to appId, e.g. "1003" becomes "10030202" in production
        // and "10030201" elsewhere; it is fixed at this call, so later appId changes do not reach
        // the crash library.
        if (Env.isProductEnv()) {
            crashAppId = appId + "0202";
        } else {
            crashAppId = appId + "0201";
        }
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("CTCrashConfig");
        // The fourth argument is five minutes in milliseconds: 5 * 60 * 1000 = 300000.
        CtripCrashManager.init(context, crashAppId, new CtripCrashConfig(
                        20,
                        5 * 60 * 1000L,
                        true,
                        4,
                        0L
                ),
                new CrashContextProvider() {

                    @Override
                    public String getBuildId() {
                        // The provider's methods are queried by the crash library when needed, so
                        // they report current values, not values from init time.
                        return ctrip.android.basebusiness.env.Package.getPackageBuildID();
                    }

                    @Override
                    public String getUserId() {
                        return User.getUserID();
                    }

                    @Override
                    public String getClientID() {
                        return ClientID.getClientID();
                    }

                    @Override
                    public String getSourceId() {
                        // Reads the static sourceId at call time, so a later setServerConfig is
                        // reflected here.
                        return sourceId;
                    }

                    @Override
                    public boolean isAppOnForeground() {
                        return AppInfoUtil.isAppOnForeground();
                    }

                    @Override
                    public boolean isMainProcess() {
                        // Uses the context captured from initCrash's parameter.
                        return AppInfoUtil.isMainProcess(context);
                    }

                    @Override
                    public boolean isCrashOpen() {
                        return true;
                    }

                    @Override
                    public boolean isLogOpen() {
                        // Crash logging is on everywhere except the production environment.
                        return !Env.isProEnv();
                    }

                    @Override
                    public ICrashCatchedListener getCrashCatchedListener() {
                        // Depends on MainApplication's init handler existing when a crash is
                        // caught.
                        return MainApplication.getInstance().getZTInitHandler().getCrashCatchedListener();
                    }

                    @Override
                    public Map<String, Object> extData() {
                        // Extra crash data holds the page flow and the visible CRN and hybrid
                        // URLs, with "" in place of empty or null URLs.
                        Map<String, Object> extMap = new HashMap<>();
                        //pageName
                        extMap.put("pageFlow", CTUserPageFlow.INSTANCE().getCurrentLaunchPageFlow());
                        //crnURL
                        extMap.put("crnURL", StringUtil.isEmpty(H5Global.getGlobalVisiableCRNViewURL()) ? "" : H5Global.getGlobalVisiableCRNViewURL());
                        //hybridURL
                        extMap.put("hybridURL", !StringUtil.isEmpty(H5Global.getGlobalVisiableHybridViewURL()) ? H5Global.getGlobalVisiableHybridViewURL() : "");
                        return extMap;
                    }
                }
        );

    }

    @Deprecated
    public static void initLogging(Application app) {
        // Starts Flutter and then the init handler's legacy path, in that order.
        FlutterInitializer.initFlutter(app);
        MainApplication.getInstance().getZTInitHandler().initLegacy();
    }

    public static void initFoundation(Context context) {
        // The shadow activity class and the schema handler are registered before the foundation
        // config.
        CtripBaseActivity.setActivityShadowClz(CtripShadowActivity.class);
        CtripSchemaUtil.addSchemaHandler(new CommonSchemHandler());

        DeviceUtil.setCtripAppVersionName(appVersionName);
        // appId, appVersionName, internalVersion, appType and sourceId are passed by value here,
        // so setServerConfig must run before this call for them to count.
        FoundationLibConfig.init(context, appId, MainApplication.getInstance().getPackageName(), appVersionName, internalVersion, appType, "ZX", sourceId, new BaseInfoProvider() {
            @Override
            public String getUserAuth() {
                // Returns "" when no login model exists or it carries no authentication.
                LoginUserInfoViewModel safeGetUserModel = LoginManager.safeGetUserModel();
                String authentication = null != safeGetUserModel ? safeGetUserModel.authentication : null;
                return (null != authentication) ? authentication : "";
            }

            @Override
            public String getPushToken() {
                return null;
            }

            @Override
            public String getFcmPushToken() {
                return null;
            }

            @Override
            public String getUserId() {
                // Has a side effect: a logged-in model overwrites the static userId; with no
                // model, the last stored userId, possibly from setUserInfo, is returned, or "" if
                // null.
                LoginUserInfoViewModel safeGetUserModel = LoginManager.safeGetUserModel();
                if (null != safeGetUserModel) {
                    userId = safeGetUserModel.userID;
                }
                return null != userId ? userId : "";
            }

            @Override
            public String getUserSAuth() {
                // Always empty, whatever userSAuth holds.
                return "";
            }

            @Override
            public String getClientID() {
                return ClientID.getClientID();
            }

            @Override
            public String getLocale() {
                // Locale and device id are reported as null and left to the foundation library's
                // handling.
                return null;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public String getDUID() {
                return super.getDUID();
            }

            @Override
            public boolean getPrivacyRestrictedMode() {
                // Privacy-restricted mode stays on until the init handler records that the user
                // agreed.
                return !MainApplication.getInstance().getZTInitHandler().isPrivacyAgreed();
            }

            @Override
            public String getAbiType() {
                return DeviceAbiUtil.getAbiType();
            }

            @Override
            public JSONObject getMobileConfigModelByCategory(String category) {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
                // A missing category gives null rather than an empty JSON object.
                if (null == configModel) {
                    return null;
                }
                return configModel.configJSON();
            }
        });
        CTSystemLoadConfigProvider.getInstance().init(context);
    }

    /**
     * Sets up the image loading library once, then the helper and the base proxy adapter.
     */
    public static void initImageLoaderLib(Context context) {
        //--step1:memory imageCache settings
        if (ImageLoader.getInstance().isInited()) {
            // The early return skips the helper and proxy setup as well, so a second call changes
            // nothing.
            return;
        }
        // The memory cache gets a seventh of the maximum heap; e.g. a 268435456-byte heap gives
        // 38347922 bytes.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 7;
        LRULimitedMemoryCache memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
        L.enableLogging();

        //--step2:aysncImageLoaderCommonConfig
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.bg_transparent)
                .showImageForEmptyUri(R.drawable.bg_transparent)
                .showImageOnFail(R.drawable.bg_transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Disk cache size comes from CacheConfigUtil; images are cached once per URL in memory
        // because multiple sizes are denied, and the display defaults above use RGB_565, which
        // takes 2 bytes per pixel instead of 4.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .memoryCache(memoryCache)
                .defaultDisplayImageOptions(defaultOptions)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(CacheConfigUtil.Companion.getDiskCacheSize());
        // The underlying loader must be initialised before the helper and the proxy adapter below
        // use it.
        ImageLoader.getInstance().init(builder.build());

        ImageLoaderHelper.initCtripImageLoader(context);
        initImageLoader();
    }

    //初始化所有的底层库
    public static void initAll(Application app) {
        // Starts the timer so the first logStartupStep measures initPackage alone.
        launchTimeMillis = System.currentTimeMillis();

        initPackage(app);
        // Each logStartupStep measures from the previous reset, so it gives that step's own
        // duration, not the total since launch.
        logStartupStep("initPackage");

        initUIWatch(app);
        logStartupStep("initUIWatch");

        initPay(app);
        logStartupStep("initPay");

        initMemoryLeak(app);
        logStartupStep("initMemoryLeak");

        // Component setup runs last and is not timed.
        initComponent();
    }

    public static void initSotp(Context context) {
        // Called for its side effect before the providers are set.
        ShareConfigSource.getInstance(context);
        // Login's SOTP lookups are answered by the business handler's response cache, keyed by the
        // given key.
        CTLoginSOTPProvider.setICtripSOTPProvider(new CTLoginSOTPProvider.ICtripSOTPProvider() {
            @Override
            public ResponseModel getResponseModel(String key) {
                return SOTPBusinessHandler.getResponseModel(key);
            }
        });
        CTDeviceInfoProvider.setIDeviceInfoProvider(new CTDeviceInfoProvider.IDeviceInfoProvider() {
            @Override
            public JSONObject getDeviceInfo() {
                // Copies the map below into JSON; if copying throws, the partly filled object is
                // still returned.
                JSONObject deviceInfoJSON = new JSONObject();
                try {
                    Map<String, String> deviceInfoMap = getDeviceInfoMap();
                    Set<String> keySet = deviceInfoMap.keySet();
                    for (String key : keySet) {
                        deviceInfoJSON.put(key, deviceInfoMap.get(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return deviceInfoJSON;
            }

            @Override
            public Map<String, String> getDeviceInfoMap() {
                Map<String, String> deviceInfoMap = new HashMap<>();
                try {
                    // Null values become strings through getUnNullString; port, IP and wifiMac are
                    // always sent empty.
                    deviceInfoMap.put("account", StringUtil.getUnNullString(User.getUserID()));
                    deviceInfoMap.put("clientID", StringUtil.getUnNullString(ClientID.getClientID()));
                    deviceInfoMap.put("port", "");
                    deviceInfoMap.put("IP", "");
                    deviceInfoMap.put("mac", StringUtil.getUnNullString(DeviceUtil.getMacAddress()));
                    CTCoordinate2D ctCoordinate2D = CTLocationUtil.getCachedCoordinate();
                    // Coordinates come only from the location cache, "" when none is cached.
                    deviceInfoMap.put("latitude", ctCoordinate2D != null ? StringUtil.getUnNullString(ctCoordinate2D.latitude + "") : "");
                    deviceInfoMap.put("longitude", ctCoordinate2D != null ? StringUtil.getUnNullString(ctCoordinate2D.longitude + "") : "");
                    DeviceInfoUtil.DeviceCellInfo cellInfo = DeviceInfoUtil.getCellInfo();
                    String areaCode = "";
                    String baseStation = "";
                    // With no cell info, areaCode and baseStation stay ""; otherwise they are
                    // decimal strings of the integer ids.
                    if (cellInfo != null) {
                        baseStation = Integer.toString(cellInfo.cellId);
                        areaCode = Integer.toString((cellInfo.areaCode));
                    }
                    deviceInfoMap.put("areaCode", areaCode);
                    deviceInfoMap.put("baseStation", baseStation);
                    deviceInfoMap.put("wifiMac", "");
                    deviceInfoMap.put("OS", "安卓");
                    String imeiStr = DeviceUtil.getTelePhoneIMEI();
                    // IMEI is added only when non-empty, so the key may be missing.
                    if (!StringUtil.emptyOrNull(imeiStr)) {
                        deviceInfoMap.put("IMEI", imeiStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return deviceInfoMap;
            }
        });
    }

    /**
     * Preloading starts before the install provider is registered.
     */
    public static void initPackage(Application app) {

        /**
         * 安排在InstallProvider中实现补丁的安装和包的安装
         */
        ctrip.android.pkg.PackageManager.startPreLoadWhenNeed(app);

        PackageConfig.init(new InstallProvider() {
            @Override
            /**
             * 补丁的安装
             */
            public int installHotfix(String pkgName, String version, InputStream inputStream) {
                // Hotfix packages are handed to HotfixManager, whose integer result is returned as
                // is; the other overrides only defer to the default provider.
                return HotfixManager.getInstance().runPatchWithPackage(pkgName, version, inputStream);
            }

            @Override
            public int installHotfixV2(String pkgName, InputStream inputStream) {
                return super.installHotfixV2(pkgName, inputStream);
            }

            @Override
            /**
             * 包安装
             */
            public boolean installBundle(String pkgName, String apkPath) {
                return super.installBundle(pkgName, apkPath);
            }

            @Override
            public String getBundleOriginalApkPath(String pkgName) {
                return super.getBundleOriginalApkPath(pkgName);
            }
        });

    }

    private static void initPay(Context ctx) {
        String wx_app_id = getWxAppId(ctx);
        // Sends appId as it is at call time and the meta-data id, which may be null, to the
        // payment bus entry.
        Bus.callData(ctx, "payment/init", appId, wx_app_id, "ztalipay");
        // After the bus call, payment URIs get the pay URI handler and SMS verification with
        // take-spend is switched on.
        CtripPayInit.INSTANCE.setUriManager(new PayUriManager(new PayUriHandler()));
        CtripPayInit.INSTANCE.setSupportSMSVerifyWithTakeSpend(true);
    }

    /**
     * Any exception is caught and printed, so a failure early on skips the listener setup and the
     * global variables.
     */
    public static void initUBT(Context context, boolean isSetGlobalVars) {
        try {
            String cID = ClientID.getClientID();
            // 配置UBT初始化
            Environment ubtEnvironment = Env.isTestEnv() ? Environment.DEV : Environment.PRD;
            // Passes allianceId at call time, so setServerConfig must run first for it to count.
            UBTMobileAgent.getInstance().init(context, allianceId, cID, true, ubtEnvironment);
            UBTInitiator.getInstance().setNeedDebugLogWarning(false);
            // 所有调用log的pageview操作，都会被监听回调
            LogUtil.setUBTPageViewListener(new UBTBusinessManager.IUBTExtraKeyDataListener() {
                @Override
                public void onResult(String key, Map<String, String> extParams) {
                    // Each page view goes first to every listener in LogUtil's list, in list
                    // order, then to the page view dispatcher.
                    for (UBTBusinessManager.IUBTExtraKeyDataListener report : LogUtil.iUBTExtraKeyDataListenerLists) {
                        report.onResult(key, extParams);
                    }
                    ctrip.business.UBTPageViewDispatcher.getInstance().dispatch(key, extParams);
                }
            });
            // The global variables from buildCommonParams are pushed only when the caller asks.
            if (isSetGlobalVars) {
                setGlobalVars2(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化UIWatch（启动速度检测）
     *
     */
    public static void initUIWatch(final Application app) {
        //CRN UIWatchCore 接入
        try {
            CTUIWatch.CTUIWatchConfigBuilder builder = new CTUIWatch.CTUIWatchConfigBuilder();
            builder.addWatchClass(CRNBaseActivity.class);
            builder.addWatchClass(CRNBaseActivityV2.class);
            // Watching is on only when xlg logging is enabled.
            builder.setWatchOpen(LogUtil.xlgEnabled());
            CTUIWatch.getInstance().init(app, builder.build(), new WatchCallback() {
                @Override
                public void startCheck() {

                }

                @Override
                public void callback(final WatchEntry entry) {
                    // Only entries with no error type are reported.
                    if (entry != null && TextUtils.isEmpty(entry.getErrorType())) {
                        if (LogUtil.xlgEnabled()) {
                            // Converts milliseconds to seconds, e.g. start 1000 and finish 2500
                            // give 1.5.
                            final float displayTime = (entry.getFinishTime() - entry.getStartTime()) / 1000f;
                            LogUtil.e("uiwatch callback:" + displayTime);
                            // The toast is posted to the UI thread, whatever thread the callback
                            // arrives on.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtil.showToast(entry.getPageType() + "页面显示时间：" + displayTime + "秒");
                                }
                            });
                        }
                    }
                }
            });
            // MapView is added to the classes the UI watch core scans.
            UIWatchCore.addExtraScanClass(MapView.class);
            LastPageChecker.init(app, new UserCrashInfoProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新UserAuthToken和userId
     */
    public static void setUserInfo(String newAuthToken, String newUserId) {
        userId = newUserId;
        userAuthToken = newAuthToken;
    }

    /**
     * Nothing happens until the mobile config is ready; only then is the sign handler registered
     * and sign set up.
     */
    public static void initSign2(Application app) {
        // enableBetaNew_v1为false时关闭签名
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("CommunicationConfig", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel configModel) {
                BaseSign.setBaseSignHandler(new BaseSign.IBaseSignHandler() {
                    @Override
                    public boolean initSign(Context ctx) {
                        boolean initflag = false;
                        try {
                            // Any Throwable, including native link errors, is caught, so initSign
                            // reports false instead of failing.
                            SecurityUtil.getInstance().initContext(ctx, 1003);
                            initflag = true;
                        } catch (Throwable e) {
                            //初始化异常，防止业务无法使用
                        }
                        return initflag;
                    }

                    @Override
                    public String getToken() {
                        return SecurityUtil.getInstance().bnGetToken();
                    }

                    @Override
                    public String getTokenV2() {
                        return SecurityUtil.getInstance().bnGetToken2();
                    }

                    @Override
                    public String getSimpleSign(byte[] data, String type) {
                        return SecurityUtil.getInstance().bnSimpleSign(data, "getdata");
                    }

                    @Override
                    public int getCrackStatus() {
                        return SecurityUtil.getInstance().getAppBootTime();
                    }
                });

                // Without a config model, sign is initialised with no checks; a model whose JSON
                // is null changes nothing further.
                if (configModel != null) {
                    JSONObject curConfigModel = configModel.configJSON();
                    if (curConfigModel != null) {

                        // A missing key counts as true, so only an explicit false turns sign off.
                        boolean isEnableBeta = curConfigModel.optBoolean("enableBetaNew_v1", true);
                        if (!isEnableBeta) {
                            BaseSign.setDisableSign(true);
                        }

                        if (isEnableBeta) {
                            BaseSign.baseSignInit();// 初始化
                        }
                        // signEnabled changes only when the config JSON exists; otherwise it stays
                        // at its current value.
                        signEnabled = isEnableBeta;
                    }

                } else {
                    BaseSign.baseSignInit();
                }
            }
        });
    }

    /**
     * The base memory tool starts in every process; Java leak detection runs only in the main
     * process.
     */
    private static void initMemoryLeak(Context context) {
        // 初始化KOOM内存泄漏检测
        KoomInit.init(FoundationContextHolder.getApplication());
        if (AppInfoUtil.isMainProcess(context)) {
            KoomInit.initJavaLeak();
        }
    }

    /**
     * Zero until initAll or resetStartTime runs, so a step logged earlier would be measured from
     * the epoch.
     */
    private static long launchTimeMillis;

    public static void resetStartTime() {
        launchTimeMillis = System.currentTimeMillis();
    }

    public static void logStartupStep(String step) {
        // Measures since the last reset and then resets, e.g. launch at 1000 ms and this call at
        // 1250 ms give "initPackage is 250 ms".
        long elapsedTimeMillis = System.currentTimeMillis() - launchTimeMillis;
        String stepLog = step + " is " + elapsedTimeMillis + " ms";
        resetStartTime();
    }

    public static void traceAppList() {
        // Traces the installed app list as a JSON string, only when the list is not null.
        JSONArray appList = AppListUtil.getInstalledAppList();
        if (appList != null) {
            UBTMobileAgent.getInstance().trace("applist", appList.toString());
        }
    }
}
