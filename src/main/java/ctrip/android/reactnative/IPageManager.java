package ctrip.android.reactnative;

import org.json.JSONObject;

import ctrip.android.basebusiness.activity.ActivityStack;

/**
 * Closes CRN pages for the container.
 */
public interface IPageManager {

    /**
     * Closes pages back to the one named, handing it the params.
     */
    void popPageWithCallback(ActivityStack.ActivityProxy activityProxy, String pageName, JSONObject params);
}
