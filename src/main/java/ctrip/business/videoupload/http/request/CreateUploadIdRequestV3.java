package ctrip.business.videoupload.http.request;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the upload service (authorized API) for a new upload id and the host its blocks go to.
 */
@ProguardKeep
public class CreateUploadIdRequestV3 extends BaseHTTPRequest {
    public String file_name;
    public long total_size;
    public long part_size;

    public CreateUploadIdRequestV3(String fileName, long totalSize, long partSize) {
        this.file_name = fileName;
        this.total_size = totalSize;
        this.part_size = partSize;
        fullUrl(UploadUrlBuilder.buildCreateUploadIdUrlV3());
    }
}
