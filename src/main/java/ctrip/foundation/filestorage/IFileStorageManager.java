package ctrip.foundation.filestorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's file folders and reading and writing files in them.
 */
public interface IFileStorageManager {
    String getPath();

    String getSDCardPath();

    File getSDKCardFolder();

    File getFolder();

    boolean appPrivatePath(String path);

    boolean writeFile(byte[] data, String folderPath, String fileName);

    boolean writeFile(InputStream inputStream, String folderPath, String fileName);

    byte[] readFile(String filePath);

    boolean writeFileToSDCard(byte[] data, String folderPath, String fileName);

    boolean writeFileToSDCard(InputStream inputStream, String folderPath, String fileName);

    byte[] readFileFromSDCard(String filePath);

    void setMaxSizeGetManager(IMaxSizeGetManager maxSizeGetManager);

    boolean removeCache(String folderPath, String fileName) throws IOException;

    boolean writeCache(byte[] data, String folderPath, String fileName) throws IOException;

    byte[] readCache(String folderPath, String fileName) throws IOException, ClassNotFoundException;
}
