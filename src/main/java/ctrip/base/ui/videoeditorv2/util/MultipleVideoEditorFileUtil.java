/*
 * Creates output paths under one cache folder, making sure the folder exists on each call.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.foundation.FoundationContextHolder;

/**
 * 视频编辑产生的文件：封面图和合成的视频，都放在应用缓存目录的 video_editor 下
 */
public class MultipleVideoEditorFileUtil {

    private static File dir() {
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), "video_editor");
        // The result is ignored because mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * 封面存为JPEG，返回路径；bitmap为空或写入失败返回null
     */
    public static String saveCoverBitmapToDisk(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // A millisecond timestamp in the name keeps each cover apart from earlier ones.
        File file = new File(dir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes at quality 90 of 100. If compress refuses, null is returned, and the
            // try-with-resources closes the stream either way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only builds a path: the folder is created, but no file is created here.
     */
    public static String getVideoSavePath() {
        return new File(dir(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
