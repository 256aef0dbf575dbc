package ctrip.foundation.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key given as Base64 (X.509), PKCS#1 padding.
 */
public class RSAUtil {

    public static byte[] decryptBASE64(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * The data encrypted with the key; data longer than one block is encrypted block by block.
     */
    public static byte[] encryptByPublicKey(byte[] data, String base64PublicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decryptBASE64(base64PublicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int block = cipher.getOutputSize(1) - 11;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
