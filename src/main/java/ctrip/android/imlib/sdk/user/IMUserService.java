package ctrip.android.imlib.sdk.user;

import ctrip.android.imlib.sdk.model.IMUserInfo;

public interface IMUserService {

    /**
     * The user kept on the device under this id, or null.
     */
    IMUserInfo userInfo(String userId);
}
