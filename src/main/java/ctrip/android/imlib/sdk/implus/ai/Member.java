package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 * A member of an IM+ group chat as the chat page keeps it.
 */
public class Member {
    public String uid;
    public String nick;
    public String avatar;
    /** The member's roles; see UserRoleV2Util. */
    public List<String> rolesv2;
}
