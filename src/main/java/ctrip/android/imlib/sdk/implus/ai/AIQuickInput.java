package ctrip.android.imlib.sdk.implus.ai;

/**
 * Quick actions offered under the input box of an AI chat.
 */
public class AIQuickInput {

    public static class QuickAction {
        public String title;
        public int type;
        public AIQ aiInfo;
    }

    public static class AIQ {
        public String relationGuid;
    }
}
