// Stand-in for Glide's RequestBuilder under its shrunk name (com.bumptech.glide.i): hands each call to the served RequestBuilder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.g;

import java.io.File;
import java.net.URL;

public class i<TranscodeType> implements Cloneable {
    protected static final g r = new g(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
            .priority(Priority.LOW).skipMemoryCache(true));

    private final g defaults;
    protected g h_3;
    RequestBuilder<TranscodeType> served;

    protected i(d glide, j manager, Class<TranscodeType> resourceClass, Context context) {
        served = new RequestBuilder<>(glide.a, manager.served, resourceClass, context);
        defaults = manager.options;
        h_3 = defaults;
    }

    protected i(Class<TranscodeType> resourceClass, i<?> other) {
        served = new RequestBuilder<>(resourceClass, other.served);
        defaults = other.defaults;
        h_3 = other.h_3;
    }

    // The served builder with this one's options on it, for thumbnails and error builders.
    private RequestBuilder<TranscodeType> built() {
        return served.clone().apply(h_3.served);
    }

    protected g s() {
        return defaults == h_3 ? h_3.j() : h_3;
    }

    /**
     * Options merged here stay in h_3 and reach the served builder only through built(), for
     * thumbnail and error builders; the main load never gets them, unlike Glide's apply, which
     * puts the options on the request itself.
     */
    public i<TranscodeType> e(g options) {
        h_3 = s().a(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    public i<TranscodeType> m() {
        try {
            i<TranscodeType> copy = (i<TranscodeType>) super.clone();
            copy.h_3 = h_3.j();
            copy.served = served.clone();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public i<File> r() {
        return new i<>(File.class, this).e(r);
    }

    public i<TranscodeType> q(i<TranscodeType> errorBuilder) {
        served = served.error(errorBuilder == null ? null : errorBuilder.built());
        return this;
    }

    public i<TranscodeType> A(RequestListener<TranscodeType> listener) {
        served = served.listener(listener);
        return this;
    }

    public i<TranscodeType> a(RequestListener<TranscodeType> listener) {
        served = served.addListener(listener);
        return this;
    }

    public i<TranscodeType> B(Bitmap bitmap) {
        served = served.load(bitmap);
        return this;
    }

    public i<TranscodeType> C(Drawable drawable) {
        served = served.load(drawable);
        return this;
    }

    public i<TranscodeType> D(Uri uri) {
        served = served.load(uri);
        return this;
    }

    public i<TranscodeType> E(File file) {
        served = served.load(file);
        return this;
    }

    public i<TranscodeType> F(Integer resourceId) {
        served = served.load(resourceId);
        return this;
    }

    public i<TranscodeType> G(Object model) {
        served = served.load(model);
        return this;
    }

    public i<TranscodeType> H(String string) {
        served = served.load(string);
        return this;
    }

    @SuppressWarnings("deprecation")
    public i<TranscodeType> I(URL url) {
        served = served.load(url);
        return this;
    }

    public i<TranscodeType> J(byte[] bytes) {
        served = served.load(bytes);
        return this;
    }

    @SuppressWarnings("deprecation")
    public i<TranscodeType> Q(float sizeMultiplier) {
        served = served.thumbnail(sizeMultiplier);
        return this;
    }

    public i<TranscodeType> R(i<TranscodeType> thumbnail) {
        served = served.thumbnail(thumbnail == null ? null : thumbnail.built());
        return this;
    }

    @SuppressWarnings("unchecked")
    public i<TranscodeType> S(i<TranscodeType>... thumbnails) {
        if (thumbnails == null) {
            served = served.thumbnail((RequestBuilder<TranscodeType>[]) null);
            return this;
        }
        RequestBuilder<TranscodeType>[] builders = new RequestBuilder[thumbnails.length];
        for (int n = 0; n < thumbnails.length; n++) {
            builders[n] = thumbnails[n] == null ? null : thumbnails[n].built();
        }
        served = served.thumbnail(builders);
        return this;
    }

    public i<TranscodeType> T(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        served = served.transition(transitionOptions);
        return this;
    }

    // The model-type entries under their shrunk names, each the load above for its type.
    public Object b(URL url) {
        return I(url);
    }

    public Object c(File file) {
        return E(file);
    }

    public Object d(Drawable drawable) {
        return C(drawable);
    }

    public Object g(Object model) {
        return G(model);
    }

    public Object h(Uri uri) {
        return D(uri);
    }

    public Object i(byte[] bytes) {
        return J(bytes);
    }

    public Object k(Bitmap bitmap) {
        return B(bitmap);
    }

    public Object load(String string) {
        return H(string);
    }

    public Object n(Integer resourceId) {
        return F(resourceId);
    }
}
