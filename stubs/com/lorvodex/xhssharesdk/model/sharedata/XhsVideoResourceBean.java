// Stand-in for the renamed Xiaohongshu share SDK: model.sharedata.XhsVideoResourceBean.
package com.lorvodex.xhssharesdk.model.sharedata;

public class XhsVideoResourceBean {
    private final String url;

    private XhsVideoResourceBean(String url) {
        this.url = url;
    }

    public static XhsVideoResourceBean fromUrl(String url) {
        return new XhsVideoResourceBean(url);
    }
}
