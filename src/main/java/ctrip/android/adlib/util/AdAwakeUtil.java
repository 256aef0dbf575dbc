package ctrip.android.adlib.util;

import android.content.Context;

import java.util.List;

import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.view.AdAlertDialog;

/**
 * Opening another app from an ad through its deep link, asking first when the ad says so.
 */
public class AdAwakeUtil {
    private static final String TAG = "AdAwakeUtil";
    private static final AdAwakeUtil INSTANCE = new AdAwakeUtil();

    public interface AwakeListener {
        void doAwake();

        void onClick();

        void onShowDialog(AdAlertDialog adAlertDialog);

        void onCancel();
    }

    public static AdAwakeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * False when the ad has no deep link. Otherwise the awake goes ahead (doAwake), or, when the
     * ad asks for it, a dialog is shown first: confirming calls onClick, cancelling onCancel.
     */
    public boolean isAwakeSuccess(MaterialMetaModel model, Context context, String pageId, AwakeListener listener) {
        if (model == null || AdStringUtil.emptyOrNull(model.deepLinkUrl)) {
            return false;
        }
        if (model.isShowAwakeAlert) {
            AdAlertDialog dialog = new AdAlertDialog(context, model.deepLinkUrl, listener::onClick, listener::onCancel);
            listener.onShowDialog(dialog);
            dialog.show();
        } else {
            listener.doAwake();
        }
        return true;
    }

    /** Records an awake event; there is no monitoring server, so it goes to the log. */
    public void trackMonitor(MaterialMetaModel model, List<String> urls, String pageId, String type, String trackingId, String extra) {
        AdLogUtil.d(TAG, "track " + type + " page " + pageId + " " + trackingId + " " + extra + " urls " + urls);
    }
}
