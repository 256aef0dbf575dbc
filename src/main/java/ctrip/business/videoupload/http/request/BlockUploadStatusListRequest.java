package ctrip.business.videoupload.http.request;

import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks which blocks of an upload the service already holds.
 */
@ProguardKeep
public class BlockUploadStatusListRequest {
    public String uploadid;

    public BlockUploadStatusListRequest(String uploadId) {
        this.uploadid = uploadId;
    }

    public String getUrl() {
        return UploadUrlBuilder.buildBlockStatusUrl(null);
    }
}
