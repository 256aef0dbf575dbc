package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.conversation.IMConversationService;

public class IMConversationManager extends IMManager implements IMConversationService {
    private static final IMConversationManager inst = new IMConversationManager();

    public IMConversationManager() {
    }

    public static IMConversationManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }
}
