/*
 * Reads an image file's GPS position from its EXIF data.
 */
package ctrip.business.pic.edit.imagesedit.utils;

import androidx.exifinterface.media.ExifInterface;

import ctrip.business.pic.edit.imagesedit.model.Coordinate;

/**
 * 读取图片文件EXIF中的拍摄地点
 */
public class ImageEditPicExifUtil {

    /**
     * 没有地点或读取失败返回null
     */
    public static Coordinate getPhotoLocation(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        try {
            // The ExifInterface constructor can throw for a file that is missing or unreadable,
            // and getLatLong returns null when there are no GPS tags. Index 0 is latitude and
            // index 1 is longitude.
            double[] latLong = new ExifInterface(imagePath).getLatLong();
            if (latLong != null) {
                return new Coordinate(latLong[0], latLong[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
