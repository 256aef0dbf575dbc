/*
 * Points the downloader's folder at the app cache and serves one file from a local HTTP server. It
 * then enqueues a download under the key logo, whose success callback stores the saved path. After
 * the server stops, it clears the call for that key and asks isDone, so the answer can rest only
 * on the file left on disk.
 */
package ctrip.android.adlib.filedownloader;

import static org.junit.Assert.assertTrue;

import com.app.main.Started;
import com.sun.net.httpserver.HttpServer;
import ctrip.android.adlib.util.AdFileUtil;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad file downloader, fetching from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AdFileDownloaderTest {

    @Test
    public void aFileDownloadedUnderItsOwnKeyIsFoundByThatKeyAfterTheCallIsCleared() throws Exception {
        // FOLDER_DOWN is static, so this also changes where any later download in the same JVM
        // writes. The path ends with a separator because it serves as a folder prefix.
        AdFileUtil.FOLDER_DOWN = RuntimeEnvironment.getApplication().getCacheDir() + File.separator + "down" + File.separator;
        HttpServer server = Started.serve("/ad.png", "picture");
        AtomicReference<String> saved = new AtomicReference<>();
        try {
            AdFileDownloader.getInstance().enqueue(new DefaultDownloadConfig.Builder()
                    .setUrl("http://localhost:" + server.getAddress().getPort() + "/ad.png").setKey("logo")
                    .setCallback(new DownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            saved.set(filePath);
                        }

                        @Override
                        public void onProgress(long total, long current) {
                        }

                        @Override
                        public void onError(DownloadException e) {
                        }
                    }).build());
            // Errors and progress are ignored, so only a stored success path ends this wait.
            Started.waitUntil(() -> saved.get() != null);
        } finally {
            // Stopping in finally frees the port even when the wait fails.
            server.stop(0);
        }
        // As after a restart: the downloader no longer remembers the call, only the file on disk.
        AdFileDownloader.getInstance().clearCall("logo");
        assertTrue(AdFileDownloader.getInstance().isDone("logo"));
    }
}
