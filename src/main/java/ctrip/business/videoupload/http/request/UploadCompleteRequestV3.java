package ctrip.business.videoupload.http.request;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the block host to merge the blocks of an upload.
 */
@ProguardKeep
public class UploadCompleteRequestV3 extends BaseHTTPRequest {
    public String upload_id;

    public UploadCompleteRequestV3(String uploadHost, String uploadId) {
        this.upload_id = uploadId;
        fullUrl(UploadUrlBuilder.buildCompleteUrl(uploadHost));
    }
}
