// Stand-in for the renamed Xiaohongshu share SDK: model.sharedata.XhsImageResourceBean.
package com.lorvodex.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    private final String url;

    private XhsImageResourceBean(String url) {
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
