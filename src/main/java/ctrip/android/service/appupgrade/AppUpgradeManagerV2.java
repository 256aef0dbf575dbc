/*
 * Offers three steps a caller chains. checkUpgrade sends the app id, environment, channel and
 * version to the upgrade service and answers through AppUpgradeCallBackV2. downloadAPK streams the
 * package to a file and answers through AppDownloadCallBack. installApk hands that file to the
 * system installer. The check counts any parsed answer as success, whatever its resultCode, and
 * any transport error as failure with a null answer. The download runs on a background thread and
 * posts progress, finish and failure to the main thread, but calls onLogUbt on the background
 * thread.
 */
package ctrip.android.service.appupgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.business.share.util.CTUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the upgrade service whether a newer package exists for the channel, downloads it and
 * starts its installation.
 */
public class AppUpgradeManagerV2 {
    private static final String TAG = "AppUpgradeManagerV2";
    /**
     * A relative path that CTHTTPClient resolves against its service host.
     */
    private static final String PATH = "10398/checkUpgrade.json";

    @ProguardKeep
    public static class AppUpgradeRequest {
        public String appId;
        public String env;
        public String channelId;
        public long channelVersion;
        public String platform = "Android";
        public boolean force;
    }

    @ProguardKeep
    public static class AppUpgradeResponse {
        public int resultCode;
        /**
         * The newer package, or null when the installed one is current.
         */
        public ChannelPackage channelPackage;
    }

    public static void checkUpgrade(String env, String channelId, int channelVersion, boolean force, AppUpgradeCallBackV2 callBack) {
        // Widens the int version to long and delegates.
        checkUpgrade(env, channelId, (long) channelVersion, force, callBack);
    }

    public static void checkUpgrade(String env, String channelId, long channelVersion, boolean force, final AppUpgradeCallBackV2 callBack) {
        AppUpgradeRequest request = new AppUpgradeRequest();
        request.appId = AppInfoConfig.getAppId();
        request.env = env;
        request.channelId = channelId;
        request.channelVersion = channelVersion;
        request.force = force;
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(PATH, request, AppUpgradeResponse.class),
                new CTHTTPCallback<AppUpgradeResponse>() {
                    @Override
                    public void onResponse(CTHTTPResponse<AppUpgradeResponse> response) {
                        if (callBack != null) {
                            // Success means only that a body was parsed; resultCode is passed on
                            // unchecked. A null channelPackage means the installed package is
                            // current.
                            callBack.doAppUpgradeCallBack(response.responseBean != null, response.responseBean);
                        }
                    }

                    @Override
                    public void onError(CTHTTPError error) {
                        if (callBack != null) {
                            callBack.doAppUpgradeCallBack(false, null);
                        }
                    }
                });
    }

    /**
     * Downloads the package into the folder path on a background thread, reporting progress on the main thread
     * and handing the package's file path to onDownloadFinish.
     */
    public static void downloadAPK(final String url, final String versionCode, final String path, final AppDownloadCallBack callBack) {
        // callBack must not be null; each path calls it with no check.
        ThreadUtils.runOnBackgroundThread(() -> {
            Map<String, String> log = new HashMap<>();
            log.put("url", url);
            log.put("versionCode", versionCode);
            // A new client per download. try-with-resources closes the response on both success
            // and failure.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A non-2xx status goes to the catch block and ends in onDownloadFail.
                    throw new IllegalStateException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length, and that -1 is passed on as
                // totalSize.
                int total = (int) response.body().contentLength();
                // The name comes from versionCode; for example, "812" gives path/upgrade_812.apk.
                // An existing file with that name is overwritten.
                File file = new File(path, "upgrade_" + versionCode + ".apk");
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // The result is not checked. If the folder is still missing, FileOutputStream
                    // throws and the download fails.
                    parent.mkdirs();
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    int done = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // An effectively final copy for the lambda. A read returns at most 16 KB,
                        // so a 1 MB package posts at least 64 progress callbacks.
                        final int downloaded = done;
                        ThreadUtils.runOnUiThread(() -> callBack.onDownloadingSize(downloaded, total));
                    }
                }
                // Runs after the stream and file are closed, so the file is complete before
                // onDownloadFinish is posted.
                callBack.onLogUbt("o_upgrade_download_success", log);
                ThreadUtils.runOnUiThread(() -> callBack.onDownloadFinish(file.getPath()));
            } catch (Exception e) {
                LogUtil.e(TAG, "download failed", e);
                // String.valueOf turns a null message into the text "null" rather than throwing.
                log.put("error", String.valueOf(e.getMessage()));
                callBack.onLogUbt("o_upgrade_download_fail", log);
                ThreadUtils.runOnUiThread(callBack::onDownloadFail);
            }
        });
    }

    /**
     * Starts the system installer for the downloaded package.
     */
    public static void installApk(String filePath) {
        Context context = FoundationContextHolder.getContext();
        File file = new File(filePath);
        // Returns silently with no installer when there is no context or no file.
        if (context == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, CTUtil.getFileProviderAuthorities(context), file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the held context need not be an Activity. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
