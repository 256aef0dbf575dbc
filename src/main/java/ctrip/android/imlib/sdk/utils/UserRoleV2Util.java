/*
 * Parses a comma-separated role string into lowercase names and answers role questions from that
 * list. Each String overload parses first and then defers to the List overload, so both forms
 * agree.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a group member's roles. A stored role is a comma-separated list of role names.
 */
public class UserRoleV2Util {

    public static final String ROLE_MASTER = "master";
    public static final String ROLE_AGENT = "agent";
    public static final String ROLE_SUPPLIER_AGENT = "supplieragent";
    public static final String ROLE_ROBOT = "robot";
    private static final String ROBOT_UID_PREFIX = "_imbot";

    /**
     * Example: " Master, agent ,," gives ["master", "agent"]; blanks and empty pieces are dropped.
     * A null or empty role gives an empty list, never null.
     */
    public static List<String> getRolesFromRole(String role) {
        List<String> roles = new ArrayList<>();
        if (TextUtils.isEmpty(role)) {
            return roles;
        }
        for (String r : role.split(",")) {
            String name = r.trim();
            if (!name.isEmpty()) {
                roles.add(name.toLowerCase());
            }
        }
        return roles;
    }

    /**
     * A null list counts as holding no roles. The match is exact and case-sensitive, so a list
     * must already be lowercase, as getRolesFromRole makes it.
     */
    private static boolean has(List<String> roles, String role) {
        return roles != null && roles.contains(role);
    }

    /**
     * Either sign is enough: a uid starting with "_imbot", or the robot role. The uid test is
     * case-sensitive.
     */
    public static boolean isMaybeBot(String uid, List<String> roles) {
        return (uid != null && uid.startsWith(ROBOT_UID_PREFIX)) || has(roles, ROLE_ROBOT);
    }

    public static boolean isMaybeBot(String uid, String role) {
        return isMaybeBot(uid, getRolesFromRole(role));
    }

    public static boolean isGroupMaster(List<String> roles) {
        return has(roles, ROLE_MASTER);
    }

    public static boolean isGroupMaster(String role) {
        return isGroupMaster(getRolesFromRole(role));
    }

    public static boolean isSupplierAgent(List<String> roles) {
        return has(roles, ROLE_SUPPLIER_AGENT);
    }

    public static boolean isSupplierAgent(String role) {
        return isSupplierAgent(getRolesFromRole(role));
    }

    /**
     * A supplier agent also counts as an agent.
     */
    public static boolean isAgent(List<String> roles) {
        return has(roles, ROLE_AGENT) || isSupplierAgent(roles);
    }

    /**
     * Needs both roles at once, for example "master,supplieragent".
     */
    public static boolean isMasterAgent(List<String> roles) {
        return isAgent(roles) && isGroupMaster(roles);
    }
}
