/*
 * Abstract host hooks for the message center: building the notify URL, marking items read or
 * deleting them by service id, and flags for caching and the list V4 variant with its
 * ListV4ExpCode string.
 */
package ctrip.android.imbridge.helper;

import com.alibaba.fastjson.JSONArray;

public abstract class CTIMMessageCenterHelper {
    public abstract String getNotifyUrl(String userID, String appId, String accessCode, String personType, int currentEnv);

    public abstract void markReadByServiceId(long serviceId, String chatType, long timeStamp);

    public abstract void deleteByServiceId(long serviceId);

    public abstract boolean needCache();

    public abstract JSONArray getCachedRequestFlag();

    public abstract boolean useListV4();

    public abstract String getListV4ExpCode();
}
