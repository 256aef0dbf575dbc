/*
 * Delivers the cover picked on the cover page, together with whether it changed.
 */
package ctrip.base.ui.videoeditorv2.cover;

/**
 * 视频封面选择的结果回调
 */
public interface CTVideoCoverSelectCallback {
    void onCoverSelectResult(CTVideoCoverSelectResult result);
}
