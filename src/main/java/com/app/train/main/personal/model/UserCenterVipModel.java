/*
 * Server response for the personal-centre VIP area, adding a style count and the VIP card data to
 * the inherited base response fields.
 */
package com.app.train.main.personal.model;

import com.app.base.core.api.res.ZTBaseResponse;

import java.io.Serializable;

public class UserCenterVipModel extends ZTBaseResponse implements Serializable {
    /**
     * 功能区数量
     */
    public int style;
    /**
     * vip相关
     */
    public VipCardModel userCenterVipEntity;

}
