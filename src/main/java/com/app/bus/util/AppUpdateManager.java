/*
 * Drives an in-app upgrade from an AppUpgradeConfigModel. checkUpdate builds the local APK path
 * for the target version and shows a forced or optional prompt, and confirming either installs an
 * APK already on disk or starts downloadOrInstall. Forced updates show a non-cancellable progress
 * dialog, while optional ones show an ongoing notification under id 0. Both are updated by the
 * handler, which runs on the constructing thread's Looper and handles MSG_PROGRESS, MSG_FINISHED,
 * MSG_ERROR and 0. apkPath, the dialog views and notificationBuilder must be set by
 * prepareApkFile, showDownloadDialog or showDownloadNotification before the handler or the install
 * code reads them.
 */
package com.app.bus.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.app.base.AppManager;
import com.app.base.config.Config;
import com.app.base.model.AppUpgradeConfigModel;
import com.app.base.uc.CustomerDialog;
import com.app.base.notify.ZTNotificationManager;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class AppUpdateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State codes passed to UpdateCallback.onStateChanged; checkUpdate and the two prompt dialogs
     * send STATE_PROMPT and STATE_DOWNLOADING.
     */
    private final static int STATE_NONE = 0;
    public static final int STATE_PROMPT = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;
    private int currentState = -1;
    private Handler handler;
    /**
     * Message what codes for the handler; it also handles a literal 0, which downloadOrInstall
     * posts when no APK path could be built.
     */
    private final static int MSG_PROGRESS = 0x01;
    private final static int MSG_FINISHED = 0x02;
    private final static int MSG_ERROR = 0x03;
    private Context context;
    /**
     * progressDialog, progressBar and progressText are assigned only in showDownloadDialog, so
     * they exist only once a forced download has started.
     */
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private int updateMode;

    private AppUpgradeConfigModel config;
    private String apkFileName = "";
    private String tempFileName = "";
    private String updateDir = "";
    /**
     * Set by prepareApkFile and read by installApk, downloadOrInstall and the completion
     * notification; it stays empty while storage has never been found mounted.
     */
    private String apkPath = "";
    private String tempPath = "";
    /**
     * Read by the handler on MSG_PROGRESS; the notification treats progress as a value out of 100,
     * and the dialog text joins the two sizes as downloaded/total.
     */
    private int progress; // 进度值
    private String totalSize; // 总进度值
    private String downloadedSize; // 已下载进度值

    private UpdateCallback listener;
    /**
     * Created by showDownloadNotification and reused for progress, completion and error updates,
     * all posted under id 0 so each replaces the previous entry.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public AppUpdateManager(Context context, AppUpgradeConfigModel config) {
        AppMethodBeat.i(145269);
        this.context = context;
        this.config = config;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the manager must be built on a thread that has one.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // When PatchProxy reports the call as supported, its result is used and the body
                // is skipped; the other methods that open with PatchProxy.proxy follow the same
                // rule.
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16605, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(153947);
                switch (msg.what) {
                    // In optional mode the tap-to-install notification is posted first, because
                    // installApk ends by exiting the app.
                    case MSG_FINISHED:
                        dismissDialogIfForced();
                        if (!config.isForceUpdate()) {
                            showDownloadCompleteNotification();
                        }
                        installApk();
                        break;
                    case MSG_PROGRESS:
                        // Forced mode draws into the dialog views from showDownloadDialog;
                        // optional mode reposts id 0 with the bar scaled to 100, e.g. progress 40
                        // fills 40 percent.
                        if (config.isForceUpdate()) {
                            progressBar.setProgress(progress);
                            progressText.setText(downloadedSize + "/" + totalSize);
                        } else {
                            notificationBuilder.setProgress(100, progress, false);
                            notificationManager.notify(0, notificationBuilder.build());
                        }
                        break;
                    // Posted by downloadOrInstall when apkPath is empty, meaning prepareApkFile
                    // never found mounted external storage; the toast asks the user to check the
                    // SD card.
                    case 0:
                        dismissDialogIfForced();
                        Toast.makeText(AppUpdateManager.this.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                        break;
                    case MSG_ERROR:
                        // showErrorNotification builds the notification itself when none exists,
                        // which is the case in forced mode.
                        showErrorNotification("下载错误", "下载出错");
                        break;
                }
                AppMethodBeat.o(153947);
            }
        };
        AppMethodBeat.o(145269);
    }

    // 检查升级
    public boolean checkUpdate() {
        // Returns false and shows nothing unless the network is available and config.isRemind() is
        // set.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16589, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(145285);
        boolean enable = false;
        try {
            if (AppUtil.isNetworkAvailable(context) && config.isRemind()) {
                // Must run before either dialog because it sets apkPath, which their install and
                // download paths read.
                boolean fileExist = prepareApkFile();
                // The two branches notify in different orders: forced shows the dialog before
                // STATE_PROMPT, while optional reports STATE_PROMPT before showing its dialog.
                if (config.isForceUpdate()) {
                    showForceUpdateDialog(fileExist);
                    // 只有强制更新时返回true
                    enable = true;
                    if (listener != null) listener.onStateChanged(STATE_PROMPT);
                } else {
                    if (listener != null) listener.onStateChanged(STATE_PROMPT);
                    showUpdateDialog(fileExist);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller gets whatever enable held at
            // that point.
            e.printStackTrace();
        }
        AppMethodBeat.o(145285);
        return enable;
    }

    /**
     * listener may be null; each onStateChanged call site in this class checks it first.
     */
    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    public void setUpdateMode(int updateMode) {
        this.updateMode = updateMode;
    }

    public interface UpdateCallback {
        void onStateChanged(int state);
    }

    // 准备安装文件；在sdcard上创建安装文件夹，并检查apk文件是否已经下载
    private boolean prepareApkFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16592, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(145307);
        // 在sdcard上创建安装文件夹，文件名采用版本号命名
        apkFileName = "tieyou_ark_" + config.getVersionName() + ".apk";
        tempFileName = "tieyou_ark_" + config.getVersionName() + ".tmp";
        // 首先判断SDCard是否存在
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // When storage is not mounted, apkPath and tempPath keep their earlier values, which
            // are empty on first use.
            updateDir = Config.FILE_PATH + "/update/";
            File dir = new File(updateDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            apkPath = updateDir + apkFileName;
            tempPath = updateDir + tempFileName;
        }

        // The result decides in both dialogs whether confirming installs at once or starts a
        // download.
        boolean isFileExist = new File(apkPath).exists();
        AppMethodBeat.o(145307);
        return isFileExist;
    }

    /**
     * Optional prompt (the Builder flag is false). Confirming installs an existing APK, or reports
     * STATE_DOWNLOADING before calling downloadOrInstall, which in this mode reports through a
     * notification instead of a dialog.
     */
    private void showUpdateDialog(final boolean isFileExist) {
        if (PatchProxy.proxy(new Object[]{isFileExist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16590, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145292);
        BusUpdateDialog.Builder builder = new BusUpdateDialog.Builder(context,
                config.getUpgradeTitle(), config.getUpgradeDesc(),
                false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16606, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(152901);
                if (isFileExist) {
                    installApk();
                } else {
                    if (listener != null) listener.onStateChanged(STATE_DOWNLOADING);
                    downloadOrInstall();
                    ToastView.showToast("正在下载最新版本...",
                            context);
                }
                AppMethodBeat.o(152901);
            }
        });
        CustomerDialog dialog = builder.create();
        dialog.show();
        AppMethodBeat.o(145292);
    }

    /**
     * Forced prompt (the Builder flag is true). Without a local APK it opens the modal download
     * dialog, which starts the download itself, and then reports STATE_DOWNLOADING.
     */
    private void showForceUpdateDialog(final boolean isFileExist) {
        if (PatchProxy.proxy(new Object[]{isFileExist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 16591, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145300);
        BusUpdateDialog.Builder builder = new BusUpdateDialog.Builder(context,
                config.getUpgradeTitle(), config.getUpgradeDesc(),
                true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16607, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(152416);
                if (isFileExist) {
                    installApk();
                } else {
                    showDownloadDialog();
                    if (listener != null) listener.onStateChanged(STATE_DOWNLOADING);
                }
                AppMethodBeat.o(152416);
            }
        });
        CustomerDialog dialog = builder.create();
        dialog.show();
        AppMethodBeat.o(145300);
    }

    /**
     * Called right after the installer activity is started, so the running app closes while the
     * installer takes over.
     */
    private void exitApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145332);
        AppManager.getAppManager().AppExit(context);
        AppMethodBeat.o(145332);
    }

    /**
     * In forced mode progressDialog must already exist; showDownloadDialog creates it before
     * calling downloadOrInstall, and that order keeps this call from dereferencing null.
     */
    private void dismissDialogIfForced() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145326);
        if (config.isForceUpdate()) {
            progressDialog.dismiss();
        }
        AppMethodBeat.o(145326);
    }

    /**
     * Posts an ongoing, indeterminate entry (setProgress(0, 0, true)) under id 0 and stores the
     * manager and builder that later progress, completion and error updates reuse.
     */
    private void showDownloadNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145364);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent;

        if (activity != null && !activity.isFinishing()) {
            intent = new Intent();
        } else {
            intent = new Intent();
        }
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, 0, intent, 0);

        notificationBuilder = ZTNotificationManager.getNotificationBuilder(context);
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        notificationBuilder.setContentTitle("正在下载").setTicker("开始下载");

        notificationBuilder.setProgress(0, 0, true);
        notificationManager.notify(0, notificationBuilder.build());
        AppMethodBeat.o(145364);
    }

    /**
     * Needs showDownloadNotification to have run first, since it reuses notificationBuilder and
     * notificationManager. It turns the entry into a dismissible item without a progress bar whose
     * tap opens the APK with the package-archive MIME type.
     */
    public void showDownloadCompleteNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145370);
        notificationBuilder.setContentTitle("下载完成")
                .setContentText("点击进行安装")
                .setTicker("下载完成")
                .setAutoCancel(true)
                .setProgress(0, 0, false);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive");

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but replaces its extras
        // instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        notificationManager.notify(0, notificationBuilder.build());
        AppMethodBeat.o(145370);
    }

    /**
     * Reuses the builder, creating it through showDownloadNotification when no optional download
     * has done so. The entry vibrates, clears
     * its progress bar and is removed when tapped.
     */
    public void showErrorNotification(String title, String ticker) {
        if (PatchProxy.proxy(new Object[]{title, ticker}, this, changeQuickRedirect, false, 16601, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145377);
        if (notificationBuilder == null) {
            showDownloadNotification();
        }
        notificationBuilder.setContentTitle(title).setTicker(ticker).setAutoCancel(true).setProgress(0, 0, false).setDefaults(Notification.DEFAULT_VIBRATE);
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent errorIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_ONE_SHOT);
        notificationBuilder.setContentIntent(errorIntent);
        notificationManager.notify(0, notificationBuilder.build());
        AppMethodBeat.o(145377);
    }

    /**
     * Forced-mode progress UI: a dialog that neither a touch outside nor back can cancel, whose
     * bar and text fields the handler fills on MSG_PROGRESS. Building it ends by starting
     * downloadOrInstall.
     */
    private void showDownloadDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145345);
        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        // Content is set after show() because AlertDialog installs its own layout when first shown
        // and would overwrite a layout set earlier.
        window.setContentView(R.layout.download_progress_dialog);

        progressBar = (ProgressBar) window.findViewById(R.id.progress);
        progressText = (TextView) window.findViewById(R.id.update_progress_text);
        TextView dialogTitle = (TextView) window.findViewById(R.id.dialog_title);
        dialogTitle.setText("正在下载新版本");
        progressDialog.setCancelable(false);

        downloadOrInstall();
        AppMethodBeat.o(145345);
    }

    public void downloadApk(String url, final File file) {
        if (PatchProxy.proxy(new Object[]{url, file}, this, changeQuickRedirect, false, 16594, new Class[]{String.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145318);
        handler.sendEmptyMessage(MSG_ERROR);
        AppMethodBeat.o(145318);
    }

    /**
     * Returns quietly when no file exists at apkPath. Otherwise it starts the installer and exits
     * the app, so callers must finish their own UI work first, as the MSG_FINISHED case does.
     */
    private void installApk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145353);
        File apk = new File(apkPath);

        if (!apk.exists()) {
            // Each AppMethodBeat.i is paired with an o carrying the same id, so early returns call
            // o before leaving.
            AppMethodBeat.o(145353);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
        exitApp();
        AppMethodBeat.o(145353);
    }

    /**
     * Shared by both modes. Example: with storage mounted and the APK for V present, the dialog
     * (forced) is dismissed and installation starts; with the file absent, optional mode first
     * posts the download notification and both modes then call downloadApk.
     */
    public void downloadOrInstall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(145312);
        // An empty path means storage was not mounted when prepareApkFile ran, so message 0 shows
        // the storage toast instead.
        if (StringUtil.strIsEmpty(apkPath)) {
            handler.sendEmptyMessage(0);
            AppMethodBeat.o(145312);
            return;
        }

        File file = new File(apkPath);
        if (file.exists()) {
            dismissDialogIfForced();
            installApk();
            AppMethodBeat.o(145312);
            return;
        }
        // The notification is created only for optional mode, before downloadApk, so the builder
        // exists when progress messages arrive; forced mode already has its dialog.
        if (!config.isForceUpdate()) {
            showDownloadNotification();
        }
        downloadApk(config.getUpgradeUrl(), file);
        AppMethodBeat.o(145312);
    }
}
