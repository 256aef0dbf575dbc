// Stand-in for the Douyin (bytedance) open SDK: aweme.base.ImageObject.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
}
