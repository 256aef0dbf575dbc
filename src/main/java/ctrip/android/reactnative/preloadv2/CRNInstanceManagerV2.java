package ctrip.android.reactnative.preloadv2;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.activity.ActivityIdentifyInterface;
import ctrip.android.reactnative.CRNURL;

/**
 * Starts React Native applications ahead of their pages. This build has no React Native runtime,
 * so no instance is started and no instance id is given.
 */
public class CRNInstanceManagerV2 {

    private static final CRNInstanceManagerV2 INSTANCE = new CRNInstanceManagerV2();

    public static CRNInstanceManagerV2 getInstance() {
        return INSTANCE;
    }

    /** The id of the started instance, or null when none could start. */
    public String runCRNApplication(ActivityIdentifyInterface activity, CRNURL url, JSONObject params) {
        return null;
    }
}
