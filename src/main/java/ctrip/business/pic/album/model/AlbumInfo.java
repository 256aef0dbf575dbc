package ctrip.business.pic.album.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A folder (bucket) of the media store: id 0 stands for all media.
 */
public class AlbumInfo implements Serializable {
    public int id;
    public String displayName;
    public int mCount;
    public String coverPath;
    public LinkedList<VideoInfo> videos;
}
