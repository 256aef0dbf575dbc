/*
 * Extracts a lowercase file suffix from a URL and uses it to pick the image-format rewrite.
 * transUrl tries the AVIF rewrite first, only for jpg or jpeg URLs when AVifSupportUtils allows
 * it. Otherwise it hands the URL to WebpSupportUtils.getWebpUrl when WebP is enabled.
 */
package ctrip.business.imageloader.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Locale;

/**
 * @Titile: ImageLoaderUrlTransUtil
 * @Package ctrip.business.imageloader.util
 */
public class ImageLoaderUrlTransUtil {

    /**
     * 方法描述: 获取URL路径中的文件后缀（小写，不包含.点，不带请求参数），获取不到时返回none
     */
    public static String getSuffixFromUrl(String originUrl) {
        AppMethodBeat.i(141919);
        String suffix = "";
        if (!TextUtils.isEmpty(originUrl)) {
            try {
                String[] parts = Uri.parse(originUrl).getPath().split("\\.");
                if (parts != null && parts.length >= 2) {
                    suffix = parts[parts.length - 1];
                }

                if (suffix.contains("?")) {
                    parts = suffix.split("\\?");
                    if (parts.length >= 1) {
                        suffix = parts[0];
                    }
                }

                if (suffix.contains("/")) {
                    suffix = null;
                } else {
                    suffix = suffix.toLowerCase(Locale.US);
                }
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(suffix)) {
            suffix = "none";
        }

        AppMethodBeat.o(141919);
        return suffix;
    }

    /**
     * 方法描述: 检查当前URL后缀是否为jpg/jpeg
     */
    private static boolean isJPGUrl(String url) {
        AppMethodBeat.i(141905);
        url = getSuffixFromUrl(url);
        if (url != null && (url.equalsIgnoreCase("jpg") || url.equalsIgnoreCase("jpeg"))) {
            AppMethodBeat.o(141905);
            return true;
        } else {
            AppMethodBeat.o(141905);
            return false;
        }
    }

    /**
     * 方法描述:  URL自适应转换为avif或webp
     */
    public static String transUrl(String originUrl) {
        AppMethodBeat.i(141889);
        originUrl = transUrl(originUrl, true, true);
        AppMethodBeat.o(141889);
        return originUrl;
    }

    public static String transUrl(String originUrl, boolean enableAvif, boolean enableWebp) {
        AppMethodBeat.i(141898);
        if (originUrl == null) {
            AppMethodBeat.o(141898);
            return originUrl;
        } else if (enableAvif && AVifSupportUtils.isSupportAvif() && isJPGUrl(originUrl)) {
            String transUrl = AVifSupportUtils.getAvifUrl(originUrl);
            AppMethodBeat.o(141898);
            return transUrl;
        } else if (!enableWebp) {
            AppMethodBeat.o(141898);
            return originUrl;
        } else {
            // getWebpUrl returns the URL unchanged when it does not qualify, so this branch may
            // also return the input.
            String transUrl = WebpSupportUtils.getWebpUrl(originUrl);
            AppMethodBeat.o(141898);
            return transUrl;
        }
    }
}
