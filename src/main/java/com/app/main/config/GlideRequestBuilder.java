/*
 * Wraps the image library's request manager so that each request entry point yields an
 * ImageRequestBuilder and each option setter yields this GlideRequestBuilder. Calls pass through
 * two layers. The short-named overrides, whose declared return types are i, j or Object, forward
 * to typed named methods such as loadString or asBitmap. Those named methods call the superclass
 * version and cast its result. R is the one override that acts on its argument, turning plain
 * option objects into ImageOptions before passing them up. No instance state is added; the only
 * field is a static shared by all instances and handed to each patch check.
 */
package com.app.main.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.manager.g;
import com.bumptech.glide.manager.k;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose entry points hand back ImageRequestBuilder instances. Each overridden
 * single-letter method forwards to a named method, and the named method calls the superclass
 * version, so the two layers never call back into each other. Every method except loadUrl first
 * hands its arguments to PatchProxy.proxy. When the result reports isSupported, that result is
 * returned as-is and the rest of the body, including the AppMethodBeat calls, is skipped.
 */
public class GlideRequestBuilder extends j {
    /**
     * Static, so a single value serves every instance; each PatchProxy.proxy call below passes it
     * alongside this, the argument array and the parameter and return classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds nothing to construction: all four arguments go to the superclass constructor unchanged,
     * and this class keeps no copy of them.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.d glide, @NonNull g lifecycle, @NonNull k treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Declared to return j, but on the unpatched path the value is the GlideRequestBuilder
     * produced by applyDefaultOptions.
     */
    @Override
    @NonNull
    public j p(@NonNull com.bumptech.glide.request.g requestOptions) {
        // A supported patch result is cast to j, so a patch that yields some other type fails here
        // with ClassCastException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 32707, new Class[]{com.bumptech.glide.request.g.class}, j.class);
        if (proxyResult.isSupported) {
            return (j) proxyResult.result;
        } else {
            // The i and o calls take the same number and bracket only the unpatched path, so a
            // call answered by the patch check records neither.
            AppMethodBeat.i(196);
            GlideRequestBuilder requestManager = this.applyDefaultOptions(requestOptions);
            AppMethodBeat.o(196);
            return requestManager;
        }
    }

