/*
 * Builds file paths for camera photos: a unique temporary JPEG path in the app's temp media
 * "Camera" folder, a time-based file name for the copy kept in the system album, and that album's
 * folder path. Both folder methods create the folder when it is missing and return a path ending
 * in a separator, so a file name can be appended to it directly.
 */
package ctrip.business.pic.album.camera;

import android.os.Build;
import android.os.Environment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.commoncomponent.util.CCFileStorageManagerUtil;

import java.io.File;
import java.util.UUID;

/**
 * 功能：相机拍照文件存储工具类
 */
public class CameraPhotoUtil {

    /**
     * 返回相机保存到私有目录的临时文件全路径
     */
    public static String createNewPrivateImagePath() {
        AppMethodBeat.i(196991);
        // The random UUID keeps each temporary file name distinct, so a new capture never writes
        // over an earlier temp photo.
        String absPath = getPrivateCameraImageDirPath()
                + "image_"
                + UUID.randomUUID()
                + ".jpg";
        AppMethodBeat.o(196991);
        return absPath;
    }

    /**
     * 创建新的系统相册照片名称
     */
    public static String createNewSystemAlbumPhotoName() {
        AppMethodBeat.i(196989);
        // Only a file name is returned, with no folder; callers pair it with
        // getPhotoSystemAlbumDirPath.
        String absPath = "trip_image_"
                + System.currentTimeMillis()
                + ".jpg";
        AppMethodBeat.o(196989);
        return absPath;
    }

    /**
     * 获取相机照片储存到系统相册文件夹
     */
    public static String getPhotoSystemAlbumDirPath() {
        AppMethodBeat.i(196985);
        String absPath;
        // From Android Q on, the result is the relative path "Pictures/trip_image/" rather than an
        // absolute one; earlier versions get the absolute public Pictures folder plus
        // "trip_image/".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            absPath = Environment.DIRECTORY_PICTURES
                    + File.separator
                    + "trip_image" + File.separator;
        } else {
            absPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator
                    + "trip_image" + File.separator;
        }
        // Any failure while creating the folder is swallowed and the path is still returned.
        try {
            File directory = new File(absPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(196985);
        return absPath;
    }

    /**
     * 获取相机照片保存的临时文件夹
     * 注意：位于App的临时媒体目录下，不是指的系统相册
     */
    private static String getPrivateCameraImageDirPath() {
        AppMethodBeat.i(196995);
        String absPath = CCFileStorageManagerUtil.getTempMediaPath()
                + "Camera"
                + File.separator;
        // The result of mkdirs is not checked; the path is returned either way.
        File directory = new File(absPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        AppMethodBeat.o(196995);
        return absPath;
    }
}
