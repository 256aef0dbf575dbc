package ctrip.android.imlib.sdk.implus.ai;

/**
 * Saved phrases of an AI chat (shortcuts) the user can send in one tap.
 */
public class AIShortCutAPI {

    public static class ShortCut {
        /** The phrase sent as the message. */
        public String richMessage;
    }
}
