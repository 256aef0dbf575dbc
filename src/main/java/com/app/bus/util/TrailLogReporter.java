/*
 * Builds and sends a signed conversion log. buildParams assembles a query string from the device
 * IMEI, run through u.a.b.a.e.c.b, the current time and a fixed client IP. report signs it by
 * running the sign key, an ampersand and the URL-encoded query through the same helper. It then
 * appends the URL-encoded result as a sign parameter, XORs the whole string with the cipher key
 * and hands it, with the app and channel ids, to ActivationApi.sendActivation. Exceptions thrown
 * while building or sending are caught, so report returns quietly either way.
 */
package com.app.bus.util;

import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.StringUtil;
import com.app.bus.api.task.ActivationApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.util.DeviceInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TrailLogReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static TrailLogReporter instance;
    private ActivationApi apiClient;
    /**
     * APP_ID and CHANNEL_ID go to sendActivation as plain arguments beside the XORed payload.
     */
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    public static final String LOG_URL = "http://trail.e.mi.com/global/log?";
    public static final String TEST_URL = "http://trail.e.mi.com/global/test?";
    public static final String APP_ID = "YOUR_APP_ID";
    private String signKey = "YOUR_SIGN_KEY";
    private String cipherKey = "YOUR_ENCRYPT_KEY";

    /**
     * Returns null when text or key is empty or any exception is thrown; otherwise it returns the
     * u.a.b.a.e.a.b output for the XORed bytes.
     */
    private String xorEncrypt(String text, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, key}, this, changeQuickRedirect, false, 16974, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(159638);
        try {
            if (!StringUtil.strIsEmpty(text) && !StringUtil.strIsEmpty(key)) {
                char[] chars = text.toCharArray();
                char[] keyChars = key.toCharArray();
                byte[] bytes = new byte[chars.length];
                // XOR each char with the repeating key, then encode the bytes
                for (int i = 0; i < chars.length; i++) {
                    // The key repeats: a 5-char text with a 2-char key uses key indexes 0,1,0,1,0.
                    // Masking keeps the low 8 bits, so 'a' (0x61) with 'K' (0x4B) gives 0x2A, and
                    // any high byte of a non-Latin char is dropped.
                    bytes[i] = (byte) ((chars[i] ^ keyChars[i % keyChars.length]) & 255);
                }
                String encoded = u.a.b.a.e.a.b(bytes);
                AppMethodBeat.o(159638);
                return encoded;
            }
        } catch (Exception unused) {
        }
        AppMethodBeat.o(159638);
        return null;
    }

    /**
     * Lazily creates the one shared reporter, checking again inside the class lock so two racing
     * callers cannot both construct it.
     */
    public static TrailLogReporter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16971, new Class[0], TrailLogReporter.class);
        if (proxy.isSupported) {
            return (TrailLogReporter) proxy.result;
        }
        AppMethodBeat.i(159625);
        if (instance == null) {
            synchronized (TrailLogReporter.class) {
                if (instance == null) {
                    instance = new TrailLogReporter();
                }
            }
        }
        TrailLogReporter trailLogReporter = instance;
        AppMethodBeat.o(159625);
        return trailLogReporter;
    }

    /**
     * Null or empty input yields "", as does an UnsupportedEncodingException. Otherwise "a=1&b=2"
     * becomes "a%3D1%26b%3D2".
     */
    private String urlEncode(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 16975, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(159646);
        if (StringUtil.strIsNotEmpty(str)) {
            try {
                String encode = URLEncoder.encode(str, "UTF-8");
                AppMethodBeat.o(159646);
                return encode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(159646);
        return "";
    }

    public String buildParams() {
        String params;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16972, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(159630);
        StringBuilder sb = new StringBuilder();
        try {
            String imei = DeviceInfoUtil.getIMEI();
            sb.append("imei=");
            sb.append(u.a.b.a.e.c.b(imei));
            sb.append("&");
            sb.append("conv_time=");
            sb.append(String.valueOf(System.currentTimeMillis()));
            sb.append("&");
            sb.append("client_ip=");
            sb.append("127.0.0.1");
            params = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            params = "";
        }
        AppMethodBeat.o(159630);
        return params;
    }

    public void report() {
        String buildParams;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(159633);
        try {
            // The sign covers the URL-encoded params, while the payload carries them raw, so both
            // sides must encode the params the same way for the sign to match.
            buildParams = buildParams();
            StringBuilder sb = new StringBuilder();
            sb.append(this.signKey);
            String separator = "&";
            sb.append(separator);
            sb.append(urlEncode(buildParams));
            String sign = u.a.b.a.e.c.b(sb.toString());
            // The builder is reused: it is cleared only after the sign is computed, then refilled
            // as "params&sign=<encoded sign>".
            sb.delete(0, sb.length());
            sb.append(buildParams);
            sb.append(separator);
            sb.append("sign=");
            sb.append(urlEncode(sign));
            // The whole signed string is XORed with cipherKey before sending, so the sign is
            // hidden inside the payload and never sent on its own.
            this.apiClient.sendActivation(APP_ID, xorEncrypt(sb.toString(), this.cipherKey), CHANNEL_ID, new BaseApiImpl.IPostListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResult(ApiReturnValue<String> apiReturnValue) {
                }

                @Override
                public void post(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16976, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(176862);
                    handleResult((ApiReturnValue) obj);
                    AppMethodBeat.o(176862);
                }
            });
        } catch (Exception unused) {
        }
        AppMethodBeat.o(159633);
    }

    /**
     * Calling this public constructor directly gives a separate instance with its own
     * ActivationApi, apart from the getInstance singleton.
     */
    public TrailLogReporter() {
        AppMethodBeat.i(159619);
        this.apiClient = new ActivationApi();
        AppMethodBeat.o(159619);
    }

}
