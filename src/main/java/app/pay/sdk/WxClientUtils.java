package app.pay.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.base.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat client as the pay SDK uses it: whether it is installed, opening a pay QR code in it,
 * and the result text handed to the callback.
 */
public class WxClientUtils {
    private static final String WX_PACKAGE = "com.tencent.mm";

    public static boolean isClientInstalled(Context context) {
        return AppUtil.isPkgAvailable(context, WX_PACKAGE);
    }

    public static void openQrCode(Context context, String qrCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business/?t=" + qrCode));
        intent.setPackage(WX_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatResult(String message, String detail, String data) {
        JSONObject result = new JSONObject();
        try {
            result.put("message", message == null ? "" : message);
            result.put("detail", detail == null ? "" : detail);
            result.put("data", data == null ? "" : data);
        } catch (JSONException ignored) {
        }
        return result.toString();
    }
}
