package ctrip.android.basebusiness.activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The stack of container pages (Flutter, React Native, web) so a page can go back to an earlier
 * one by name and hand it parameters.
 */
public class ActivityStack {
    private static final List<ActivityProxy> stack = new ArrayList<>();

    /**
     * A page on the stack.
     */
    public interface ActivityProxy {
        String getActivityID();

        void setActivityID(String activityID);

        String getActivityPageUrl();

        void finishActivity(boolean skipAnim);

        void onPopBack(String name, JSONObject params);
    }

    public static synchronized void addActivity(ActivityProxy proxy) {
        if (proxy.getActivityID() == null || proxy.getActivityID().isEmpty()) {
            proxy.setActivityID(UUID.randomUUID().toString());
        }
        stack.remove(proxy);
        stack.add(proxy);
    }

    public static synchronized void removeActivity(ActivityProxy proxy) {
        stack.remove(proxy);
    }
}
