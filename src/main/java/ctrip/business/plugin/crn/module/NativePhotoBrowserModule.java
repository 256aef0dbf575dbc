package ctrip.business.plugin.crn.module;

import ctrip.business.plugin.crn.photobrowser.CRNImageItem;

import java.util.List;
import java.util.Map;

/**
 * The photo browser functions CRN pages call. Only the parameter types other tasks use are built.
 */
public class NativePhotoBrowserModule {

    public static class GalleryShowParams {
        public List<CRNImageItem> photoList;
        public int showPhotoIndex;
        public Meta meta;
        /**
         * The page's share entries as JSON array text.
         */
        public String shareDataList;
    }

    public static class Meta {
        public String businessCode;
        public String pageId;
        public boolean hideSaveImageButton;
        public boolean hideIndexIndicator;
        /**
         * 1 shows captions expandable; anything else shows them plain.
         */
        public int describeStyle;
        public List<String> rightCustomImageStrings;
        public Map<String, Object> logExtra;
    }
}
