/*
 * Holds the content of one share as a plain, serializable value with no logic beyond getters and
 * setters. One constructor takes an image URL, the other a bitmap, and each leaves the other image
 * field null until a setter fills it. The mini program fields, the mini program type and the
 * result-toast flag are never set by a constructor, so callers add them afterwards.
 */
package ctrip.business.share;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What is shared: title, message, web page, image (by URL or as a bitmap) and, for WeChat, the
 * mini program to open.
 */
public class CTShareModel implements Serializable {
    private String title;
    private String message;
    private String webpageUrl;
    private String imageUrl;
    /**
     * Being transient, the bitmap is skipped by Java serialization, so a deserialized copy has a
     * null bitMap and keeps only imageUrl for its image.
     */
    private transient Bitmap bitMap;
    private String miniProgramPath;
    private String miniProgramID;
    private String miniprogramType = "0";
    /**
     * Starts true, so a result toast is wanted unless a caller turns it off.
     */
    private boolean showResultToast = true;

    /**
     * bitMap stays null here, so the share carries its image only by URL.
     */
    public CTShareModel(String title, String message, String webpageUrl, String imageUrl) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * imageUrl stays null here, so the image travels only as the in-memory bitmap and is lost if
     * the model is serialized.
     */
    public CTShareModel(String title, String message, String webpageUrl, Bitmap bitMap) {
        this.title = title;
        this.message = message;
        this.webpageUrl = webpageUrl;
        this.bitMap = bitMap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitMap() {
        return bitMap;
    }

    public void setBitMap(Bitmap bitMap) {
        this.bitMap = bitMap;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramID() {
        return miniProgramID;
    }

    /**
     * Replaces path and id together, so a null id passed here clears an id set earlier.
     */
    public void setMiniProgramPath(String path, String id) {
        this.miniProgramPath = path;
        this.miniProgramID = id;
    }

    /**
     * Sets the path only; the mini program id stays as it was.
     */
    public void setMiniProgramPath(String path) {
        this.miniProgramPath = path;
    }

    /**
     * "0" release, "1" test, "2" preview.
     */
    public String getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(String miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public boolean isShowResultToast() {
        return showResultToast;
    }

    public void setShowResultToast(boolean showResultToast) {
        this.showResultToast = showResultToast;
    }
}
