/*
 * Deletes configured folders and measures app storage, driven by the "fileStorageStatisticsConfig"
 * mobile config. staticsByConfig waits for that config, then optionally deletes blacklisted paths,
 * collecting records in a JSONArray that the listener sees before it is traced. If statistics are
 * on, it measures the total size against a megabyte limit and lets the listener clean, choosing
 * its above-limit or below-limit hook. When cleaning is done it traces before and after sizes and
 * may restore the web app count. Config paths use directory tokens that formatRealPath swaps for
 * real directories. A final "<REGEX>" segment turns the path into a name pattern for the parent's
 * children.
 */
package ctrip.android.file.storage.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.filestorage.util.CTFileStorageTraceUtil;
import ctrip.foundation.filestorage.util.FileStorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 文件夹空间统计 并对其进行清理的管理类
 */
public class FileStorageStatisticsManager {

    //单个文件夹默认的大小警告阈值（M）
    private static final int DEFAULT_FILE_WARNING_SIZE = 5;
    //整个app内文件夹总阈值（M）
    private static final int DEFAULT_TOTAL_WARNING_SIZE = 500;

    //app 内部文件
    private static final String INTERNAL_FILE = "InternalFile";
    //app 内部缓存
    private static final String INTERNAL_CACHE = "InternalCache";
    //app 内部 file 根目录下的文件
    private static final String INTERNAL_ROOT = "InternalRoot/";
    //app 外部文件
    private static final String EXTERNAL_FILE = "ExternalFile";
    //app 外部缓存
    private static final String EXTERNAL_CACHE = "ExternalCache";

    /**
     * A null or empty list does nothing. deleteRealFolder catches its own exceptions, so one bad
     * path does not stop the others.
     */
    private static void deleteBlackListFolder(Context context, JSONArray deleteRecordInfo, List<String> blackList) {
        AppMethodBeat.i(204);
        if (blackList == null || blackList.isEmpty()) {
            AppMethodBeat.o(204);
            return;
        }

        for (String path : blackList) {
            deleteRealFolder(context, deleteRecordInfo, path);
        }
        AppMethodBeat.o(204);
    }

