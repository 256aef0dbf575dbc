/*
 * Wraps the reply sent when a video upload completes: getContent returns Content, which holds the
 * file name, preview URL, size, and audio and video details typed by the nested classes of
 * VideoUploadCompleteResponse.
 */
package ctrip.business.videoupload.http.response;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class VideoUploadCompleteResponseV3 extends UploadBaseHttpResponseV3 {

    @Override
    public Object getContent() {
        AppMethodBeat.i(15320);
        VideoUploadCompleteContent content = getTypedContent();
        AppMethodBeat.o(15320);
        return content;
    }

    public VideoUploadCompleteContent getTypedContent() {
        return Content;
    }

    public VideoUploadCompleteContent Content;

    /**
     * Also reused as the info field of the block-upload status reply.
     */
    @ProguardKeep
    public static class VideoUploadCompleteContent {
        public VideoUploadCompleteResponse.Audio audio;
        public String file_name;
        public String preview_url;
        public int size;
        public VideoUploadCompleteResponse.Video video;
    }
}
