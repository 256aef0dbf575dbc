/*
 * Static facade that forwards each call to a static method on class d from the com.bumptech.glide
 * package, and casts the results of the with overloads to GlideRequestBuilder. Most methods follow
 * one shape: an optional Robust PatchProxy check that can return a patched result instead, then an
 * AppMethodBeat enter marker, the single delegated call, and the matching exit marker. The class
 * keeps no state of its own beyond the shared changeQuickRedirect. init, setInstance and tearDown
 * are marked for tests only.
 */
package com.app.main.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public final class GlideHelper {
    public static ChangeQuickRedirect changeQuickRedirect;// Robust hot-fix redirect

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private GlideHelper() {
    }

    @NonNull
    public static d get(@NonNull Context context) {
        // Each proxied method passes PatchProxy its arguments, null as the receiver because the
        // method is static, its parameter types and its return type. When isSupported is true, the
        // patch's result is cast to that type and returned in place of the method body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32459, new Class[]{Context.class}, d.class);
        if (proxy.isSupported) {
            return (d) proxy.result;
        }
        AppMethodBeat.i(25);
        d instance = d.d(context);
        AppMethodBeat.o(25);
        return instance;
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32457, new Class[]{Context.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        AppMethodBeat.i(8);
        File cacheDir = d.k(context);
        AppMethodBeat.o(8);
        return cacheDir;
    }

    /**
     * Same as the one-argument overload, but cacheName is also passed on to d.l. The result is
     * nullable, so callers must check it before use.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, cacheName}, null, changeQuickRedirect, true, 32458, new Class[]{Context.class, String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        AppMethodBeat.i(16);
        File cacheDir = d.l(context, cacheName);
        AppMethodBeat.o(16);
        return cacheDir;
    }

    /**
     * SuppressLint silences the VisibleForTests lint check inside this test-only method, which
     * hands the context and builder of type e to d.p.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull e builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 32460, new Class[]{Context.class, e.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(48);
        d.p(context, builder);
        AppMethodBeat.o(48);
    }

    /**
     * Unlike most methods here, this deprecated method has no PatchProxy check, so a hot-fix patch
     * cannot replace it.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void setInstance(d glide) {
        AppMethodBeat.i(33);
        d.q(glide);
        AppMethodBeat.o(33);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // tearDown takes no arguments, so the proxy receives an empty argument array and an empty
        // type array.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(63);
        d.x();
        AppMethodBeat.o(63);
    }

    /**
     * Java picks a with overload by the argument's static type. A FragmentActivity argument
     * therefore goes to the FragmentActivity overload rather than this Activity one, while an
     * Activity held in a Context-typed variable goes to the Context overload.
     */
    @NonNull
    public static GlideRequestBuilder with(@NonNull Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32463, new Class[]{Activity.class}, GlideRequestBuilder.class);
        if (proxy.isSupported) {
            return (GlideRequestBuilder) proxy.result;
        }
        AppMethodBeat.i(81);
        // The cast throws ClassCastException if the returned object is not a GlideRequestBuilder.
        GlideRequestBuilder requests = (GlideRequestBuilder) d.B(activity);
        AppMethodBeat.o(81);
        return requests;
    }

    /**
     * Deprecated overload for the platform android.app.Fragment. Like setInstance, it has no
     * PatchProxy check.
     */
    @Deprecated
    @NonNull
    public static GlideRequestBuilder with(@NonNull Fragment fragment) {
        AppMethodBeat.i(102);
        GlideRequestBuilder requests = (GlideRequestBuilder) d.C(fragment);
        AppMethodBeat.o(102);
        return requests;
    }

    @NonNull
    public static GlideRequestBuilder with(@NonNull Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32462, new Class[]{Context.class}, GlideRequestBuilder.class);
        if (proxy.isSupported) {
            return (GlideRequestBuilder) proxy.result;
        }
        AppMethodBeat.i(71);
        GlideRequestBuilder requests = (GlideRequestBuilder) d.D(context);
        AppMethodBeat.o(71);
        return requests;
    }

    @NonNull
    public static GlideRequestBuilder with(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32466, new Class[]{View.class}, GlideRequestBuilder.class);
        if (proxy.isSupported) {
            return (GlideRequestBuilder) proxy.result;
        }
        AppMethodBeat.i(111);
        GlideRequestBuilder requests = (GlideRequestBuilder) d.E(view);
        AppMethodBeat.o(111);
        return requests;
    }

    /**
     * Overload for the androidx Fragment, written fully qualified so it does not clash with the
     * imported platform Fragment used by the deprecated overload.
     */
    @NonNull
    public static GlideRequestBuilder with(@NonNull androidx.fragment.app.Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 32465, new Class[]{androidx.fragment.app.Fragment.class}, GlideRequestBuilder.class);
        if (proxy.isSupported) {
            return (GlideRequestBuilder) proxy.result;
        }
        AppMethodBeat.i(95);
        GlideRequestBuilder requests = (GlideRequestBuilder) d.F(fragment);
        AppMethodBeat.o(95);
        return requests;
    }

    @NonNull
    public static GlideRequestBuilder with(@NonNull FragmentActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32464, new Class[]{FragmentActivity.class}, GlideRequestBuilder.class);
        if (proxy.isSupported) {
            return (GlideRequestBuilder) proxy.result;
        }
        AppMethodBeat.i(88);
        GlideRequestBuilder requests = (GlideRequestBuilder) d.G(activity);
        AppMethodBeat.o(88);
        return requests;
    }
}
