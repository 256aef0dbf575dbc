/*
 * Maps hybrid page URLs to file locations inside a sandbox directory named after the page, under
 * the web cache directory or the external storage directory. The sandbox name is taken from the
 * URL part after the hybrid webapp path, or from the URI host when that path is absent; resolving
 * it also creates the sandbox directory. Paths built from caller input are canonicalised by
 * isPathInside and rejected with null when they resolve outside the expected base. Instances pair
 * an absolute file path with the relative path a webapp page uses to reach the same file.
 */
package ctrip.android.pkg;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class PackageFilePath {

    /**
     * Set only by the constructor; both point at the same file, one as an absolute path and one
     * relative to the webapp.
     */
    private String absoluteFilePath;
    private String relativeWebappPath;

    public PackageFilePath(String absoluteFilePath, String relativeWebappPath) {
        this.absoluteFilePath = absoluteFilePath;
        this.relativeWebappPath = relativeWebappPath;
    }

    /**
     * Returns null for an empty page URL, for both fileName and relativePath empty, for a page
     * with no sandbox name, or for a result outside the allowed base.
     */
    public static String getAbsoluteFilePath(String pageUrl, String fileName, String relativePath) {
        AppMethodBeat.i(1955);
        if (StringUtil.emptyOrNull(pageUrl)) {
            AppMethodBeat.o(1955);
            return null;
        }

        if (StringUtil.emptyOrNull(fileName) && StringUtil.emptyOrNull(relativePath)) {
            AppMethodBeat.o(1955);
            return null;
        }

        if (relativePath == null) relativePath = "";
        makeWBCacheDirIfNeed();
        String wbcacheDir = PackageUtil.get_wb_cache_AbsolutePath();

        // Paths under common/ are shared, so they sit directly under the cache root with no
        // sandbox segment.
        if (relativePath.startsWith("common/")) {
            String path = wbcacheDir + relativePath + File.separator + fileName;
            // Canonicalisation rejects inputs such as common/../../x that climb out of the cache
            // root.
            if (!isPathInside(wbcacheDir, path)) {
                AppMethodBeat.o(1955);
                return null;
            }
            AppMethodBeat.o(1955);
            return path;
        }

        // Resolving the sandbox name also creates its directory under the cache root.
        String sandboxName = getSandboxNameByPageURL(pageUrl);
        if (StringUtil.emptyOrNull(sandboxName)) {
            AppMethodBeat.o(1955);
            return null;
        }

        String path = null;
        // Example: sandbox flight and relativePath x/flight/img/a.png keep the tail /img/a.png,
        // giving <cache>flight/img/a.png; fileName is ignored on this branch.
        if (relativePath.contains(sandboxName)) {
            int sandboxNameIndex = relativePath.indexOf(sandboxName);
            String filePath = relativePath.substring(sandboxNameIndex + sandboxName.length());
            path = wbcacheDir + sandboxName + filePath;
        } else {
            path = wbcacheDir + sandboxName + File.separator + fileName;
        }

        // Non-common files must stay inside their own sandbox, not just inside the cache root.
        if (!isPathInside(wbcacheDir + sandboxName, path)) {
            AppMethodBeat.o(1955);
            return null;
        }

        AppMethodBeat.o(1955);
        return path;
    }

    /**
     * Names the file after the MD5 of the content bytes, so identical content always maps to the
     * same file. The relative path climbs one level, giving ../<sandbox>/<md5>.<suffix>.
     */
    public static PackageFilePath getFilePathWithCurrentPage(String pageUrl, String content, String fileSuffix) {
        AppMethodBeat.i(1905);
        if (StringUtil.emptyOrNull(pageUrl) || StringUtil.emptyOrNull(content)) {
            AppMethodBeat.o(1905);
            return null;
        }

        makeWBCacheDirIfNeed();
        String sandboxName = getSandboxNameByPageURL(pageUrl);
        if (sandboxName == null) {
            AppMethodBeat.o(1905);
            return null;
        }

        // getBytes uses the platform default charset, so the hash depends on that encoding.
        String md5 = StringUtil.getMD5(content.getBytes());
        // An empty or null suffix yields a bare hash with no trailing dot.
        String newFileSuffix = StringUtil.emptyOrNull(fileSuffix) ? "" : "." + fileSuffix;
        String pathPart = sandboxName + File.separator + md5 + newFileSuffix;
        String absoluteFilePath = PackageUtil.get_wb_cache_AbsolutePath() + pathPart;
        String relativeWebappPath = ".." + File.separator + pathPart;
        PackageFilePath packageFilePath = new PackageFilePath(absoluteFilePath, relativeWebappPath);

        AppMethodBeat.o(1905);
        return packageFilePath;
    }

    public static String getRelativeFilePath(String filePath) {
        AppMethodBeat.i(1997);
        if (StringUtil.emptyOrNull(filePath)) {
            AppMethodBeat.o(1997);
            return null;
        }

        String webviewFlag = "";
        // file URLs have no host, so the webapp work directory name is used as the flag instead.
        if (filePath.startsWith("file")) {
            webviewFlag = PackageUtil.getWebappWorkDirNameByPageUrl(filePath);
        } else {
            URI uri = null;
            try {
                uri = new URI(filePath);
                webviewFlag = uri.getHost();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        if (!StringUtil.emptyOrNull(webviewFlag)) {
            int index = filePath.indexOf(webviewFlag);
            if (index > 0)
                filePath = filePath.substring(index);
        }

        AppMethodBeat.o(1997);
        return filePath;
    }

    public static String getSandboxNameByPageURL(String url) {
        AppMethodBeat.i(1884);
        if (StringUtil.emptyOrNull(url)) {
            AppMethodBeat.o(1884);
            return null;
        }

        String hybridName = PackageUtil.getHybridWebappAbsolutePathByUrl(url);
        if (StringUtil.emptyOrNull(hybridName)) {
            AppMethodBeat.o(1884);
            return null;
        }
        makeWBCacheDirIfNeed();
        String sandboxName = ""; // e.g. wb_cache/sandboxName/pageinfo.js
        if (url.contains(hybridName)) {

            int lastIndex = url.indexOf(hybridName) + hybridName.length();
            sandboxName = url.substring(lastIndex);
            if (sandboxName != null) {
                // A lone "/" is not stripped, so it then cuts to an empty name.
                if (sandboxName.startsWith("/") && sandboxName.length() >= 2)
                    sandboxName = sandboxName.substring(1);

                if (sandboxName.contains("/")) {
                    sandboxName = sandboxName.substring(0, sandboxName.indexOf("/"));
                }
            }
        } else {
            // URI.create throws IllegalArgumentException on bad syntax; it is caught and the name
            // stays empty.
            URI uri = null;
            try {
                uri = URI.create(url);
            } catch (Exception e) {
                // not a valid URI, sandbox name stays empty
            }
            if (uri != null) {
                sandboxName = uri.getHost();
            }
        }
        // Null and empty names create nothing.
        makeSandboxDirIfNeed(sandboxName);
        AppMethodBeat.o(1884);
        return sandboxName;
    }

    /**
     * Same rules as getAbsoluteFilePath, but based on the external storage directory with explicit
     * separators. The sandbox directory created as a side effect is still the one under the web
     * cache.
     */
    public static String getSDCardAbsoluteFilePath(String pageUrl, String fileName, String relativePath) {
        AppMethodBeat.i(1975);
        if (StringUtil.emptyOrNull(pageUrl)) {
            AppMethodBeat.o(1975);
            return null;
        }

        if (StringUtil.emptyOrNull(fileName) && StringUtil.emptyOrNull(relativePath)) {
            AppMethodBeat.o(1975);
            return null;
        }

        if (relativePath == null) relativePath = "";
        String sdcardPath = FileUtil.getExternalDirPath();

        if (relativePath.startsWith("common/")) {
            String path = sdcardPath + File.separator + relativePath + File.separator + fileName;
            if (!isPathInside(sdcardPath + File.separator, path)) {
                AppMethodBeat.o(1975);
                return null;
            }
            AppMethodBeat.o(1975);
            return path;
        }

        String sandboxName = getSandboxNameByPageURL(pageUrl);
        if (StringUtil.emptyOrNull(sandboxName)) {
            AppMethodBeat.o(1975);
            return null;
        }

        String path = null;
        if (relativePath.contains(sandboxName)) {
            int sandboxNameIndex = relativePath.indexOf(sandboxName);
            String filePath = relativePath.substring(sandboxNameIndex + sandboxName.length());
            path = sdcardPath + File.separator + sandboxName + filePath;
        } else {
            path = sdcardPath + File.separator + sandboxName + File.separator + fileName;
        }

        if (!isPathInside(sdcardPath + File.separator + sandboxName, path)) {
            AppMethodBeat.o(1975);
            return null;
        }

        AppMethodBeat.o(1975);
        return path;
    }

    /**
     * Compares canonical paths, which resolve "." and "..", and appends a separator to the base so
     * a sibling such as /base2 does not match /base. An IOException during canonicalisation counts
     * as outside.
     */
    private static boolean isPathInside(String baseDir, String path) {
        try {
            String base = new File(String.valueOf(baseDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The sandbox directory is created directly under the web cache root.
     */
    private static void makeSandboxDirIfNeed(String sandboxName) {
        AppMethodBeat.i(1857);
        if (!StringUtil.emptyOrNull(sandboxName)) {
            String sandbox = sandboxName + File.separator;
            String sandboxPath = PackageUtil.get_wb_cache_AbsolutePath() + sandbox;
            File packagePathDir = new File(sandboxPath);
            if (!packagePathDir.exists()) {
                packagePathDir.mkdirs();
            }
        }

        AppMethodBeat.o(1857);
    }

    private static void makeWBCacheDirIfNeed() {
        AppMethodBeat.i(1843);
        String wbAbsolutePath = PackageUtil.get_wb_cache_AbsolutePath();
        File wbCacheDir = new File(wbAbsolutePath);
        if (!wbCacheDir.exists()) {
            wbCacheDir.mkdirs();
        }
        AppMethodBeat.o(1843);
    }

    public String getRelativeWebappPath() {
        return relativeWebappPath;
    }

    /**
     * Accepts only a loadingPage containing wb_cache whose text from index 8, just past the length
     * of "wb_cache", starts with the sandbox name; otherwise it returns null. The contains check
     * guarantees at least 8 characters, so substring(8) cannot throw.
     */
    public static PackageFilePath getFilePathWithCurrentPage(String pageUrl, String loadingPage) {
        AppMethodBeat.i(1930);
        if (StringUtil.emptyOrNull(pageUrl) || StringUtil.emptyOrNull(loadingPage)) {
            AppMethodBeat.o(1930);
            return null;
        }

        makeWBCacheDirIfNeed();
        String sandboxName = getSandboxNameByPageURL(pageUrl);
        String absoluteFilePath = null;
        String relativeWebappPath = null;
        if (sandboxName != null && loadingPage.contains("wb_cache") && loadingPage.substring(8).startsWith(sandboxName)) { // skip the length of "wb_cache"

            String wbAbsolutePath = PackageUtil.get_wb_cache_AbsolutePath();
            if (loadingPage.startsWith(File.separator))
                loadingPage = loadingPage.substring(1);
            // The absolute path prefixes the cache root, wb_cache and the sandbox onto the whole
            // loadingPage, and relativeWebappPath keeps loadingPage without a leading separator.
            absoluteFilePath = wbAbsolutePath + "wb_cache" + File.separator + sandboxName + File.separator + loadingPage;
            relativeWebappPath = loadingPage;
        }

        PackageFilePath packageFilePath = null;
        if (absoluteFilePath != null && relativeWebappPath != null) {
            packageFilePath = new PackageFilePath(absoluteFilePath, relativeWebappPath);
        }

        AppMethodBeat.o(1930);
        return packageFilePath;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }
}
