/*
 * Checks three steps of the upgrade flow, using AppUpgradeUtil's static appUpgradeCache and
 * AppUpgradeManagerV2. The search test fills the cache by hand and expects the train card's search
 * to show the upgrade dialog and start no activity. The download test serves three bytes from a
 * local server, downloads them and hands the file to the installer. The check test points the
 * service base URL at a local server and waits for the start to fill the cache from the server's
 * answer. Because the cache is static, @After empties it to keep the tests apart.
 */
package com.app.base.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.app.base.config.ZTConfig;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.service.appupgrade.AppDownloadCallBack;
import ctrip.android.service.appupgrade.AppUpgradeManagerV2;
import ctrip.android.service.appupgrade.ChannelPackage;
import ctrip.foundation.storage.CTKVStorage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * App upgrade: the start's check (MainActivity.checkUpdate) sends the package's channel and version to the upgrade
 * service and keeps the newer package it offers; without a server it finds none; a new package
 * held from the check is offered in the upgrade dialog (its version shown) when the train card searches, instead of the train list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @After
    public void forgetThePackage() {
        // Without this, a package cached by one test would make a later test's search show the
        // dialog.
        AppUpgradeUtil.appUpgradeCache = null;
    }

    @Test
    public void aNewPackageIsOfferedOnSearchInsteadOfTheList() throws Exception {
        Started.installFlutter();
        MainActivity activity = Started.agreed();
        // The start left the cache empty, so the package set below is the only offer.
        assertNull(AppUpgradeUtil.appUpgradeCache);
        Dialog agreement = ShadowDialog.getLatestDialog();
        ChannelPackage newPackage = new ChannelPackage();
        // The "android-" prefix lets the dialog check below confirm that only "9.9.0" is shown.
        newPackage.versionName = "android-9.9.0";
        newPackage.packageUrl = "https://m.example.com/app.apk";
        AppUpgradeUtil.appUpgradeCache = new AppUpgradeManagerV2.AppUpgradeResponse();
        AppUpgradeUtil.appUpgradeCache.channelPackage = newPackage;

        Started.homeCard(activity, "com.app.train.main.fragment.HomeTrainQueryFragment").getView()
                .findViewById(com.app.main.R.id.btnSearch).performClick();
        // Waits until a dialog other than the start's one is latest; that dialog is taken as the
        // upgrade offer.
        Started.waitUntil(() -> ShadowDialog.getLatestDialog() != agreement);

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, upgrade);
        assertTrue(upgrade.isShowing());
        String version = ((TextView) upgrade.findViewById(com.app.main.R.id.version_tv)).getText().toString();
        assertTrue(version, version.contains("9.9.0") && !version.contains("android-"));
        // No activity was started, so the search did not go on to the train list.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDownloadedPackageGoesToTheInstallerAsContent() throws Exception {
        Started.agreed();
        // Serves three bytes at /app.apk; the file's length later proves that the download wrote
        // all of them.
        HttpServer server = Started.serve("/app.apk", new byte[]{1, 2, 3});
        // A one-element array, because the anonymous callback can only capture an effectively
        // final local; it receives the path or "failed", and null means still waiting.
        String[] downloaded = new String[1];
        try {
            AppUpgradeManagerV2.downloadAPK("http://localhost:" + server.getAddress().getPort() + "/app.apk", "2", ZTConfig.EXTERNAL_CACHE_PATH, new AppDownloadCallBack() {
                @Override public void onDownloadingSize(int downloadedSize, int totalSize) { }
                @Override public void onDownloadFinish(String filepath) { downloaded[0] = filepath; }
                @Override public void onDownloadFail() { downloaded[0] = "failed"; }
                @Override public void onLogUbt(String identifier, Map<String, String> keyAndValue) { }
            });
            Started.waitUntil(() -> downloaded[0] != null);
        } finally {
            server.stop(0);
        }
        // A failed download stores "failed", and a File of that name that does not exist has
        // length 0, so this check fails too.
        assertEquals(3, new File(downloaded[0]).length());

        AppUpgradeManagerV2.installApk(downloaded[0]);

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent must carry the APK MIME type and a content URI, not a file URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void theStartsCheckAsksTheServerAndKeepsItsOffer() throws Exception {
        // The canned answer: resultCode 1 and a channel package whose versionName is
        // android-9.9.0.
        final byte[] offer = ("{\"resultCode\":1,\"channelPackage\":{\"channelId\":\"official\",\"versionCode\":\"2\","
                + "\"versionName\":\"android-9.9.0\",\"title\":\"新版本\",\"content\":\"修复已知问题\",\"packageUrl\":\"https://m.example.com/app.apk\"}}")
                .getBytes(StandardCharsets.UTF_8);
        final String[] asked = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The handler keeps the request body as UTF-8 text in asked[0] before replying, so the
        // assertion can inspect what the check sent.
        server.createContext("/10398/checkUpgrade.json", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            asked[0] = body.toString("UTF-8");
            exchange.sendResponseHeaders(200, offer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(offer);
            }
        });
        server.start();
        try {
            // Stored before agreed() so that the check made during the start goes to the local
            // server.
            CTKVStorage.getInstance().setString("SystemParams", "http_service_base_url", "http://localhost:" + server.getAddress().getPort() + "/");
            Started.agreed();
            Started.waitUntil(() -> AppUpgradeUtil.appUpgradeCache != null);

            // The body must carry channelId "official" and channelVersion 1; the failure message
            // shows whatever was sent, or "null" if nothing arrived.
            assertTrue(String.valueOf(asked[0]), asked[0] != null && asked[0].contains("\"channelId\":\"official\"") && asked[0].contains("\"channelVersion\":1"));
            assertEquals("android-9.9.0", AppUpgradeUtil.appUpgradeCache.channelPackage.versionName);
        } finally {
            server.stop(0);
        }
    }
}
