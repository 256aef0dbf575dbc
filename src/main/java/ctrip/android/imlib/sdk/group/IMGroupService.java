package ctrip.android.imlib.sdk.group;

import java.util.ArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMGroupMember;

public interface IMGroupService {

    /**
     * Asks the chat server for up to limit active members of the group.
     */
    void fetchGroupActiveMembers(String groupId, int limit, IMResultCallBack<ArrayList<IMGroupMember>> callBack);
}
