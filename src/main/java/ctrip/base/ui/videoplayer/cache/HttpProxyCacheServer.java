package ctrip.base.ui.videoplayer.cache;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import ctrip.business.filedownloader.utils.Utils;

/**
 * The video cache: each video URL maps to one file in the cache folder, named by the MD5 hex of
 * the URL. A file that is still being filled carries the ".download" suffix; a complete file is
 * played from the disk instead of the network.
 */
public class HttpProxyCacheServer {
    private static final String TEMP_SUFFIX = ".download";

    private final File cacheRoot;

    public HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * The address to play the video from: the cached file when it is complete, else the URL
     * itself.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /**
     * Where the complete copy of this URL is (or would be) kept.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, Utils.md5(url));
    }

    private File getTempCacheFile(String url) {
        return new File(cacheRoot, Utils.md5(url) + TEMP_SUFFIX);
    }

    /**
     * Reads the first {@code length} bytes of the video into its partial cache file, unless the
     * video is cached already or {@code cancelled} is set on the way. A video shorter than that
     * becomes a complete cache file.
     */
    public void preload(String url, int length, AtomicBoolean cancelled) throws IOException {
        if (TextUtils.isEmpty(url) || isCached(url)) {
            return;
        }
        File temp = getTempCacheFile(url);
        if (temp.length() >= length) {
            return;
        }
        cacheRoot.mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Range", "bytes=0-" + (length - 1));
        long total = -1;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = connection.getInputStream();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                total = connection.getContentLength();
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                String range = connection.getHeaderField("Content-Range");
                int slash = range == null ? -1 : range.lastIndexOf('/');
                if (slash >= 0) {
                    try {
                        total = Long.parseLong(range.substring(slash + 1).trim());
                    } catch (NumberFormatException e) {
                        total = -1;
                    }
                }
            }
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int written = 0;
            int read;
            while (written < length && !cancelled.get() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
            }
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
        if (total >= 0 && temp.length() == total) {
            temp.renameTo(getCacheFile(url));
        }
    }
}
