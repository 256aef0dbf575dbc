/*
 * Member-gift section of the VIP card. It holds a header entry with content text, jump URLs and
 * tracking keys, a list of rights, and a list of further right groups. getDetailStr reduces this
 * to a short string that VipCardModel.getCode mixes into the card's hash.
 */
package com.app.train.main.personal.model;

import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class VipDetailModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonModel centerVipCommonEntity;

    public List<VipRight> centerVipRightsList;

    public List<RightList> moreCenterVipRightsList;


    /**
     * Builds the header content followed by the rights count, adding the count only when
     * PubFun.isEmpty reports the list as non-empty. For example, content "Gold" with 3 rights
     * gives "Gold3". A null content is appended as "null". moreCenterVipRightsList never enters
     * the result, so changes to it do not change the card hash.
     */
    String getDetailStr() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37052,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(28583);
        StringBuilder result = new StringBuilder();
        if (centerVipCommonEntity != null) {
            result.append(centerVipCommonEntity.content);
        }
        if (!PubFun.isEmpty(centerVipRightsList)) {
            result.append(centerVipRightsList.size());
        }
        String detail = result.toString();
        AppMethodBeat.o(28583);
        return detail;
    }

    public List<RightList> getMoreCenterVipRightsList() {
        return moreCenterVipRightsList;
    }

    public void setMoreCenterVipRightsList(List<RightList> moreCenterVipRightsList) {
        this.moreCenterVipRightsList = moreCenterVipRightsList;
    }

    public static class CommonModel implements Serializable {
        public String content;
        public String arrowUrl;
        public String contentJumpUrl;
        public String ubtSceneView;
        public String ubtContentClick;
    }

    public static class VipRight implements Serializable {
        public String icon;
        public String name;
        public String jumpUrl;
        public String ubtRightShow;
        public String ubtRightClick;
    }

    /**
     * Groups VipRight entries, with each group holding its own dataList.
     */
    public static class RightList implements Serializable {
        public List<VipRight> dataList;
    }
}
