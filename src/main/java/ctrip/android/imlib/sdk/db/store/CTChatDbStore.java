package ctrip.android.imlib.sdk.db.store;

import ctrip.android.imlib.sdk.callback.CTDBInitListener;

/**
 * The chat database as a whole. The stores keep their data in memory and are ready at once.
 */
public class CTChatDbStore {
    private static final CTChatDbStore INSTANCE = new CTChatDbStore();

    public static CTChatDbStore instance() {
        return INSTANCE;
    }

    /** Calls listener once the stores are ready, which they always are. */
    public void checkAndWaitDBInit(CTDBInitListener listener) {
        if (listener != null) {
            listener.dbInitOK();
        }
    }
}
