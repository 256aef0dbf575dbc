/*
 * Builds image request options through a final subclass whose methods all hand back ImageOptions,
 * so chained calls keep the concrete type. Static factories that take an argument allocate a fresh
 * instance per call and apply one typed setter. The six no-argument factories instead build one
 * instance, finish it with lock() and store it in a static field, and every later caller shares
 * that object. Each typed setter calls the superclass method of the same override pair, and each
 * override below calls the typed setter back, so calls made through a g reference still take the
 * typed path. Before any of this, every method offers its arguments to PatchProxy.proxy and
 * returns result.result whenever isSupported is set.
 */
package com.app.main.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Request options with static factory methods; every instance method delegates to the
 * superclass and returns this type. Each method can be replaced by a Robust patch.
 */

public final class ImageOptions extends g implements Cloneable {

    /**
     * Filled only by dontTransform() and never cleared in this class; it stays null until the
     * first unpatched call to that factory, then holds the one shared instance.
     */
    private static ImageOptions cacheDontTransform;
    /**
     * Read and written only by centerInside(), which builds its value with setLockedCopy()
     * followed by lock().
     */
    private static ImageOptions cacheAutoClone;
    /**
     * Read and written only by centerCrop(), whose instance is built with setAutoClone() followed
     * by lock().
     */
    private static ImageOptions cacheCenterCrop;
    /**
     * Read and written only by circleCrop(), holding an instance that went through setCircleCrop()
     * and lock().
     */
    private static ImageOptions cacheCircleCrop;
    /**
     * Read and written only by noHardware(), which builds its value with setCenterInside()
     * followed by lock().
     */
    private static ImageOptions cacheNoHardware;
    /**
     * Read and written only by fitCenter(), built with setFitCenter() and lock(); like the other
     * cache fields, nothing here resets it.
     */
    private static ImageOptions cacheFitCenter;
    /**
     * Public and never assigned in this class; every PatchProxy.proxy call here reads it, either
     * directly or through a local copy in the two-int methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Allocates a new, unshared instance on each call, unlike the no-argument factories below, and
     * applies the format through setEncodeFormat. A change to that setter therefore changes this
     * factory too.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        // Static methods pass null as the instance and true as the fourth argument, while instance
        // methods pass this and false; the Class array lists the declared parameter types in
        // order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 32491,
                new Class[]{Bitmap.CompressFormat.class}, ImageOptions.class);
        // On the patched path the method returns at once, so no instance is created and neither
        // AppMethodBeat call runs.
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(224);
        ImageOptions options = new ImageOptions().setEncodeFormat(format);
        AppMethodBeat.o(224);
        return options;
    }

    /**
     * Builds a fresh instance and routes the signature through setSignature, which in turn calls
     * super.Q0; the parameter type is written with its full package because c is not imported.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withSignature(@NonNull com.bumptech.glide.load.c signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, null, changeQuickRedirect, true, 32477,
                new Class[]{com.bumptech.glide.load.c.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(87);
        ImageOptions options = new ImageOptions().setSignature(signature);
        AppMethodBeat.o(87);
        return options;
    }


    @NonNull
    @CheckResult
    public static ImageOptions withUseAnimation(boolean flag) {
        // The boolean is boxed as a Byte, not a Boolean, so a patch reading args[0] gets (byte) 1
        // for true and (byte) 0 for false, while the Class array still says boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 32474, new Class[]{boolean.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(61);
        ImageOptions options = new ImageOptions().setUseAnimation(flag);
        AppMethodBeat.o(61);
        return options;
    }

    @NonNull
    @CheckResult
    public static ImageOptions withPlaceholderResId(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true,
                32473, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(54);
        ImageOptions options = new ImageOptions().setPlaceholderResId(resId);
        AppMethodBeat.o(54);
        return options;
    }

    @NonNull
    @CheckResult
    public static ImageOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 32472,
                new Class[]{Drawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(43);
        ImageOptions options = new ImageOptions().setPlaceholderDrawable(drawable);
        AppMethodBeat.o(43);
        return options;
    }

    @NonNull
    @CheckResult
    public static ImageOptions withFrameUs(@IntRange(from = 0L) long frame) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frame)}, null, changeQuickRedirect, true, 32487,
                new Class[]{long.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(185);
        ImageOptions options = new ImageOptions().setFrameUs(frame);
        AppMethodBeat.o(185);
        return options;
    }

    /**
     * Lazily builds one instance through copyOptions() and lock() and returns that same object to
     * every later unpatched caller, so all callers share it and any change made to it is seen by
     * each of them.
     */
    @NonNull
    @CheckResult
    public static ImageOptions dontTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32478, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(96);
        // The null check runs only on the unpatched path; once the field is set, later calls skip
        // the builder chain and read the stored reference.
        if (cacheDontTransform == null) {
            // copyOptions() runs on the brand-new instance, and its result, not the original
            // object, is what lock() receives and what ends up cached.
            cacheDontTransform = new ImageOptions()
                    .copyOptions()
                    .lock();
        }
        ImageOptions cached = cacheDontTransform;
        AppMethodBeat.o(96);
        return cached;
    }

    /**
     * Non-cached factory: each call allocates a new ImageOptions and applies setDecodeFormat,
     * which forwards the format to super.F.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withDecodeFormat(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 32486,
                new Class[]{DecodeFormat.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(175);
        ImageOptions options = new ImageOptions().setDecodeFormat(format);
        AppMethodBeat.o(175);
        return options;
    }

    @NonNull
    @CheckResult
    public static ImageOptions withQuality(@IntRange(from = 0L, to = 100L) int quality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(quality)}, null, changeQuickRedirect, true,
                32490, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(214);
        ImageOptions options = new ImageOptions().setQuality(quality);
        AppMethodBeat.o(214);
        return options;
    }

    /**
     * Cached factory: the instance is built once with setFitCenter() and lock(), and the stored
     * reference is returned on every unpatched call.
     */
    @NonNull
    @CheckResult
    public static ImageOptions fitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32492, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(233);
        // After the first unpatched call the field is non-null and the builder chain is skipped; a
        // patched call neither reads nor writes the field.
        if (cacheFitCenter == null) {
            cacheFitCenter = new ImageOptions()
                    .setFitCenter()
                    .lock();
        }
        ImageOptions cached = cacheFitCenter;
        AppMethodBeat.o(233);
        return cached;
    }

    /**
     * Returns the shared instance held in cacheNoHardware, whose builder chain is
     * setCenterInside() followed by lock(); read that chain to know what the shared options
     * contain.
     */
    @NonNull
    @CheckResult
    public static ImageOptions noHardware() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32483, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(150);
        if (cacheNoHardware == null) {
            cacheNoHardware = new ImageOptions()
                    .setCenterInside()
                    .lock();
        }
        ImageOptions cached = cacheNoHardware;
        AppMethodBeat.o(150);
        return cached;
    }

    /**
     * T ties value to option's type parameter at compile time only; at the proxy both are plain
     * Objects and the Class array lists e.class and Object.class.
     */
    @NonNull
    @CheckResult
    public static <T> ImageOptions withOption(@NonNull e<T> option, @NonNull T value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, null, changeQuickRedirect, true, 32484,
                new Class[]{e.class, Object.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(158);
        ImageOptions options = new ImageOptions().setOption(option, value);
        AppMethodBeat.o(158);
        return options;
    }

    /**
     * Applies setOverrideWidth, which passes the one int to super.C0; withOverrideSize instead
     * passes width and height to super.D0.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withOverrideWidth(@IntRange(from = 0L) int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width)}, null, changeQuickRedirect, true,
                32476, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(77);
        ImageOptions options = new ImageOptions().setOverrideWidth(width);
        AppMethodBeat.o(77);
        return options;
    }

    /**
     * Takes both dimensions in width-then-height order; withOverrideSize(200, 100) ends in
     * super.D0(200, 100) on a new instance.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withOverrideSize(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        // The argument array is built before the call, and the static redirect is copied into a
        // local of the same name that shadows the field; the proxy call below reads that local.
        Object[] args = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = ImageOptions.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        // The chained assignment fills both slots with int.class, giving the type list {int, int}
        // that matches the two boxed Integers in args.
        paramTypes[1] = paramTypes[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 32475, paramTypes,
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(69);
        ImageOptions options = new ImageOptions().setOverrideSize(width, height);
        AppMethodBeat.o(69);
        return options;
    }

    /**
     * Creates a fresh instance and stores the id through setErrorResId, which reaches super.G0;
     * like the placeholder id, it is not resolved here.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withErrorResId(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true,
                32471, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(41);
        ImageOptions options = new ImageOptions().setErrorResId(resId);
        AppMethodBeat.o(41);
        return options;
    }

    /**
     * Follows the same path as withPlaceholderDrawable but through setErrorDrawable and super.H0;
     * a null drawable is passed along without a check.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withErrorDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 32470,
                new Class[]{Drawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(31);
        ImageOptions options = new ImageOptions().setErrorDrawable(drawable);
        AppMethodBeat.o(31);
        return options;
    }

    /**
     * Takes one i<Bitmap> and applies it with setTransformation, which calls super.Z0; several
     * transformations at once go through setTransformations on an instance, which no static
     * factory in this class calls.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withTransformation(@NonNull i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, null, changeQuickRedirect, true, 32482,
                new Class[]{i.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(138);
        ImageOptions options = new ImageOptions().setTransformation(transformation);
        AppMethodBeat.o(138);
        return options;
    }

    /**
     * The Class<?> wildcard accepts any class object; it is passed to setResourceClass and then to
     * super.k with no check on which class it is.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withResourceClass(@NonNull Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, null, changeQuickRedirect, true, 32485,
                new Class[]{Class.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(164);
        ImageOptions options = new ImageOptions().setResourceClass(resourceClass);
        AppMethodBeat.o(164);
        return options;
    }

    /**
     * New instance per call, with the priority applied through setPriority and super.K0.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withPriority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, null, changeQuickRedirect, true, 32469,
                new Class[]{Priority.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(23);
        ImageOptions options = new ImageOptions().setPriority(priority);
        AppMethodBeat.o(23);
        return options;
    }

    /**
     * Cached factory: the shared instance is built with setAutoClone() then lock() and kept in
     * cacheCenterCrop.
     */
    @NonNull
    @CheckResult
    public static ImageOptions centerCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32480, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(123);
        // The field is assigned the value returned by lock(), not the bare new instance, so
        // whatever object lock() returns is what every later caller gets.
        if (cacheCenterCrop == null) {
            cacheCenterCrop = new ImageOptions()
                    .setAutoClone()
                    .lock();
        }
        ImageOptions cached = cacheCenterCrop;
        AppMethodBeat.o(123);
        return cached;
    }

    /**
     * Cached factory that stores its instance in cacheAutoClone; the builder chain is
     * setLockedCopy() then lock().
     */
    @NonNull
    @CheckResult
    public static ImageOptions centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32479, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(112);
        if (cacheAutoClone == null) {
            cacheAutoClone = new ImageOptions()
                    .setLockedCopy()
                    .lock();
        }
        ImageOptions cached = cacheAutoClone;
        AppMethodBeat.o(112);
        return cached;
    }

    /**
     * Cached factory that builds with setCircleCrop() then lock() and returns the instance held in
     * cacheCircleCrop.
     */
    @NonNull
    @CheckResult
    public static ImageOptions circleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32481, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(132);
        if (cacheCircleCrop == null) {
            cacheCircleCrop = new ImageOptions()
                    .setCircleCrop()
                    .lock();
        }
        ImageOptions cached = cacheCircleCrop;
        AppMethodBeat.o(132);
        return cached;
    }

    @NonNull
    @CheckResult
    public static ImageOptions withSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, null, changeQuickRedirect,
                true, 32467, new Class[]{float.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(7);
        ImageOptions options = new ImageOptions().setSizeMultiplier(sizeMultiplier);
        AppMethodBeat.o(7);
        return options;
    }

    /**
     * Accepts an h and applies it through setDiskCacheStrategy, which calls super.n on the new
     * instance.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withDiskCacheStrategy(@NonNull h diskCacheStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diskCacheStrategy}, null, changeQuickRedirect, true,
                32468, new Class[]{h.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(15);
        ImageOptions options = new ImageOptions().setDiskCacheStrategy(diskCacheStrategy);
        AppMethodBeat.o(15);
        return options;
    }

    /**
     * Wraps setDownsample on a fresh instance; the strategy goes unchanged to super.r.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, null, changeQuickRedirect, true, 32488,
                new Class[]{DownsampleStrategy.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(195);
        ImageOptions options = new ImageOptions().setDownsample(strategy);
        AppMethodBeat.o(195);
        return options;
    }

    /**
     * Non-negative by annotation only; the int goes to setTimeout and then super.X0 unchanged,
     * with no check in either method.
     */
    @NonNull
    @CheckResult
    public static ImageOptions withTimeout(@IntRange(from = 0L) int timeout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeout)}, null, changeQuickRedirect, true,
                32489, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(205);
        ImageOptions options = new ImageOptions().setTimeout(timeout);
        AppMethodBeat.o(205);
        return options;
    }

    /**
     * Typed half of an override pair: the override t forwards here, so this method must call
     * super.t and not t, because an unqualified call would dispatch back to the override and
     * recurse until the stack overflows.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32513,
                new Class[]{Bitmap.CompressFormat.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(383);
        // The superclass result is cast back to ImageOptions so callers keep the concrete type;
        // the cast throws ClassCastException if the superclass returns any other g.
        ImageOptions options = (ImageOptions) super.t(format);
        AppMethodBeat.o(383);
        return options;
    }

    /**
     * Forwards the flag to super.U0; the override U0 calls back into this method, so the two must
     * stay paired.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setUseAnimation(boolean flag) {
        // Boxes the flag as a Byte exactly as withUseAnimation does, so the patch sees (byte) 1
        // for true on both paths.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32506, new Class[]{boolean.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(333);
        ImageOptions options = (ImageOptions) super.U0(flag);
        AppMethodBeat.o(333);
        return options;
    }

    /**
     * Stores the placeholder id through super.x; the static withPlaceholderResId and the override
     * x both end here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setPlaceholderResId(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32504, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(313);
        ImageOptions options = (ImageOptions) super.x(resId);
        AppMethodBeat.o(313);
        return options;
    }

    /**
     * Reached from withPlaceholderDrawable and from the override y; the drawable, possibly null,
     * goes to super.y.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setPlaceholderDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32503,
                new Class[]{Drawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(305);
        ImageOptions options = (ImageOptions) super.y(drawable);
        AppMethodBeat.o(305);
        return options;
    }

    /**
     * Calls super.H with the long frame value; the override H routes calls made through a g
     * reference back to this method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setFrameUs(@IntRange(from = 0L) long frame) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frame)}, this, changeQuickRedirect, false, 32515,
                new Class[]{long.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(396);
        ImageOptions options = (ImageOptions) super.H(frame);
        AppMethodBeat.o(396);
        return options;
    }

    /**
     * Passes the format to super.F; withDecodeFormat and the override F both go through this
     * method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setDecodeFormat(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32516,
                new Class[]{DecodeFormat.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(400);
        ImageOptions options = (ImageOptions) super.F(format);
        AppMethodBeat.o(400);
        return options;
    }

    /**
     * No static factory in this class calls it; it is reached directly or through the override s0,
     * and forwards the flag to super.s0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setOnlyRetrieveFromCache(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32496, new Class[]{boolean.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(258);
        ImageOptions options = (ImageOptions) super.s0(flag);
        AppMethodBeat.o(258);
        return options;
    }

    /**
     * Forwards the flag to super.f1, boxed as a Byte for the proxy; the override f1 calls back
     * into this method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setAllowHardware(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32495, new Class[]{boolean.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(252);
        ImageOptions options = (ImageOptions) super.f1(flag);
        AppMethodBeat.o(252);
        return options;
    }

    /**
     * T binds value to option at compile time only; the proxy and super.P0 receive them as an e
     * and an Object.
     */
    @CheckResult
    @NonNull
    public final <T> ImageOptions setOption(@NonNull e<T> option, @NonNull T value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 32511,
                new Class[]{e.class, Object.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(372);
        ImageOptions options = (ImageOptions) super.P0(option, value);
        AppMethodBeat.o(372);
        return options;
    }

    /**
     * Sends the strategy to super.r; the override r and withDownsample both end up here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setDownsample(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 32518,
                new Class[]{DownsampleStrategy.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(413);
        ImageOptions options = (ImageOptions) super.r(strategy);
        AppMethodBeat.o(413);
        return options;
    }

    @CheckResult
    @NonNull
    public final ImageOptions setOverrideWidth(int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false,
                32508, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(351);
        ImageOptions options = (ImageOptions) super.C0(width);
        AppMethodBeat.o(351);
        return options;
    }

    /**
     * Calls super.D0(width, height) in that order; swapping the arguments would swap the
     * dimensions, so (300, 200) means width 300 and height 200.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setOverrideSize(int width, int height) {
        // Same prebuilt array and shadowing local as withOverrideSize, but the instance handed to
        // the proxy is this and the fourth argument is false.
        Object[] args = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = ImageOptions.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[1] = paramTypes[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 32507, paramTypes,
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(341);
        ImageOptions options = (ImageOptions) super.D0(width, height);
        AppMethodBeat.o(341);
        return options;
    }

    /**
     * Passes the timeout straight to super.X0; the override X0 routes calls back here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setTimeout(@IntRange(from = 0L) int timeout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false,
                32519, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(419);
        ImageOptions options = (ImageOptions) super.X0(timeout);
        AppMethodBeat.o(419);
        return options;
    }

    /**
     * The error id goes to super.G0, and G0 on this class forwards back here, completing the pair.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setErrorResId(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32500, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(290);
        ImageOptions options = (ImageOptions) super.G0(resId);
        AppMethodBeat.o(290);
        return options;
    }

    /**
     * No static factory in this class calls it; it is reached directly or through the override C,
     * and hands a possibly null drawable to super.C.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setFallbackDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32501,
                new Class[]{Drawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(295);
        ImageOptions options = (ImageOptions) super.C(drawable);
        AppMethodBeat.o(295);
        return options;
    }

    /**
     * The fallback id goes to super.B; the override B sends calls made on a g reference back to
     * this method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setFallbackResId(@DrawableRes int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32502, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(301);
        ImageOptions options = (ImageOptions) super.B(resId);
        AppMethodBeat.o(301);
        return options;
    }

    /**
     * Hands the drawable to super.H0; null is allowed by the annotation and not checked in this
     * method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setErrorDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32499,
                new Class[]{Drawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(283);
        ImageOptions options = (ImageOptions) super.H0(drawable);
        AppMethodBeat.o(283);
        return options;
    }

    /**
     * Calls super.K0 with the priority; it is reached from withPriority and from the override K0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setPriority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 32498,
                new Class[]{Priority.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(273);
        ImageOptions options = (ImageOptions) super.K0(priority);
        AppMethodBeat.o(273);
        return options;
    }

    /**
     * The signature goes to super.Q0; withSignature and the override Q0 both route through this
     * method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setSignature(@NonNull com.bumptech.glide.load.c signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 32509,
                new Class[]{com.bumptech.glide.load.c.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(357);
        ImageOptions options = (ImageOptions) super.Q0(signature);
        AppMethodBeat.o(357);
        return options;
    }

    /**
     * Calls super.S0 with the float as given; the 0.0 to 1.0 range is not checked here either.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect,
                false, 32493, new Class[]{float.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(236);
        ImageOptions options = (ImageOptions) super.S0(sizeMultiplier);
        AppMethodBeat.o(236);
        return options;
    }

    /**
     * Forwards the h to super.n; it is reached from withDiskCacheStrategy and from the override n.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setDiskCacheStrategy(@NonNull h diskCacheStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false,
                32497, new Class[]{h.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(265);
        ImageOptions options = (ImageOptions) super.n(diskCacheStrategy);
        AppMethodBeat.o(265);
        return options;
    }

    /**
     * Calls super.k with the class; the override k routes back here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setResourceClass(@NonNull Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 32512,
                new Class[]{Class.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(375);
        ImageOptions options = (ImageOptions) super.k(resourceClass);
        AppMethodBeat.o(375);
        return options;
    }

    /**
     * Forwards a possibly null theme to super.W0; no static factory in this class calls it, so
     * callers reach it on an instance or through the override W0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setTheme(@Nullable Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 32505,
                new Class[]{Resources.Theme.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(323);
        ImageOptions options = (ImageOptions) super.W0(theme);
        AppMethodBeat.o(323);
        return options;
    }

    /**
     * Calls super.v with the quality; the override v and withQuality both arrive here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setQuality(@IntRange(from = 0L, to = 100L) int quality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(quality)}, this, changeQuickRedirect, false,
                32514, new Class[]{int.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(386);
        ImageOptions options = (ImageOptions) super.v(quality);
        AppMethodBeat.o(386);
        return options;
    }

    /**
     * Calls super.D and casts the result; dontTransform() chains lock() directly on the value
     * returned here, so that factory depends on this cast succeeding.
     */
    @CheckResult
    @NonNull
    public final ImageOptions copyOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32523, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(441);
        ImageOptions options = (ImageOptions) super.D();
        AppMethodBeat.o(441);
        return options;
    }

    @CheckResult
    public final ImageOptions cloneOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32510, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(364);
        ImageOptions options = (ImageOptions) super.j();
        AppMethodBeat.o(364);
        return options;
    }

    /**
     * Declares CloneNotSupportedException to match Object.clone but never throws it itself; it
     * returns whatever cloneOptions() returns, typed as Object.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // The proxy call names Object.class as the return type, and a patched result is returned
        // as it is, without a cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32583, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(747);
        ImageOptions options = cloneOptions();
        AppMethodBeat.o(747);
        return options;
    }

    @NonNull
    public final ImageOptions setNoTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32536, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(501);
        ImageOptions options = (ImageOptions) super.p0();
        AppMethodBeat.o(501);
        return options;
    }

    /**
     * Calls super.v0 and returns the cast result; the override v0 routes back here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setTransformAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32524, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(446);
        ImageOptions options = (ImageOptions) super.v0();
        AppMethodBeat.o(446);
        return options;
    }

    /**
     * Forwards to super.m; the override m calls back into this method.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setCloneTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32517, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(406);
        ImageOptions options = (ImageOptions) super.m();
        AppMethodBeat.o(406);
        return options;
    }

    /**
     * Calls super.x0 and is paired with the override x0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setLocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32522, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(435);
        ImageOptions options = (ImageOptions) super.x0();
        AppMethodBeat.o(435);
        return options;
    }

    /**
     * Calls super.u0 and is paired with the override u0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setUnlocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32520, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(424);
        ImageOptions options = (ImageOptions) super.u0();
        AppMethodBeat.o(424);
        return options;
    }

    /**
     * Calls super.f; centerInside() uses it as the first step before lock() when it builds its
     * shared instance.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setLockedCopy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32525, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(451);
        ImageOptions options = (ImageOptions) super.f();
        AppMethodBeat.o(451);
        return options;
    }

    /**
     * Calls super.d; centerCrop() uses it before lock() to build the instance it caches.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setAutoClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32521, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(430);
        ImageOptions options = (ImageOptions) super.d();
        AppMethodBeat.o(430);
        return options;
    }

    /**
     * Calls super.b; every cached factory ends its builder chain here, and because the override b
     * forwards back to this method, it must keep calling super.b to avoid endless recursion.
     */
    @NonNull
    public final ImageOptions lock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32537, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(506);
        ImageOptions options = (ImageOptions) super.b();
        AppMethodBeat.o(506);
        return options;
    }

    /**
     * Forwards the flag to super.g1, boxing it as a Byte for the proxy just like the other boolean
     * setters.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setDontAnimate(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32494, new Class[]{boolean.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(246);
        ImageOptions options = (ImageOptions) super.g1(flag);
        AppMethodBeat.o(246);
        return options;
    }

    /**
     * Calls super.p; fitCenter() applies it once to build its shared instance.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32534, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(490);
        ImageOptions options = (ImageOptions) super.p();
        AppMethodBeat.o(490);
        return options;
    }

    /**
     * Calls super.q; noHardware() applies it once to build its shared instance.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32533, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(489);
        ImageOptions options = (ImageOptions) super.q();
        AppMethodBeat.o(489);
        return options;
    }

    /**
     * Calls super.w0 and is paired with the override w0; no factory in this class uses it.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setCenterOutside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32526, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(457);
        ImageOptions options = (ImageOptions) super.w0();
        AppMethodBeat.o(457);
        return options;
    }

    /**
     * Calls super.h; circleCrop() builds its cached instance with it.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setCircleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32527, new Class[0],
                ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(461);
        ImageOptions options = (ImageOptions) super.h();
        AppMethodBeat.o(461);
        return options;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions setTransformations(@NonNull i<Bitmap>... transformations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 32529,
                new Class[]{i[].class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(471);
        ImageOptions options = (ImageOptions) super.e1(transformations);
        AppMethodBeat.o(471);
        return options;
    }

    /**
     * Single-transformation variant that calls super.Z0; it is reached from withTransformation and
     * from the override Z0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setTransformation(@NonNull i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32528,
                new Class[]{i.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(466);
        ImageOptions options = (ImageOptions) super.Z0(transformation);
        AppMethodBeat.o(466);
        return options;
    }

    /**
     * Pairs a resource class with a transformation for it; T links the two at compile time, but
     * the proxy and super.B0 receive a plain Class and i.
     */
    @CheckResult
    @NonNull
    public final <T> ImageOptions setTypedTransformation(@NonNull Class<T> resourceClass, @NonNull i<T> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect,
                false, 32531, new Class[]{Class.class, i.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(482);
        ImageOptions options = (ImageOptions) super.B0(resourceClass, transformation);
        AppMethodBeat.o(482);
        return options;
    }

    /**
     * Takes the same parameters as setTypedTransformation but forwards to super.c1 instead of
     * super.B0; the two belong to separate override pairs and must not be merged.
     */
    @CheckResult
    @NonNull
    public final <T> ImageOptions setTypedTransformationChecked(@NonNull Class<T> resourceClass, @NonNull i<T> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect,
                false, 32532, new Class[]{Class.class, i.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(485);
        ImageOptions options = (ImageOptions) super.c1(resourceClass, transformation);
        AppMethodBeat.o(485);
        return options;
    }

    /**
     * Calls super.z0 with the i<Bitmap> and is paired with the override z0.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setBitmapTransformation(@NonNull i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32530,
                new Class[]{i.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(475);
        ImageOptions options = (ImageOptions) super.z0(transformation);
        AppMethodBeat.o(475);
        return options;
    }

    /**
     * Accepts any g, not only an ImageOptions, and passes it to super.a; the override a forwards
     * here.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setApply(@NonNull g other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 32535,
                new Class[]{g.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        }
        AppMethodBeat.i(496);
        ImageOptions options = (ImageOptions) super.a(other);
        AppMethodBeat.o(496);
        return options;
    }

    // Overrides of the superclass methods; each forwards to the typed method above.

    @Override
    @CheckResult
    @NonNull
    public g B(@DrawableRes int resId) {
        // Raw override that lets callers holding a g still reach setFallbackResId; the declared
        // return type stays g although an ImageOptions is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32573, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(694);
        ImageOptions options = setFallbackResId(resId);
        AppMethodBeat.o(694);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g B0(@NonNull Class resourceClass, @NonNull i transformation) {
        // The raw Class and i parameters match the superclass signature; they are handed unchecked
        // to the generic setTypedTransformation, so no type link between them is enforced on this
        // path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect,
                false, 32544, new Class[]{Class.class, i.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(536);
        ImageOptions options = setTypedTransformation(resourceClass, transformation);
        AppMethodBeat.o(536);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g C(@Nullable Drawable drawable) {
        // Forwards to setFallbackDrawable; on the patched path the result is cast to g rather than
        // ImageOptions.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32574,
                new Class[]{Drawable.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(700);
        ImageOptions options = setFallbackDrawable(drawable);
        AppMethodBeat.o(700);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g C0(int width) {
        // A call through C0 passes two proxy checks, this one and the one inside setOverrideWidth,
        // before it reaches super.C0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false,
                32567, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(660);
        ImageOptions options = setOverrideWidth(width);
        AppMethodBeat.o(660);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g D() {
        // Routes to copyOptions, so a g reference calling D ends in super.D by way of the typed
        // method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32552, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(580);
        ImageOptions options = copyOptions();
        AppMethodBeat.o(580);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g D0(int width, int height) {
        // Builds its argument and type arrays like setOverrideSize, but gives the proxy g.class as
        // the return type.
        Object[] args = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = ImageOptions.changeQuickRedirect;
        Class[] paramTypes = new Class[2];
        paramTypes[1] = paramTypes[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 32568, paramTypes, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(665);
        ImageOptions options = setOverrideSize(width, height);
        AppMethodBeat.o(665);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g F(@NonNull DecodeFormat format) {
        // Forwards the format to setDecodeFormat, which calls super.F.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32559,
                new Class[]{DecodeFormat.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(614);
        ImageOptions options = setDecodeFormat(format);
        AppMethodBeat.o(614);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g G0(@DrawableRes int resId) {
        // Forwards the id to setErrorResId, which calls super.G0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32575, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(706);
        ImageOptions options = setErrorResId(resId);
        AppMethodBeat.o(706);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g H(@IntRange(from = 0L) long frame) {
        // Routes to setFrameUs; its @IntRange repeats the declared bound without any check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frame)}, this, changeQuickRedirect, false, 32560,
                new Class[]{long.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(621);
        ImageOptions options = setFrameUs(frame);
        AppMethodBeat.o(621);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g H0(@Nullable Drawable drawable) {
        // Forwards a possibly null drawable to setErrorDrawable.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32576,
                new Class[]{Drawable.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(710);
        ImageOptions options = setErrorDrawable(drawable);
        AppMethodBeat.o(710);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g K0(@NonNull Priority priority) {
        // Routes the priority to setPriority.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 32577,
                new Class[]{Priority.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(716);
        ImageOptions options = setPriority(priority);
        AppMethodBeat.o(716);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g P0(@NonNull e option, @NonNull Object value) {
        // Takes a raw e and an Object and passes both to the generic setOption with no type check
        // between them.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 32564,
                new Class[]{e.class, Object.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(640);
        ImageOptions options = setOption(option, value);
        AppMethodBeat.o(640);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g Q0(@NonNull com.bumptech.glide.load.c signature) {
        // Forwards the signature to setSignature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 32566,
                new Class[]{com.bumptech.glide.load.c.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(653);
        ImageOptions options = setSignature(signature);
        AppMethodBeat.o(653);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g S0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Routes to setSizeMultiplier with the float unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect,
                false, 32582, new Class[]{float.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(740);
        ImageOptions options = setSizeMultiplier(sizeMultiplier);
        AppMethodBeat.o(740);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g U0(boolean flag) {
        // Forwards to setUseAnimation; the flag is boxed as a Byte for this proxy call and again
        // inside setUseAnimation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32569, new Class[]{boolean.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(669);
        ImageOptions options = setUseAnimation(flag);
        AppMethodBeat.o(669);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g W0(@Nullable Resources.Theme theme) {
        // Routes a possibly null theme to setTheme.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 32570,
                new Class[]{Resources.Theme.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(678);
        ImageOptions options = setTheme(theme);
        AppMethodBeat.o(678);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g X0(@IntRange(from = 0L) int timeout) {
        // Forwards the timeout to setTimeout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false,
                32556, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(598);
        ImageOptions options = setTimeout(timeout);
        AppMethodBeat.o(598);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g Z0(@NonNull i transformation) {
        // Routes a raw i to setTransformation, which expects i<Bitmap>; the type argument is not
        // checked here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32547,
                new Class[]{i.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(550);
        ImageOptions options = setTransformation(transformation);
        AppMethodBeat.o(550);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull g other) {
        // Forwards any g to setApply.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 32540,
                new Class[]{g.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(517);
        ImageOptions options = setApply(other);
        AppMethodBeat.o(517);
        return options;
    }

    @Override
    @NonNull
    public g b() {
        // Routes to lock(); since lock() calls super.b, a call to b() on this class runs this
        // override once and the superclass method once.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32538, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(509);
        ImageOptions options = lock();
        AppMethodBeat.o(509);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g c1(@NonNull Class resourceClass, @NonNull i transformation) {
        // Forwards to setTypedTransformationChecked, not setTypedTransformation; B0 is the
        // override that reaches the other one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect,
                false, 32543, new Class[]{Class.class, i.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(531);
        ImageOptions options = setTypedTransformationChecked(resourceClass, transformation);
        AppMethodBeat.o(531);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g d() {
        // Routes to setAutoClone.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32554, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(588);
        ImageOptions options = setAutoClone();
        AppMethodBeat.o(588);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g e1(@NonNull i[] transformations) {
        // Receives a plain array rather than varargs and hands it to setTransformations, which
        // takes it as its varargs array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 32546,
                new Class[]{i[].class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(544);
        ImageOptions options = setTransformations(transformations);
        AppMethodBeat.o(544);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g f() {
        // Routes to setLockedCopy.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32550, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(567);
        ImageOptions options = setLockedCopy();
        AppMethodBeat.o(567);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g f1(boolean flag) {
        // Forwards the flag to setAllowHardware.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32580, new Class[]{boolean.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(729);
        ImageOptions options = setAllowHardware(flag);
        AppMethodBeat.o(729);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g g1(boolean flag) {
        // Forwards the flag to setDontAnimate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32581, new Class[]{boolean.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(733);
        ImageOptions options = setDontAnimate(flag);
        AppMethodBeat.o(733);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g h() {
        // Routes to setCircleCrop.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32548, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(558);
        ImageOptions options = setCircleCrop();
        AppMethodBeat.o(558);
        return options;
    }

    @Override
    @CheckResult
    public g j() {
        // Routes to cloneOptions; like that method, and unlike most overrides, it carries no
        // @NonNull.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32565, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(645);
        ImageOptions options = cloneOptions();
        AppMethodBeat.o(645);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g k(@NonNull Class resourceClass) {
        // Forwards the class to setResourceClass.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 32563,
                new Class[]{Class.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(635);
        ImageOptions options = setResourceClass(resourceClass);
        AppMethodBeat.o(635);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g m() {
        // Routes to setCloneTransform.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32558, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(608);
        ImageOptions options = setCloneTransform();
        AppMethodBeat.o(608);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g n(@NonNull h diskCacheStrategy) {
        // Forwards the h to setDiskCacheStrategy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false,
                32578, new Class[]{h.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(720);
        ImageOptions options = setDiskCacheStrategy(diskCacheStrategy);
        AppMethodBeat.o(720);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g p() {
        // Routes to setFitCenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32541, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(522);
        ImageOptions options = setFitCenter();
        AppMethodBeat.o(522);
        return options;
    }

    @Override
    @NonNull
    public g p0() {
        // Routes to setNoTransform; like that method it lacks @CheckResult.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32539, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(513);
        ImageOptions options = setNoTransform();
        AppMethodBeat.o(513);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g q() {
        // Routes to setCenterInside.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32542, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(525);
        ImageOptions options = setCenterInside();
        AppMethodBeat.o(525);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g r(@NonNull DownsampleStrategy strategy) {
        // Forwards the strategy to setDownsample.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 32557,
                new Class[]{DownsampleStrategy.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(604);
        ImageOptions options = setDownsample(strategy);
        AppMethodBeat.o(604);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g s0(boolean flag) {
        // Forwards the flag to setOnlyRetrieveFromCache.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32579, new Class[]{boolean.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(724);
        ImageOptions options = setOnlyRetrieveFromCache(flag);
        AppMethodBeat.o(724);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g t(@NonNull Bitmap.CompressFormat format) {
        // Routes to setEncodeFormat.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32562,
                new Class[]{Bitmap.CompressFormat.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(631);
        ImageOptions options = setEncodeFormat(format);
        AppMethodBeat.o(631);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g u0() {
        // Routes to setUnlocked.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32555, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(591);
        ImageOptions options = setUnlocked();
        AppMethodBeat.o(591);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g v(@IntRange(from = 0L, to = 100L) int quality) {
        // Forwards the quality to setQuality; the 0 to 100 annotation is declarative only.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(quality)}, this, changeQuickRedirect, false,
                32561, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(625);
        ImageOptions options = setQuality(quality);
        AppMethodBeat.o(625);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g v0() {
        // Routes to setTransformAll.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32551, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(574);
        ImageOptions options = setTransformAll();
        AppMethodBeat.o(574);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g w0() {
        // Routes to setCenterOutside.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32549, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(562);
        ImageOptions options = setCenterOutside();
        AppMethodBeat.o(562);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g x(@DrawableRes int resId) {
        // Forwards the id to setPlaceholderResId.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false,
                32571, new Class[]{int.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(683);
        ImageOptions options = setPlaceholderResId(resId);
        AppMethodBeat.o(683);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g x0() {
        // Routes to setLocked.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32553, new Class[0],
                g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(585);
        ImageOptions options = setLocked();
        AppMethodBeat.o(585);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g y(@Nullable Drawable drawable) {
        // Forwards a possibly null drawable to setPlaceholderDrawable.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32572,
                new Class[]{Drawable.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(689);
        ImageOptions options = setPlaceholderDrawable(drawable);
        AppMethodBeat.o(689);
        return options;
    }

    @Override
    @CheckResult
    @NonNull
    public g z0(@NonNull i transformation) {
        // Routes a raw i to setBitmapTransformation, following the same proxy, forward and return
        // shape as every other override in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32545,
                new Class[]{i.class}, g.class);
        if (result.isSupported) {
            return (g) result.result;
        }
        AppMethodBeat.i(539);
        ImageOptions options = setBitmapTransformation(transformation);
        AppMethodBeat.o(539);
        return options;
    }

}
