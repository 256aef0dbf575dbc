/*
 * Receives what CTMultipleVideoEditorPlayerController forwards from the SDK's generate listener.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

/**
 * 视频合成的进度（0~1）和结果，errorCode为0表示成功
 */
public interface IVideoGenerateListener {
    void onGenerateProgress(float progress);

    void onGenerateComplete(int errorCode, String errorInfo);
}
