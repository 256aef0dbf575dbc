package ctrip.android.imbridge.helper;

import android.app.Activity;
import android.content.Context;

import ctrip.android.imbridge.callback.CTIMWXStateCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginInfo;

/**
 * Login, account and WeChat bridge. checkLoginStatus and checkRealName answer through
 * IMResultCallBack instead of a return value. needAsTurnPs is the only method with a default.
 */
public abstract class CTIMUserHelper {
    /**
     * 获取得到当前登陆用户的相关信息
     *
     * @return
     */
    public abstract IMLoginInfo getLoginInfo();


    /**
     * 获取当前用户的SAUTH
     *
     * @return
     */
    public abstract String getSAuth();


    /**
     * 判断用户是否已登出
     *
     * @return
     */
    public abstract boolean isUserLogOut();


    /**
     * 检测当前登录用户的登录状态信息（s_auth）是否过期
     *
     * @param callBack
     */
    public abstract void checkLoginStatus(IMResultCallBack<Boolean> callBack);


    /**
     * 获取当前登录用户的登录跳转逻辑
     *
     * @param activity
     */
    public abstract void jumpToLogin(Activity activity);


    /**
     * 在APP会话消息中，点击APP头像需要跳转用户信息页面，
     * 前提条件：待跳转用户的userId有效且跳转页面存在的情况下
     *
     * @param userId 待跳转用户的userId
     * @param uType  主态用户类型 10000:ch1 2:ch9 10:ch1  11:ch9
     */
    public abstract boolean gotoPersonDetail(Context context, int uType, String userId, String userName, String source);


    /**
     * 获取当前的用户等级
     *
     * @return
     */
    public abstract int getUserLevel();

    /**
     * 检查微信相关状态后回调
     *
     * @param stateCallback
     */
    public abstract void checkWXState(CTIMWXStateCallback stateCallback);


    /**
     * 绑定微信
     *
     * @param activity
     * @param isValid   传true，已绑定用户无反应，不会进入微信换绑流程
     * @param isRefresh 是否要拉new model
     */
    public abstract void bindWeChat(Activity activity, boolean isValid, boolean isRefresh);


    /**
     * 检测实名登录逻辑
     *
     * @param activity
     * @param callback
     */
    public abstract void checkRealName(Context activity, IMResultCallBack callback);


    /**
     * chat侧边栏里处理接听中的通知,进行赋值操作
     *
     * @param context
     */
    public abstract void processSideBar(Activity context);


    /**
     * 登出app
     *
     * @param context
     * @param logOutType
     */
    public abstract void logoutAPP(Context context, String logOutType);

    /**
     * 是否需要把AS variable tag值传给PS
     *
     * @return
     */
    public boolean needAsTurnPs() {
        // Defaults to true, so the AS variable tag is passed to PS unless a subclass returns
        // false.
        return true;
    }
}
