/*
 * Serializable options that the manager puts into the launching Intent and the cover activity
 * reads back. They are the video path, an optional initial cover config whose hide-crop flag is
 * passed to the fragment, and whether the page stays open after a result.
 */
package ctrip.base.ui.videoeditorv2.cover;

import ctrip.base.ui.videoeditorv2.configs.CTMultipleVideoEditorCoverConfig;

import java.io.Serializable;

public class CTVideoCoverSelectConfig implements Serializable {
    //  设置业务类型
    private String biztype;

    //  设置是否在选择回调后页面不关闭 - 默认false, 如果设置true, 需要自己关闭页面
    private boolean keepNotClose;

    //  设置选中封面配置
    private CTMultipleVideoEditorCoverConfig cover;

    //  设置视频资源路径
    private String assetPath;


    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public boolean isKeepNotClose() {
        return keepNotClose;
    }

    public void setKeepNotClose(boolean keepNotClose) {
        this.keepNotClose = keepNotClose;
    }

    public CTMultipleVideoEditorCoverConfig getCover() {
        return cover;
    }

    public void setCover(CTMultipleVideoEditorCoverConfig cover) {
        this.cover = cover;
    }

    /**
     * Both the manager, before launching, and the activity reject an empty path; only the activity
     * also checks that the file exists.
     */
    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }
}