    /**
     * 根据路径名删除目录，可能的路径包含绝对路径和路径规则字面量，若路径包含路径规则字面量，则使用正则匹配
     */
    public static void deleteRealFolder(Context context, JSONArray delRecordInfo, String relativePath) {
        AppMethodBeat.i(243);
        // An empty path or null context deletes nothing.
        if (TextUtils.isEmpty(relativePath) || context == null) {
            AppMethodBeat.o(243);
            return;
        }

        try {
            String regexSymbol = "<REGEX>";
            // A path needs at least two segments. "InternalCache" alone is ignored, and so is
            // "InternalCache/", because split drops trailing empty strings.
            String[] splitPaths = relativePath.split("/");
            if (splitPaths.length < 2) {
                AppMethodBeat.o(243);
                return;
            }

            // Regex form: only the last segment may carry the pattern, so a pattern containing "/"
            // is split and cannot work.
            if (splitPaths[splitPaths.length - 1].startsWith(regexSymbol)) {
                String startMatch = splitPaths[splitPaths.length - 1];
                String pathRegexStr = startMatch.substring(regexSymbol.length());
                // A bare "<REGEX>" with no pattern after it deletes nothing, rather than matching
                // with an empty pattern.
                if (TextUtils.isEmpty(pathRegexStr)) {
                    AppMethodBeat.o(243);
                    return;
                }
                //路径规则的长度 - 匹配字符串的长度
                int formatLen = relativePath.length() - splitPaths[splitPaths.length - 1].length();
                //待删除文件目录前缀（通过截取路径规则之前的部分）
                String prePath = relativePath.substring(0, formatLen);
                // Example: "InternalCache/<REGEX>tmp_.*" is 27 characters, and its last segment is
                // 13, so formatLen is 14. That gives prePath "InternalCache/" and the pattern
                // "tmp_.*".
                String realPrePath = formatRealPath(context, prePath);
                if (!TextUtils.isEmpty(realPrePath)) {
                    File pathDir = new File(realPrePath);
                    if (pathDir.exists() && pathDir.isDirectory() && pathDir.listFiles() != null) {
                        File[] beRemoveList = pathDir.listFiles();
                        // Only direct children of the resolved directory are checked; deeper
                        // entries are reached only through a matched child.
                        for (File toDeleteFile : beRemoveList) {
                            // Pattern.matches must match the whole name, so "tmp_.*" matches
                            // "tmp_1" but not "a_tmp_1". An invalid pattern throws and is caught
                            // below, which ends this path.
                            if (Pattern.matches(pathRegexStr, toDeleteFile.getName())) {
                                FileStorageUtil.deleteWithRecord(toDeleteFile, delRecordInfo);
                            }
                        }
                    }
                }
            } else {
                // A literal path is resolved and deleted as one file or folder. The record array
                // is passed along for logging.
                String newPath = formatRealPath(context, relativePath);
                if (!TextUtils.isEmpty(newPath)) {
                    FileStorageUtil.deleteWithRecord(new File(newPath), delRecordInfo);
                }
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed so cleanup of the remaining paths goes on.
            e.printStackTrace();
        }

        AppMethodBeat.o(243);
    }


    //路径变量替换
    private static String formatRealPath(Context context, String rawPath) {
        // Returns null for an empty path, a null context, or an external token whose directory is
        // unavailable. Otherwise every occurrence of each token in the path is replaced.
        AppMethodBeat.i(259);
        // Returns null for an empty path or null context.
        if (TextUtils.isEmpty(rawPath) || context == null) {
            AppMethodBeat.o(259);
            return null;
        }

        // External directories can be null when storage is unavailable. A path that needs a
        // missing one resolves to null, so callers skip it instead of deleting a path with an
        // unresolved token.
        File externalFilesDir = context.getExternalFilesDir(null);
        File externalCacheDir = context.getExternalCacheDir();
        if ((externalFilesDir == null && rawPath.contains(EXTERNAL_FILE))
                || (externalCacheDir == null && rawPath.contains(EXTERNAL_CACHE))) {
            AppMethodBeat.o(259);
            return null;
        }

        // Example: "InternalFile/logs" becomes the files directory's absolute path followed by
        // "/logs".
        String path = rawPath.replaceAll(INTERNAL_FILE, context.getFilesDir().getAbsolutePath())
                .replaceAll(INTERNAL_CACHE, context.getCacheDir().getAbsolutePath());
        if (externalFilesDir != null) {
            path = path.replaceAll(EXTERNAL_FILE, externalFilesDir.getAbsolutePath());
        }
        if (externalCacheDir != null) {
            path = path.replaceAll(EXTERNAL_CACHE, externalCacheDir.getAbsolutePath());
        }

        //Android N 及以上版本通过 getDataDir 处理根目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // "InternalRoot/" keeps its slash in the token, so "InternalRoot/webview" becomes the
            // data directory plus "/app_webview". That is the folder Context.getDir uses for a
            // named directory.
            path = path.replaceAll(INTERNAL_ROOT, context.getDataDir().getAbsolutePath() + File.separator + "app_");
        } else {
            // Before N, getDir("") gives the same ".../app_" prefix, and creates that directory if
            // it is missing.
            path = path.replaceAll(INTERNAL_ROOT, context.getDir("", Context.MODE_PRIVATE).getAbsolutePath());
        }

        AppMethodBeat.o(259);
        return path;
    }


