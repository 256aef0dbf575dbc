package ctrip.business.plugin.crn.module;

import ctrip.business.pic.album.core.AlbumFilterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo functions CRN pages call. Only the members other tasks use are built.
 */
public class NativePhotoModule {

    /**
     * The known ratios among the given texts, in their order; unknown texts are skipped. Null for
     * a null list.
     */
    public static ArrayList<AlbumFilterConfig.RATIO_STATE> transToRatioList(List<String> ratios) {
        if (ratios == null) {
            return null;
        }
        ArrayList<AlbumFilterConfig.RATIO_STATE> list = new ArrayList<>();
        for (String ratio : ratios) {
            AlbumFilterConfig.RATIO_STATE state = AlbumFilterConfig.RATIO_STATE.fromText(ratio);
            if (state != null && !list.contains(state)) {
                list.add(state);
            }
        }
        return list;
    }
}
