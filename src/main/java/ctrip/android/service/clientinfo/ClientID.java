package ctrip.android.service.clientinfo;

import ctrip.foundation.storage.CTKVStorage;

/**
 * The client id the server gives this install, kept in storage.
 */
public class ClientID {
    private static final String DOMAIN = "ClientInfo";
    private static final String KEY = "client_id";
    private static String clientID;

    public static synchronized String getClientID() {
        if (clientID == null) {
            clientID = CTKVStorage.getInstance().getString(DOMAIN, KEY, "");
        }
        return clientID;
    }

    public static synchronized void saveClientID(String id) {
        clientID = id;
        CTKVStorage.getInstance().setString(DOMAIN, KEY, id);
    }

    /**
     * Whether the id is twenty or more digits.
     */
    public static boolean isClientID20Format(String id) {
        return id != null && id.length() >= 20 && id.matches("\\d+");
    }
}
