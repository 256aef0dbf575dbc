// Stand-in for the Douyin (bytedance) open SDK: aweme.base.ShareParam.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    private TitleObject titleObject;

    public TitleObject getTitleObject() {
        return titleObject;
    }

    public void setTitleObject(TitleObject titleObject) {
        this.titleObject = titleObject;
    }
}
