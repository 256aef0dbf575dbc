/*
 * Holds an upload's status: complete flag, result info, block size, held block numbers, total
 * size.
 */
package ctrip.business.videoupload.http.response;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class GetBlockUploadStatusResponse {
    public boolean complete;
    public VideoUploadCompleteResponse info;
    public long part_size;
    public int[] parts;
    public long total_size;
}
