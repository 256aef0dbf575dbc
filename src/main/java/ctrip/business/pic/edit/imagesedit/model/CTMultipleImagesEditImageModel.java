/*
 * Represents one image in the edit list, with its source path, the path of the edited output, the
 * filter, crop, tags and GPS coordinate, and page-only attributes. The page and its controller
 * share these models through one list. Clearing editPath tells the display to rebuild the image
 * from imagePath with the current filter.
 */
package ctrip.business.pic.edit.imagesedit.model;

import java.io.Serializable;
import java.util.List;

import ctrip.business.pic.edit.tags.CTAddTagModel;

/**
 * 多图编辑中的一张图：原图路径、编辑后图片路径、滤镜、裁剪、标签和拍摄地点。
 * imageAttribute是页面内部状态（是否为"添加图片"占位、是否加载失败），回传前置空
 */
public class CTMultipleImagesEditImageModel implements Serializable {
    private String imagePath;
    /**
     * A null value means there is no edited output yet. applyFilter clears it so the stale output
     * of the previous filter is not reused.
     */
    private String editPath;
    private CTImageFilterModel filter;
    private CTImageClipModel clip;
    private List<CTAddTagModel> tags;
    /**
     * A null coordinate leaves the location out of the POI picker URL.
     */
    private Coordinate coordinate;
    private ImageAttribute imageAttribute;

    /**
     * Both flags default to false, so an entry counts as a real, loadable image unless it is
     * marked otherwise.
     */
    public static class ImageAttribute implements Serializable {
        private boolean blank;
        private boolean errorLoad;

        public boolean isBlank() {
            return blank;
        }

        public void setBlank(boolean blank) {
            this.blank = blank;
        }

        public boolean isErrorLoad() {
            return errorLoad;
        }

        public void setErrorLoad(boolean errorLoad) {
            this.errorLoad = errorLoad;
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getEditPath() {
        return editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public CTImageFilterModel getFilter() {
        return filter;
    }

    public void setFilter(CTImageFilterModel filter) {
        this.filter = filter;
    }

    public CTImageClipModel getClip() {
        return clip;
    }

    public void setClip(CTImageClipModel clip) {
        this.clip = clip;
    }

    public List<CTAddTagModel> getTags() {
        return tags;
    }

    public void setTags(List<CTAddTagModel> tags) {
        this.tags = tags;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * 没有时新建，不返回null
     */
    public ImageAttribute innerGetImageAttribute() {
        // Lazy creation covers models built by callers and copies deserialized without attributes,
        // so callers can chain isBlank() without checking for null.
        if (imageAttribute == null) {
            imageAttribute = new ImageAttribute();
        }
        return imageAttribute;
    }

    public void innerSetImageAttribute(ImageAttribute imageAttribute) {
        this.imageAttribute = imageAttribute;
    }
}
