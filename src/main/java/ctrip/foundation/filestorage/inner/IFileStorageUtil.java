package ctrip.foundation.filestorage.inner;

import java.io.File;

/**
 * Storage sizes, the media folder and each business's folder.
 */
public interface IFileStorageUtil {
    long getInternalSize();

    long getExternalSize();

    File getMediaFolder();

    String getMediaPath();

    File getBuFolder(String bizType);

    String getBuPath(String bizType);
}
