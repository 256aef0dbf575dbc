package ctrip.business.pic.edit;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.foundation.FoundationContextHolder;

/**
 * 图片编辑产生的文件，放在应用私有目录的 image_edit 下
 */
public class CTImageEditUtils {

    public static File getInternalDir() {
        File dir = new File(FoundationContextHolder.getContext().getFilesDir(), "image_edit");
        dir.mkdirs();
        return dir;
    }

    /**
     * 存为JPEG，返回路径；bitmap为空或写入失败返回null
     */
    public static String saveBitmapToInternalSDCard(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File file = new File(getInternalDir(), "edit_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
