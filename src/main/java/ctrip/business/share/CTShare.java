package ctrip.business.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.thirdlogin.util.ThirdLoginUtil;
import ctrip.business.share.util.CTShareUtil;

/**
 * Shares a CTShareModel to one platform (WeChat friends or moments, QQ, QQ zone), or lets the user
 * pick the platform first. WeChat is reached through CTShareUtil; its answer comes back to another
 * page, so here success means the share was handed to WeChat. QQ answers through its listener. Weibo has no SDK in this app, so a
 * share there fails.
 */
public class CTShare {
    private final Context context;

    public enum CTShareType {
        CTShareTypeNone(0, ""),
        CTShareTypeWeixinFriend(1, "微信好友"),
        CTShareTypeWeixinCircle(2, "朋友圈"),
        CTShareTypeSinaWeibo(4, "微博"),
        CTShareTypeQQ(8, "QQ"),
        CTShareTypeQQZone(16, "QQ空间"),
        CTShareTypeOSMore(32, "更多");

        /**
         * The bit of the type in a set of types (see doCustomShare).
         */
        public final int value;
        public final String title;

        CTShareType(int value, String title) {
            this.value = value;
            this.title = title;
        }
    }

    public enum CTShareResult {
        CTShareResultNone, CTShareResultSuccess, CTShareResultFail, CTShareResultCancel, CTShareResultParamError
    }

    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult shareResult, CTShareType shareType, String reason);
    }

    /**
     * Gives the model to share once the platform is known.
     */
    public interface CTShareDataSourceListener {
        CTShareModel getShareModel(CTShareType shareType);
    }

    /**
     * businessCode names the business that shares (may be null); nothing here depends on it.
     */
    public CTShare(Context context, String businessCode) {
        this.context = context;
    }

    /**
     * Lets the user pick any platform, then shares the model the data source gives for it.
     */
    public void doCustomShare(CTShareDataSourceListener dataSource, CTShareResultListener listener) {
        int all = 0;
        for (CTShareType type : CTShareType.values()) {
            all |= type.value;
        }
        doCustomShare(dataSource, listener, all);
    }

    /**
     * Lets the user pick one of the platforms whose bits are in shareTypes (CTShareType.value),
     * then shares the model the data source gives for it. Closing the list reports a cancel.
     */
    public void doCustomShare(final CTShareDataSourceListener dataSource, final CTShareResultListener listener, int shareTypes) {
        final List<CTShareType> types = new ArrayList<>();
        for (CTShareType type : CTShareType.values()) {
            if (type.value != 0 && (shareTypes & type.value) != 0) {
                types.add(type);
            }
        }
        if (dataSource == null || types.isEmpty()) {
            report(listener, CTShareResult.CTShareResultParamError, CTShareType.CTShareTypeNone, "no platform to share to");
            return;
        }
        String[] titles = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            titles[i] = types.get(i).title;
        }
        new AlertDialog.Builder(context)
                .setItems(titles, (dialog, which) -> {
                    CTShareType type = types.get(which);
                    doOneShare(dataSource.getShareModel(type), type, listener);
                })
                .setOnCancelListener(dialog -> report(listener, CTShareResult.CTShareResultCancel, CTShareType.CTShareTypeNone, "cancelled"))
                .show();
    }

    public void doOneShare(CTShareModel shareModel, CTShareType shareType, CTShareResultListener listener) {
        if (shareModel == null || shareType == null || shareType == CTShareType.CTShareTypeNone) {
            report(listener, CTShareResult.CTShareResultParamError, shareType, "nothing to share");
            return;
        }
        switch (shareType) {
            case CTShareTypeWeixinFriend:
            case CTShareTypeWeixinCircle:
                shareToWeixin(shareModel, shareType, listener);
                break;
            case CTShareTypeQQ:
            case CTShareTypeQQZone:
                shareToQQ(shareModel, shareType, listener);
                break;
            default:
                report(listener, CTShareResult.CTShareResultFail, shareType, "platform not supported");
                break;
        }
    }

    private void shareToWeixin(CTShareModel shareModel, CTShareType shareType, CTShareResultListener listener) {
        if (CTShareUtil.getInstance().shareToWeiXin(shareModel, shareType == CTShareType.CTShareTypeWeixinCircle)) {
            report(listener, CTShareResult.CTShareResultSuccess, shareType, "");
        } else {
            report(listener, CTShareResult.CTShareResultFail, shareType, "WeChat is not installed or did not take the share");
        }
    }

    private void shareToQQ(CTShareModel shareModel, final CTShareType shareType, final CTShareResultListener listener) {
        if (!(context instanceof Activity)) {
            report(listener, CTShareResult.CTShareResultParamError, shareType, "QQ shares need an activity");
            return;
        }
        Bundle params = new Bundle();
        params.putString("title", shareModel.getTitle());
        params.putString("summary", shareModel.getMessage());
        params.putString("targetUrl", shareModel.getWebpageUrl());
        params.putString("imageUrl", shareModel.getImageUrl());
        IUiListener uiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                report(listener, CTShareResult.CTShareResultSuccess, shareType, "");
            }

            @Override
            public void onError(UiError e) {
                report(listener, CTShareResult.CTShareResultFail, shareType, e == null ? "" : e.errorMessage);
            }

            @Override
            public void onCancel() {
                report(listener, CTShareResult.CTShareResultCancel, shareType, "cancelled");
            }

            @Override
            public void onWarning(int code) {
            }
        };
        Tencent tencent = Tencent.createInstance(ThirdLoginUtil.QQ_APP_ID, context, null);
        if (shareType == CTShareType.CTShareTypeQQZone) {
            tencent.shareToQzone((Activity) context, params, uiListener);
        } else {
            tencent.shareToQQ((Activity) context, params, uiListener);
        }
    }

    private static void report(CTShareResultListener listener, CTShareResult result, CTShareType type, String reason) {
        if (listener != null) {
            listener.onShareResultBlock(result, type, reason);
        }
    }
}
