/*
 * Wraps a TXVideoEditer so the edit page can pause the preview, push sticker images and compose
 * the final file. generateVideo sets the cut range, the optional bitrate and the listener before
 * it starts, and the listener forwards SDK progress and result codes to IVideoGenerateListener.
 * setPasterList replaces the SDK's whole paster list on each call.
 */
package ctrip.base.ui.videoeditorv2.player;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.videoeditorv2.player.tx.IVideoGenerateListener;
import ctrip.base.ui.videoeditorv2.player.tx.Paster;

/**
 * 编辑页的播放与合成，交给腾讯视频编辑SDK（TXVideoEditer）完成
 */
public class CTMultipleVideoEditorPlayerController {
    private final TXVideoEditer videoEditer;
    private final CTMultipleVideoEditorVideoEditView videoEditView;

    public CTMultipleVideoEditorPlayerController(TXVideoEditer videoEditer, CTMultipleVideoEditorVideoEditView videoEditView) {
        this.videoEditer = videoEditer;
        this.videoEditView = videoEditView;
    }

    public CTMultipleVideoEditorVideoEditView getVideoEditView() {
        return videoEditView;
    }

    public void pause() {
        videoEditer.pausePlay();
    }

    /**
     * 贴图转成SDK的贴图，为null时不加贴图
     */
    public void setPasterList(List<Paster> pasters) {
        // A list is always handed to the SDK, so passing null sends an empty list and clears any
        // earlier pasters instead of leaving them in place.
        List<TXVideoEditConstants.TXPaster> list = new ArrayList<>();
        if (pasters != null) {
            for (Paster paster : pasters) {
                TXVideoEditConstants.TXPaster txPaster = new TXVideoEditConstants.TXPaster();
                txPaster.pasterImage = paster.pasterBitmap;
                txPaster.startTime = paster.startTime;
                txPaster.endTime = paster.endTime;
                txPaster.frame = new TXVideoEditConstants.TXRect();
                txPaster.frame.x = paster.x;
                txPaster.frame.y = paster.y;
                txPaster.frame.width = paster.width;
                list.add(txPaster);
            }
        }
        videoEditer.setPasterList(list);
    }

    /**
     * 合成startTime~endTime（毫秒）的视频到videoPath；videoBitrate为-1时用SDK默认码率
     */
    public void generateVideo(long startTime, long endTime, int videoCompressed, int videoBitrate, String videoPath, final IVideoGenerateListener listener) {
        // The cut range is applied first, so the SDK composes only startTime to endTime. For
        // example, 1000 and 6000 give a five-second video.
        videoEditer.setCutFromTime(startTime, endTime);
        // Any value that is not above zero, including -1, skips this call and leaves whatever
        // bitrate the SDK already holds.
        if (videoBitrate > 0) {
            videoEditer.setVideoBitrate(videoBitrate);
        }
        // Each call installs a new listener that replaces the previous one, so only the latest
        // caller hears progress and completion.
        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                listener.onGenerateProgress(progress);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                // retCode and descMsg pass through unchanged. Per IVideoGenerateListener, 0 means
                // success.
                listener.onGenerateComplete(result.retCode, result.descMsg);
            }
        });
        // Started last, once the range, bitrate and listener are in place, so the first callbacks
        // already reach the given listener.
        videoEditer.generateVideo(videoCompressed, videoPath);
    }

    public void cancelGenerate() {
        videoEditer.cancel();
    }
}
