/*
 * Holds the data for the personal-centre VIP card, with nested models for the member-gift area
 * (VipDetailModel) and the credit/task area (VipTaskModel). getCode folds part of this state,
 * including short summaries built by those two models, into one int so two cards can be compared
 * cheaply.
 */
package com.app.train.main.personal.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class VipCardModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int grade;
    /**
     * 透明背景木纹，（抵消PNG命名只能出现int类型）
     */
    public String bgIcon;
    /**
     * 等级名称
     */
    public String gradeName;
    /**
     * 等级名称后面的icon
     */
    public String icon;
    /**
     * 跳转规则
     */
    public String jumpUrl;

    public List<CarouselModel> carouselEntitys;

    /**
     * 会员有礼相关
     */
    public VipDetailModel centerVipInfoEntity;
    /**
     * 逸程分相关
     */
    public VipTaskModel centerTaskCreditInfoEntity;

    public String buttonTitle;

    public String buttonIcon;

    public List<VipBannerItemModel> jumpCards;

    /**
     * 会员卡内部信息hash值
     */
    public int getCode() {
        // Hot-patch hook: when an installed patch handles this method, the patch's result is
        // returned and the body below does not run.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37049,
                new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        AppMethodBeat.i(35357);
        // Only the grade, the two nested summaries, and the carousel count and titles go into the
        // string. bgIcon, gradeName, icon, jumpUrl, the button fields and jumpCards never change
        // the result. For example, grade 2 with both nested models null and carousel titles "A"
        // and "B" gives "22AB".
        StringBuilder sb = new StringBuilder();
        sb.append(grade);
        if (centerVipInfoEntity != null) {
            sb.append(centerVipInfoEntity.getDetailStr());
        }
        if (centerTaskCreditInfoEntity != null) {
            sb.append(centerTaskCreditInfoEntity.getVipTaskStr());
        }
        if (carouselEntitys != null) {
            sb.append(carouselEntitys.size());
            for (CarouselModel carouselMode : carouselEntitys) {
                sb.append(carouselMode.title);
            }
        }
        int code = sb.toString().hashCode();
        AppMethodBeat.o(35357);
        return code;
    }
}
