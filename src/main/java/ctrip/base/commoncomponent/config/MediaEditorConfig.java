/*
 * Holds one process-wide IMediaEditorConfig for the host app to set and the components to read
 * back through getInstance.
 */
package ctrip.base.commoncomponent.config;

/**
 * 媒体编辑组件的配置，由接入的应用启动时设置；没有设置时视频编辑器不打开
 */
public class MediaEditorConfig {
    private static final MediaEditorConfig instance = new MediaEditorConfig();
    /**
     * Null until setMediaEditorConfig runs; each later set replaces the value.
     */
    private IMediaEditorConfig mediaEditorConfig;

    /**
     * 媒体编辑SDK是否可用的结果，可能在任意线程回调
     */
    public interface checkMediaEditorSDKListener {
        void onResult(boolean isExits);
    }

    /**
     * 接入应用提供的媒体编辑配置
     */
    public interface IMediaEditorConfig {
    }

    public static MediaEditorConfig getInstance() {
        return instance;
    }

    public IMediaEditorConfig getMediaEditorConfig() {
        return mediaEditorConfig;
    }

    public void setMediaEditorConfig(IMediaEditorConfig mediaEditorConfig) {
        this.mediaEditorConfig = mediaEditorConfig;
    }
}
