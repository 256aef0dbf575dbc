/*
 * Decides whether an image URL qualifies for WebP and rewrites it. isWebpUrl checks the URL for
 * one of the known host markers and for a png, jpeg or jpg extension, with an extra two-digit
 * range check for dimg hosts. getWebpUrl calls it and inserts "_.webp" before any query.
 * getHostIpConnection separately copies a URL's host into the Host request header.
 */
package ctrip.business.imageloader.util;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.StringUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Titile: WebpSupportUtils
 * @Package ctrip.business.imageloader.util
 * @Description: WebpSupportUtils
 */

public class WebpSupportUtils {

	public final static String IMAGES4_IP_HOST = "images4.photo-cdn.example";

	public final static String DIMG04_IP_HOST = "dimg04.photo-cdn.example";

	public final static String YOUIMG1_IP_HOST = "youimg1.photo-cdn.example";

	public final static String WEBP_URL_SUFFIX = "_.webp";

	public final static String WEBP_URL_KEY1 = "images4.photo-cdn.example";
	/**
	 * Head and tail are matched as separate substrings, so isWebpUrl then parses the digits
	 * between them to confirm a dimg01 to dimg20 host.
	 */
	public final static String WEBP_URL_KEY2_HEAD = "dimg";
	public final static String WEBP_URL_KEY2_TAIL = ".photo-cdn.example";
    public final static String WEBP_URL_KEY3 = "youimg1.photo-cdn.example";
	public final static String WEBP_OVERSEA_URL_KEY1 = "ak-d.global-cdn.example";
	public final static String WEBP_OVERSEA_URL_KEY2 = "youimg1.global-cdn.example";
	public final static String WEBP_OVERSEA_AWS_URL_KEY3 = "aw-d.global-cdn.example";

	public final static String WEBP_URL_KEY4 = "pages.photo-cdn.example";
	public final static String WEBP_URL_KEY5 = "pages.travel-site.example";
	public final static String WEBP_URL_KEY6 = "pic.photo-cdn.example";


	public final static String WEBP_SUPPORT_POSTFIX_PNG = "PNG";
	public final static String WEBP_SUPPORT_POSTFIX_JPEG = "JPEG";
	public final static String WEBP_SUPPORT_POSTFIX_JPG = "JPG";

	//新版本返回webp
	public final static String NEW_URL_SUPPORT  = "?proc=aicp";


	/**
	 * webp快速切图，先拼上后缀 _.webp，然后把请求参数再加回来
	 */
	public static String getWebpUrl(String originUrl){
		AppMethodBeat.i(142007);
		// Requires API 17 or higher; isWebpUrl dereferences the URL, so a null input must be
		// filtered first, as ImageLoaderUrlTransUtil.transUrl does.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isWebpUrl(originUrl)) {
			String params = "";
			if (!StringUtil.isEmpty(originUrl) && originUrl.contains("?")) {
				String[] imageUrlArray = originUrl.split("\\?");
				if (imageUrlArray.length >= 2) {
					originUrl = imageUrlArray[0];
					params = imageUrlArray[1];
				}
			}
			originUrl += WEBP_URL_SUFFIX;
			if (params.length() > 0) {
			    originUrl += "?" + params;
			}
		}
		AppMethodBeat.o(142007);
		return originUrl;
	}

	/**
	 * 判断原始的图片URL是否是满足webp条件，规则是，URL的域名属于支持的图片域名，且后缀为PNG、JPEG、JPG的情况，才使用webp替换
	 * @param originUrl
	 * @return
	 */
	public static boolean isWebpUrl(String originUrl) {
		AppMethodBeat.i(142027);
		if ((originUrl.contains(WEBP_URL_KEY2_HEAD) && originUrl.contains(WEBP_URL_KEY2_TAIL)) ||
				originUrl.contains(WEBP_URL_KEY1) || originUrl.contains(WEBP_URL_KEY3)
				|| originUrl.contains(WEBP_OVERSEA_URL_KEY1) || originUrl.contains(
				WEBP_OVERSEA_URL_KEY2) || originUrl.contains(WEBP_OVERSEA_AWS_URL_KEY3) ||
				originUrl.contains(WEBP_URL_KEY4)  || originUrl.contains(WEBP_URL_KEY5) || originUrl.contains(WEBP_URL_KEY6)) {
			// Splits the whole URL on dots, so the last piece holds the extension plus any query,
			// such as "jpg?w=10".
			String[] imageUrlArray = originUrl.split("\\.");
			if (imageUrlArray == null || imageUrlArray.length < 1) {
				AppMethodBeat.o(142027);
				return false;
			}
			//后缀带?的情况 
			String postFix = imageUrlArray[imageUrlArray.length - 1];
			if (postFix.contains("?")) {
				imageUrlArray = postFix.split("\\?");
				if (imageUrlArray.length >= 2) {
					postFix = imageUrlArray[0];
				}
			}
			// The extension match is case-insensitive, so "PNG", "png" and "Png" all pass.
			if (postFix.equalsIgnoreCase(WEBP_SUPPORT_POSTFIX_PNG) || postFix.equalsIgnoreCase
					(WEBP_SUPPORT_POSTFIX_JPEG) || postFix.equalsIgnoreCase(WEBP_SUPPORT_POSTFIX_JPG)) {
				if (originUrl.contains(WEBP_URL_KEY2_HEAD) && originUrl
						.contains(WEBP_URL_KEY2_TAIL)) {
					imageUrlArray = originUrl.split(WEBP_URL_KEY2_HEAD);
					if (imageUrlArray != null && imageUrlArray.length >= 2) {
					    String subDimg = imageUrlArray[1];
					    int indexOfDimg = 0;
					    try {
					        indexOfDimg = Integer.valueOf(subDimg.substring(0, 2));
    					} catch (Exception e){
    					}
					    if ((indexOfDimg >= 1) && (indexOfDimg <= 20)
					            && originUrl.contains(WEBP_URL_KEY2_HEAD + subDimg.substring(0, 2) + WEBP_URL_KEY2_TAIL)) {
					        AppMethodBeat.o(142027);
					        return true;
					    }
					}
					AppMethodBeat.o(142027);
					return false;
				}
				// Every other matched host with an accepted extension qualifies without further
				// checks.
				AppMethodBeat.o(142027);
				return true;
			}
		}
		AppMethodBeat.o(142027);
		return false;
	}

	/**
	 * 将URL中的域名设置为请求头Host
	 * @param urlConnection
	 * @param url
	 * @return
	 */
	public static HttpURLConnection getHostIpConnection(HttpURLConnection urlConnection, URL url) {
		AppMethodBeat.i(142018);
		// An empty or null host leaves the connection untouched; otherwise the URL's own host is
		// set as the Host header and the same connection object is returned.
		String host = url.getHost();
		if (TextUtils.isEmpty(host)) {
			AppMethodBeat.o(142018);
			return urlConnection;
		}
		urlConnection.setRequestProperty("Host", host);
		AppMethodBeat.o(142018);
		return urlConnection;
	}

}
