package ctrip.android.imkit.dependent;

import com.app.main.R;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Toasts of the chat kit.
 */
public class ChatCommonUtil {

    public static void showToast(int stringRes) {
        CommonUtil.showToastOnUiThread(BaseContextUtil.getApplicationContext().getString(stringRes));
    }

    public static void showToast(String text) {
        CommonUtil.showToastOnUiThread(text);
    }

    /**
     * The toast for a request that failed without a message of its own.
     */
    public static void showCommonErrorToast() {
        showToast(R.string.im_action_failed);
    }
}
