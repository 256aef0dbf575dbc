/*
 * Shares one instance holding two ResponseDeserializer objects: one parses the body as UTF-8 text
 * into an org.json JSONObject, the other passes the bytes through; both cast to the requested
 * class.
 */
package ctrip.android.httpv2.converter;

import java.nio.charset.StandardCharsets;

/**
 * The readers of answer bodies: as an org.json object, or as the bytes themselves.
 */
public class DefaultCTHTTPConvertProvider {
    private static final DefaultCTHTTPConvertProvider instance = new DefaultCTHTTPConvertProvider();

    public final ResponseDeserializer orgJSONResponseDeserializer = new ResponseDeserializer() {
        @Override
        public <T> T deserialize(byte[] data, Class<T> responseClass) throws Exception {
            // A null or empty body becomes "{}", giving an empty JSONObject instead of a parse
            // error.
            String text = data == null ? "" : new String(data, StandardCharsets.UTF_8);
            return responseClass.cast(new org.json.JSONObject(text.isEmpty() ? "{}" : text));
        }
    };

    public final ResponseDeserializer byteResponseDeserializer = new ResponseDeserializer() {
        @Override
        public <T> T deserialize(byte[] data, Class<T> responseClass) {
            // The cast succeeds only for byte[] or a supertype; null data returns null.
            return responseClass.cast(data);
        }
    };

    public static DefaultCTHTTPConvertProvider getInstance() {
        return instance;
    }
}
