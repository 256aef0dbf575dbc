// Stand-in for Glide's RequestOptions under its shrunk name (com.bumptech.glide.request.g): hands each call to the served RequestOptions.
package com.bumptech.glide.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.c;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Unlike Glide's RequestOptions, g does not extend BaseRequestOptions but wraps one in served.
 * Each method returns this when Glide's call changed served in place and returned it. When Glide
 * returned another object, as after autoClone or clone, the method returns a copy of g that holds
 * the new options.
 */
public class g implements Cloneable {
    public RequestOptions served;

    public g() {
        this(new RequestOptions());
    }

    public g(RequestOptions options) {
        served = options;
    }

    private g next(RequestOptions options) {
        if (options == served) {
            return this;
        }
        try {
            g copy = (g) super.clone();
            copy.served = options;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public g a(g other) {
        return next(served.apply(other.served));
    }

    public g b() {
        return next(served.autoClone());
    }

    public g d() {
        return next(served.centerCrop());
    }

    public g f() {
        return next(served.centerInside());
    }

    public g h() {
        return next(served.circleCrop());
    }

    public g j() {
        return next(served.clone());
    }

    public g k(Class<?> resourceClass) {
        return next(served.decode(resourceClass));
    }

    public g m() {
        return next(served.disallowHardwareConfig());
    }

    public g n(h strategy) {
        return next(served.diskCacheStrategy(strategy));
    }

    public g p() {
        return next(served.dontAnimate());
    }

    public g q() {
        return next(served.dontTransform());
    }

    public g r(DownsampleStrategy strategy) {
        return next(served.downsample(strategy));
    }

    public g t(Bitmap.CompressFormat format) {
        return next(served.encodeFormat(format));
    }

    public g v(int quality) {
        return next(served.encodeQuality(quality));
    }

    public g x(int resId) {
        return next(served.error(resId));
    }

    public g y(Drawable drawable) {
        return next(served.error(drawable));
    }

    public g B(int resId) {
        return next(served.fallback(resId));
    }

    public g C(Drawable drawable) {
        return next(served.fallback(drawable));
    }

    public g D() {
        return next(served.fitCenter());
    }

    public g F(DecodeFormat format) {
        return next(served.format(format));
    }

    public g H(long frameTimeMicros) {
        return next(served.frame(frameTimeMicros));
    }

    public g p0() {
        return next(served.lock());
    }

    public g s0(boolean flag) {
        return next(served.onlyRetrieveFromCache(flag));
    }

    public g u0() {
        return next(served.optionalCenterCrop());
    }

    public g v0() {
        return next(served.optionalCenterInside());
    }

    public g w0() {
        return next(served.optionalCircleCrop());
    }

    public g x0() {
        return next(served.optionalFitCenter());
    }

    public g z0(i<Bitmap> transformation) {
        return next(served.optionalTransform(transformation));
    }

    public <T> g B0(Class<T> resourceClass, i<T> transformation) {
        return next(served.optionalTransform(resourceClass, transformation));
    }

    public g C0(int size) {
        return next(served.override(size));
    }

    public g D0(int width, int height) {
        return next(served.override(width, height));
    }

    public g G0(int resId) {
        return next(served.placeholder(resId));
    }

    public g H0(Drawable drawable) {
        return next(served.placeholder(drawable));
    }

    public g K0(Priority priority) {
        return next(served.priority(priority));
    }

    public <T> g P0(e<T> option, T value) {
        return next(served.set(option.a, value));
    }

    public g Q0(c signature) {
        return next(served.signature(signature));
    }

    public g S0(float sizeMultiplier) {
        return next(served.sizeMultiplier(sizeMultiplier));
    }

    public g U0(boolean skip) {
        return next(served.skipMemoryCache(skip));
    }

    public g W0(Resources.Theme theme) {
        return next(served.theme(theme));
    }

    public g X0(int timeoutMs) {
        return next(served.timeout(timeoutMs));
    }

    public g Z0(i<Bitmap> transformation) {
        return next(served.transform(transformation));
    }

    public <T> g c1(Class<T> resourceClass, i<T> transformation) {
        return next(served.transform(resourceClass, transformation));
    }

    @SuppressWarnings("unchecked")
    public g e1(i<Bitmap>... transformations) {
        return next(served.transform(transformations));
    }

    public g f1(boolean flag) {
        return next(served.useAnimationPool(flag));
    }

    public g g1(boolean flag) {
        return next(served.useUnlimitedSourceGeneratorsPool(flag));
    }
}
