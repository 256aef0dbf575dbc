package ctrip.base.commoncomponent.config;

/**
 * 媒体编辑组件的配置
 */
public class MediaEditorConfig {

    /**
     * 媒体编辑SDK是否可用的结果，可能在任意线程回调
     */
    public interface checkMediaEditorSDKListener {
        void onResult(boolean isExits);
    }
}
