/*
 * Turns a JSON array string of pre-download entries into models, appending each entry that has a
 * source url to a list the caller supplies or to a new one.
 */
package ctrip.android.adlib.nativead.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtsPreDownloadModel {
    public String srcurl;// 视频资源链接
    public double fileSize;// 视频资源大小 单位MB
    public String md5;// 资源md5
    /**
     * Returns null for null, empty or "[]" input; otherwise it returns lists. If the JSONArray
     * constructor throws, the caller's lists comes back untouched, or null if null was passed.
     */
    public static List<ExtsPreDownloadModel> parse(String data, List<ExtsPreDownloadModel> lists) {
        if (null == data || data.isEmpty()) return null;
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() == 0) return null;
            if (lists == null) {
                lists = new ArrayList<>();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ExtsPreDownloadModel model = new ExtsPreDownloadModel();
                model.srcurl = jsonObject.optString("srcurl");
                model.fileSize = jsonObject.optDouble("fileSize");
                model.md5 = jsonObject.optString("md5");
                // org.json optString gives "" for a missing key, so this mainly drops entries
                // without srcurl. A missing fileSize becomes NaN through optDouble.
                if (model.srcurl == null || model.srcurl.isEmpty()) continue;
                lists.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }
}
