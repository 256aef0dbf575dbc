/*
 * Gson model of one business line's menu configuration. It holds the chooseOrder and prodRootPath
 * strings, the bizType list the configuration applies to, and a MenuInfo. MenuInfo nests two
 * MenuModel entries, one for order actions and one for FAQ info, and each entry has a title, a
 * desc and a soaUrl.
 */
package ctrip.android.imbridge.model.selfmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取配置表对应的业务线信息
 **/
public class MenuDescModel implements Serializable {

    @SerializedName(value = "chooseOrder")
    @Expose
    public String chooseOrder;
    @SerializedName(value = "prodRootPath")
    @Expose
    public String prodRootPath;
    @SerializedName(value = "bizType")
    @Expose
    public List<Integer> bizType;

    /**
     * menuInfo, and either of its two entries, stay null when the JSON leaves them out.
     */
    @SerializedName(value = "menuInfo")
    @Expose
    public MenuInfo menuInfo;

    public static class MenuInfo implements Serializable {
        @SerializedName(value = "orderAction")
        @Expose
        public MenuModel orderAction;

        @SerializedName(value = "faqInfo")
        @Expose
        public MenuModel faqInfo;

    }

    public static class MenuModel implements Serializable {
        @SerializedName(value = "title")
        @Expose
        public String title;

        @SerializedName(value = "desc")
        @Expose
        public String desc;

        @SerializedName(value = "soaUrl")
        @Expose
        public String soaUrl;
    }
}
