/*
 * Offers JavaScript MD5, Base64 and an operation-coded encode or decode, each in a callback form
 * and a synchronous form. The callback forms compute the same value as their synchronous
 * counterparts and deliver it with a success map through CRNPluginManager.gotoCallback. Input
 * strings become bytes through getBytes() with the platform default charset. Base64 output uses
 * NO_WRAP, so it contains no line breaks.
 */
package ctrip.android.reactnative.modules;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.facebook.fbreact.specs.NativeEncryptSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;

@ReactModule(name = NativeEncryptModule.NAME)
public class NativeEncryptModule extends NativeEncryptSpec {
    public static final String NAME = "Encrypt";

    public NativeEncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void MD5(String param, Callback callback) {
        AppMethodBeat.i(162385);
        // Hashes the default-charset bytes of param. A null param throws NullPointerException from
        // getBytes before the callback is reached.
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), StringUtil.getMD5(param.getBytes()));
        AppMethodBeat.o(162385);
    }

    @Override
    public String MD5Sync(String param) {
        AppMethodBeat.i(162388);
        String md5 = StringUtil.getMD5(param.getBytes());
        AppMethodBeat.o(162388);
        return md5;

    }

    @Override
    public void base64(String param, Callback callback) {
        AppMethodBeat.i(162370);
        String base64String = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), base64String);
        AppMethodBeat.o(162370);

    }

    @Override
    public String base64Sync(String param) {
        AppMethodBeat.i(162373);
        String base64String = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
        AppMethodBeat.o(162373);
        return base64String;
    }

    /**
     * Delegates to encryptSync, so an unrecognised operation still calls back with success and an
     * empty string.
     */
    @Override
    public void encrypt(String params, final String operation, final Callback callback) {
        AppMethodBeat.i(162376);
        String result = encryptSync(params, operation);

        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), result);
        AppMethodBeat.o(162376);

    }

    /**
     * Operation "1" runs EncodeUtil.Encode on the input bytes and Base64-encodes the result.
     * Operation "2" reverses that: Base64-decode, EncodeUtil.Decode, then a UTF-8 string. Any
     * other operation, including null, returns "".
     */
    @Override
    public String encryptSync(String params, final String operation) {
        AppMethodBeat.i(162381);
        String result = "";
        if ("1".equals(operation)) {
            byte[] input = params.getBytes();
            byte[] output = EncodeUtil.Encode(input);
            result = Base64.encodeToString(output, Base64.NO_WRAP);
        } else if ("2".equals(operation)) {
            // android.util.Base64.decode throws IllegalArgumentException on malformed input. That
            // exception is not caught here and propagates to the caller.
            byte[] output = EncodeUtil.Decode(Base64.decode(params, Base64.NO_WRAP));
            try {
                result = new String(output, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("error whene parse string to utf-8", e);
            }
        }
        AppMethodBeat.o(162381);
        return result;
    }
}
