package ctrip.android.adlib.nativead.manager;

import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;

/**
 * Takes a parsed banner answer on to display. Images are fetched by the image loader when the
 * banner view shows them, so no download time is spent here; the banner is shown as a single
 * banner.
 */
public class DoSuccessBannerManager {
    private final SDKNativeAdManager manager;

    public DoSuccessBannerManager(SDKNativeAdManager manager) {
        this.manager = manager;
    }

    public void doImageChange(ResponseAdDataModel model, int failedNum, LayoutInitCallBack callBack, float responseTime, boolean isCanLink) {
        doImageChange(model, failedNum, callBack, responseTime, isCanLink, true);
    }

    public void doImageChange(ResponseAdDataModel model, int failedNum, LayoutInitCallBack callBack, float responseTime, boolean isCanLink, boolean isNeedDownImage) {
        manager.loadUrlOver(responseTime, 0, model, false, false);
    }
}
