package ctrip.android.flutter.callnative;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives the extra application facts the Flutter side asks the native side for.
 */
public interface ExtApplicationInfoProvider {
    JSONObject extApplicationInfo() throws JSONException;
}
