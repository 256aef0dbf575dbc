/*
 * Credit/task section of the VIP card: a header entry and a list of tasks, each with an icon,
 * texts, links and a click tracking key. getVipTaskStr gives the summary that VipCardModel.getCode
 * mixes into the card hash.
 */
package com.app.train.main.personal.model;

import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class VipTaskModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 艺程分 跳转的内容
     */
    public CommonModel centerVipCommonEntity;

    public List<TaskModel> centerTaskEntityList;


    /**
     * Same scheme as the member-gift summary: header content, then the task count when the list is
     * non-empty. For example, content "120" with 2 tasks gives "1202". Task titles and links are
     * left out, so editing them leaves the card hash unchanged.
     */
    String getVipTaskStr() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37053,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        AppMethodBeat.i(8046);
        StringBuilder result = new StringBuilder();
        if (centerVipCommonEntity != null) {
            result.append(centerVipCommonEntity.content);
        }
        if (!PubFun.isEmpty(centerTaskEntityList)) {
            result.append(centerTaskEntityList.size());
        }
        String taskStr = result.toString();
        AppMethodBeat.o(8046);
        return taskStr;
    }

    /**
     * A separate class from VipDetailModel.CommonModel despite the identical fields, so an
     * instance of one cannot be assigned to the other.
     */
    public static class CommonModel implements Serializable {
        public String content;
        public String arrowUrl;
        public String contentJumpUrl;
        public String ubtSceneView;
        public String ubtContentClick;
    }

    public static class TaskModel implements Serializable {
        public String icon;
        public String title;
        public String desc;
        public String arrowUrl;
        public String jumpUrl;
        public String ubtClick;
    }
}
