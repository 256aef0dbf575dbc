package ctrip.business.videoupload.http.request;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the block host which blocks of an upload it already holds.
 */
@ProguardKeep
public class BlockUploadStatusListRequestV3 extends BaseHTTPRequest {
    public String upload_id;

    public BlockUploadStatusListRequestV3(String uploadHost, String uploadId) {
        this.upload_id = uploadId;
        fullUrl(UploadUrlBuilder.buildBlockStatusUrl(uploadHost));
        setMethod(Method.GET);
    }
}
