package ctrip.business.plugin.model;

import java.util.List;

/**
 * What an H5/CRN page passes to open the album or the camera (read with fastjson).
 */
public class SelectAlbumParams {

    public static class AlbumFilterParams {
        public String biztype;
        /**
         * Crop ratios as text, such as "1:1" or "full".
         */
        public List<String> ratios;
        public String cameraMaskImageUrl;
        /**
         * Passed on to the camera as given.
         */
        public Object imageTakePreConfigs;
    }
}
