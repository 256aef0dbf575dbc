/*
 * Decides whether an image URL's host is on an allow-list for format conversion. getTransHostList
 * asks getHostsFromMCD for the hosts in the ct_image_host_white_list config entry and falls back
 * to the fixed localImageHosts list when that yields nothing. isUrlHostSupportTrans then compares
 * the URL's parsed host against the chosen list. The config is fetched and parsed again on every
 * check, since nothing here caches it.
 */
package ctrip.business.imageloader.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Titile: ImageLoaderUrlTransSupportUtil
 * @Package ctrip.business.imageloader.util
 */
public class ImageLoaderUrlTransSupportUtil {

    /**
     * 方法描述: 本地固定的允许图片进行转化的域名数组（MCD获取失败或为空的Case）
     */
    private static final List<String> localImageHosts = new ArrayList<>();

    static {
        // Filled once at class load; the first entry comes from WebpSupportUtils so both classes
        // agree on that host.
        AppMethodBeat.i(141868);
        localImageHosts.add(WebpSupportUtils.IMAGES4_IP_HOST);

        // The numbered entries 01 to 20 mirror the range that WebpSupportUtils.isWebpUrl accepts
        // for dimg hosts.
        localImageHosts.add("dimg01.photo-cdn.example");
        localImageHosts.add("dimg02.photo-cdn.example");
        localImageHosts.add("dimg03.photo-cdn.example");
        localImageHosts.add("dimg04.photo-cdn.example");
        localImageHosts.add("dimg05.photo-cdn.example");
        localImageHosts.add("dimg06.photo-cdn.example");
        localImageHosts.add("dimg07.photo-cdn.example");
        localImageHosts.add("dimg08.photo-cdn.example");
        localImageHosts.add("dimg09.photo-cdn.example");
        localImageHosts.add("dimg10.photo-cdn.example");
        localImageHosts.add("dimg11.photo-cdn.example");
        localImageHosts.add("dimg12.photo-cdn.example");
        localImageHosts.add("dimg13.photo-cdn.example");
        localImageHosts.add("dimg14.photo-cdn.example");
        localImageHosts.add("dimg15.photo-cdn.example");
        localImageHosts.add("dimg16.photo-cdn.example");
        localImageHosts.add("dimg17.photo-cdn.example");
        localImageHosts.add("dimg18.photo-cdn.example");
        localImageHosts.add("dimg19.photo-cdn.example");
        localImageHosts.add("dimg20.photo-cdn.example");
        localImageHosts.add("youimg1.photo-cdn.example");
        localImageHosts.add("ak-d.global-cdn.example");
        localImageHosts.add("aw-d.global-cdn.example");
        localImageHosts.add("youimg1.global-cdn.example");
        localImageHosts.add("pages.photo-cdn.example");
        localImageHosts.add("pages.travel-site.example");
        localImageHosts.add("pic.photo-cdn.example");
        localImageHosts.add("ws-d.global-cdn.example");
        localImageHosts.add("ws-d.cn-cdn.example");
        localImageHosts.add("aw-d.cn-cdn.example");
        localImageHosts.add("ak-d.cn-cdn.example");
        AppMethodBeat.o(141868);
    }

    /**
     * 方法描述: 从MCD获取支持转化的域名数组
     */
    private static List<String> getHostsFromMCD() {
        AppMethodBeat.i(141858);
        // Starts empty and is returned as is whenever a piece of the config is missing, so the
        // result is never null; an empty result triggers the local fallback.
        List<String> hosts = new ArrayList<>();
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ct_image_host_white_list");
            String text;
            if (configModel != null) {
                text = configModel.configContent;
                if (text != null) {
                    // Expects text shaped like {"hosts": ["a.example", "b.example"]}; a parse
                    // error is caught below and the hosts gathered so far are returned.
                    JSONObject configJson = JSON.parseObject(text);
                    if (configJson != null) {
                        JSONArray hostArray = configJson.getJSONArray("hosts");
                        if (hostArray != null) {
                            for (int i = 0; i < hostArray.size(); i++) {
                                text = hostArray.getString(i);
                                // Null or empty entries are skipped, so an array holding only
                                // blanks also ends in the fallback.
                                if (!TextUtils.isEmpty(text)) {
                                    hosts.add(text);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(141858);
        return hosts;
    }

    /**
     * 方法描述: 获取可转化的域名数组，如果MCD获取失败或者数组为空，采用本地兜底数组
     */
    private static List<String> getTransHostList() {
        AppMethodBeat.i(141848);
        List<String> hosts = getHostsFromMCD();
        if (hosts != null && hosts.size() > 0) {
            AppMethodBeat.o(141848);
            return hosts;
        } else {
            // Returns the shared static list itself, so callers must only read it.
            hosts = localImageHosts;
            AppMethodBeat.o(141848);
            return hosts;
        }
    }

    /**
     * 方法描述: 检查URL是否支持转化
     */
    static boolean isUrlHostSupportTrans(String url) {
        AppMethodBeat.i(141841);
        // A null or empty URL is rejected before any host list is loaded.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(141841);
            return false;
        } else {
            List hosts = getTransHostList();
            if (hosts == null) {
                AppMethodBeat.o(141841);
                return false;
            } else {
                Object host = null;

                try {
                    // getHost is null for a URL without an authority, such as "/a.jpg", and the
                    // empty check below then yields false.
                    host = Uri.parse(url).getHost();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty((CharSequence) host)) {
                    Iterator iterator = hosts.iterator();

                    while (iterator.hasNext()) {
                        String candidate = (String) iterator.next();
                        // Whole-host, case-insensitive match: "DIMG04.photo-cdn.example" matches
                        // its list entry, while "cdn.dimg04.photo-cdn.example" does not; getHost
                        // excludes any port.
                        if (candidate != null && candidate.equalsIgnoreCase((String) host)) {
                            AppMethodBeat.o(141841);
                            return true;
                        }
                    }
                }
                AppMethodBeat.o(141841);
                return false;
            }
        }
    }
}
