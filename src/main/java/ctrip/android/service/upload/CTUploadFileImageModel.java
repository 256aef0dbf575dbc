package ctrip.android.service.upload;

import java.io.Serializable;

/**
 * An image to upload: its file name and the channel (business) it is filed under.
 */
public class CTUploadFileImageModel implements Serializable {
    public String filename;
    public String channel;
}
