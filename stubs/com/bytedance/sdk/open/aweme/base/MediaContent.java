// Stand-in for the Douyin (bytedance) open SDK: aweme.base.MediaContent.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
