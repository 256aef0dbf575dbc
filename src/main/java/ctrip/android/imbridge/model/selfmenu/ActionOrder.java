/*
 * Gson model for order self-help actions. ActionOrder has no fields of its own and only groups
 * three nested types. Action implements IActionData, so it can sit beside ActionFaq.Faq items, and
 * it may carry an AlertInfo whose content comes with a list of BTN entries. An Action's type comes
 * straight from clickAction, and its title from the JSON title.
 */
package ctrip.android.imbridge.model.selfmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class ActionOrder implements Serializable {
    public static class Action implements IActionData, Serializable {
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("clickAction")
        @Expose
        public int clickAction;// 按钮类型1:问答2:下单操作
        @SerializedName("action")
        @Expose
        public String action;// 操作内容，当clickAction为1时为questionGuid，为2时为orderAction值
        @SerializedName("args")
        @Expose
        public String args; // 操作目标
        @SerializedName("isAutoShow")
        @Expose
        public int isAutoShow;
        @SerializedName("alertInfo")
        @Expose
        public AlertInfo alertInfo;
        @SerializedName("questionGuid")
        @Expose
        public String questionGuid;
        @SerializedName("relationGuid")
        @Expose
        public String relationGuid;
        @SerializedName("orderAction")
        @Expose
        public int orderAction;//type 下单type：0 不传 1. 呼叫司机 2:取消行程 3 发票 4 呼叫自有司机 12 取消订单
        public int priority = 0;

        /**
         * Returns this same instance through originModel_2, inside trace entry and exit markers.
         */
        @Override
        public Object originModel() {
            AppMethodBeat.i(165349);
            Action action = originModel_2();
            AppMethodBeat.o(165349);
            return action;
        }

        public Action originModel_2() {
            return this;
        }

        /**
         * Uses the JSON title field, whereas ActionFaq.Faq uses its content.
         */
        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public int getVisible() {
            return 0;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public String getTag() {
            return null;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        /**
         * Passes clickAction through unchanged, so a JSON value of 2 gives type 2, while every
         * ActionFaq.Faq reports 0.
         */
        @Override
        public int getType() {
            return clickAction;
        }
    }

    /**
     * Here action is an int code, whereas Action.action is a string.
     */
    public static class BTN implements Serializable {
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("action")
        @Expose
        public int action;
    }

    /**
     * Gson leaves Action.alertInfo null when the JSON omits it, so readers must check for null
     * before reading content or btnList.
     */
    public static class AlertInfo implements Serializable {
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("btnList")
        @Expose
        public List<BTN> btnList;
    }
}
