package ctrip.android.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Device token and request signing. Tokens are random per install and kept in preferences; a
 * signature is the SHA-256 digest of the data, the type and the install token. Nothing here is
 * checked by a server. The JSON signatures cover the listed fields of the data (all when none is
 * listed), sorted by name, under the caller's secret key; data that is not a JSON object gives "-1".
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

    public String bnSimpleSignWithJson(String data, Set<String> keys, String secretKey) {
        String fields = signedFields(data, keys);
        return fields == null ? "-1" : bnSimpleSign(fields.getBytes(java.nio.charset.StandardCharsets.UTF_8), secretKey);
    }

    /**
     * As bnSimpleSignWithJson, as an HMAC-SHA256 keyed with the second install token and the secret key.
     */
    public String bnStrongSignWithJson(String data, Set<String> keys, String secretKey) {
        String fields = signedFields(data, keys);
        if (fields == null) {
            return "-1";
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec((bnGetToken2() + secretKey).getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder builder = new StringBuilder();
            for (byte b : mac.doFinal(fields.getBytes("UTF-8"))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "-2";
        }
    }

    /**
     * "name=value&..." of the signed fields, or null when data is not a JSON object.
     */
    private static String signedFields(String data, Set<String> keys) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            return null;
        }
        TreeMap<String, String> fields = new TreeMap<>();
        for (java.util.Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            if (keys == null || keys.isEmpty() || keys.contains(name)) {
                fields.put(name, json.optString(name));
            }
        }
        StringBuilder builder = new StringBuilder();
        for (java.util.Map.Entry<String, String> field : fields.entrySet()) {
            builder.append(builder.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        return builder.toString();
    }

    /**
     * The app-integrity status: 0, nothing found.
     */
    public int getAppBootTime() {
        return 0;
    }
}
