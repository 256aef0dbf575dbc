// Stand-in for the Douyin (bytedance) open SDK: aweme.base.TitleObject.
package com.bytedance.sdk.open.aweme.base;

import com.bytedance.sdk.open.aweme.base.openentity.MentionTitleMarker;

import java.util.ArrayList;
import java.util.List;

public class TitleObject {
    private String title;
    private final List<MentionTitleMarker> markers = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addMarker(MentionTitleMarker marker) {
        markers.add(marker);
    }
}
