// Stand-in for the Douyin (bytedance) open SDK: aweme.base.ImageAlbumObject.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageAlbumObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
    public boolean imageAlbum;
}
