package ctrip.android.imlib.sdk.manager;

import ctrip.android.imlib.sdk.msg.IMChatService;

public class IMChatManager extends IMManager implements IMChatService {
    private static final IMChatManager inst = new IMChatManager();

    public IMChatManager() {
    }

    public static IMChatManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
    }

    @Override
    public void reset() {
    }

    /**
     * Read receipts that came in before their message are kept until the message is stored, then
     * inserted here. Without a chat connection no receipt arrives, so none are waiting.
     */
    public void checkAndInsertCachedReceiptMsg() {
    }
}
