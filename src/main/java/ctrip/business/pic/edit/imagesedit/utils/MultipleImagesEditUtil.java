/*
 * Contains small helpers for the multi-image edit flow: a filter availability check, copying an
 * image into the edit directory, and opening the POI picker.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ctrip.foundation.crouter.CTRouter;
import ctrip.business.pic.edit.CTImageEditUtils;

/**
 * 多图编辑的工具方法
 */
public class MultipleImagesEditUtil {

    /**
     * 滤镜SDK随安装包提供，没有需要下载的动态库，因此总是可用
     */
    public static boolean isFilterSDKUserAble() {
        return true;
    }

    /**
     * 图片不在应用的编辑目录时复制进去，返回复制后的路径；已在目录中或复制失败返回原路径
     */
    public static String copyToInternalSDCardIfNotInternal(String path) {
        // Null or empty paths are returned as they are.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File source = new File(path);
        File dir = CTImageEditUtils.getInternalDir();
        // A file already directly inside the edit directory, or one that does not exist, is not
        // copied.
        if (dir.equals(source.getParentFile()) || !source.exists()) {
            return path;
        }
        // The timestamp prefix keeps repeated copies of files with the same name from overwriting
        // each other.
        File target = new File(dir, "copy_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file and never returns 0 for a non-empty buffer, so the
            // loop ends exactly at end of file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // On any I/O failure the original path is returned, so callers always get a usable
            // path.
            return path;
        }
    }

    /**
     * 打开地点选择页，url由编辑页按图片的拍摄地点给出
     */
    public static void gotoSelectPoi(Context context, String url) {
        // A null context or an empty URL does nothing.
        if (context != null && !TextUtils.isEmpty(url)) {
            CTRouter.openUri(context, url);
        }
    }
}
