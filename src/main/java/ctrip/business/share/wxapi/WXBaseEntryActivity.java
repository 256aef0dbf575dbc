package ctrip.business.share.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ctrip.android.view.thirdlogin.util.ThirdLoginUtil;
import ctrip.business.share.CTShare;

/**
 * Base of the app's WeChat entry page: WeChat comes back here with the answer to a share, which
 * goes to the listener of the last share (set by the sharer before it sends), then the page
 * closes.
 */
public class WXBaseEntryActivity extends Activity implements IWXAPIEventHandler {

    public static CTShare.CTShareType shareTypeEnum = CTShare.CTShareType.CTShareTypeNone;
    public static CTShare.CTShareResultListener shareResultListener;
    public static boolean isShowResultToast = true;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = TextUtils.isEmpty(WXShareConfig.appId) ? ThirdLoginUtil.WEIXIN_APP_ID : WXShareConfig.appId;
        api = WXAPIFactory.createWXAPI(this, appId, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * OK is a success, a user cancel a cancel, every other code a failure with WeChat's text.
     */
    @Override
    public void onResp(BaseResp resp) {
        CTShare.CTShareResult result;
        String message;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result = CTShare.CTShareResult.CTShareResultSuccess;
            message = "分享成功";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = CTShare.CTShareResult.CTShareResultCancel;
            message = "分享已取消";
        } else {
            result = CTShare.CTShareResult.CTShareResultFail;
            message = "分享失败";
        }
        if (isShowResultToast) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        CTShare.CTShareResultListener listener = shareResultListener;
        shareResultListener = null;
        if (listener != null) {
            listener.onShareResultBlock(result, shareTypeEnum, result == CTShare.CTShareResult.CTShareResultFail ? String.valueOf(resp.errCode) : resp.errStr);
        }
        finish();
    }
}
