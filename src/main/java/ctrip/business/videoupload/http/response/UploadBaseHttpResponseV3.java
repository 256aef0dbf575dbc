package ctrip.business.videoupload.http.response;

import ctrip.foundation.ProguardKeep;

/**
 * The frame of every answer of the block upload service: a code (2000 for success) and the
 * answer's content, which each response names in its own field.
 */
@ProguardKeep
public abstract class UploadBaseHttpResponseV3 {
    public int Code;
    public String Message;

    public abstract Object getContent();
}
