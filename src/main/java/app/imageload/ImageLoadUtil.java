/*
 * Loads an image into an ImageView through GlideLoader with a placeholder resource. It returns
 * silently when the context, url or view is missing. It also returns without acting for urls that
 * are not http or https, leaving the view unchanged.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.base.utils.image.GlideLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ImageLoadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadImage(Context context, String url, int holder,
                                 ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, Integer.valueOf(holder), imageView}, null, changeQuickRedirect, true, 37992, new Class[]{Context.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(18135);
        // TextUtils.isEmpty covers both a null and a zero-length url, so neither reaches the
        // startsWith checks.
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            AppMethodBeat.o(18135);
            return;
        }

        // only remote urls are loaded
        if (url.startsWith("http:") || url.startsWith("https:")) {
            GlideLoader.INSTANCE.display(context, imageView, url, holder);
        }
        AppMethodBeat.o(18135);
    }

}
