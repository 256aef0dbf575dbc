package ctrip.android.imlib.sdk.manager;

import java.util.ArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.model.IMGroupMember;

public class IMGroupManager extends IMManager implements IMGroupService {
    private static final IMGroupManager inst = new IMGroupManager();

    public IMGroupManager() {
    }

    public static IMGroupManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    /**
     * Members come from the chat server: without a login and a connection the callback hears of
     * the failure; with them it gets the active members kept on the device.
     */
    @Override
    public void fetchGroupActiveMembers(String groupId, int limit, IMResultCallBack<ArrayList<IMGroupMember>> callBack) {
        if (callBack == null) {
            return;
        }
        if (!IMLoginManager.instance().isLogined() || !IMConnectManager.instance().isConnected()) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
            return;
        }
        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS,
                new ArrayList<>(CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, limit)), null);
    }
}
