package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * An image or a video of the media store, as listed by MediaInfoTask.
 */
public class MediaInfo implements Serializable {
    public long id;
    public String path;
    public String mimeType;
    public boolean isVideo;
    public long duration;
    public long dateAdded;
}
