/*
 * Serializable result handed to CTVideoCoverSelectCallback. Every field is set through a plain
 * setter with no checks.
 */
package ctrip.base.ui.videoeditorv2.cover;

import java.io.Serializable;

import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;

/**
 * 选中的封面（路径与视频帧时间，相册封面时间为-1）、封面是否变化，以及页面标识（用于关闭该页面）
 */
public class CTVideoCoverSelectResult implements Serializable {
    private CTMultipleVideoEditorCoverConfig cover;
    /**
     * False unless set, so a result built without calling setModify reads as unchanged.
     */
    private boolean modify;
    /**
     * Null unless set. It only identifies a page and carries no cover data.
     */
    private String pageIdentity;

    public CTMultipleVideoEditorCoverConfig getCover() {
        return cover;
    }

    public void setCover(CTMultipleVideoEditorCoverConfig cover) {
        this.cover = cover;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public String getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(String pageIdentity) {
        this.pageIdentity = pageIdentity;
    }
}
