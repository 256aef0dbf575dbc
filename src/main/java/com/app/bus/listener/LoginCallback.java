package com.app.bus.listener;

/**
 * 登陆登出 注册回调
 */
public interface LoginCallback {
    /**
     * 会员登陆
     */
    void onMemberLogin(boolean isSuccess);

    /**
     * 非会员登陆
     */
    void onNotMemberLogin(boolean isSuccess);

    /**
     * 注册
     */
    void onRegist(boolean isSuccess);
}
