package ctrip.android.httpv2.converter;

/**
 * Reads the body of an HTTP answer into the class asked for.
 */
public interface ResponseDeserializer {
    <T> T deserialize(byte[] data, Class<T> responseClass) throws Exception;
}
