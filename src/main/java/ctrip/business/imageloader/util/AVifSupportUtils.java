/*
 * Decides whether an image URL may be requested as AVIF and rewrites it to the AVIF form.
 * getAvifUrl relies on isSupportAvifUrl, which accepts only PNG, JPEG or JPG URLs whose host
 * passes the transfer check and, for dimg hosts, only the numbers 01 to 20. The other public
 * checks read remote config switches or the decoder registration state, and the config checks
 * report false on missing config or any parse failure.
 */
package ctrip.business.imageloader.util;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.StringUtil;

/**
 * AVif相关判断工具类
 */
public class AVifSupportUtils {

    /**
     * Set by isSupportAvifABTet from the "ct_image_avif" config whenever that config has content;
     * left unchanged otherwise.
     */
    public static String configAbCode;
    public static final String AVIF_SUFFIX = "avif";
    public static final String AVIF_URL_SUFFIX = "_." + AVIF_SUFFIX;

    public static String getAvifUrl(String originUrl) {
        AppMethodBeat.i(141497);
        String resultUrl = originUrl;
        // Needs an API level above 16 and an eligible URL; otherwise the input comes back
        // unchanged, null included.
        if(Build.VERSION.SDK_INT > 16 && isSupportAvifUrl(originUrl)) {
            String params = "";
            String imgUrl = originUrl;
            if (!StringUtil.isEmpty(originUrl) && originUrl.contains("?")) {
                String[] split = originUrl.split("\\?");
                if (split.length >= 2) {
                    imgUrl = split[0];
                    params = split[1];
                }
            }
            StringBuilder builder = new StringBuilder();
            // The marker goes onto the path before the query; e.g. ".../a.jpg?w=100" becomes
            // ".../a.jpg_.avif?w=100", while a URL without "?" just gets "_.avif" at the end.
            builder.append(imgUrl).append(AVIF_URL_SUFFIX);
            if (params.length() > 0) {
                builder.append("?").append(params);
            }
            resultUrl = builder.toString();
        }
        AppMethodBeat.o(141497);
        return resultUrl;
    }

    /**
     * @return  true MCD配置开启了AVIF支持
     */
    public static boolean isSoLoadedAndConfigSupport() {
        AppMethodBeat.i(141509);
        // Only the "supportAvif" flag of the "avifConfig" config decides the result.
        boolean isSupport = isSupportAvifAvifMCDConfig();
        AppMethodBeat.o(141509);
        return isSupport;
    }

    /**
     * 判断AVif解码是否注册成功且设备支持AVif解码
     */
    public static boolean isSupportAvif() {
        AppMethodBeat.i(141505);
        // Both the registered decoder and device support must hold; && skips the device check when
        // registration failed.
        boolean isSo = CtripImageLoader.getInstance().isRegisterAVIfDecodingSuccess() && ImageLoaderDemotionUtil.isDeviceSupportAvifDecode();
        AppMethodBeat.o(141505);
        return isSo;
    }

    //A/B test 使用的开关，同时记录configAbCode
    public static boolean isSupportAvifABTet() {
        AppMethodBeat.i(141511);
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ct_image_avif");
            if(configModel == null) {
                AppMethodBeat.o(141511);
                return false;
            } else {
                String  configContent =configModel.configContent;
                if(configContent == null) {
                    AppMethodBeat.o(141511);
                    return false;
                }
                // Recorded before parsing, so the code is kept even when the content then fails to
                // parse.
                configAbCode = configModel.configAbCode;
                JSONObject json = JSON.parseObject(configContent);
                // getBooleanValue gives false when "enableAvif" is missing; content that fails to
                // parse ends in the catch, also false.
                boolean isEnable = json.getBooleanValue("enableAvif");
                AppMethodBeat.o(141511);
                return isEnable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(141511);
            return false;
        }

    }


    /**
     * Same lookup pattern as isSupportAvifABTet, on "avifConfig" and "supportAvif", without
     * touching configAbCode.
     */
    private static boolean isSupportAvifAvifMCDConfig() {
        AppMethodBeat.i(141513);
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("avifConfig");
            if(configModel == null) {
                AppMethodBeat.o(141513);
                return false;
            } else {
                String  configContent =configModel.configContent;
                if(configContent == null) {
                    AppMethodBeat.o(141513);
                    return false;
                }
                JSONObject json = JSON.parseObject(configContent);
                boolean isEnable = json.getBooleanValue("supportAvif");
                AppMethodBeat.o(141513);
                return isEnable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(141513);
            return false;
        }
    }



    private static boolean isSupportAvifUrl(String imageUrl) {
        AppMethodBeat.i(141504);
        if(imageUrl == null) {
            AppMethodBeat.o(141504);
            return false;
        }

        //判断是否使用图片转发
        if(!ImageLoaderUrlTransSupportUtil.isUrlHostSupportTrans(imageUrl)) {
            AppMethodBeat.o(141504);
            return false;
        }

        // The suffix is the text after the last dot, with any query cut off; e.g. ".../a.jpg?w=1"
        // gives "jpg?w=1", then "jpg". String.split drops trailing empty pieces, so a string of
        // only dots yields an empty array.
        String[] split = imageUrl.split("\\.");
        String suffix = "";
        if (split == null || split.length < 1) {
            AppMethodBeat.o(141504);
            return false;
        } else {
            suffix = split[split.length - 1];
        }
        if (suffix.contains("?")) {
            String[] split1 = suffix.split("\\?");
            // A bare trailing "?" splits into a single piece, so the suffix keeps its "?" and
            // fails the format test.
            if(split1.length >= 2) {
                suffix = split1[0];
            }
        }
        boolean result = suffix.equalsIgnoreCase("PNG") || suffix.equalsIgnoreCase("JPEG") || suffix.equalsIgnoreCase("JPG");
        //dimg01~dimg20 域名的图片才支持AVif
        if (result && imageUrl.contains("dimg") && imageUrl.contains(".img-cdn.example")) {
            String[] sList = imageUrl.split("dimg");
            if(sList != null && sList.length >= 2) {
                String suffix2 = sList[1];
                int domainIndex = 0;
                try{
                    domainIndex = Integer.valueOf(suffix2.substring(0, 2));
                }catch (Exception e) {

                }

                if(domainIndex >= 1 && domainIndex <= 20) {
                    // substring cannot throw here, because reaching this branch means the same two
                    // characters parsed successfully.
                    if(imageUrl.contains("dimg" + suffix2.substring(0, 2) + ".img-cdn.example")) {
                        AppMethodBeat.o(141504);
                        return true;
                    } else {
                        AppMethodBeat.o(141504);
                        return false;
                    }
                } else {
                    AppMethodBeat.o(141504);
                    return false;
                }
            }
        } else {
            // URLs on other hosts only need the format match.
            AppMethodBeat.o(141504);
            return result;

        }
        // Reached when splitting on "dimg" yields fewer than two pieces.
        AppMethodBeat.o(141504);
        return false;

    }
}
