// Stand-in for the native field-encryption library (util.android.base.app.encrypt, a JNI library not served):
// no native key store is loaded here, so the text is passed on as given.
package util.android.base.app.encrypt;

public final class AppEncrypt {

    private AppEncrypt() {
    }

    public static String encrypt(String key, String text) {
        return text;
    }
}
