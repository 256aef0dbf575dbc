package com.app.hotel.model;

import com.app.base.core.api.res.ZTBaseResponse;

/**
 * Answer of the cross-product package request.
 */
public class CrossPackageResponse extends ZTBaseResponse {
    private PackageInfo data;

    public PackageInfo getData() {
        return data;
    }

    public void setData(PackageInfo data) {
        this.data = data;
    }

    /** A package of several product lines offered on the home card: its picture and where it leads. */
    public static class PackageInfo implements java.io.Serializable {
        private String imageUrl;
        private String jumpUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
