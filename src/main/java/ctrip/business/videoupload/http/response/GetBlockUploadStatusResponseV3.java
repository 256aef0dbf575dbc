/*
 * Wraps the reply that describes an upload already in progress: getContent returns the content
 * field, which gives whether the upload is complete, its completion details in the same shape as
 * the completion reply, the part size, the listed part numbers and the total size.
 */
package ctrip.business.videoupload.http.response;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

/**
 * description: 获取已上传进度的响应
 */
@ProguardKeep
public class GetBlockUploadStatusResponseV3 extends UploadBaseHttpResponseV3 {

    @Override
    public Object getContent() {
        AppMethodBeat.i(15272);
        GetBlockUploadStatusContent content = getTypedContent();
        AppMethodBeat.o(15272);
        return content;
    }

    public GetBlockUploadStatusContent getTypedContent() {
        return content;
    }

    public GetBlockUploadStatusContent content;

    @ProguardKeep
    public static class GetBlockUploadStatusContent {

        public boolean complete;
        public VideoUploadCompleteResponseV3.VideoUploadCompleteContent info;
        public long part_size;
        public int[] parts;
        public long total_size;
    }
}
