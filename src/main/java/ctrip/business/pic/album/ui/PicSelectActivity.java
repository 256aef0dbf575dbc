package ctrip.business.pic.album.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.main.R;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.commoncomponent.util.CCFileStorageManagerUtil;
import ctrip.base.commoncomponent.util.CCLogUtil;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;

/**
 * The album picker's page: its config comes with the intent (see AlbumCore). In video mode it
 * shows the video page; the choice goes back to the caller's AlbumCallback. Only the members its
 * fragments and the camera use are built.
 */
public class PicSelectActivity extends CtripBaseActivity {

    public static final String ALBUM_CONFIG_KEY = "album_config";
    public static final String PICSELECT_TEMPFOLDER_PATH = CCFileStorageManagerUtil.getTempMediaPath() + "PicSelect";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_select_activity);
        if (savedInstanceState == null && getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pic_select_container, new SelectVideoFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pic_select_container);
        if (fragment instanceof AlbumBaseFragment && ((AlbumBaseFragment) fragment).onBack()) {
            return;
        }
        super.onBackPressed();
    }

    public void videoSelected(VideoInfo videoInfo) {
        AlbumCallback callback = AlbumCore.getAlbumCallback();
        if (callback != null) {
            callback.videoSelected(videoInfo);
        }
        finishCurrentActivity();
    }

    public void videoSelectedCancel() {
        AlbumCallback callback = AlbumCore.getAlbumCallback();
        if (callback != null) {
            callback.videoSelectedCancel();
        }
    }

    public void videoSelectedRecord() {
        AlbumCallback callback = AlbumCore.getAlbumCallback();
        if (callback != null) {
            callback.videoSelectedRecord();
        }
        finishCurrentActivity();
    }

    /**
     * Logs how long the first page of media took to load, in seconds, and how many there are.
     */
    public void logCall(double cost, int count) {
        Map<String, Object> params = getLogBaseMap();
        params.put("count", count);
        CCLogUtil.logMetric("o_bbz_album_load_time", cost, params);
    }

    public AlbumConfig getAlbumConfig() {
        Object config = getIntent() == null ? null : getIntent().getSerializableExtra(ALBUM_CONFIG_KEY);
        return config instanceof AlbumConfig ? (AlbumConfig) config : new AlbumConfig();
    }

    public Map<String, Object> getLogBaseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", getAlbumConfig().getBuChannel());
        return map;
    }
}
