// Stand-in for Glide under its shrunk name (com.bumptech.glide.d): each call is handed on to the served Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

public class d {
    final Glide a;

    d(Glide glide) {
        a = glide;
    }

    public static d d(Context context) {
        return new d(Glide.get(context));
    }

    public static File k(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static File l(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    public static void p(Context context, e builder) {
        Glide.init(context, builder.a);
    }

    @SuppressWarnings("deprecation")
    public static void q(d glide) {
        Glide.init(glide.a);
    }

    public static void x() {
        Glide.tearDown();
    }

    // The with(...) calls give Glide's own request manager; a subclass of j is only made where the
    // app's generated module builds the managers, which is not in this build.
    public static j B(Activity activity) {
        return new j(Glide.with(activity));
    }

    @SuppressWarnings("deprecation")
    public static j C(Fragment fragment) {
        return new j(Glide.with(fragment));
    }

    public static j D(Context context) {
        return new j(Glide.with(context));
    }

    public static j E(View view) {
        return new j(Glide.with(view));
    }

    public static j F(androidx.fragment.app.Fragment fragment) {
        return new j(Glide.with(fragment));
    }

    public static j G(FragmentActivity activity) {
        return new j(Glide.with(activity));
    }
}
