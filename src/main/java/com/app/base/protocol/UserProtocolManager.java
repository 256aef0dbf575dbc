package com.app.base.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.app.base.config.ZTConfig;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.storage.CTKVStorage;

/**
 * The user agreement gate. Until the user agrees, the app runs no tracking or SDK setup; the
 * answer is kept in the app's key-value store where ZTSharePrefs keeps it (domain
 * "<package>.cache", key "key_agree_user_protocol").
 */
public class UserProtocolManager {

    private static final String KEY_AGREE_USER_PROTOCOL = "key_agree_user_protocol";

    /** getAppProtocolUrl type of the user agreement. */
    public static final int TYPE_USER_AGREEMENT = 0;
    /** getAppProtocolUrl type of the privacy policy. */
    public static final int TYPE_PRIVACY_POLICY = 1;

    private static final String DEFAULT_AGREEMENT_URL = "https://pages.app.example/agreement/user.html";
    private static final String DEFAULT_PRIVACY_URL = "https://pages.app.example/agreement/privacy.html";

    private static String domain() {
        return FoundationContextHolder.getContext().getPackageName() + ".cache";
    }

    public static boolean isAgreed() {
        return CTKVStorage.getInstance().getBoolean(domain(), KEY_AGREE_USER_PROTOCOL, false);
    }

    private static void setAgreed(boolean agreed) {
        CTKVStorage.getInstance().setBoolean(domain(), KEY_AGREE_USER_PROTOCOL, agreed);
    }

    /** Page of the user agreement (type 0) or privacy policy (type 1); the server config may replace them. */
    public static String getAppProtocolUrl(int type) {
        if (type == TYPE_PRIVACY_POLICY) {
            return ZTConfig.getString("common_config", "privacy_policy_url", DEFAULT_PRIVACY_URL);
        }
        return ZTConfig.getString("common_config", "user_agreement_url", DEFAULT_AGREEMENT_URL);
    }

    /** The first dialog: the agreement summary with links, agree or decline. */
    public static void showUserProtocolDialog(Context context, UserProtocolResultListener listener) {
        String message = "欢迎使用！我们非常重视您的个人信息和隐私保护。在使用服务前，请仔细阅读"
                + "<a href=\"" + getAppProtocolUrl(TYPE_USER_AGREEMENT) + "\">《用户协议》</a>和"
                + "<a href=\"" + getAppProtocolUrl(TYPE_PRIVACY_POLICY) + "\">《隐私政策》</a>。"
                + "点击“同意”即表示您已阅读并同意上述条款。";
        show(context, "用户协议与隐私政策", message, "同意", "不同意", listener);
    }

    /** The second dialog after a first decline; declining again is final. */
    public static void showAgainProtocolDialog(Context context, UserProtocolResultListener listener) {
        String message = "我们需要您同意<a href=\"" + getAppProtocolUrl(TYPE_USER_AGREEMENT) + "\">《用户协议》</a>和"
                + "<a href=\"" + getAppProtocolUrl(TYPE_PRIVACY_POLICY) + "\">《隐私政策》</a>后才能提供完整服务。"
                + "若不同意，您仅可浏览部分内容。";
        show(context, "温馨提示", message, "同意并继续", "仍不同意", listener);
    }

    private static void show(Context context, String title, String message, String agree, String decline,
                             final UserProtocolResultListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        TextView content = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        content.setText(Html.fromHtml(message));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(agree, (dialog, which) -> {
                    setAgreed(true);
                    if (listener != null) {
                        listener.onResult(true);
                    }
                })
                .setNegativeButton(decline, (dialog, which) -> {
                    setAgreed(false);
                    if (listener != null) {
                        listener.onResult(false);
                    }
                })
                .show();
    }
}
