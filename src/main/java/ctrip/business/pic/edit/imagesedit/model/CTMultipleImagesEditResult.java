/*
 * Holds the edited images handed back to the caller's callback.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多图编辑的结果：编辑后的图片，editPath为编辑后的图片文件
 */
public class CTMultipleImagesEditResult implements Serializable {
    /**
     * The list is stored as given, with no copy.
     */
    private ArrayList<CTMultipleImagesEditImageModel> images;

    public ArrayList<CTMultipleImagesEditImageModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<CTMultipleImagesEditImageModel> images) {
        this.images = images;
    }
}
