/*
 * Checks for a newer app build, shows an upgrade dialog and downloads and installs the package.
 * From the main screen, checkUpdateFromMain queries the server only when more than a day has
 * passed since the stored "last_apk_notify_time". It caches a usable answer in the static
 * appUpgradeCache and picks a daily or a weekly gift-guided trigger; home-screen checks and
 * checkUpdateFromHomeBtn then reuse that cache without querying again. From settings, the query
 * runs directly and can show a loading dialog and a toast. Accepting the dialog starts a download
 * shown in a progress dialog (forced update) or a notification, while cancelling on Wi-Fi starts a
 * silent download whose path is stored under the package URL.
 */
package com.app.base.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.app.base.AppManager;
import com.app.base.config.ZTConfig;
import com.app.base.config.ZTConfigManager;
import com.app.base.config.ZTSwitchContant;
import com.app.base.dialog.ZTDialog;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.login.ZTLoginManager;
import com.app.base.notify.ZTNotificationManager;
import com.app.base.uc.ToastView;
import com.app.base.upgrade.bean.UpdateGiftConfig;
import com.app.base.upgrade.dialog.UpgradeDialogCreator;
import com.app.base.utils.AppUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.lib.display.DisplayManager;
import com.app.main.R;

import ctrip.android.apkchannelreader.CtripChannelReader;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.service.appupgrade.AppDownloadCallBack;
import ctrip.android.service.appupgrade.AppUpgradeCallBackV2;
import ctrip.android.service.appupgrade.AppUpgradeManagerV2;
import ctrip.android.service.appupgrade.ChannelPackage;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.NetworkStateUtil;

