package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Members of group chats kept on the device, per group id (ids compared without case), in the
 * order they were kept. The store lives in memory for the life of the process.
 */
public class CTChatGroupMemberDbStore {
    private static final CTChatGroupMemberDbStore inst = new CTChatGroupMemberDbStore();
    private final Map<String, List<IMGroupMember>> members = new HashMap<>();

    public static CTChatGroupMemberDbStore instance() {
        return inst;
    }

    /**
     * Keeps the member under its group, replacing the kept member with the same user id.
     */
    public synchronized void insertGroupMember(IMGroupMember member) {
        if (member == null || TextUtils.isEmpty(member.getGroupId()) || TextUtils.isEmpty(member.getUserId())) {
            return;
        }
        String key = StringUtil.toLowerCase(member.getGroupId());
        List<IMGroupMember> list = members.get(key);
        if (list == null) {
            list = new ArrayList<>();
            members.put(key, list);
        }
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.equalsIgnoreCase(list.get(i).getUserId(), member.getUserId())) {
                list.set(i, member);
                return;
            }
        }
        list.add(member);
    }

    public synchronized IMGroupMember getGrogupMember(String groupId, String userId) {
        List<IMGroupMember> list = members.get(StringUtil.toLowerCase(groupId));
        if (list == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        for (IMGroupMember member : list) {
            if (StringUtil.equalsIgnoreCase(member.getUserId(), userId)) {
                return member;
            }
        }
        return null;
    }

    /**
     * Active members of the group, at most limit of them (all when limit is not positive).
     */
    public synchronized List<IMGroupMember> activityMembersForGroupId(String groupId, int limit) {
        List<IMGroupMember> result = new ArrayList<>();
        List<IMGroupMember> list = members.get(StringUtil.toLowerCase(groupId));
        if (list == null) {
            return result;
        }
        for (IMGroupMember member : list) {
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            if (member.isActive()) {
                result.add(member);
            }
        }
        return result;
    }

    public synchronized void clear() {
        members.clear();
    }
}
