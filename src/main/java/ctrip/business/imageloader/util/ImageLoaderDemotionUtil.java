/*
 * Turns repeated AVIF decode failures into a lasting switch that reports AVIF as unsupported.
 * whenLoadFailUrl keeps only failures that meet three tests: the URL suffix is avif, the URL
 * contains "_.avif", and the error counts as a decode failure. recordAvifDecodeFail counts them,
 * and from the second one it sets the shared static status to -1, saves it with CTKVStorage and
 * logs one metric. isDeviceSupportAvifDecode reads the saved value lazily and caches it in the
 * same field, so the flag survives restarts while the failure count does not.
 */
package ctrip.business.imageloader.util;

import com.facebook.imagepipeline.decoder.DecodeException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Titile: ImageLoaderDemotionUtil
 * @Package ctrip.business.imageloader.util
 * @Description: 用于根据图片加载结果，进行某些降级操作的工具类
 */
public class ImageLoaderDemotionUtil {
    private static final String SUPPORTED_AVIF_DOMAIN = "supported_avif_domain";
    private static final String SUPPORTED_AVIF_KEY = "supported_avif_key";
    private static final int SUPPORTED_AVIF_VALUE = 1;
    private static final int NOT_SUPPORTED_AVIF_VALUE = -1;
    private static final int DEFAULT_SUPPORTED_AVIF_VALUE = 0;
    /**
     * 0 means the saved value has not been read yet; after a read it is 1 or -1, and
     * recordAvifDecodeFail may set -1 before any read, which makes the lazy read skip storage.
     */
    private static int currentDeviceSupportAvifStatus = DEFAULT_SUPPORTED_AVIF_VALUE;
    /**
     * In-memory only and never reset here, so two decode failures in one process lifetime are
     * enough to disable AVIF.
     */
    private static int avifDecodeFailCount = 0;

    /**
     * 方法描述: 图片加载失败，用于处理特殊失败降级
     */
    public static void whenLoadFailUrl(Throwable throwable, String urlStr) {
        AppMethodBeat.i(141781);
        if (urlStr != null
                && "avif".equalsIgnoreCase(ImageLoaderUrlTransUtil.getSuffixFromUrl(urlStr))
                && urlStr.contains("_.avif")
                && isDecodeFail(throwable)) {
            recordAvifDecodeFail(throwable, urlStr);
        }
        AppMethodBeat.o(141781);
    }

    /**
     * A null throwable is never a decode failure; an IllegalArgumentException counts only when its
     * top frame is getDecodeOptionsForStream, and an empty stack trace fails the index and returns
     * false from the catch.
     */
    private static boolean isDecodeFail(Throwable throwable) {
        AppMethodBeat.i(141787);
        if (throwable == null) {
            AppMethodBeat.o(141787);
            return false;
        } else if (throwable instanceof DecodeException) {
            AppMethodBeat.o(141787);
            return true;
        } else if (throwable instanceof IllegalArgumentException) {
            // 解码参数获取阶段抛出的IllegalArgumentException也视为解码失败
            try {
                boolean flag = ("getDecodeOptionsForStream").equals(throwable.getStackTrace()[0].getMethodName());
                AppMethodBeat.o(141787);
                return flag;
            } catch (Exception stackTraceError) {
                AppMethodBeat.o(141787);
                return false;
            }
        } else {
            AppMethodBeat.o(141787);
            return false;
        }
    }

    public static boolean isDeviceSupportAvifDecode() {
        AppMethodBeat.i(141802);
        // Any saved value other than -1, including the default 0 when nothing was saved, becomes
        // 1, so the field never returns to 0 and storage is read at most once.
        if (currentDeviceSupportAvifStatus == DEFAULT_SUPPORTED_AVIF_VALUE) {
            currentDeviceSupportAvifStatus = CTKVStorage.getInstance().getInt(
                    SUPPORTED_AVIF_DOMAIN, SUPPORTED_AVIF_KEY, DEFAULT_SUPPORTED_AVIF_VALUE
            );
            if (currentDeviceSupportAvifStatus != NOT_SUPPORTED_AVIF_VALUE) {
                currentDeviceSupportAvifStatus = SUPPORTED_AVIF_VALUE;
            }
        }
        boolean flag = currentDeviceSupportAvifStatus != NOT_SUPPORTED_AVIF_VALUE;
        AppMethodBeat.o(141802);
        return flag;
    }

    /**
     * 方法描述: java层，AVIF解码失败
     */
    private static void recordAvifDecodeFail(Throwable throwable, String url) {
        AppMethodBeat.i(141796);
        avifDecodeFailCount++;
        // Example: the first failure makes the count 1 and nothing happens; the second makes it 2,
        // flips and saves -1 and logs; later failures find -1 already set and log nothing more.
        if (avifDecodeFailCount >= 2) {
            if (currentDeviceSupportAvifStatus != NOT_SUPPORTED_AVIF_VALUE) {
                currentDeviceSupportAvifStatus = NOT_SUPPORTED_AVIF_VALUE;
                CTKVStorage.getInstance().setInt(SUPPORTED_AVIF_DOMAIN, SUPPORTED_AVIF_KEY, NOT_SUPPORTED_AVIF_VALUE);
                Map map = new HashMap();
                map.put("imageUrl", url);
                String errorMsg;
                if (throwable != null) {
                    errorMsg = throwable.toString();
                } else {
                    errorMsg = "";
                }

                map.put("errorMsg", errorMsg);
                UBTLogUtil.logMetric("o_pic_image_util_avif_forbidden", 0.0F, map);
            }
        }
        AppMethodBeat.o(141796);
    }

}
