// Stand-in for the renamed Xiaohongshu share SDK: model.sharedata.XhsImageInfo.
package com.lorvodex.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    private final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
