package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Icon fonts kept as raw resources: each is copied once to the cache directory, loaded as a
 * typeface and kept by its resource id.
 */
public class CtripIconFont {

    private static final CtripIconFont INSTANCE = new CtripIconFont();
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public static CtripIconFont instance() {
        return INSTANCE;
    }

    /** The typeface of the raw font resource, or null when it cannot be read. */
    public synchronized Typeface parseIconFont(Context context, int resId) {
        Typeface cached = typefaces.get(resId);
        if (cached != null || resId == 0) {
            return cached;
        }
        File file = new File(context.getCacheDir(), "iconfont_" + resId + ".ttf");
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        Typeface typeface = Typeface.createFromFile(file);
        typefaces.put(resId, typeface);
        return typeface;
    }
}
