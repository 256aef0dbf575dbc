/*
 * Holds the upload id returned for a newly created upload.
 */
package ctrip.business.videoupload.http.response;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CreateUploadIdResponse {
    public String uploadid;
}
