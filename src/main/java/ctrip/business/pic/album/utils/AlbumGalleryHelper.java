package ctrip.business.pic.album.utils;

import java.io.File;

public class AlbumGalleryHelper {

    /**
     * The last part of a path (the whole string when it holds no separator); empty for null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }
}
