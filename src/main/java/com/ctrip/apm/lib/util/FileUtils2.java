package com.ctrip.apm.lib.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the cache folders.
 */
public class FileUtils2 {

    /** True when the file is there or was made (with its folders); false for a folder or a failure. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** True when the folder is there or was made; false when a file stands in its place. */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
