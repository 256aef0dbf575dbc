/*
 * Sets up the app's two image loaders. The Ctrip loader is given default placeholder, caching and
 * WebP options, plus an HTTPS switch read from shared preferences. The async ImageLoader singleton
 * is given an LRU memory cache sized from the heap limit and a disk cache size from
 * CacheConfigUtil. ensureInited lets callers without a Context trigger that second setup on demand
 * through the application instance.
 */
package ctrip.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.main.R;
import com.ctrip.android.asyncimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.ImageLoaderConfiguration;
import com.ctrip.android.asyncimageloader.utils.L;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.CtripImageLoaderConfig;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.common.util.CacheConfigUtil;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.LogUtil;

public class ImageLoaderHelper {
    /**
     * Safe to call repeatedly; it only reaches initImageLoader while the singleton reports it is
     * not yet inited, using the application as the Context.
     */
    public static void ensureInited() {
        AppMethodBeat.i(96649);
        if(!ImageLoader.getInstance().isInited()){
            initImageLoader(MainApplication.getInstance());
        }
        AppMethodBeat.o(96649);
    }

    public static void initCtripImageLoader(Context context) {
        AppMethodBeat.i(96684);
        // 设置显示图片的显示选项
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_pic_loading_s)
                .showImageOnFail(R.drawable.common_pic_loading_s)
                .showImageForEmptyUri(R.drawable.common_pic_loading_s)
                .cacheInMemory(true)
                .cacheOnDisk(true).setWebpEnable(true)
                .setFadeDuration(200).build();
        // Defaults to true when the preference has never been written, so HTTPS is on unless it is
        // turned off explicitly.
        boolean httpsMode = SharedPreferenceUtil.getBoolean("imageloader_https_switch",true);
        LogUtil.d("initCtripImageLoader","httpsMode="+httpsMode);
        CtripImageLoaderConfig ctripImageLoaderConfig = new CtripImageLoaderConfig.Builder(context)
                .userAgent("FrescoImageLoader").httpsMode(httpsMode)
                .defaultDisplayImageOptions(defaultDisplayImageOptions).build();

        // Only hands the config to the Ctrip loader through lazyInit; when the loader actually
        // starts is up to CtripImageLoader.
        CtripImageLoader.getInstance().lazyInit(ctripImageLoaderConfig);
        AppMethodBeat.o(96684);
    }

    public static void initImageLoader(Context context) {
        AppMethodBeat.i(96662);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this early return keeps the first
        // configuration and ignores any later call.
        if(imageLoader.isInited()){
            AppMethodBeat.o(96662);
            return;
        }

        // Get memory class of this device, exceeding this amount will throw an
        // OutOfMemory exception.
        // 计算可使用的最大内存
        final int memClass = (int) Runtime.getRuntime().maxMemory();

        // Use 1/7th of the available memory for this memory cache.
        // 设置CacheSize为可用内存的1/7
        final int cacheSize = memClass / 7;
        LRULimitedMemoryCache lruMemoryCache = new LRULimitedMemoryCache(cacheSize);

        // 打印Log
        L.enableLogging();
        // 设置显示图片的显示选项
        com.ctrip.android.asyncimageloader.core.DisplayImageOptions defaultDisplayImageOptions = new com.ctrip.android.asyncimageloader.core.DisplayImageOptions.Builder()
                .showStubImage(R.drawable.bg_transparent).showImageForEmptyUri(R.drawable.bg_transparent).showImageOnFail(R.drawable.bg_transparent).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // 获取ImageLoaderConfiguration

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2).memoryCache(lruMemoryCache)
                // 从缓存中读取到的图片一定是有对应的Size的图片
                .defaultDisplayImageOptions(defaultDisplayImageOptions).denyCacheImageMultipleSizesInMemory()
                // 缓存size
                .diskCacheSize(CacheConfigUtil.INSTANCE.getDiskCacheSize());

        // Builds and applies the configuration; after this, isInited() is true and later calls
        // return at the guard above.
        imageLoader.init(builder.build());

        AppMethodBeat.o(96662);
    }
}
