/*
 * Singleton that fetches the logged-in user's cloud grab-ticket orders through GrabOrderLoader and
 * passes non-empty results on to a caller's callback.
 */
package com.app.train.main.order;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.train.main.grab.GrabOrderLoader;
import com.app.train.main.model.CloudRobModel;

import ctrip.android.login.manager.LoginManager;

import java.util.List;

/**
 * 获取云抢票订单管理类
 */
public class CloudRobManager {
    private static final CloudRobManager instance = new CloudRobManager();

    public static CloudRobManager getInstance() {
        return instance;
    }

    /**
     * Returns 0 without sending a request when no user is logged in, and otherwise returns the
     * loader's request id. It always asks for page 1 with a size of 50. The caller's onSuccess
     * runs only for a non-null, non-empty list, while errors and empty results trigger no
     * callback.
     */
    public long queryRobList(int pageNum, final ZTCallbackBase<List<CloudRobModel>> callback) {
        if (LoginManager.safeGetUserModel() == null) {
            return 0;
        }
        long requestId = GrabOrderLoader.loadGrabOrders(1, 50, new ZTCallbackBase<List<CloudRobModel>>(callback.getLifecycle()) {
            @Override
            public void onSuccess(List<CloudRobModel> result) {
                if (callback != null) {
                    if (result != null && result.size() > 0) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onError(TZError tzError) {
            }
        });
        return requestId;
    }

    private boolean isRetryCode(int errCode) {
        return errCode == 203 || errCode == 204 || errCode == 600;
    }
}
