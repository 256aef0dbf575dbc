/*
 * Rewrites the host of an image URL using one of two config sources. At class load, the
 * "ImageHostMap" config is parsed once into imageHostMapBean, and a listener is registered that
 * keeps the latest static-resource response. map sends each URL to mapHostV2 when the
 * static-resource manager is enabled and to mapHost otherwise. mapHostV2 chains a vendor domain
 * swap with a downgrade-rule lookup, while mapHost swaps any listed host for one target host; both
 * return the input URL on a miss or an exception.
 */
package ctrip.business.imageloader.util;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.service.staticres.APPStaticResResp;
import ctrip.android.service.staticres.AppStaticResManager;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.List;

// 按配置将图片域名映射为目标域名
public class ImageHostMapUtil {

    private static final String sTag = "MapImageHostUtil";

    /**
     * Null until the listener first receives a non-null response; until then mapHostV2 returns
     * every URL unchanged.
     */
    private static APPStaticResResp sAppStaticResResp;

    /**
     * Stays null when the config is missing or fails to parse; nothing here reloads it later.
     */
    private static ImageHostMapBean imageHostMapBean;

    static {
        AppMethodBeat.i(141752);
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel =
                    CtripMobileConfigManager.getMobileConfigModelByCategory("ImageHostMap");
            if(configModel != null && configModel.configContent != null) {
                LogUtil.d(sTag, configModel.configContent);
                imageHostMapBean = JsonUtils.parse(configModel.configContent, ImageHostMapBean.class);
            }
        } catch (Exception e) {
            LogUtil.e(sTag, "load config>", e);
        }
        AppStaticResManager.getInstance().registerOnStaticResUpdateListener(new AppStaticResManager.OnStaticResUpdateListener() {
            @Override
            public void onStaticResUpdate(APPStaticResResp resp) {
                AppMethodBeat.i(141518);
                // A null update is ignored, so the previous response stays in use.
                if (resp != null) {
                    sAppStaticResResp = resp;
                }
                AppMethodBeat.o(141518);
            }
        });
        AppMethodBeat.o(141752);
    }

    /**
     * 查找降级规则
     *
     * @param originUrl 原始域名
     * @return 降级规则中的域名，未命中时返回原始域名
     */
    private static String findDowngradeRule(String originUrl) {
        // The argument is a host, not a full URL. sAppStaticResResp must be non-null, which
        // mapHostV2 checks first. The host is looked up in the allow-list map to get a rule label,
        // and the first entry of that label's rule list is returned; e.g. allow list {hostA: r1}
        // and rules r1 = [hostB, hostC] give hostB.
        AppMethodBeat.i(141651);
        if (sAppStaticResResp.getDowngrade() == null || sAppStaticResResp.getDowngrade().getAllowLists() == null
                || sAppStaticResResp.getDowngrade().getRules() == null) {
            AppMethodBeat.o(141651);
            return originUrl;
        }
        String rulesLabel = sAppStaticResResp.getDowngrade().getAllowLists().get(originUrl);
        if (StringUtil.isNotEmpty(rulesLabel)) {
            APPStaticResResp.DowngradeBean.RulesBean rulesBean = sAppStaticResResp.getDowngrade().getRules().get(rulesLabel);
            if (rulesBean != null && rulesBean.getRules() != null && rulesBean.getRules().size() > 0) {
                String d = rulesBean.getRules().get(0);
                AppMethodBeat.o(141651);
                return d;
            }
        }
        AppMethodBeat.o(141651);
        return originUrl;
    }

    /**
     * Maps the host of the original image URL, using the app's static resource response when it is enabled
     * and the ImageHostMap config otherwise.
     *
     * @param originUrl The original image URL to be mapped.
     * @return The URL with its host mapped to the new domain if applicable and supported; otherwise, the original URL.
     */
    public static String map(String originUrl){
        AppMethodBeat.i(141717);
        if(AppStaticResManager.getInstance().staticEnable()){
            String s = mapHostV2(originUrl);
            AppMethodBeat.o(141717);
            return s;
        }else{
            String s = mapHost(originUrl);
            AppMethodBeat.o(141717);
            return s;
        }
    }

    public static String mapHost(String originUrl) {
        AppMethodBeat.i(141727);
        // isEnable also requires a non-empty target host and source list, so a half-filled config
        // turns mapping off.
        if(imageHostMapBean == null || !imageHostMapBean.isEnable() || StringUtil.isEmpty(originUrl)) {
            AppMethodBeat.o(141727);
            return originUrl;
        }
        try {
            // Matching compares the lowercased host with List.contains, so source entries must be
            // lowercase to match.
            String host = Uri.parse(originUrl.toLowerCase()).getHost();
            if (imageHostMapBean.sourceUrls.contains(host)) {
                LogUtil.d(sTag, "origin>" + originUrl);
                // replaceFirst treats the original host text as a regular expression and swaps its
                // first occurrence, which is normally the host right after the scheme.
                String targetUrl = originUrl.replaceFirst(Uri.parse(originUrl).getHost(), imageHostMapBean.targetHost);
                LogUtil.d(sTag, "targetUrl>" + targetUrl);
                AppMethodBeat.o(141727);
                return targetUrl;
            } else {
                AppMethodBeat.o(141727);
                return originUrl;
            }
        } catch (Exception e) {
            LogUtil.e(sTag, "mapHost>", e);
        }
        AppMethodBeat.o(141727);
        return originUrl;
    }

    /**
     * Maps the host of the original image URL to a new domain based on the app's static resource response.
     *
     * @param originUrl The original image URL to be mapped.
     * @return The URL with its host mapped to the new domain if applicable and supported; otherwise, the original URL.
     */
    public static String mapHostV2(String originUrl) {
        AppMethodBeat.i(141642);
        if (sAppStaticResResp == null || StringUtil.isEmpty(originUrl)) {
            AppMethodBeat.o(141642);
            return originUrl;
        }
        try {
            // The lowercased host is used for both the allow-list check and the final comparison.
            String host = Uri.parse(originUrl.toLowerCase()).getHost();
            String d = null;
            if (sAppStaticResResp.getVendor() != null
                    && sAppStaticResResp.getVendor().getAllowLists() != null
                    && sAppStaticResResp.getVendor().getToDomain() != null
                    && sAppStaticResResp.getVendor().getAllowLists().contains(host)) {
                d = sAppStaticResResp.getVendor().getToDomain();
            }

            d = findDowngradeRule(d != null ? d : host);
            LogUtil.d(sTag, "origin v2>" + originUrl);
            // When no step changed the host, the URL is returned as is; otherwise the first match
            // of the original host text is replaced by the result.
            String targetUrl = d.equals(host) ? originUrl : originUrl.replaceFirst(Uri.parse(originUrl).getHost(), d);
            LogUtil.d(sTag, "targetUrl v2>" + targetUrl);
            AppMethodBeat.o(141642);
            return targetUrl;
        } catch (Exception e) {
            LogUtil.e(sTag, "mapHost v2>", e);
        }
        AppMethodBeat.o(141642);
        return originUrl;
    }

    /**
     * Runs mapHostV2 on three sample URLs and drops the results, so only the debug log lines show
     * the outcome.
     */
    public static void test() {
        AppMethodBeat.i(141629);
        mapHostV2("http://ak-d.cdn-mirror.example/images/10010s000000h7y7oD7D7_C_500_280_Q90.jpg");
        mapHostV2("http://dimg07.img-cdn.example/images/10010s000000h7y7oD7D7_C_500_280_Q90.jpg");
        mapHostV2("http://dimg20.img-cdn.example/images/10010s000000h7y7oD7D7_C_500_280_Q90.jpg");
        AppMethodBeat.o(141629);
    }

    /**
     * Holds the ImageHostMap config content: an enable flag, the host to map to, and the hosts to
     * map from.
     */
    public static class ImageHostMapBean {
        private boolean enable;
        private String targetHost;
        private List<String> sourceUrls;

        private ImageHostMapBean() {
        }

        public List<String> getSourceUrls() {
            return sourceUrls;
        }

        public String getTargetHost() {
            return targetHost;
        }

        public boolean isEnable() {
            AppMethodBeat.i(141525);
            // All three must hold; e.g. enable true with an empty sourceUrls still reports false.
            boolean r = enable && StringUtil.isNotEmpty(targetHost) && sourceUrls != null && !sourceUrls.isEmpty();
            AppMethodBeat.o(141525);
            return r;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setSourceUrls(List<String> sourceUrls) {
            this.sourceUrls = sourceUrls;
        }

        public void setTargetHost(String targetHost) {
            this.targetHost = targetHost;
        }
    }
}
