/*
 * Extends the superclass i with chainable, typed methods that start an image load from a URL, a
 * byte array, a Bitmap, a Drawable, a String, a Uri, a File, a resource id or any object, and that
 * set the options of that load. Loader, listener and thumbnail methods call the matching
 * superclass method and cast its result back to ImageRequestBuilder. Each overridden superclass
 * method routes to its typed twin here, so both names share one body. Option setters instead
 * rewrite the inherited h_3 field through an ImageOptions and return this same builder. Every
 * method except loadUrl and the two constructors first asks PatchProxy whether an installed patch
 * answers the call, and returns the patch's result if so.
 */
package com.app.main.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.d;
import com.bumptech.glide.Priority;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.c;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the result type carried through every typed return value. asFile is the only
 * method that changes it, to File, and it does so on a new builder rather than on this one.
 * Cloneable is declared, but clone below goes through copy rather than Object.clone.
 */
public class ImageRequestBuilder<TranscodeType> extends i implements Cloneable {
    // Hot-patch hook; when a patch is installed, PatchProxy dispatches calls to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in com.app.main.config can call it. asFile uses this
     * constructor, passing File.class and the current builder, to derive a File-typed builder.
     * Nothing beyond the superclass constructor runs here.
     */
    ImageRequestBuilder(@NonNull Class resourceClass, @NonNull i requestBuilder) {
        super(resourceClass, requestBuilder);
    }

    /**
     * Package-private as well. It hands the d, the j, the resource class and the Context straight
     * to the superclass constructor and sets no state of its own.
     */
    ImageRequestBuilder(@NonNull d glide, @NonNull j requestManager, @NonNull Class resourceClass, @NonNull Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Deprecated
    @CheckResult
    public ImageRequestBuilder<TranscodeType> loadUrl(@Nullable URL url) {
        AppMethodBeat.i(682);
        // The cast to the raw ImageRequestBuilder is checked at run time. Whatever super.I returns
        // must therefore be an instance of this class, or a ClassCastException is thrown. The same
        // holds for every other super call that is cast this way.
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.I(url);
        AppMethodBeat.o(682);
        return builder;
    }

    /**
     * Byte-array loader. Both the J override and the Object-returning i override lead here, so a
     * change to this body changes all three entry points.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBytes(@Nullable byte[] bytes) {
        // The Object array carries the arguments and the Class array their declared types, in
        // parameter order; here that is a single byte[]. The false flag tells PatchProxy this is
        // an instance method, and this is passed as the receiver.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 32641,
                new Class[]{byte[].class}, ImageRequestBuilder.class);
        // When isSupported is true, the patch has already produced the return value. It is cast
        // and returned, and the body below, including the AppMethodBeat.i and AppMethodBeat.o
        // pair, is skipped entirely.
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        // The AppMethodBeat.i and AppMethodBeat.o calls in each method take the same number and
        // bracket the body. Any new return added between them would leave the o call out.
        AppMethodBeat.i(688);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.J(bytes);
        AppMethodBeat.o(688);
        return builder;
    }

    /**
     * Copying goes through super.m, not this.m. The m override below calls copy, so using it here
     * would bounce between the two without end. Both clone and m end up in this body.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32642, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(696);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.m();
        AppMethodBeat.o(696);
        return builder;
    }

    /**
     * Override of the superclass m that returns the typed copy. Callers holding only an i
     * reference therefore still reach copy, and through it super.m.
     */
    @Override
    @CheckResult
    public i m() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32644, new Class[0],
                i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(709);
        ImageRequestBuilder<TranscodeType> builder = copy();
        AppMethodBeat.o(709);
        return builder;
    }

