package com.app.base.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Tamper check: a release package must be signed with the app's own certificate, known by its
 * SHA-256 fingerprint. Debug builds, signed with debug keys, pass.
 */
public class ZTSignChecker {

    /** SHA-256 of the release signing certificate, upper-case hex without separators. */
    private static final String RELEASE_CERT_SHA256 = "YOUR_RELEASE_CERT_SHA256";

    public static boolean checkAppIsLegal(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures = info.signingInfo.hasMultipleSigners()
                    ? info.signingInfo.getApkContentsSigners() : info.signingInfo.getSigningCertificateHistory();
            for (Signature signature : signatures) {
                if (RELEASE_CERT_SHA256.equals(sha256(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String sha256(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
