package ctrip.business.pic.album.model;

/**
 * A photo taken with the camera: the path to use (the compressed copy when there is one) and the
 * original's path. Both are empty when taking the photo failed.
 */
public class TakePhotoResultInfo {
    private String cameraImagePath;
    private String originalImagePath;

    public String getCameraImagePath() {
        return cameraImagePath;
    }

    public void setCameraImagePath(String cameraImagePath) {
        this.cameraImagePath = cameraImagePath;
    }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }
}
