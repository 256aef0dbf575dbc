package ctrip.android.adlib.nativead.video.cache;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ctrip.android.adlib.nativead.video.cache.file.AdFileNameGenerator;
import ctrip.android.adlib.nativead.video.cache.file.AdMd5AdFileNameGenerator;

/**
 * The ad video cache: each video address maps to one file of the cache folder, named by the
 * file name generator (MD5 of the address). The folder is kept under its size limit by removing
 * the least recently used files when the cache is built.
 */
public class AdHttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final AdFileNameGenerator fileNameGenerator;

    private AdHttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.fileNameGenerator = builder.fileNameGenerator;
        trimToSize();
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    /**
     * Where the copy of this address is (or would be) kept.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void trimToSize() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>();
        long total = 0;
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
                total += file.length();
            }
        }
        Collections.sort(list, Comparator.comparingLong(File::lastModified));
        for (File file : list) {
            if (total <= maxCacheSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                total -= length;
            }
        }
    }

    public static class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024L;
        private final AdFileNameGenerator fileNameGenerator = new AdMd5AdFileNameGenerator();

        /**
         * The cache folder defaults to one in the app's cache; without a context it must be set.
         */
        public Builder(Context context) {
            if (context != null) {
                this.cacheRoot = new File(context.getCacheDir(), "ad-video-cache");
            }
        }

        public Builder cacheDirectory(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public AdHttpProxyCacheServer build() {
            if (cacheRoot == null) {
                throw new IllegalStateException("no cache directory");
            }
            return new AdHttpProxyCacheServer(this);
        }
    }
}
