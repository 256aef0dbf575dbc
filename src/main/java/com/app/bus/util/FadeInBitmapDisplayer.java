/*
 * Puts a loaded bitmap into an ImageView and fades it from transparent to opaque over a duration
 * fixed at construction. display sets the image first and then calls the static startFadeIn, which
 * callers can also use directly.
 */
package com.app.bus.util;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Shows a bitmap and fades it in.
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds for every fade this instance starts; the value is passed unchanged to
     * startFadeIn.
     */
    private final int fadeDuration;

    public FadeInBitmapDisplayer(int durationMillis) {
        fadeDuration = durationMillis;
    }

    /**
     * Runs alpha from 0 to 1 on a decelerating curve, so most of the change comes early: over 500
     * ms the view is about three quarters opaque at 250 ms.
     */
    public static void startFadeIn(ImageView imageView, int durationMillis) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(durationMillis)}, null, changeQuickRedirect, true, 16942, new Class[]{ImageView.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(164514);
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(durationMillis);
        anim.setInterpolator(new DecelerateInterpolator());
        imageView.startAnimation(anim);
        AppMethodBeat.o(164514);
    }

    /**
     * Sets the bitmap before starting the animation so the fade applies to the new image, then
     * returns the same bitmap it was given.
     */
    @Override
    public Bitmap display(Bitmap bitmap, ImageView imageView, String loadedImageUri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, imageView, loadedImageUri}, this, changeQuickRedirect, false, 16941, new Class[]{Bitmap.class, ImageView.class, String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        AppMethodBeat.i(164508);
        imageView.setImageBitmap(bitmap);
        startFadeIn(imageView, fadeDuration);
        AppMethodBeat.o(164508);
        return bitmap;
    }
}
