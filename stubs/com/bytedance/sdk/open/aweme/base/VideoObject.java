// Stand-in for the Douyin (bytedance) open SDK: aweme.base.VideoObject.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;
}
