package ctrip.business.videoupload.http.request;

import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the service to merge the blocks of an upload; standardize 1 also has it transcoded.
 */
@ProguardKeep
public class UploadCompleteRequest {
    public String uploadid;
    public int standardize;

    public UploadCompleteRequest(String uploadId, int standardize) {
        this.uploadid = uploadId;
        this.standardize = standardize;
    }

    public String getUrl() {
        return UploadUrlBuilder.buildCompleteUrl(null);
    }
}
