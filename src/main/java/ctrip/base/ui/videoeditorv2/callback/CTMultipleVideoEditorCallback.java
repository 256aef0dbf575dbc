/*
 * Receives the finished editing result as a single model.
 */
package ctrip.base.ui.videoeditorv2.callback;

/**
 * 视频编辑完成的回调
 */
public interface CTMultipleVideoEditorCallback {
    void onResultCallback(CTMultipleVideoEditorResultCallbackModel result);
}