    /**
     * Replaces Object.clone with copy, so a clone is made through super.m and not by a
     * field-by-field Object copy. copy declares no checked exceptions, so the
     * CloneNotSupportedException in the signature can only come from a patch result, never from
     * this body.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32671, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(909);
        ImageRequestBuilder<TranscodeType> builder = copy();
        AppMethodBeat.o(909);
        return builder;
    }

    /**
     * Bitmap loader, also reached from the B and k overrides. It calls super.B rather than this.B
     * so that it does not re-enter the B override, which would call back here.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32635,
                new Class[]{Bitmap.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(633);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.B(bitmap);
        AppMethodBeat.o(633);
        return builder;
    }

    /**
     * Overrides r to return the builder from asFile. The declared return type i hides the File
     * type argument from code that calls r.
     */
    @Override
    @CheckResult
    @NonNull
    public i r() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32643, new Class[0],
                i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(703);
        ImageRequestBuilder<File> builder = asFile();
        AppMethodBeat.o(703);
        return builder;
    }

    /**
     * Builds a second builder instead of changing this one. The constructor receives File.class
     * and this builder, then applyRequestOptions applies the static i.r options to the new object.
     * The builder this is called on keeps its own TranscodeType.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32584, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(21);
        // The chained call applies the options to the new builder, not to this one, because
        // applyRequestOptions is invoked on the freshly constructed instance.
        ImageRequestBuilder builder = new ImageRequestBuilder<>(File.class, this).applyRequestOptions(i.r);
        AppMethodBeat.o(21);
        return builder;
    }

    /**
     * Takes a builder that may be null and passes it to super.q. The q override below comes back
     * here, so this is the single body behind both names.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnailBuilderNullable(@Nullable i<TranscodeType> requestBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 32630,
                new Class[]{i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(595);
        // super.q is called, not this.q. The override would send control straight back into this
        // method.
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.q(requestBuilder);
        AppMethodBeat.o(595);
        return builder;
    }

    /**
     * Override that narrows the argument to i<TranscodeType> by passing it to
     * thumbnailBuilderNullable. The raw i parameter means no type check on the argument happens at
     * this point.
     */
    @Override
    @NonNull
    public i q(@Nullable i requestBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBuilder}, this, changeQuickRedirect, false, 32657,
                new Class[]{i.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(804);
        ImageRequestBuilder<TranscodeType> builder = thumbnailBuilderNullable(requestBuilder);
        AppMethodBeat.o(804);
        return builder;
    }

    /**
     * File loader shared with the E and c overrides. It calls super.E to avoid looping through the
     * E override.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadFile(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32639,
                new Class[]{File.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(667);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.E(file);
        AppMethodBeat.o(667);
        return builder;
    }

    /**
     * Drawable loader shared with the C and d overrides. Its only work is the call to super.C.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32636,
                new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(641);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.C(drawable);
        AppMethodBeat.o(641);
        return builder;
    }

    /**
     * String loader shared with the H override and the Object-returning load override. A null
     * string is accepted by the signature and passed on unchanged.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32637,
                new Class[]{String.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(651);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.H(string);
        AppMethodBeat.o(651);
        return builder;
    }

    /**
     * Loader for a model of any type, shared with the G and g overrides. Unlike the other loaders,
     * the compiler puts no limit on what is passed, so the argument reaches super.G exactly as
     * given.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadObject(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32634,
                new Class[]{Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(628);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.G(model);
        AppMethodBeat.o(628);
        return builder;
    }

    /**
     * Uri loader shared with the D and h overrides. It calls super.D directly for the same reason
     * as the other loaders.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32638,
                new Class[]{Uri.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(661);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.D(uri);
        AppMethodBeat.o(661);
        return builder;
    }

    /**
     * Resource loader shared with the F and n overrides. The id is a boxed Integer, so null is
     * allowed by the signature. The DrawableRes and RawRes annotations let lint accept either kind
     * of resource id.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 32640,
                new Class[]{Integer.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(676);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.F(resourceId);
        AppMethodBeat.o(676);
        return builder;
    }

    /**
     * Override of e that forwards the g options to applyRequestOptions. That method calls super.e,
     * not this.e, so the pair does not loop.
     */
    @Override
    @CheckResult
    @NonNull
    public i e(@NonNull g options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 32661,
                new Class[]{g.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(837);
        ImageRequestBuilder<TranscodeType> builder = applyRequestOptions(options);
        AppMethodBeat.o(837);
        return builder;
    }

    /**
     * Applies a g options object through super.e. asFile also calls it, on the new File builder,
     * with i.r.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyRequestOptions(@NonNull g options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 32626,
                new Class[]{g.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(564);
        // The result of super.e is cast, not this, so the object returned may be whatever the
        // superclass hands back.
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.e(options);
        AppMethodBeat.o(564);
        return builder;
    }

    /**
     * Sets a single thumbnail builder through super.R. The R override below routes here, and the
     * parameter type i<TranscodeType> ties the thumbnail to this builder's result type.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnailBuilder(@Nullable i<TranscodeType> thumbnail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnail}, this, changeQuickRedirect, false, 32631,
                new Class[]{i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(603);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.R(thumbnail);
        AppMethodBeat.o(603);
        return builder;
    }

    /**
     * Declared final because SafeVarargs on a public instance method is only legal when the method
     * cannot be overridden. Removing final turns the annotation into a compile error.
     */
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestBuilder<TranscodeType> thumbnails(@Nullable i<TranscodeType>... thumbnails) {
        // The whole varargs array goes to PatchProxy as one element, with i[].class as its type. A
        // null array and an empty array are both passed this way without any check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnails}, this, changeQuickRedirect, false, 32632,
                new Class[]{i[].class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(610);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.S(thumbnails);
        AppMethodBeat.o(610);
        return builder;
    }

    /**
     * Size-based thumbnail through super.Q, shared with the Q override. The multiplier is boxed as
     * a Float for the argument array, while float.class is listed as its type.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 32633,
                new Class[]{float.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(619);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.Q(sizeMultiplier);
        AppMethodBeat.o(619);
        return builder;
    }

    /**
     * Listener method built on super.a; the a override below routes here.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32629,
                new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(589);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.a(listener);
        AppMethodBeat.o(589);
        return builder;
    }

    /**
     * Listener method built on super.A; the A override routes here. This method and addListener
     * call different superclass methods, so they are not interchangeable.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> addListenerInternal(@Nullable RequestListener<TranscodeType> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32628,
                new Class[]{RequestListener.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(582);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.A(listener);
        AppMethodBeat.o(582);
        return builder;
    }

    /**
     * First of the option setters, all built the same way. If s() returns an ImageOptions, the
     * chosen ImageOptions setter is called on it and its return value is stored in h_3. Otherwise
     * h_3 is handed to setApply on a new ImageOptions, and the setter runs on that object. In both
     * cases this builder itself is returned, so the change applies to every holder of this
     * builder. Here the value goes to setOverrideWidth.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setTimeout(int value) {
        // The int is boxed as an Integer for PatchProxy, while int.class is listed as its type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false,
                32600, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(237);
        // Reuse the current options if they are ImageOptions, otherwise wrap them in a new ImageOptions.
        if (s() instanceof ImageOptions) {
            // s() is called a second time here rather than kept from the test. It must return an
            // ImageOptions on both calls, or this cast throws ClassCastException.
            h_3 = ((ImageOptions) s()).setOverrideWidth(value);
        } else {
            // setApply receives the old h_3 before the new value is set, so the setter always runs
            // after setApply on the new object.
            h_3 = new ImageOptions().setApply(h_3).setOverrideWidth(value);
        }
        AppMethodBeat.o(237);
        return this;
    }

    /**
     * Hands resourceId to ImageOptions.setPlaceholderResId, using the same branch on s() as
     * setTimeout.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setErrorRes(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                32596, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(187);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setPlaceholderResId(resourceId);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setPlaceholderResId(resourceId);
        }
        AppMethodBeat.o(187);
        return this;
    }

    /**
     * Hands the Drawable, which may be null, to ImageOptions.setPlaceholderDrawable through the
     * usual ImageOptions branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setError(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32595,
                new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(169);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setPlaceholderDrawable(drawable);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setPlaceholderDrawable(drawable);
        }
        AppMethodBeat.o(169);
        return this;
    }

    /**
     * Hands resourceId to ImageOptions.setFallbackResId through the usual ImageOptions branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setFallbackRes(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                32594, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(157);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setFallbackResId(resourceId);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setFallbackResId(resourceId);
        }
        AppMethodBeat.o(157);
        return this;
    }

    /**
     * Hands the Drawable to ImageOptions.setErrorDrawable; the null case is passed through
     * untouched.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setFallback(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32593,
                new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(143);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setErrorDrawable(drawable);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setErrorDrawable(drawable);
        }
        AppMethodBeat.o(143);
        return this;
    }

    /**
     * Hands resourceId to ImageOptions.setErrorResId through the usual ImageOptions branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setPlaceholderRes(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false,
                32592, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(131);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setErrorResId(resourceId);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setErrorResId(resourceId);
        }
        AppMethodBeat.o(131);
        return this;
    }

    /**
     * Hands the Drawable to ImageOptions.setFallbackDrawable through the usual ImageOptions
     * branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setPlaceholder(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32591,
                new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(117);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setFallbackDrawable(drawable);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setFallbackDrawable(drawable);
        }
        AppMethodBeat.o(117);
        return this;
    }

    /**
     * Forwards the Class to ImageOptions.setResourceClass. The builder's own resource class from
     * its constructor is not touched by this call.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setResourceClass(@NonNull Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 32603,
                new Class[]{Class.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(276);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setResourceClass(resourceClass);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setResourceClass(resourceClass);
        }
        AppMethodBeat.o(276);
        return this;
    }

    /**
     * Forwards the Priority to ImageOptions.setPriority and returns this builder.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setPriority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 32590,
                new Class[]{Priority.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(100);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setPriority(priority);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setPriority(priority);
        }
        AppMethodBeat.o(100);
        return this;
    }

    /**
     * Passes the flag to ImageOptions.setAllowHardware in either branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setUseAnimationPool(boolean enabled) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type list still
        // says boolean.class. For example, enabled true sends Byte 1 to the patch. Every boolean
        // setter below uses the same encoding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32587, new Class[]{boolean.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(66);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setAllowHardware(enabled);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setAllowHardware(enabled);
        }
        AppMethodBeat.o(66);
        return this;
    }

    /**
     * Forwards the DecodeFormat to ImageOptions.setDecodeFormat.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDecodeFormat(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32607,
                new Class[]{DecodeFormat.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(324);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setDecodeFormat(format);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setDecodeFormat(format);
        }
        AppMethodBeat.o(324);
        return this;
    }

    /**
     * Passes the flag to ImageOptions.setOnlyRetrieveFromCache in either branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setUseAnimation(boolean enabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32588, new Class[]{boolean.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(78);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setOnlyRetrieveFromCache(enabled);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setOnlyRetrieveFromCache(enabled);
        }
        AppMethodBeat.o(78);
        return this;
    }

    /**
     * Passes the flag to ImageOptions.setDontAnimate in either branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setHasTransition(boolean enabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32586, new Class[]{boolean.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(55);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setDontAnimate(enabled);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setDontAnimate(enabled);
        }
        AppMethodBeat.o(55);
        return this;
    }

    /**
     * Forwards the multiplier to ImageOptions.setSizeMultiplier. FloatRange is only a lint
     * annotation and nothing here checks it, so a value such as 1.5 reaches the ImageOptions
     * setter unchanged.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 32585,
                new Class[]{float.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(34);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setSizeMultiplier(sizeMultiplier);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setSizeMultiplier(sizeMultiplier);
        }
        AppMethodBeat.o(34);
        return this;
    }

    /**
     * Passes the flag to ImageOptions.setUseAnimation in either branch.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSkipMemoryCache(boolean skip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32598, new Class[]{boolean.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(213);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setUseAnimation(skip);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setUseAnimation(skip);
        }
        AppMethodBeat.o(213);
        return this;
    }

    /**
     * Forwards the h strategy to ImageOptions.setDiskCacheStrategy.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(@NonNull h strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 32589,
                new Class[]{h.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(90);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setDiskCacheStrategy(strategy);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setDiskCacheStrategy(strategy);
        }
        AppMethodBeat.o(90);
        return this;
    }

    /**
     * Forwards the Bitmap.CompressFormat to ImageOptions.setEncodeFormat.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setCompressFormat(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 32604,
                new Class[]{Bitmap.CompressFormat.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(288);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setEncodeFormat(format);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setEncodeFormat(format);
        }
        AppMethodBeat.o(288);
        return this;
    }

    /**
     * Takes no arguments and calls ImageOptions.setUnlocked; the boxed argument array is empty.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32611, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(389);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setUnlocked();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setUnlocked();
        }
        AppMethodBeat.o(389);
        return this;
    }

    /**
     * Calls ImageOptions.setTransformAll with no arguments.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32615, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(447);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTransformAll();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTransformAll();
        }
        AppMethodBeat.o(447);
        return this;
    }

    /**
     * Calls ImageOptions.setCenterInside. applyNoTransformation calls the same setter, so the two
     * methods have the same effect on h_3.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32617, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(469);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setCenterInside();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setCenterInside();
        }
        AppMethodBeat.o(469);
        return this;
    }

    /**
     * Calls ImageOptions.setCircleCrop with no arguments.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyCircleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32613, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(421);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setCircleCrop();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setCircleCrop();
        }
        AppMethodBeat.o(421);
        return this;
    }

    /**
     * Calls ImageOptions.lock with no arguments and stores its return value in h_3 like the other
     * setters.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDontTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32612, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(402);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).lock();
        } else {
            h_3 = new ImageOptions().setApply(h_3).lock();
        }
        AppMethodBeat.o(402);
        return this;
    }

    /**
     * Calls ImageOptions.setCenterInside, the same setter as applyCenterInside.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyNoTransformation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32624, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(541);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setCenterInside();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setCenterInside();
        }
        AppMethodBeat.o(541);
        return this;
    }

    /**
     * Calls ImageOptions.setFitCenter with no arguments.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyNoAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32625, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(555);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setFitCenter();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setFitCenter();
        }
        AppMethodBeat.o(555);
        return this;
    }

    /**
     * Calls ImageOptions.setCloneTransform with no arguments.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDiskCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32608, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(342);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setCloneTransform();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setCloneTransform();
        }
        AppMethodBeat.o(342);
        return this;
    }

    /**
     * Forwards the DownsampleStrategy to ImageOptions.setDownsample.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDownsample(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 32609,
                new Class[]{DownsampleStrategy.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(366);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setDownsample(strategy);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setDownsample(strategy);
        }
        AppMethodBeat.o(366);
        return this;
    }

    /**
     * Forwards one Bitmap transformation, of the com.bumptech.glide.load.i type, to
     * ImageOptions.setTransformation.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setTransformation(@NonNull com.bumptech.glide.load.i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32619,
                new Class[]{com.bumptech.glide.load.i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(488);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTransformation(transformation);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTransformation(transformation);
        }
        AppMethodBeat.o(488);
        return this;
    }

    /**
     * Takes the same parameter type as setTransformation but calls
     * ImageOptions.setBitmapTransformation instead.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setOptionalTransformation(@NonNull com.bumptech.glide.load.i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 32621,
                new Class[]{com.bumptech.glide.load.i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(508);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setBitmapTransformation(transformation);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setBitmapTransformation(transformation);
        }
        AppMethodBeat.o(508);
        return this;
    }

    /**
     * No-argument setter that calls ImageOptions.setCenterOutside. It is unrelated to the boolean
     * setHasTransition, which goes to setDontAnimate.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDontAnimate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32618, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(478);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setCenterOutside();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setCenterOutside();
        }
        AppMethodBeat.o(478);
        return this;
    }

    /**
     * Varargs form that passes the whole array to ImageOptions.setTransformations. Unlike
     * thumbnails, it is neither final nor annotated SafeVarargs, so callers with generic arguments
     * get an unchecked warning.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setTransformations(@NonNull com.bumptech.glide.load.i<Bitmap>... transformations) {
        // The array goes to PatchProxy as a single element, typed as an array of the
        // com.bumptech.glide.load.i type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 32620,
                new Class[]{com.bumptech.glide.load.i[].class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(498);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTransformations(transformations);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTransformations(transformations);
        }
        AppMethodBeat.o(498);
        return this;
    }

    /**
     * Typed transformation that calls ImageOptions.setTypedTransformationChecked. The resource
     * class and the transformation share the type T, so the compiler requires that they match.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setTransformationOf(@NonNull Class<T> resourceClass, @NonNull com.bumptech.glide.load.i<T> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect, false, 32623,
                new Class[]{Class.class, com.bumptech.glide.load.i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(532);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTypedTransformationChecked(resourceClass, transformation);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTypedTransformationChecked(resourceClass, transformation);
        }
        AppMethodBeat.o(532);
        return this;
    }

    /**
     * Same parameters as setTransformationOf but calls ImageOptions.setTypedTransformation, the
     * variant without Checked in its name.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> addTransform(@NonNull Class<T> resourceClass, @NonNull com.bumptech.glide.load.i<T> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass, transformation}, this, changeQuickRedirect, false, 32622,
                new Class[]{Class.class, com.bumptech.glide.load.i.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(520);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTypedTransformation(resourceClass, transformation);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTypedTransformation(resourceClass, transformation);
        }
        AppMethodBeat.o(520);
        return this;
    }

    /**
     * Sets one typed option on ImageOptions. The e<T> key and the value share T, so a mismatched
     * value fails at compile time rather than here.
     */
    @CheckResult
    @NonNull
    public <T> ImageRequestBuilder<TranscodeType> setOption(@NonNull e<T> option, @NonNull T value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 32602,
                new Class[]{e.class, Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(261);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setOption(option, value);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setOption(option, value);
        }
        AppMethodBeat.o(261);
        return this;
    }

    /**
     * Forwards the c signature to ImageOptions.setSignature.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSignature(@NonNull c signature) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 32601,
                new Class[]{c.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(250);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setSignature(signature);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setSignature(signature);
        }
        AppMethodBeat.o(250);
        return this;
    }

    /**
     * Forwards the Theme, which may be null, to ImageOptions.setTheme.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setTheme(@Nullable Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 32597,
                new Class[]{Resources.Theme.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(199);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTheme(theme);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTheme(theme);
        }
        AppMethodBeat.o(199);
        return this;
    }

    /**
     * Passes the value to ImageOptions.setTimeout. IntRange from 0 is not checked here, so a
     * negative count reaches that setter as given.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setRetryCount(@IntRange(from = 0L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false,
                32610, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(381);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setTimeout(value);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setTimeout(value);
        }
        AppMethodBeat.o(381);
        return this;
    }

    /**
     * Two-argument setter that calls ImageOptions.setOverrideSize with width then height.
     * setTimeout, by contrast, sets only the width.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> overrideDimensions(int width, int height) {
        // Width and height are boxed in parameter order. The PatchProxy call needs this order to
        // match the types array.
        Object[] args = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] types = new Class[2];
        // Chained assignment fills both slots with int.class, one for each int parameter, so the
        // types array has the same length as args.
        types[1] = types[0] = int.class;
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 32599, types, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(230);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setOverrideSize(width, height);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setOverrideSize(width, height);
        }
        AppMethodBeat.o(230);
        return this;
    }

    /**
     * No-argument setter that calls ImageOptions.copyOptions and stores its result in h_3.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setDecodeOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32614, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(433);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).copyOptions();
        } else {
            h_3 = new ImageOptions().setApply(h_3).copyOptions();
        }
        AppMethodBeat.o(433);
        return this;
    }

    /**
     * Forwards quality to ImageOptions.setQuality. The 0 to 100 range is lint-only, so 150 would
     * pass through this method unchanged.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setQuality(@IntRange(from = 0L, to = 100L) int quality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(quality)}, this, changeQuickRedirect, false,
                32605, new Class[]{int.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(296);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setQuality(quality);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setQuality(quality);
        }
        AppMethodBeat.o(296);
        return this;
    }

    /**
     * Forwards frameTime to ImageOptions.setFrameUs. The long is boxed as a Long for PatchProxy,
     * with long.class as its type.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setFrameTime(@IntRange(from = 0L) long frameTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(frameTime)}, this, changeQuickRedirect, false, 32606,
                new Class[]{long.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(306);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setFrameUs(frameTime);
        } else {
            h_3 = new ImageOptions().setApply(h_3).setFrameUs(frameTime);
        }
        AppMethodBeat.o(306);
        return this;
    }

    /**
     * Not an ImageOptions setter. It calls super.T and returns the cast result, like the loaders,
     * and the T override routes here.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setTransitionOptions(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 32627,
                new Class[]{TransitionOptions.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(573);
        ImageRequestBuilder<TranscodeType> builder = (ImageRequestBuilder) super.T(transitionOptions);
        AppMethodBeat.o(573);
        return builder;
    }

    /**
     * Calls ImageOptions.setLockedCopy with no arguments.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> setCacheEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32616, new Class[0],
                ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        AppMethodBeat.i(458);
        if (s() instanceof ImageOptions) {
            h_3 = ((ImageOptions) s()).setLockedCopy();
        } else {
            h_3 = new ImageOptions().setApply(h_3).setLockedCopy();
        }
        AppMethodBeat.o(458);
        return this;
    }

    /**
     * Override of A that sends the listener to addListenerInternal. The raw RequestListener
     * parameter accepts listeners of any result type, and no check happens here.
     */
    @Override
    @CheckResult
    @NonNull
    public i A(@Nullable RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32659,
                new Class[]{RequestListener.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(824);
        ImageRequestBuilder<TranscodeType> builder = addListenerInternal(listener);
        AppMethodBeat.o(824);
        return builder;
    }

    /**
     * Override of B that routes to loadBitmap, which then calls super.B.
     */
    @Override
    @CheckResult
    @NonNull
    public i B(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32652,
                new Class[]{Bitmap.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(764);
        ImageRequestBuilder<TranscodeType> builder = loadBitmap(bitmap);
        AppMethodBeat.o(764);
        return builder;
    }

    /**
     * Override of C that routes to loadDrawable.
     */
    @Override
    @CheckResult
    @NonNull
    public i C(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32651,
                new Class[]{Drawable.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(757);
        ImageRequestBuilder<TranscodeType> builder = loadDrawable(drawable);
        AppMethodBeat.o(757);
        return builder;
    }

    /**
     * Override of D that routes to loadUri.
     */
    @Override
    @CheckResult
    @NonNull
    public i D(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32649,
                new Class[]{Uri.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(746);
        ImageRequestBuilder<TranscodeType> builder = loadUri(uri);
        AppMethodBeat.o(746);
        return builder;
    }

    /**
     * Override of E that routes to loadFile.
     */
    @Override
    @CheckResult
    @NonNull
    public i E(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32648,
                new Class[]{File.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(738);
        ImageRequestBuilder<TranscodeType> builder = loadFile(file);
        AppMethodBeat.o(738);
        return builder;
    }

    /**
     * Override of F that routes to loadResource. The resource annotations are repeated so lint
     * checks callers of F as well.
     */
    @Override
    @CheckResult
    @NonNull
    public i F(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 32647,
                new Class[]{Integer.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(730);
        ImageRequestBuilder<TranscodeType> builder = loadResource(resourceId);
        AppMethodBeat.o(730);
        return builder;
    }

    /**
     * Override of G that routes to loadObject.
     */
    @Override
    @CheckResult
    @NonNull
    public i G(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32653,
                new Class[]{Object.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(771);
        ImageRequestBuilder<TranscodeType> builder = loadObject(model);
        AppMethodBeat.o(771);
        return builder;
    }

    /**
     * Override of H that routes to loadString.
     */
    @Override
    @CheckResult
    @NonNull
    public i H(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32650,
                new Class[]{String.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(750);
        ImageRequestBuilder<TranscodeType> builder = loadString(string);
        AppMethodBeat.o(750);
        return builder;
    }

    @Override
    @Deprecated
    @CheckResult
    public i I(@Nullable URL url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32646,
                new Class[]{URL.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(722);
        ImageRequestBuilder<TranscodeType> builder = loadUrl(url);
        AppMethodBeat.o(722);
        return builder;
    }

    /**
     * Override of J that routes to loadBytes.
     */
    @Override
    @CheckResult
    @NonNull
    public i J(@Nullable byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 32645,
                new Class[]{byte[].class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(717);
        ImageRequestBuilder<TranscodeType> builder = loadBytes(bytes);
        AppMethodBeat.o(717);
        return builder;
    }

    /**
     * Override of Q that routes to thumbnail with the same multiplier.
     */
    @Override
    @CheckResult
    @NonNull
    public i Q(float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 32654,
                new Class[]{float.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(779);
        ImageRequestBuilder<TranscodeType> builder = thumbnail(sizeMultiplier);
        AppMethodBeat.o(779);
        return builder;
    }

    /**
     * Override of R with a raw i parameter that routes to thumbnailBuilder.
     */
    @Override
    @CheckResult
    @NonNull
    public i R(@Nullable i thumbnail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnail}, this, changeQuickRedirect, false, 32656,
                new Class[]{i.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(797);
        ImageRequestBuilder<TranscodeType> builder = thumbnailBuilder(thumbnail);
        AppMethodBeat.o(797);
        return builder;
    }

    /**
     * Override of S that takes a plain array, not varargs, and routes to the final thumbnails
     * method.
     */
    @Override
    @CheckResult
    @NonNull
    public i S(@Nullable i[] thumbnails) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnails}, this, changeQuickRedirect, false, 32655,
                new Class[]{i[].class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(790);
        ImageRequestBuilder<TranscodeType> builder = thumbnails(thumbnails);
        AppMethodBeat.o(790);
        return builder;
    }

    /**
     * Override of T that routes to setTransitionOptions, which calls super.T.
     */
    @Override
    @CheckResult
    @NonNull
    public i T(@NonNull TransitionOptions transitionOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this, changeQuickRedirect, false, 32660,
                new Class[]{TransitionOptions.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(829);
        ImageRequestBuilder<TranscodeType> builder = setTransitionOptions(transitionOptions);
        AppMethodBeat.o(829);
        return builder;
    }

    /**
     * Override of a that routes to addListener, which calls super.a.
     */
    @Override
    @CheckResult
    @NonNull
    public i a(@Nullable RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32658,
                new Class[]{RequestListener.class}, i.class);
        if (result.isSupported) {
            return (i) result.result;
        }
        AppMethodBeat.i(813);
        ImageRequestBuilder<TranscodeType> builder = addListener(listener);
        AppMethodBeat.o(813);
        return builder;
    }

    @Override
    @Deprecated
    @CheckResult
    public Object b(@Nullable URL url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32664,
                new Class[]{URL.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(861);
        ImageRequestBuilder<TranscodeType> builder = loadUrl(url);
        AppMethodBeat.o(861);
        return builder;
    }

    /**
     * Object-returning override that routes to loadFile, the same body as E.
     */
    @Override
    @CheckResult
    @NonNull
    public Object c(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32666,
                new Class[]{File.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(879);
        ImageRequestBuilder<TranscodeType> builder = loadFile(file);
        AppMethodBeat.o(879);
        return builder;
    }

    /**
     * Object-returning override that routes to loadDrawable.
     */
    @Override
    @CheckResult
    @NonNull
    public Object d(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32669,
                new Class[]{Drawable.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(900);
        ImageRequestBuilder<TranscodeType> builder = loadDrawable(drawable);
        AppMethodBeat.o(900);
        return builder;
    }

    /**
     * Object-returning override that routes to loadObject.
     */
    @Override
    @CheckResult
    @NonNull
    public Object g(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32662,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(845);
        ImageRequestBuilder<TranscodeType> builder = loadObject(model);
        AppMethodBeat.o(845);
        return builder;
    }

    /**
     * Object-returning override that routes to loadUri.
     */
    @Override
    @CheckResult
    @NonNull
    public Object h(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32667,
                new Class[]{Uri.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(884);
        ImageRequestBuilder<TranscodeType> builder = loadUri(uri);
        AppMethodBeat.o(884);
        return builder;
    }

    /**
     * Object-returning override named i that routes to loadBytes. Inside this class, the name is
     * distinct from the superclass type i only by context.
     */
    @Override
    @CheckResult
    @NonNull
    public Object i(@Nullable byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 32663,
                new Class[]{byte[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(853);
        ImageRequestBuilder<TranscodeType> builder = loadBytes(bytes);
        AppMethodBeat.o(853);
        return builder;
    }

    /**
     * Object-returning override that routes to loadBitmap.
     */
    @Override
    @CheckResult
    @NonNull
    public Object k(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32670,
                new Class[]{Bitmap.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(904);
        ImageRequestBuilder<TranscodeType> builder = loadBitmap(bitmap);
        AppMethodBeat.o(904);
        return builder;
    }

    /**
     * Object-returning override named load that routes to loadString.
     */
    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32668,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(893);
        ImageRequestBuilder<TranscodeType> builder = loadString(string);
        AppMethodBeat.o(893);
        return builder;
    }

    /**
     * Object-returning override that routes to loadResource; a null Integer is passed through.
     */
    @Override
    @CheckResult
    @NonNull
    public Object n(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 32665,
                new Class[]{Integer.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(869);
        ImageRequestBuilder<TranscodeType> builder = loadResource(resourceId);
        AppMethodBeat.o(869);
        return builder;
    }
}
