// Stand-in for Glide's RequestManager under its shrunk name (com.bumptech.glide.j): hands each call to the served RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.g;
import com.bumptech.glide.manager.k;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class j {
    protected final d a;
    protected final Context c;
    final RequestManager served;
    com.bumptech.glide.request.g options;

    public j(d glide, g lifecycle, k treeNode, Context context) {
        this(new RequestManager(glide.a, lifecycle, treeNode, context));
    }

    j(RequestManager manager) {
        a = new d(manager.glide);
        c = manager.context;
        served = manager;
        R(new com.bumptech.glide.request.g(manager.getDefaultRequestOptions()));
    }

    public j p(com.bumptech.glide.request.g requestOptions) {
        served.applyDefaultRequestOptions(requestOptions.served);
        options = options.a(requestOptions);
        return this;
    }

    public j Q(com.bumptech.glide.request.g requestOptions) {
        R(requestOptions);
        return this;
    }

    protected void R(com.bumptech.glide.request.g requestOptions) {
        served.setRequestOptions(requestOptions.served);
        options = requestOptions.j().b();
    }

    public <T> i<T> q(Class<T> resourceClass) {
        return new i<>(a, this, resourceClass, c);
    }

    public i<Bitmap> r() {
        // The Bitmap decode options land only in the wrapper's h_3, not on the served builder's
        // main request, unlike Glide's asBitmap, which applies them locked.
        return q(Bitmap.class).e(new com.bumptech.glide.request.g(RequestOptions.decodeTypeOf(Bitmap.class)));
    }

    public i<Drawable> s() {
        return q(Drawable.class);
    }

    public i<File> t() {
        // Skipping the memory cache for files likewise stays in h_3 only.
        return q(File.class).e(new com.bumptech.glide.request.g(RequestOptions.skipMemoryCacheOf(true)));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public i u() {
        // The GIF decode options also stay in h_3 only.
        return q(GifDrawable.class).e(new com.bumptech.glide.request.g(RequestOptions.decodeTypeOf(GifDrawable.class)));
    }

    public i<File> x(Object model) {
        return y().G(model);
    }

    public i<File> y() {
        return q(File.class).e(i.r);
    }

    public i<Drawable> C(Bitmap bitmap) {
        return s().B(bitmap);
    }

    public i<Drawable> D(Drawable drawable) {
        return s().C(drawable);
    }

    public i<Drawable> E(Uri uri) {
        return s().D(uri);
    }

    public i<Drawable> F(File file) {
        return s().E(file);
    }

    public i<Drawable> G(Integer resourceId) {
        return s().F(resourceId);
    }

    public i<Drawable> H(Object model) {
        return s().G(model);
    }

    public i<Drawable> I(String string) {
        return s().H(string);
    }

    public i<Drawable> J(URL url) {
        return s().I(url);
    }

    public i<Drawable> K(byte[] bytes) {
        return s().J(bytes);
    }

    // The model-type entries under their shrunk names, each the load above for its type.
    public Object b(URL url) {
        return J(url);
    }

    public Object c(File file) {
        return F(file);
    }

    public Object d(Drawable drawable) {
        return D(drawable);
    }

    public Object g(Object model) {
        return H(model);
    }

    public Object h(Uri uri) {
        return E(uri);
    }

    public Object i(byte[] bytes) {
        return K(bytes);
    }

    public Object k(Bitmap bitmap) {
        return C(bitmap);
    }

    public Object load(String string) {
        return I(string);
    }

    public Object n(Integer resourceId) {
        return G(resourceId);
    }
}
