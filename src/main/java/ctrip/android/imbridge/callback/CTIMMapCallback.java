package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.ErrorCode;
import ctrip.android.imbridge.model.map.MapModel;

/**
 * Hears the place picked on the map for a location message.
 */
public interface CTIMMapCallback {
    void onResult(ErrorCode errorCode, MapModel model);
}
