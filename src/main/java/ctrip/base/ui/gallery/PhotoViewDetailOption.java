package ctrip.base.ui.gallery;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.InvokFromPlatform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * What the photo detail page shows: the pictures, the one shown first, and the page's options.
 */
public class PhotoViewDetailOption implements Serializable {
    public int position;
    public String businessCode;
    public ArrayList<ImageItem> images;
    public boolean hideDownload;
    public String pageId;
    public InvokFromPlatform platform;
    /**
     * The page's share entries as JSON array text; null when it gave none.
     */
    public String shareDataListString;
    public String rightCustomImageArrayStringItem;
    public boolean hideIndexIndicator;
    public CTVideoPlayerModel.DescribeStyleEnum describeStyle = CTVideoPlayerModel.DescribeStyleEnum.NOMAL;
    public Map<String, Object> logExtra;
}
