/*
 * Turns share requests into ShareCompatUtil calls in two ways. The static shareToSinglePlatform
 * reads a JSON payload from the front-end protocol and chooses a share by share type and target
 * platform: image, web page, WeChat mini program, Xiaohongshu or Douyin/Kuaishou. It uses
 * miniProgramType to map the mini program build type. An instance instead collects a page's title,
 * text, icon and link through chained setters, then share() shows a SharePlatformDialog and sends
 * the page to the platform that is picked. Both static methods first ask Robust's PatchProxy
 * whether a patch replaces them, and wrap their bodies in paired AppMethodBeat trace calls that
 * must be closed on every return path.
 */
package com.app.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.app.base.helper.ZTSharePrefs;
import com.app.base.share.SharePlatform;
import com.app.base.share.SharePlatformDialog;
import com.app.base.share.umremain.SHARE_MEDIA;
import com.app.base.share.umremain.UMShareListener;
import com.app.base.share.util.ShareCompatUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享工具类
 */
@Deprecated
public class ShareUtil {
    /**
     * Robust's redirect hook, read by each PatchProxy.proxy call below. While it holds no patch
     * for a method, the call reports isSupported as false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 前端协议里，小程序类型为preview（体验版）、test（开发版）、release（正式版）
     * 返回值：0 正式版，1 开发版，2 体验版
     */
    public static int miniProgramType(String type) {
        // When a patch handles this method, its boxed result is returned and nothing below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 11779, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Every return below is preceded by the matching AppMethodBeat.o, so the trace stays
        // balanced on each path.
        AppMethodBeat.i(205573);
        //调试时，本地设置的小程序版本优先
        String version = ZTSharePrefs.getInstance().getString("key_open_mini_program_version", null);
        // A stored value wins over the type argument. For example, a stored 体验版 gives 2 even when
        // type is release, and any stored text other than 开发版 or 体验版 gives 0.
        if (version != null) {
            switch (version) {
                case "开发版":
                    AppMethodBeat.o(205573);
                    return 1;
                case "体验版":
                    AppMethodBeat.o(205573);
                    return 2;
                case "正式版":
                default:
                    AppMethodBeat.o(205573);
                    return 0;
            }
        }
        // Reached only when no override is stored. Type must then be non-null, because a switch on
        // a null String throws NullPointerException; test gives 1, preview 2 and release 0.
        switch (type) {
            case "test":
                AppMethodBeat.o(205573);
                return 1;
            case "preview":
                AppMethodBeat.o(205573);
                return 2;
            case "release":
                AppMethodBeat.o(205573);
                return 0;
        }
        // Any other type, such as an empty string, falls through to the release value 0.
        AppMethodBeat.o(205573);
        return 0;
    }

