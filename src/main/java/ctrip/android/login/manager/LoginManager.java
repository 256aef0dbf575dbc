/*
 * Keeps the signed-in user in a static field, loaded from storage as JSON on the first read and
 * written back on every update. Each read and write synchronizes on the class, and all of them
 * share userModel and the loaded flag. A user counts as signed in only when the model exists and
 * its userID is non-empty.
 */
package ctrip.android.login.manager;

import com.alibaba.fastjson.JSON;

import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.StringUtil;

/**
 * Keeps the signed-in user. The model is stored so the sign-in survives a restart.
 */
public class LoginManager {
    private static final String DOMAIN = "Login";
    private static final String KEY = "user_model";
    private static LoginUserInfoViewModel userModel;
    private static boolean loaded = false;

    /**
     * The signed-in user, or null.
     */
    public static synchronized LoginUserInfoViewModel safeGetUserModel() {
        // The flag is set before parsing, so a missing or unparsable entry is read only once;
        // after that, null is returned until updateUserModel is called.
        if (!loaded) {
            loaded = true;
            String json = CTKVStorage.getInstance().getString(DOMAIN, KEY, "");
            if (!StringUtil.emptyOrNull(json)) {
                try {
                    userModel = JSON.parseObject(json, LoginUserInfoViewModel.class);
                } catch (Exception e) {
                    userModel = null;
                }
            }
        }
        return userModel;
    }

    public static LoginUserInfoViewModel getUserModel() {
        return safeGetUserModel();
    }

    /**
     * Stores the user after a sign-in; null signs out.
     */
    public static synchronized void updateUserModel(LoginUserInfoViewModel model) {
        userModel = model;
        // Marks the field as loaded, so a later first read cannot overwrite this model with what
        // storage held before.
        loaded = true;
        if (model == null) {
            CTKVStorage.getInstance().remove(DOMAIN, KEY);
        } else {
            CTKVStorage.getInstance().setString(DOMAIN, KEY, JSON.toJSONString(model));
        }
    }

    public static boolean isLoginOut() {
        LoginUserInfoViewModel model = safeGetUserModel();
        // A model whose userID is empty counts as signed out, just as null does.
        return model == null || StringUtil.emptyOrNull(model.userID);
    }

    /**
     * The user id when signed in, the client id otherwise.
     */
    public static String getUidOrCid() {
        LoginUserInfoViewModel model = safeGetUserModel();
        return model == null || StringUtil.emptyOrNull(model.userID) ? ClientID.getClientID() : model.userID;
    }
}
