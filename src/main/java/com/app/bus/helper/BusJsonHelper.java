package com.app.bus.helper;

import com.app.bus.model.BusHomeIslandActivitiesModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the parts of the home page's island activity from its JSON.
 */
public class BusJsonHelper {

    /** The dock entries under key, in order; empty when there are none. */
    public static ArrayList<BusHomeIslandActivitiesModel.Dock> parseDockList(JSONObject data, String key) {
        ArrayList<BusHomeIslandActivitiesModel.Dock> docks = new ArrayList<>();
        JSONArray array = data == null ? null : data.optJSONArray(key);
        if (array == null) {
            return docks;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                BusHomeIslandActivitiesModel.Dock dock = new BusHomeIslandActivitiesModel.Dock();
                dock.title = item.optString("title");
                dock.icon = item.optString("icon");
                dock.url = item.optString("url");
                docks.add(dock);
            }
        }
        return docks;
    }

    /** The head under key, or null when there is none. */
    public static BusHomeIslandActivitiesModel.Head parseHead(JSONObject data, String key) {
        JSONObject item = data == null ? null : data.optJSONObject(key);
        if (item == null) {
            return null;
        }
        BusHomeIslandActivitiesModel.Head head = new BusHomeIslandActivitiesModel.Head();
        head.title = item.optString("title");
        head.image = item.optString("image");
        head.url = item.optString("url");
        return head;
    }
}
