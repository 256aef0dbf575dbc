package ctrip.android.imkit.utils;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;

/**
 * Picks members of an AI group chat by their roles.
 */
public class CustomAIModelUtil {

    /** The master agent among members, else the first agent; null without one. */
    public static IMGroupMember getAgent(List<IMGroupMember> members) {
        IMGroupMember agent = null;
        if (members != null) {
            for (IMGroupMember member : members) {
                List<String> roles = UserRoleV2Util.getRolesFromRole(member.getUserRole());
                if (UserRoleV2Util.isMasterAgent(roles)) {
                    return member;
                }
                if (agent == null && UserRoleV2Util.isAgent(roles)) {
                    agent = member;
                }
            }
        }
        return agent;
    }

    /**
     * The sender of the chat's locally made FAQ cards: the robot, else (not exclusive) the master
     * agent; the chat id without either.
     */
    public static String getUidForFakeFAQ(String chatId, boolean exclusive, List<Member> members) {
        if (members != null) {
            for (Member member : members) {
                if (UserRoleV2Util.isMaybeBot(member.uid, member.rolesv2)) {
                    return member.uid;
                }
            }
            if (!exclusive) {
                Member master = getMasterFromMembers(members, true);
                if (master != null) {
                    return master.uid;
                }
            }
        }
        return chatId;
    }

    /** The master agent among members; with anyAgent, the first agent when there is no master. */
    public static Member getMasterFromMembers(List<Member> members, boolean anyAgent) {
        if (members == null) {
            return null;
        }
        Member agent = null;
        for (Member member : members) {
            if (UserRoleV2Util.isMasterAgent(member.rolesv2)) {
                return member;
            }
            if (agent == null && UserRoleV2Util.isAgent(member.rolesv2)) {
                agent = member;
            }
        }
        return anyAgent ? agent : null;
    }
}
