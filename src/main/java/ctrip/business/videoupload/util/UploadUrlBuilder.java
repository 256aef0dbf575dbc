package ctrip.business.videoupload.util;

import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.httpv2.CTHTTPClient;

/**
 * Addresses of the video upload service. Blocks of an authorized upload go to the host the service
 * named for the upload id; everything else goes to the service address setting.
 */
public class UploadUrlBuilder {
    private static final String PATH_V2 = "video/upload/";
    private static final String PATH_V3 = "video/v3/upload/";

    private static String base(String host) {
        String base = TextUtils.isEmpty(host) ? CTHTTPClient.getBaseUrl() : host;
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "https://" + base;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    public static String buildCreateUploadIdUrl() {
        return base(null) + PATH_V2 + "create";
    }

    public static String buildCreateUploadIdUrlV3() {
        return base(null) + PATH_V3 + "create";
    }

    public static String buildBlockStatusUrl(String host) {
        return base(host) + (TextUtils.isEmpty(host) ? PATH_V2 : PATH_V3) + "parts";
    }

    public static String buildCompleteUrl(String host) {
        return base(host) + (TextUtils.isEmpty(host) ? PATH_V2 : PATH_V3) + "complete";
    }

    /**
     * Address of one block (1-based number) of an upload, carrying the block's MD5.
     */
    public static String buildUrl(String uploadId, int blockNumber, String md5) {
        return Uri.parse(base(null) + PATH_V2 + "part").buildUpon()
                .appendQueryParameter("uploadid", uploadId)
                .appendQueryParameter("partnumber", String.valueOf(blockNumber))
                .appendQueryParameter("md5", md5)
                .build().toString();
    }

    /**
     * Address of one block (1-based number) of an authorized upload on the host named for it.
     */
    public static String buildBlockUploadUrl(String host, String uploadId, int blockNumber) {
        return Uri.parse(base(host) + PATH_V3 + "part").buildUpon()
                .appendQueryParameter("upload_id", uploadId)
                .appendQueryParameter("part_number", String.valueOf(blockNumber))
                .build().toString();
    }
}
