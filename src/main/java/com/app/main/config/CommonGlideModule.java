/*
 * Configures the app-wide image loading module by replacing its disk cache with one from
 * InternalCacheDiskCacheFactory, which keeps files in the app's internal cache directory and caps
 * them at the picture cache size from FileStorageFacade. When a Robust patch is active,
 * applyOptions can be taken over entirely.
 */
package com.app.main.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.jetbrains.annotations.NotNull;

import app.storage.FileStorageFacade;

public class CommonGlideModule extends com.bumptech.glide.module.AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;// Robust hot-fix redirect

    @Override
    public void applyOptions(@NonNull @NotNull Context context, @NonNull @NotNull GlideBuilder builder) {
        // When the hot-fix patch reports that it handled the call, return before the
        // AppMethodBeat.i marker, so enter and exit markers stay paired.
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 32456, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(9);
        super.applyOptions(context, builder);

        // Disk cache limited to the configured maximum picture cache size
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
            FileStorageFacade.INSTANCE.getPictureMaxCacheSize()));
        AppMethodBeat.o(9);
    }
}
