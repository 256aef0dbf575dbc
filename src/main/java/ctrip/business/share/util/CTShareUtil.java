package ctrip.business.share.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ctrip.android.view.thirdlogin.util.ThirdLoginUtil;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.business.share.system.EmailEntryActivity;
import ctrip.foundation.FoundationContextHolder;

/**
 * Shares a CTShareModel through the channels that need no platform SDK answer: WeChat (handed to
 * the WeChat app), e-mail, the system share sheet and the clipboard. Uses the app's context.
 */
public class CTShareUtil {
    private static final CTShareUtil instance = new CTShareUtil();

    public static CTShareUtil getInstance() {
        return instance;
    }

    private Context context() {
        return FoundationContextHolder.getContext();
    }

    /**
     * Whether the app of the platform is installed, so its share button is worth showing.
     */
    public boolean isShowShareBtWithShareType(CTShare.CTShareType shareType) {
        if (shareType == null) {
            return false;
        }
        switch (shareType) {
            case CTShareTypeWeixinFriend:
            case CTShareTypeWeixinCircle:
                return isInstalled("com.tencent.mm");
            case CTShareTypeQQ:
            case CTShareTypeQQZone:
                return isInstalled("com.tencent.mobileqq");
            case CTShareTypeSinaWeibo:
                return isInstalled("com.sina.weibo");
            default:
                return false;
        }
    }

    /**
     * Hands the share to WeChat, to a chat or to moments (timeline); the image when the model has a
     * bitmap, else the web page. False when WeChat is not installed or did not take it.
     */
    public boolean shareToWeiXin(CTShareModel shareModel, boolean timeline) {
        String appId = ctrip.business.share.wxapi.WXShareConfig.appId;
        if (TextUtils.isEmpty(appId)) {
            appId = ThirdLoginUtil.WEIXIN_APP_ID;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context(), appId, false);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXMediaMessage message;
        if (shareModel.getBitMap() != null) {
            message = new WXMediaMessage(new WXImageObject(shareModel.getBitMap()));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareModel.getWebpageUrl();
            message = new WXMediaMessage(webpage);
        }
        message.title = shareModel.getTitle();
        message.description = shareModel.getMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * Opens a new e-mail with the title as subject and the message and URL as body.
     */
    public void shareToEmail(CTShareModel shareModel) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text(shareModel));
        Intent entry = new Intent(context(), EmailEntryActivity.class);
        entry.putExtra(EmailEntryActivity.EXTRA_MAIL_INTENT, intent);
        entry.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(entry);
    }

    /**
     * Opens the system share sheet with the model's text, under the chooser title (may be null).
     */
    public void shareInfoToMore(Context context, CTShareModel shareModel, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text(shareModel));
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        Context from = context != null ? context : context();
        if (from == context()) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(chooser);
    }

    /**
     * Puts the model's text on the clipboard.
     */
    public void shareToClipboard(CTShareModel shareModel) {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(shareModel.getTitle(), text(shareModel)));
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String text(CTShareModel shareModel) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareModel.getMessage())) {
            text.append(shareModel.getMessage());
        }
        if (!TextUtils.isEmpty(shareModel.getWebpageUrl())) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(shareModel.getWebpageUrl());
        }
        return text.toString();
    }
}
