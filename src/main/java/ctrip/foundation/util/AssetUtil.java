package ctrip.foundation.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads files packed in the app's assets.
 */
public class AssetUtil {

    /**
     * The asset's text (UTF-8), or "" when there is no such asset.
     */
    public static String readStringFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
