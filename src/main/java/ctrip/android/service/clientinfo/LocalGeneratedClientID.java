package ctrip.android.service.clientinfo;

import java.util.UUID;

import ctrip.foundation.storage.CTKVStorage;

/**
 * An id this install makes for itself the first time it is asked for, and keeps, for use alongside the
 * server's client id.
 */
public class LocalGeneratedClientID {
    private static final String DOMAIN = "ClientInfo";
    private static final String KEY = "local_generated_client_id";

    public static synchronized String getLocalGeneratedClientID() {
        String id = CTKVStorage.getInstance().getString(DOMAIN, KEY, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            CTKVStorage.getInstance().setString(DOMAIN, KEY, id);
        }
        return id;
    }
}
