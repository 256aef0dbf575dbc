// Stand-in for Walle (APK channel reader): SignatureNotFoundException, thrown when the APK has no signing block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
