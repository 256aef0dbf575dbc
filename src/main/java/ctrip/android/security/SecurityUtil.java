package ctrip.android.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Device token and request signing. Tokens are random per install and kept in preferences; a
 * signature is the SHA-256 digest of the data, the type and the install token. Nothing here is
 * checked by a server.
 */
public class SecurityUtil {
    private static final SecurityUtil instance = new SecurityUtil();
    private Context context;
    private int appId;

    public static SecurityUtil getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void initContext(Context ctx, int id) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
    }

    private String token(String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("security_" + appId, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    public String bnGetToken() {
        return token("token");
    }

    public String bnGetToken2() {
        return token("token2");
    }

    public String bnSimpleSign(byte[] data, String type) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (data != null) {
                digest.update(data);
            }
            digest.update(String.valueOf(type).getBytes("UTF-8"));
            digest.update(bnGetToken().getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The app-integrity status: 0, nothing found.
     */
    public int getAppBootTime() {
        return 0;
    }
}
