package ctrip.business.videoupload.http.request;

import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the upload service for a new upload id of a file of fileSize bytes sent in blocks of
 * blockSize.
 */
@ProguardKeep
public class CreateUploadIdRequest {
    public String filename;
    public long filesize;
    public long blocksize;

    public CreateUploadIdRequest(String fileName, long fileSize, long blockSize) {
        this.filename = fileName;
        this.filesize = fileSize;
        this.blocksize = blockSize;
    }

    public String getUrl() {
        return UploadUrlBuilder.buildCreateUploadIdUrl();
    }
}
