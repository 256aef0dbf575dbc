/*
 * Builds the in-app live chat link for whoever is logged in, through one lazily created shared
 * instance. getChatUrl refreshes the cached user id and phone from LoginManager, picks origin and
 * login type by which app variant AppUtil reports, and appends them as query parameters to the
 * base address.
 */
package com.app.ship.chat;

import com.app.base.utils.AppUtil;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

public class ChatUrlProvider {
    private final String loginTypeTy = "2";
    private final String loginTypeZx = "3";

    private final String originTy = "12102";
    private final String originZx = "13103";

    private final String baseChatUrl = "https://m.shipchat.example/webapp/livechath5/chat?GroupCode=preship1&";

    private final String chatUrlTy = baseChatUrl + "origin="+originTy+ "&at=3&version=3.1&platform=1&logintype="+loginTypeTy+"&isInApp=1&busuid={busuid}&busphone={busphone}";
    private final String chatUrlZx = baseChatUrl + "origin="+ originZx + "&at=3&version=3.1&platform=1&logintype="+loginTypeZx+"&isInApp=1&busuid={busuid}&busphone={busphone}";

    private String mobile = "";
    private String userId = "";

    private static ChatUrlProvider instance;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static ChatUrlProvider getInstance(){
        if(instance == null){
            synchronized (ChatUrlProvider.class){
                if(instance == null){
                    instance = new ChatUrlProvider();
                }
            }


        }
        return instance;
    }

    /**
     * When neither isTYApp nor isZXApp holds, this falls back to the TY origin; getLoginType uses
     * the same order and fallback.
     */
    private String getOrigin(){
        if(AppUtil.isTYApp()){
            return originTy;
        }else if(AppUtil.isZXApp()){
            return originZx;
        }
        return originTy;
    }

    private String getLoginType(){
        if(AppUtil.isTYApp()){
            return loginTypeTy;
        }else if(AppUtil.isZXApp()){
            return  loginTypeZx;
        }
        return  loginTypeTy;
    }


    /**
     * With no user model, userId and mobile are reset to empty
     * strings.
     */
    private void loadUserInfo(){
        LoginUserInfoViewModel userInfo = LoginManager.getUserModel();
        if(userInfo !=null){
            userId =  userInfo.userID;
            mobile = userInfo.mobilephone;
        }else{
            userId = "";
            mobile = "";
        }



    }

    public String getChatUrl(){
        // Reloads the user on every call, so the link reflects whoever is logged in now rather
        // than at an earlier call.
        loadUserInfo();
        String loginType  = getLoginType();
        // Values are concatenated as they are, with no URL encoding.
        return  baseChatUrl +"&origin="  + getOrigin() + "&at=3&version=3.1&platform=1&logintype="+loginType+"&isInApp=1&busuid="+userId+"&busphone="+mobile;
    }
}
