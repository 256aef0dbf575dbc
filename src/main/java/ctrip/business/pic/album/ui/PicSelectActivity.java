package ctrip.business.pic.album.ui;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.commoncomponent.util.CCFileStorageManagerUtil;
import ctrip.business.pic.album.core.AlbumConfig;

/**
 * The album picker's page: its config comes with the intent. Only the members its fragments and
 * the camera use are built.
 */
public class PicSelectActivity extends CtripBaseActivity {

    public static final String ALBUM_CONFIG_KEY = "album_config";
    public static final String PICSELECT_TEMPFOLDER_PATH = CCFileStorageManagerUtil.getTempMediaPath() + "PicSelect";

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
