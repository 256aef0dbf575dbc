// Stand-in for the Douyin (bytedance) open SDK: aweme.base.openentity.MentionTitleMarker.
package com.bytedance.sdk.open.aweme.base.openentity;

public class MentionTitleMarker {
    private int start;
    private String openId;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