    /**
     * Forwards to download, so the builder returned is typed for File even though the signature
     * only promises i.
     */
    @Override
    @CheckResult
    @NonNull
    public i x(@Nullable Object model) {
        // The parameter class passed is Object, matching the declared parameter rather than the
        // runtime class of the model.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32692, new Class[]{Object.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(114);
            ImageRequestBuilder builder = this.download(model);
            AppMethodBeat.o(114);
            return builder;
        }
    }

    /**
     * Takes no model and forwards to downloadOnly, which calls super.y with no arguments either.
     */
    @Override
    @CheckResult
    @NonNull
    public i y() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32693, new Class[0], i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(120);
            ImageRequestBuilder builder = this.downloadOnly();
            AppMethodBeat.o(120);
            return builder;
        }
    }

    /**
     * The resource id is a boxed Integer. A null passes through loadResource to super.G without
     * any check in this class.
     */
    @Override
    @CheckResult
    @NonNull
    public i G(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The parameter class given is Integer.class, the boxed type, to match the declared
        // parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 32697, new Class[]{Integer.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(141);
            ImageRequestBuilder builder = this.loadResource(resourceId);
            AppMethodBeat.o(141);

            return builder;
        }
    }

    /**
     * The string reaches loadString and then super.I exactly as given, null included; load also
     * ends in loadString.
     */
    @Override
    @CheckResult
    @NonNull
    public i I(@Nullable String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32700, new Class[]{String.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(159);
            ImageRequestBuilder builder = this.loadString(string);
            AppMethodBeat.o(159);
            return builder;
        }
    }

    /**
     * Uri entry point; h leads to the same loadUri, so both return the same kind of Drawable
     * builder.
     */
    @Override
    @CheckResult
    @NonNull
    public i E(@Nullable Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32699, new Class[]{Uri.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(153);
            ImageRequestBuilder builder = this.loadUri(uri);
            AppMethodBeat.o(153);

            return builder;
        }
    }

    /**
     * File entry point; c forwards to the same loadFile.
     */
    @Override
    @CheckResult
    @NonNull
    public i F(@Nullable File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32698, new Class[]{File.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(148);
            ImageRequestBuilder builder = this.loadFile(file);
            AppMethodBeat.o(148);

            return builder;
        }
    }

    @Override
    @Deprecated
    @CheckResult
    public i J(@Nullable URL url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32696, new Class[]{URL.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(136);
            ImageRequestBuilder builder = this.loadUrl(url);
            AppMethodBeat.o(136);

            return builder;
        }
    }

    /**
     * Byte-array entry point; i also forwards to loadBytes, so the two differ only in declared
     * return type.
     */
    @Override
    @CheckResult
    @NonNull
    public i K(@Nullable byte[] bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 32695, new Class[]{byte[].class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(130);
            ImageRequestBuilder builder = this.loadBytes(bytes);
            AppMethodBeat.o(130);

            return builder;
        }
    }

    /**
     * Generic model entry point; g lands in the same loadModel, which hands the model to super.H.
     */
    @Override
    @CheckResult
    @NonNull
    public i H(@Nullable Object model) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32694, new Class[]{Object.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(125);
            ImageRequestBuilder builder = this.loadModel(model);
            AppMethodBeat.o(125);

            return builder;
        }
    }

    /**
     * Bitmap entry point; k reaches the same loadBitmap. The result is a Drawable builder, not a
     * Bitmap one.
     */
    @Override
    @CheckResult
    @NonNull
    public i C(@Nullable Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32702, new Class[]{Bitmap.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(168);
            ImageRequestBuilder builder = this.loadBitmap(bitmap);
            AppMethodBeat.o(168);

            return builder;
        }
    }

    /**
     * Drawable entry point; d also goes through loadDrawable to super.D.
     */
    @Override
    @CheckResult
    @NonNull
    public i D(@Nullable Drawable drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32701, new Class[]{Drawable.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(162);
            ImageRequestBuilder builder = this.loadDrawable(drawable);
            AppMethodBeat.o(162);

            return builder;
        }
    }

    /**
     * Forwards to setDefaultOptions; on the unpatched path the GlideRequestBuilder that method
     * returns is handed back typed as j.
     */
    @Override
    @NonNull
    public j Q(@NonNull com.bumptech.glide.request.g requestOptions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 32706, new Class[]{com.bumptech.glide.request.g.class}, j.class);
        if (proxyResult.isSupported) {
            return (j) proxyResult.result;
        } else {
            AppMethodBeat.i(189);
            GlideRequestBuilder requestManager = this.setDefaultOptions(requestOptions);
            AppMethodBeat.o(189);

            return requestManager;
        }
    }

    /**
     * Unlike the other overrides it returns nothing and calls super.R directly instead of going
     * through a named method.
     */
    @Override
    public void R(@NonNull com.bumptech.glide.request.g requestOptions) {
        // The return class given is Void.TYPE because the method is void. A supported result
        // simply ends the call, so super.R is then not reached.
        if (PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 32689, new Class[]{com.bumptech.glide.request.g.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(97);
        // Options that are not already ImageOptions are wrapped in a new ImageOptions first
        if (requestOptions instanceof ImageOptions) {
            // The same object is passed up, so no new ImageOptions is made for options that
            // already are one.
            super.R(requestOptions);
        } else {
            // A fresh ImageOptions is built on each call and setApply receives the given options;
            // whatever setApply returns is what super.R gets.
            super.R((new ImageOptions()).setApply(requestOptions));
        }

        AppMethodBeat.o(97);
    }

    /**
     * Reached from p. It must call super.p rather than this.p, since p forwards here and a virtual
     * call would recurse without end.
     */
    @NonNull
    public GlideRequestBuilder applyDefaultOptions(@NonNull com.bumptech.glide.request.g requestOptions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 32673, new Class[]{com.bumptech.glide.request.g.class}, GlideRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (GlideRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(12);
            // The cast throws ClassCastException if super.p returns anything other than a
            // GlideRequestBuilder.
            GlideRequestBuilder requestManager = (GlideRequestBuilder) super.p(requestOptions);
            AppMethodBeat.o(12);

            return requestManager;
        }
    }

    /**
     * Generic over ResourceType. A patched result is cast to the raw ImageRequestBuilder, and
     * erasure means its element type is not checked at runtime.
     */
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 32672, new Class[]{Class.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(4);
            // The builder is created from the inherited fields a and c, with this manager and the
            // requested class as the middle arguments. The raw type flows to the generic return
            // through an unchecked conversion.
            ImageRequestBuilder builder = new ImageRequestBuilder<>(a, this, resourceClass, c);
            AppMethodBeat.o(4);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // Reached directly or through r. Each of the two has its own patch check, so r can be
        // answered by a patch while asBitmap is not.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32675, new Class[0], ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(24);
            // Must stay a super call, since the override r forwards to asBitmap. The cast throws
            // if the superclass result is not an ImageRequestBuilder.
            ImageRequestBuilder builder = (ImageRequestBuilder) super.r();
            AppMethodBeat.o(24);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        // The counterpart of asBitmap for Drawable. s forwards here, so this method has to stay on
        // super.s.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32677, new Class[0], ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(32);
            // Throws ClassCastException if super.s returns a builder that is not an
            // ImageRequestBuilder.
            ImageRequestBuilder builder = (ImageRequestBuilder) super.s();
            AppMethodBeat.o(32);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        // Reached through t; calls super.t, not this.t, which would come straight back here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32688, new Class[0], ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(91);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.t();
            AppMethodBeat.o(91);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<com.bumptech.glide.load.l.f.c> asGif() {
        // The element type is the library class imported as l.f.c; u forwards here and super.u
        // supplies the builder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32676, new Class[0], ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(29);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.u();
            AppMethodBeat.o(29);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        // Reached through x; the model goes to super.x unchanged and the builder is cast to the
        // File-typed ImageRequestBuilder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32687, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(89);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.x(model);
            AppMethodBeat.o(89);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnly() {
        // Reached through y. It keeps the no-argument form all the way to super.y.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32686, new Class[0], ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(84);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.y();
            AppMethodBeat.o(84);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        // Reached through C and k; super.C supplies the builder, which is then cast to the typed
        // subclass.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32678, new Class[]{Bitmap.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(39);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.C(bitmap);
            AppMethodBeat.o(39);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        // Reached through D and d; the drawable passes to super.D without being examined here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32679, new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(42);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.D(drawable);
            AppMethodBeat.o(42);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        // Reached through E and h; the uri, null included, goes to super.E as given.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32681, new Class[]{Uri.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(53);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.E(uri);
            AppMethodBeat.o(53);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        // Reached through F and c; the file is handed to super.F unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32682, new Class[]{File.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(59);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.F(file);
            AppMethodBeat.o(59);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer drawableRes) {
        // Reached through G and n; the boxed id is not unboxed here, so a null reaches super.G as
        // null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawableRes}, this, changeQuickRedirect, false, 32683, new Class[]{Integer.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(64);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.G(drawableRes);
            AppMethodBeat.o(64);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadModel(@Nullable Object model) {
        // Reached through H and g; the model can be any object and is not inspected before
        // super.H.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32685, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(80);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.H(model);
            AppMethodBeat.o(80);

            return builder;
        }
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32680, new Class[]{String.class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(45);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.I(string);
            AppMethodBeat.o(45);

            return builder;
        }
    }

    /**
     * The only named method with no patch check, so its i and o calls run on every call that gets
     * this far. It still calls super.J so that J, which forwards here, does not loop.
     */
    @Deprecated
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        AppMethodBeat.i(67);
        // The cast throws ClassCastException if super.J returns something other than an
        // ImageRequestBuilder.
        ImageRequestBuilder builder = (ImageRequestBuilder) super.J(url);
        AppMethodBeat.o(67);
        return builder;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        // Reached through K and i; the array goes to super.K as the same reference, with no copy
        // made here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32684, new Class[]{byte[].class}, ImageRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (ImageRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(75);
            ImageRequestBuilder builder = (ImageRequestBuilder) super.K(model);
            AppMethodBeat.o(75);

            return builder;
        }
    }


    /**
     * Reached through Q; it calls super.Q rather than Q, because Q forwards here.
     */
    @NonNull
    public GlideRequestBuilder setDefaultOptions(@NonNull com.bumptech.glide.request.g requestOptions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 32674, new Class[]{com.bumptech.glide.request.g.class}, GlideRequestBuilder.class);
        if (proxyResult.isSupported) {
            return (GlideRequestBuilder) proxyResult.result;
        } else {
            AppMethodBeat.i(19);
            // The cast throws ClassCastException if super.Q returns anything other than a
            // GlideRequestBuilder.
            GlideRequestBuilder requestManager = (GlideRequestBuilder) super.Q(requestOptions);
            AppMethodBeat.o(19);

            return requestManager;
        }
    }

    /**
     * The declared return type is Object. Unless a patch result is returned, the value is the
     * ImageRequestBuilder from loadUrl.
     */
    @Override
    @Deprecated
    @CheckResult
    public Object b(@Nullable URL url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32710, new Class[]{URL.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(220);
            // Goes through loadUrl, which has no patch check of its own, so the check above is the
            // only one on the b path, as it is for J.
            ImageRequestBuilder builder = this.loadUrl(url);
            AppMethodBeat.o(220);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object c(@Nullable File file) {
        // Returns Object, yet on the unpatched path the value is the Drawable builder from
        // loadFile, the same result F gives.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32712, new Class[]{File.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(229);
            ImageRequestBuilder builder = this.loadFile(file);
            AppMethodBeat.o(229);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object d(@Nullable Drawable drawable) {
        // Same target as D, but declared as Object, so callers must cast to use the builder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32715, new Class[]{Drawable.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(238);
            ImageRequestBuilder builder = this.loadDrawable(drawable);
            AppMethodBeat.o(238);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object g(@Nullable Object model) {
        // Ends in loadModel, like H, so both yield a Drawable builder for any model.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 32708, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(209);
            ImageRequestBuilder builder = this.loadModel(model);
            AppMethodBeat.o(209);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object h(@Nullable Uri uri) {
        // Ends in loadUri, as E does; the two differ only in declared return type and patch check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 32713, new Class[]{Uri.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(234);
            ImageRequestBuilder builder = this.loadUri(uri);
            AppMethodBeat.o(234);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object i(@Nullable byte[] bytes) {
        // The method name i matches the imported builder type i. Java keeps method and type names
        // in separate namespaces, so the two do not clash.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 32709, new Class[]{byte[].class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(212);
            ImageRequestBuilder builder = this.loadBytes(bytes);
            AppMethodBeat.o(212);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object k(@Nullable Bitmap bitmap) {
        // Ends in loadBitmap, as C does; the builder produced is for Drawable.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32716, new Class[]{Bitmap.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(245);
            ImageRequestBuilder builder = this.loadBitmap(bitmap);
            AppMethodBeat.o(245);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object load(@Nullable String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 32714, new Class[]{String.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(235);
            ImageRequestBuilder builder = this.loadString(string);
            AppMethodBeat.o(235);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public Object n(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Ends in loadResource, as G does; the boxed id passes through unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 32711, new Class[]{Integer.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            AppMethodBeat.i(226);
            ImageRequestBuilder builder = this.loadResource(resourceId);
            AppMethodBeat.o(226);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public i q(@NonNull Class resourceClass) {
        // The parameter is the raw Class, so the type argument reaching asType is unchecked.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 32690, new Class[]{Class.class}, i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(103);
            // Goes to asType, which builds the ImageRequestBuilder itself rather than calling super.q.
            ImageRequestBuilder builder = this.asType(resourceClass);
            AppMethodBeat.o(103);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public i r() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32705, new Class[0], i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(184);
            // The typed Bitmap builder is returned as the wider i, so callers of r lose the
            // element type.
            ImageRequestBuilder<Bitmap> builder = this.asBitmap();
            AppMethodBeat.o(184);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public i s() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32703, new Class[0], i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(174);
            // The typed Drawable builder from asDrawable is returned as i.
            ImageRequestBuilder<Drawable> builder = this.asDrawable();
            AppMethodBeat.o(174);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public i t() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32691, new Class[0], i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(108);
            // The File-typed builder from asFile is returned as i.
            ImageRequestBuilder<File> builder = this.asFile();
            AppMethodBeat.o(108);

            return builder;
        }
    }

    @Override
    @CheckResult
    @NonNull
    public i u() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32704, new Class[0], i.class);
        if (proxyResult.isSupported) {
            return (i) proxyResult.result;
        } else {
            AppMethodBeat.i(178);
            // The builder from asGif keeps its element type here but is returned as the wider i.
            ImageRequestBuilder<com.bumptech.glide.load.l.f.c> builder = this.asGif();
            AppMethodBeat.o(178);

            return builder;
        }
    }
}
