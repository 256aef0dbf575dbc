/*
 * Wraps the reply to the upload-creation request: getContent returns the Content field, which
 * carries an upload host and upload id, as a plain Object, with Matrix trace markers around the
 * call.
 */
package ctrip.business.videoupload.http.response;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

/**
 * description: 获取上传token的Http请求的响应块
 */
@ProguardKeep
public class CreateUploadIdResponseV3 extends UploadBaseHttpResponseV3 {

    @Override
    public Object getContent() {
        AppMethodBeat.i(15248);
        CreateUploadIdContent content = getTypedContent();
        AppMethodBeat.o(15248);
        return content;
    }

    public CreateUploadIdContent getTypedContent() {
        return Content;
    }

    /** 具体的字段 */
    public CreateUploadIdContent Content;

    @ProguardKeep
    public static class CreateUploadIdContent {
        public String upload_host;
        public String upload_id;
    }
}
