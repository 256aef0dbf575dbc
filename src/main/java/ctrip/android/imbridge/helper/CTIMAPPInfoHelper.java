package ctrip.android.imbridge.helper;

import android.content.Context;

import java.util.List;

/**
 * Host-app bridge the IM module calls for app state, locale, IDs and remote config. Each host app
 * supplies its own subclass.
 */
public abstract class CTIMAPPInfoHelper {

    /**
     * @return 是否允许聊天tab接收push通知
     */
    public abstract boolean isAPPNotifyEnabled();

    /**
     * APP是否在前台
     *
     * @param context
     * @return
     */
    public abstract boolean isAPPForeground(Context context);

    /**
     * 跳转APP的详情页（弹窗使用）
     */
    public abstract void jumpToAPPDetail();

    /**
     * 获取APP版本名称
     *
     * @param context
     * @return
     */
    public abstract String getVersionName(Context context);

    /**
     * 是否在IM页面
     *
     * @return
     */
    public boolean inIMPage() {
        // Defaults to true, so a subclass that does not override this always reports the user as
        // being on an IM page.
        return true;
    }

    /**
     * 获取clientID（商旅：sessionID）
     *
     * @return
     */
    public abstract String getClientID();

    /**
     * 创建chat时，在带入的ubt cov字段
     *
     * @param attributes
     * @return
     */
    public abstract boolean noNeedInsertCov(String attributes);

    /**
     * 获取语言
     *
     * @return
     */
    public abstract String getLocaleName();

    /**
     * 从H5配置表获取配置的httpVersion
     *
     * @param key
     * @return
     */
    public abstract String currentHttpVersion(String key);

    public abstract Context getApplicationContext();

    /**
     * 根据pageID标识，从H5维护的配置表获取pageID对应的sourceID（穿透服务）
     * 如果取不到，即：没有此pageID的配置，这里直接上报原pageID
     *
     * @param pageID
     * @return
     */
    public abstract String currentSourceID(String pageID);

    /**
     * 获取IBU业务线标识
     *
     * @return
     */
    public abstract List<Integer> getIbuBizTypes();

    public abstract boolean useNewIMList();
}