    /**
     * Shares the JSON payload to one platform. It returns false only when the platform has no
     * handler here or the Douyin/Kuaishou payload fails to parse; otherwise it returns true once
     * the matching ShareCompatUtil call is made, and the actual outcome arrives through
     * umShareListener.
     */
    public static boolean shareToSinglePlatform(String jsonData, SHARE_MEDIA smd, String shareType, UMShareListener umShareListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonData, smd, shareType, umShareListener}, null, changeQuickRedirect, true, 11778,
                new Class[]{String.class, SHARE_MEDIA.class, String.class, UMShareListener.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(205572);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A payload that does not parse is only logged, and the method reports true without
        // sharing anything.
        if (jsonObject == null) {
            AppMethodBeat.o(205572);
            return true;
        }

        // Share type is checked before platform. singleImg, h5 and wxMin are handled whatever smd
        // is, and only other share types reach the per-platform branches below.
        if ("singleImg".equalsIgnoreCase(shareType)) {
            String imageBase64 = jsonObject.optString("imageBase64");
            ShareCompatUtil.INSTANCE.compatUmShareImage(smd, imageBase64, umShareListener);
        } else {
            String shareTitle = jsonObject.optString("title");
            String shareContent = jsonObject.optString("content");
            String shareTargetUrl = jsonObject.optString("targetUrl");
            String shareIconUrl = jsonObject.optString("iconUrl");
            // A missing wxMiniProgramType falls back to release, so miniProgramType never receives
            // null from here.
            String miniType = jsonObject.optString("wxMiniProgramType", "release");  //微信小程序版本

            if ("h5".equalsIgnoreCase(shareType)) {
                ShareCompatUtil.INSTANCE.compatUmShareH5(smd, shareTitle, shareContent, shareIconUrl, shareTargetUrl, umShareListener);
            } else if ("wxMin".equalsIgnoreCase(shareType)) {
                //需要分享小程序
                String path = jsonObject.optString("wxMinPath");        //微信小程序分享路径
                // miniProgramType turns the protocol's build type into the 0/1/2 code, with any
                // locally stored override applied first; targetUrl is passed alongside wxMinPath.
                ShareCompatUtil.INSTANCE.compatShareWxMiniByType(smd, shareTitle, shareContent, shareIconUrl, path, shareTargetUrl,
                        null, miniProgramType(miniType), umShareListener);
            } else if (smd == SHARE_MEDIA.XHS) {
                /*小红书分享*/
                String videoUrl = jsonObject.optString("videoUrl");
                List<String> imageUrls = new ArrayList<>();
                try {
                    // imageList must hold objects that each have an imageUrl. A missing list or a
                    // bad entry stops the loop and keeps the URLs read so far, and the share still
                    // goes ahead, possibly with no images.
                    JSONArray imageList = jsonObject.getJSONArray("imageList");
                    for (int i = 0; i < imageList.length(); i++) {
                        imageUrls.add(imageList.getJSONObject(i).getString("imageUrl"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ShareCompatUtil.INSTANCE.compatShareXHS(shareTitle, shareContent, videoUrl, imageUrls, umShareListener);
            } else if (smd == SHARE_MEDIA.DOUYIN || smd == SHARE_MEDIA.KUAISHOU) {
                /*抖音、快手分享*/

                String localIdentifier = jsonObject.optString("localIndentifier");
                boolean isOpenRecord = jsonObject.optBoolean("isOpenRecord", false);
                try {
                    // localIndentifier is itself a JSON array encoded as a string: for example,
                    // the text ["a","b"] gives a list of a and b, while an empty value leaves the
                    // list empty.
                    ArrayList<String> localIndentifiers = new ArrayList<>();
                    if (!TextUtils.isEmpty(localIdentifier)) {
                        JSONArray imageList = new JSONArray(localIdentifier);
                        for (int i = 0; i < imageList.length(); i++) {
                            localIndentifiers.add(imageList.getString(i));
                        }
                    }
                    String type = jsonObject.optString("type");
                    String tagName = jsonObject.optString("tagName");
                    String shareId = jsonObject.optString("share_id");
                    String desc = jsonObject.optString("text");
                    // mpInfo is required. Without it getJSONObject throws, and the catch below
                    // returns false before any share call is made.
                    JSONObject extra = jsonObject.getJSONObject("mpInfo");

                    ArrayList<String> tags = null;
                    if (!TextUtils.isEmpty(tagName)) {
                        // The comma split keeps entries exactly as written, so "food, trip" yields
                        // food and " trip" with its leading space. An empty tagName leaves tags
                        // null rather than an empty list.
                        String[] tag = tagName.split(",");
                        for (int i = 0; i < tag.length; i++) {
                            if (tags == null) {
                                tags = new ArrayList<>();
                            }
                            tags.add(tag[i]);
                        }
                    }
                    // DOUYIN and KUAISHOU share one code path and differ only in this platform
                    // value.
                    SharePlatform platform = SharePlatform.DOUYIN;
                    if (smd == SHARE_MEDIA.KUAISHOU) {
                        platform = SharePlatform.KUAISHOU;
                    }

                    ShareCompatUtil.INSTANCE.compatShareDouyin(platform, localIndentifiers, type,
                            tags, isOpenRecord, shareId, desc, extra, umShareListener);

                } catch (JSONException e) {
                    e.printStackTrace();
                    AppMethodBeat.o(205572);
                    return false;
                }


            } else {
                // Any other platform combined with any other share type is not supported and
                // reports false.
                AppMethodBeat.o(205572);
                return false;
            }

        }


        AppMethodBeat.o(205572);
        return true;
    }

    /**
     * Instance state for the dialog path, filled by the constructors and setters and read only
     * when a platform is picked in share().
     */
    private Activity activity;
    private SHARE_MEDIA[] platforms;
    private String title;
    private String content;
    private String pic;
    private String url;
    private UMShareListener callback;

    /** A web page share from the activity, offered on WeChat (chat and moments), QQ, Qzone and SMS. */
    public ShareUtil(Activity activity) {
        this(activity, new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS});
    }

    /** A web page share from the activity, offered on these platforms. */
    public ShareUtil(Activity activity, SHARE_MEDIA[] platforms) {
        this.activity = activity;
        this.platforms = platforms;
    }

    /** The page's title, text, icon (pic, a link) and link; the thumb goes the way of the icon. */
    public ShareUtil setShareContent(String title, String content, String pic, String url, Object thumb) {
        // Values are only stored here; nothing is checked until a platform is picked, so null
        // values reach ShareCompatUtil as they are.
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.url = url;
        return this;
    }

    public ShareUtil setCallback(UMShareListener callback) {
        // The listener is passed on unchanged with the share and may be left null.
        this.callback = callback;
        return this;
    }

    /** Shows the platforms; the one picked gets the page. */
    public void share() {
        // Platforms are matched to dialog entries by enum constant name. A SHARE_MEDIA with no
        // same-named SharePlatform is left out without notice, and a platform listed twice is
        // offered twice.
        List<SharePlatform> offered = new ArrayList<>();
        for (SHARE_MEDIA media : platforms) {
            for (SharePlatform platform : SharePlatform.values()) {
                if (platform.name().equals(media.name())) {
                    offered.add(platform);
                }
            }
        }
        new SharePlatformDialog(activity).setShareDatas(offered.toArray(new SharePlatform[0]))
                .setOnPlatformClickListener(platform -> {
                    // The picked platform's name maps back to SHARE_MEDIA. valueOf finds it
                    // because only names that matched a SHARE_MEDIA constant were offered.
                    ShareCompatUtil.compatUmShareH5(SHARE_MEDIA.valueOf(platform.name()), title, content, pic, url, callback);
                    // The click listener is a Kotlin function returning Unit, so this Java lambda
                    // must return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                }).show();
    }
}