import java.text.DecimalFormat;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class AppUpgradeUtil {
    private Context mContext;
    private ProgressBar mProgress;
    private Dialog downloadDialog;
    /**
     * Shared by all instances. It is set only by checkUpdateOnResume when the response has a new
     * version and a channelPackage, and cleared when the one-day window has not passed or no
     * update exists. Non-settings checkUpdate calls and checkUpdateFromHomeBtn read it instead of
     * querying the server.
     */
    public static AppUpgradeManagerV2.AppUpgradeResponse appUpgradeCache = null;


    /**
     * Last download percentage (0 to 100); downloadFinish treats 0 as "no size was ever reported"
     * and fills the bar.
     */
    private int progress;
    private String apkFileSize;
    private String tmpFileSize;
    private TextView mProgressText;
    private TextView mTvInstall;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the weekly value below is 604,800,000 ms.
     */
    private final long EXPIRE_TIME = 24 * 60 * 60 * 1000; //一天
    private final long EXPIRE_TIME_7 = EXPIRE_TIME * 7; //一周
    /**
     * When true, showUpdateDialog shows the dialog at once instead of queuing it with
     * DisplayManager.
     */
    private boolean mDirectDialog = false;

    public AppUpgradeUtil(Context context) {
        mContext = context;
    }

    public AppUpgradeUtil(Context context, boolean directDialog) {
        mContext = context;
        mDirectDialog = directDialog;
    }

    public void checkUpdate(Activity activity) {
        checkUpdate(activity, Trigger.CLICK_SETTING_ABOUT_US);
    }

    /**
     * The stored time defaults to 0, so on a first run the one-day test always passes; no loading
     * tip is shown on this path.
     */
    public void checkUpdate(Activity activity, Trigger trigger) {
        long lastNotifyTime = SharedPreferencesHelper.getLong("last_apk_notify_time", 0);
        if (System.currentTimeMillis() - lastNotifyTime > EXPIRE_TIME) {
            checkUpdate(activity, false, trigger);
        }
    }

    public void checkUpdate(Activity activity, boolean showTip, Trigger trigger) {
        checkUpdate(activity, showTip, false, trigger);
    }

    /**
     * Only the settings trigger performs a network query, passing body as the query's force flag.
     * Any other trigger shows a dialog from appUpgradeCache and does nothing while the cache is
     * null.
     */
    public void checkUpdate(Activity activity, boolean showTip, boolean body, Trigger trigger) {
        if (trigger == Trigger.CLICK_SETTING_ABOUT_US) {
            if (showTip) {
                BaseBusinessUtil.showLoadingDialog(activity, "正在检测新版本...");
            }
            checkUpdate(activity, body, (hasNewVersion, appUpgradeResponse) -> handleUpdateResponse(activity, showTip, trigger, hasNewVersion, appUpgradeResponse));
        } else { //首页检测更新
            if (appUpgradeCache != null) {
                handleNewVersion(activity, showTip, trigger, true, appUpgradeCache);
            }
        }

    }

    private void handleUpdateResponse(Activity activity, boolean showTip, Trigger trigger, Boolean hasNewVersion, AppUpgradeManagerV2.AppUpgradeResponse appUpgradeResponse) {
        handleNewVersion(activity, showTip, trigger, hasNewVersion, appUpgradeResponse);
    }

    /**
     * Returns true only when a dialog was shown. The gift button trigger makes showUpdateDialog
     * bypass the DisplayManager queue.
     */
    public boolean checkUpdateFromHomeBtn(Activity activity) {
        long lastNotifyTime = SharedPreferencesHelper.getLong("last_apk_notify_time", 0);

        if (appUpgradeCache != null && System.currentTimeMillis() - lastNotifyTime > EXPIRE_TIME) {
            return handleNewVersion(activity, false, Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT, true, appUpgradeCache);
        }

        return false;
    }

    public void checkUpdateFromMain(Activity activity) {
        long lastNotifyTime = SharedPreferencesHelper.getLong("last_apk_notify_time", 0);
        if (System.currentTimeMillis() - lastNotifyTime > EXPIRE_TIME) {
            // lastNotifyTime is captured before the query so the callback can apply the seven-day
            // rule to the same value.
            checkUpdate(activity, false, (hasNewVersion, appUpgradeResponse) -> checkUpdateOnResume(lastNotifyTime, activity, hasNewVersion, appUpgradeResponse));
        } else {
            // Inside the one-day window the cache is dropped, so later home-screen checks show
            // nothing until the next query.
            appUpgradeCache = null;
        }

    }

    /**
     * Caches the response, then picks the trigger. Example: last notify three days ago passes the
     * one-day test in checkUpdateFromMain but fails the seven-day test here, so a gift-guided user
     * sees no dialog even though the cache is set. The follow-up checkUpdate call uses a
     * non-settings trigger, so it reads the cache just stored instead of querying again.
     */
    private void checkUpdateOnResume(long lastNotifyTime, Activity activity, Boolean hasNewVersion, AppUpgradeManagerV2.AppUpgradeResponse appUpgradeResponse) {
        if (hasNewVersion != null && hasNewVersion && appUpgradeResponse != null && appUpgradeResponse.channelPackage != null) {
            appUpgradeCache = appUpgradeResponse;
            if (isGuideByGifts(appUpgradeResponse)) {
                if (System.currentTimeMillis() - lastNotifyTime > EXPIRE_TIME_7) { // 带礼品引导，一周提示一次
                    checkUpdate(activity, false, false, Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT);
                }
            } else { // 不带礼品引导，启动后 24h 提示一次
                checkUpdate(activity,false,false,Trigger.CYCLE_HOME_CHECK_ONE_DAY);
            }
        } else {
            appUpgradeCache = null;
        }
    }

    /**
     * 有新版本时显示更新弹窗并返回 true
     */
    private boolean handleNewVersion(Activity activity, boolean showTip, Trigger trigger, Boolean hasNewVersion, AppUpgradeManagerV2.AppUpgradeResponse appUpgradeResponse) {
        if (showTip) {
            // Closes the loading dialog that checkUpdate opened when showTip is true.
            BaseBusinessUtil.dissmissDialog(activity);
        }

        // Same validity test used before caching, so a cached response always passes it.
        if (hasNewVersion != null && hasNewVersion && appUpgradeResponse != null && appUpgradeResponse.channelPackage != null) {
            // Logs a trace event chosen by trigger; triggers not listed log nothing.
            if (trigger == Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT
                    || trigger == Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT
                    || trigger == Trigger.CYCLE_HOME_CHECK_ONE_DAY) { // 首页周期检测或查询按钮触发
                UmengEventUtil.logTrace("130841");
            } else if (trigger == Trigger.CLICK_SETTING_ABOUT_US) { // 设置主动检测更新
                UmengEventUtil.logTrace("130790");
            }

            showUpdateDialog(appUpgradeResponse.channelPackage, trigger);

            return true;
        } else { //显示已经是最新版本
            if (showTip) {
                // Reached for any failed check, but the toast appears only for a settings check
                // run with showTip.
                ToastView.showToast("已经是最新版本");
            }
        }

        return false;
    }

    public void showUpdateDialog(ChannelPackage channelPackage) {
        showUpdateDialog(channelPackage, Trigger.CLICK_SETTING_ABOUT_US);
    }

    public void showUpdateDialog(ChannelPackage channelPackage, Trigger trigger) {
        // Main-screen dialogs are handed to DisplayManager so they are shown in turn with other
        // displays; the gift button trigger or mDirectDialog shows the dialog immediately.
        if (!mDirectDialog && trigger != Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT) { //主界面更新弹窗交由DisplayManager统一管理
            DisplayManager.addDisplay(getUpgradeDialog(mContext, channelPackage, trigger));
        } else {
            ZTDialog upgradeDialog = getUpgradeDialog(mContext, channelPackage, trigger);
            upgradeDialog.show();
        }
    }

    public  ZTDialog getUpgradeDialog(Context context, @NonNull ChannelPackage cp, Trigger trigger){
        return getUpgradeDialog(context, cp, trigger, null);
    }

    @NotNull
    public ZTDialog getUpgradeDialog(Context context, @NonNull ChannelPackage channelPackage, Trigger trigger, Function0 call) {
        // Replaces the stored context so the download started from this dialog uses the caller's
        // context.
        mContext = context;

        // Falls back to a default title when the server sends an empty one.
        String title = TextUtils.isEmpty(channelPackage.title) ? "发现新版本，邀您升级" : channelPackage.title;
        String versionName = channelPackage.versionName;
        if (!TextUtils.isEmpty(versionName)) {
            // Strips every "android-" occurrence, e.g. "android-8.5.0" becomes "8.5.0".
            versionName = versionName.replaceAll("android-", "");
        }
        // A non-null value is the path stored by an earlier silent download of this exact URL; it
        // tells the dialog the APK is already on disk.
        String apkFileName = SharedPreferencesHelper.getString(channelPackage.packageUrl, null);

        // Effectively final copies so the builder lambda can capture them.
        String finalTitle = title;
        String finalVersionName = versionName;
        // The creator picks a dialog style per trigger; the lambda only configures the builder and
        // returns null as its Kotlin Unit result.
        return UpgradeDialogCreator.INSTANCE.createDialogByTrigger(trigger, builder -> {
            builder.setContext(context);
            builder.setTitle(finalTitle);
            builder.setVersion(finalVersionName);
            builder.setContent(channelPackage.content);
            builder.setForceUpdate(channelPackage.force);
            builder.setOkString("立即升级");
            builder.setImageUrl(channelPackage.image);
            builder.setApkFileName(apkFileName);
            builder.setApkDownload(!TextUtils.isEmpty(apkFileName));
            builder.setOnOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses mContext, which is the context of the most recent getUpgradeDialog call
                    // on this instance.
                    downLoadApk(mContext, channelPackage);
                    // Trace event for the accept click; CYCLE_HOME_CHECK_ONE_DAY logs nothing
                    // here.
                    if (trigger == Trigger.CYCLE_HOME_CHECK_ONE_WEEK_WITH_GIFT
                            || trigger == Trigger.CLICK_QUERY_TRAIN_BUTTON_ONE_DAY_WITH_GIFT) { // 优惠券推送
                        UmengEventUtil.logTrace("130842");
                    } else if (trigger == Trigger.CLICK_SETTING_ABOUT_US) { // 设置主动检测更新
                        UmengEventUtil.logTrace("130791");
                    }
                    // Optional caller hook, run after the download has been started.
                    if (call != null) {
                        call.invoke();
                    }

                }
            });

            builder.setOnCancenlListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUpdateCancelCallback(channelPackage);
                }
            });
            return null;
        });

    }

    /**
     * Silent download runs only on Wi-Fi and only when no path is stored for this URL, so repeated
     * cancels do not download the same package again.
     */
    private void onUpdateCancelCallback(ChannelPackage channelPackage) {
        // 在wifi下可以静默下载
        if (NetworkStateUtil.getNetworkTypeInfo().equalsIgnoreCase("WIFI")) {
            String filepath = SharedPreferencesHelper.getString(channelPackage.packageUrl, null);
            if (TextUtils.isEmpty(filepath)) {
                silenceDownloadApk(channelPackage);
            }
        }
    }

    /**
     * Progress dialog for forced updates. AlertDialog installs its own layout when first shown, so
     * the custom layout and view lookups come after show(). It cannot be cancelled, keeping the
     * user on the download.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();

        downloadDialog.setContentView(R.layout.download_progress_dialog);
        mProgress = downloadDialog.findViewById(R.id.progress);
        mProgressText = downloadDialog.findViewById(R.id.update_progress_text);
        mTvInstall = downloadDialog.findViewById(R.id.update_install);
        TextView dialogTitle = downloadDialog.findViewById(R.id.dialog_title);
        dialogTitle.setText("正在下载新版本");

        downloadDialog.setCancelable(false);
    }

    /**
     * Posts an ongoing, indeterminate notification with id 0; progress updates, the failure notice
     * and downloadFinish all reuse that id.
     */
    private void initNotify() {
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = ZTNotificationManager.getNotificationBuilder(mContext);

        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent;

        if (activity != null && !activity.isFinishing()) {
            intent = new Intent();
        } else {
            intent = new Intent();
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        mBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        mBuilder.setContentTitle("正在下载新版本...")
                .setTicker("开始下载");
        // Indeterminate until the first size callback supplies real progress.
        mBuilder.setProgress(0, 0, true);

        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Forced downloads report failure in the dialog text. Otherwise the ongoing notification
     * becomes a dismissible, vibrating failure notice. The mBuilder check covers forced downloads,
     * where initNotify never ran.
     */
    private void showDownloadErrorNotify(ChannelPackage packageInfo) {
        if (packageInfo.force) {
            if (mProgressText != null) {
                mProgressText.setText("下载失败");
            }
        } else {

            if (mBuilder != null) {
                mBuilder.setContentTitle("下载失败")
                        .setTicker("下载出错")
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setProgress(0, 0, false)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE);

                Intent intent = new Intent();
                PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                mBuilder.setContentIntent(pendingIntent);
                mNotificationManager.notify(0, mBuilder.build());
            }
        }
    }

    /**
     * Percentage uses float division, e.g. 5,242,880 of 20,971,520 bytes gives 0.25 * 100 = 25. On
     * the forced path the dialog then reads "5.00MB/20.00MB"; otherwise only the notification bar
     * moves.
     */
    private void updateDownloadProgress(float completed, int totalSize, ChannelPackage packageInfo) {
        progress = (int) (completed / totalSize * 100);

        if (packageInfo.force) {
            DecimalFormat df = new DecimalFormat("0.00");

            tmpFileSize = df.format(completed / 1024f / 1024f) + "MB";
            apkFileSize = df.format(totalSize / 1024f / 1024f) + "MB";

            mProgress.setProgress(progress);
            mProgressText.setText(tmpFileSize + "/" + apkFileSize);
        } else {
            mBuilder.setProgress(100, progress, false);
            mNotificationManager.notify(0, mBuilder.build());
        }
    }

    /**
     * Removes the download notification, then for forced updates swaps the size text for an
     * install button so installation can be retried from the dialog. It records the version under
     * "auto_update_version" and starts the installer right away.
     */
    private void downloadFinish(String filename, ChannelPackage packageInfo) {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(0);
        }

        // No size callback arrived, so the bar is filled to show completion.
        if (progress == 0) {
            if (mProgress != null) {
                mProgress.setProgress(100);
            }
        }

        if (packageInfo.force && mTvInstall != null) {
            if (mProgressText != null) {
                mProgressText.setVisibility(View.GONE);
            }

            mTvInstall.setVisibility(View.VISIBLE);
            mTvInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUpgradeManagerV2.installApk(filename);
                }
            });
        }

        ZTSharePrefs.getInstance().putString("auto_update_version", packageInfo.versionName);
        AppUpgradeManagerV2.installApk(filename);
    }

    /**
     * The dialog or notification is created before the download starts so the callbacks find
     * mProgress, mProgressText or mBuilder in place.
     */
    private void downLoadApk(Context context, final ChannelPackage channelPackage) {
        if (channelPackage.force) {
            showDownloadDialog();
        } else {
            initNotify();
        }
        ToastView.showToast("正在下载最新版本...", context);

        String path = ZTConfig.EXTERNAL_CACHE_PATH;
        // Foreground download into the external cache path; callbacks drive progress, completion
        // and failure handling.
        AppUpgradeManagerV2.downloadAPK(channelPackage.packageUrl, channelPackage.versionCode, path, new AppDownloadCallBack() {
            @Override
            public void onDownloadingSize(int downloadedSize, int totalSize) {
                updateDownloadProgress(downloadedSize, totalSize, channelPackage);
            }

            @Override
            public void onDownloadFinish(String filepath) {
                downloadFinish(filepath, channelPackage);
            }

            @Override
            public void onDownloadFail() {
                showDownloadErrorNotify(channelPackage);
            }

            // Logging callbacks are ignored on this path.
            @Override
            public void onLogUbt(String identifier, Map<String, String> keyAndValue) {
            }
        });
    }

    /**
     * Background download with no UI. Only success is recorded, keyed by package URL, which
     * getUpgradeDialog and onUpdateCancelCallback read; a failure stores nothing, so the next
     * Wi-Fi cancel tries again.
     */
    private void silenceDownloadApk(ChannelPackage channelPackage) {
        String path = ZTConfig.EXTERNAL_CACHE_PATH;
        AppUpgradeManagerV2.downloadAPK(channelPackage.packageUrl, channelPackage.versionCode, path, new AppDownloadCallBack() {
            @Override
            public void onDownloadingSize(int downloadedSize, int totalSize) {
            }

            @Override
            public void onDownloadFinish(String filepath) {
                SharedPreferencesHelper.setString(channelPackage.packageUrl, filepath);
            }

            @Override
            public void onDownloadFail() {

            }

            @Override
            public void onLogUbt(String identifier, Map<String, String> keyAndValue) {

            }
        });
    }

    // 已激活、已登录、非强更且当前版本低于配置的 lowVersion 时，使用带礼品引导
    private boolean isGuideByGifts(AppUpgradeManagerV2.AppUpgradeResponse appUpgradeResponse) {
        if (TextUtils.isEmpty(ClientID.getClientID())) {
            // 未激活直接返回非引导
            return false;
        }

        if (!ZTLoginManager.isLogined()) {
            // 未登录直接返回非引导
            return false;
        }

        // The gift config is read on every call; a missing config, a lowVersion of 0 or a disabled
        // flag all end in false.
        UpdateGiftConfig updateGiftConfig = ZTConfigManager.getConfig("apk_update_with_gifts", UpdateGiftConfig.class);
        if (updateGiftConfig != null && updateGiftConfig.lowVersion != 0 && updateGiftConfig.enable) {
            // Example: lowVersion 500 with installed version code 480 and a non-forced package
            // gives true; a version code of 500 gives false because the test is strictly less
            // than.
            if (appUpgradeResponse.channelPackage.force) {
                // 强更不适配带礼品引导
                return false;
            } else if (AppUtil.getVersionCode(FoundationContextHolder.getContext()) < updateGiftConfig.lowVersion) {
                // 只针对低于lowVersion的老用户进行引导
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves channel and version from the installed package and asks the server for an upgrade.
     * Every failure path reports (false, null) when a callback is given, so callers treat it as
     * "no update".
     */
    public static void checkUpdate(final Context context, boolean force, AppUpgradeCallBackV2 appUpgradeCallBackV2) {
        try {
            AppChannelInfo appChannelInfo = getChannelInfo(context);

            if (appChannelInfo == null) {
                // Without channel info, only the test-update switch still queries, using a fixed
                // channel id and version code.
                if (ZTSwitchContant.isTestUpdate()) {
                    AppUpgradeManagerV2.checkUpgrade(Env.getNetworkEnvType().getName(), "ZXA_huawei",
                            20L, force, appUpgradeCallBackV2);
                } else if (appUpgradeCallBackV2 != null) {
                    appUpgradeCallBackV2.doAppUpgradeCallBack(false, null);
                }
                return;
            }
            // The channel's version string must be numeric; a NumberFormatException from parsing
            // lands in the catch below.
            AppUpgradeManagerV2.checkUpgrade(Env.getNetworkEnvType().getName(), appChannelInfo.getChannelId(),
                    Long.parseLong(appChannelInfo.getVersion()), force, appUpgradeCallBackV2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (appUpgradeCallBackV2 != null) {
                appUpgradeCallBackV2.doAppUpgradeCallBack(false, null);
            }
        }
    }

    /**
     * 从安装包读取渠道信息，缺少 channelId 或 version 时返回 null
     */
    @Nullable
    public static AppChannelInfo getChannelInfo(Context context) {
        // Reads with the application context; only channelId and version are required, so the
        // other three fields may be null.
        Map<String, String> map = CtripChannelReader.getChannelInfoMap(context.getApplicationContext());
        if (map != null && !TextUtils.isEmpty(map.get("channelId")) && !TextUtils.isEmpty(map.get("version"))) {
            String channel = map.get("channel");
            String channelName = map.get("channelName");
            String version = map.get("version");
            String channelId = map.get("channelId");
            String channelCode = map.get("channelCode");

            return new AppChannelInfo(channel, channelName, version, channelId, channelCode);
        }

        return null;
    }

}
