// Stand-in for the Getui GS (user data) SDK: session.ActiveDataManager; there is no upload channel here, so flushing sends nothing.
package com.getui.gs.session;

public final class ActiveDataManager {
    public void flush() {
    }

    public static final class Holder {
        private static final ActiveDataManager INSTANCE = new ActiveDataManager();

        public static ActiveDataManager getInstance() {
            return INSTANCE;
        }
    }
}