    /**
     * 根据线上配置对各个目录进行清理
     */
    public static void staticsByConfig(final Context context, final IFileStorageStatisticsConfig configListener) {
        AppMethodBeat.i(171);
        // Work runs in the callback once the config is ready; this method returns at once.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(
                "fileStorageStatisticsConfig",
                new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
                    @Override
                    public void getCtripMobileConfigModel(
                            CtripMobileConfigManager.CtripMobileConfigModel configModel) {
                        AppMethodBeat.i(149);
                        try {
                            // A missing model or config JSON leaves every folder untouched and
                            // skips all statistics.
                            if (configModel != null && configModel.configJSON() != null) {
                                JSONObject json = configModel.configJSON();
                                //是否开启黑名单文件夹删除
                                boolean openBlackListDelete = configModel.configJSON().optBoolean("openBlackListFolderDelete", true);
                                if (openBlackListDelete) {
                                    //收集删除后的记录信息
                                    JSONArray deleteRecordInfo = new JSONArray();
                                    List<String> blackList = new ArrayList<>();
                                    // Each array entry is read with optString; paths that are
                                    // empty after that are skipped by deleteRealFolder.
                                    org.json.JSONArray jsonArray = json.optJSONArray("android_blackList");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); ++i) {
                                            blackList.add(jsonArray.optString(i));
                                        }
                                    }

                                    deleteBlackListFolder(context, deleteRecordInfo, blackList);

                                    if (configListener != null) {
                                        // The listener gets the same record array after the
                                        // blacklist pass. The trace is sent right after it
                                        // returns, so records it adds by then are traced too.
                                        configListener.localFolderClean(deleteRecordInfo, json);
                                    }

                                    CTFileStorageTraceUtil.traceDeleteRecord(deleteRecordInfo);
                                }
                                //是否开启目录 size 统计，默认不开启
                                boolean openPathSize = json.optBoolean("openPathSizeStatistics");
                                //app 内文件总阈值
                                final int totalLimitSize = json.optInt("totalSizeLimitStatistics", DEFAULT_TOTAL_WARNING_SIZE);

                                int warningLimit = json.optInt("fileSizeLimitStatistics", DEFAULT_FILE_WARNING_SIZE);

                                if (openPathSize) {
                                    // The result map must hold a long "totalSize"; a missing or
                                    // differently typed value throws and is caught below.
                                    final Map<String, Object> statisticsInfo = FileStorageUtil.getTotalStatisticsInfo(0, warningLimit);
                                    final long totalSize = (long) statisticsInfo.get("totalSize");
                                    // totalLimitSize * 1024 is int math before the long multiply.
                                    // The default 500 becomes 524,288,000 bytes, and a total
                                    // exactly at the limit counts as over.
                                    if (totalSize >= (totalLimitSize * 1024 * 1024L)) {
                                        if (configListener != null) {
                                            //超过阈值需要执行清理
                                            configListener.doWhenFileTotalSizeBeyondLimit(json, new IFileCleanListener() {
                                                @Override
                                                public void fileCleanDone() {
                                                    AppMethodBeat.i(18);
                                                    Map<String, Object> newStatisticsInfo = FileStorageUtil.getTotalStatisticsInfo(0, warningLimit);
                                                    long newTotalSize = (long) newStatisticsInfo.get("totalSize");
                                                    tryRestoreWebAppMaxCount(totalLimitSize * 1024 * 1024L, newTotalSize);
                                                    CTFileStorageTraceUtil.traceStatisticsInfo(totalSize, newTotalSize, true,
                                                            (JSONArray) newStatisticsInfo.get("totalStatisticsInfo"),
                                                            (JSONArray) newStatisticsInfo.get("topStatisticsInfo"));
                                                    AppMethodBeat.o(18);
                                                }
                                            });
                                        } else {
                                            // Without a listener nothing cleans, but the size is
                                            // measured again at once and traced the same way.
                                            Map<String, Object> newStatisticsInfo = FileStorageUtil.getTotalStatisticsInfo(0, warningLimit);
                                            long newTotalSize = (long) newStatisticsInfo.get("totalSize");
                                            tryRestoreWebAppMaxCount(totalLimitSize * 1024 * 1024L, newTotalSize);
                                            CTFileStorageTraceUtil.traceStatisticsInfo(totalSize, newTotalSize, true,
                                                    (JSONArray) newStatisticsInfo.get("totalStatisticsInfo"),
                                                    (JSONArray) newStatisticsInfo.get("topStatisticsInfo"));
                                        }
                                    } else {
                                        if (configListener != null) {
                                            // Below the limit, no second measurement is made: the
                                            // first total is passed as both before and after, with
                                            // the flag false.
                                            configListener.doWhenFileTotalSizeBelowLimit(json, new IFileCleanListener() {
                                                @Override
                                                public void fileCleanDone() {
                                                    AppMethodBeat.i(57);
                                                    tryRestoreWebAppMaxCount(totalLimitSize * 1024 * 1024L, totalSize);
                                                    CTFileStorageTraceUtil.traceStatisticsInfo(totalSize, totalSize, false,
                                                            (JSONArray) statisticsInfo.get("totalStatisticsInfo"),
                                                            (JSONArray) statisticsInfo.get("topStatisticsInfo"));
                                                    AppMethodBeat.o(57);
                                                }
                                            });
                                        } else {
                                            tryRestoreWebAppMaxCount(totalLimitSize * 1024 * 1024L, totalSize);
                                            CTFileStorageTraceUtil.traceStatisticsInfo(totalSize, totalSize, false,
                                                    (JSONArray) statisticsInfo.get("totalStatisticsInfo"),
                                                    (JSONArray) statisticsInfo.get("topStatisticsInfo"));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppMethodBeat.o(149);
                    }
                });

        AppMethodBeat.o(171);
    }

    //尝试恢复webApp maxCount
    private static void tryRestoreWebAppMaxCount(long maxSize, long storeSize) {
        AppMethodBeat.i(188);
        // Nothing happens when usage is at or over the limit.
        if (maxSize <= storeSize) {
            AppMethodBeat.o(188);
            return;
        }
        //如果最大阈值 - 当前占用空间 大于 50M，则可以恢复 webApp 最大安装数量
        if (maxSize - storeSize > 50 * 1024 * 1024) {
            FileStorageUtil.storeWebAppMaxCount(-1);
        }
        AppMethodBeat.o(188);
    }


}
