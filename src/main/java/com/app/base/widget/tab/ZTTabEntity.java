/*
 * Holds the configuration of one bottom tab: images, label text, colors, sizes, tag, action and
 * click behaviour. Values come from setters or from a JSONObject whose keys match the field names.
 * ZTTabBarView reads isDoActionEveryTime when a tab is tapped. equals and hashCode compare the
 * same twenty fields, so entities can be compared or used as hash keys.
 */
package com.app.base.widget.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import org.json.JSONObject;

public class ZTTabEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String imgDefault;
    private String imgSelected;
    /**
     * 默认的文字颜色
     */
    private String txtColorDefalult = "#b7b7b7";
    /**
     * 选中的颜色
     */
    private String txtColorSelected = "local://color/main_color";

    private String txtStr;
    private String classPath;

    /**
     * The default size of 12 also serves as the fallback when the JSON has no "txtSize".
     */
    private int txtSize = 12;
    private boolean needChangeSize;
    private String txtTag;//标签
    private String umengEvent;

    /**
     * Read by isShake; read from JSON with a default of false.
     */
    private boolean shake;//点击tab是否需要震动提示
    private String action;
    /**
     * 每次点击都触发 true
     * 否则 false
     */
    private boolean doActionEveryTime;
    private int txtTagSize;//标签的文本大小
    private int txtTopMargin;//文字上边距
    private int imgDefaultWidth;
    private int imgDefaultHeight;
    private int imgSelectedWidth;
    private int imgSelectedHeight;
    private String lottieJsonUrl;//lottie动画
    /**
     * Not read from JSON, so it stays 0 unless setViewId is called. It does count toward equals
     * and hashCode.
     */
    private int viewId;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Every other field keeps its default: the two color strings and txtSize 12 are set, the
     * remaining strings are null, and the ints are 0.
     */
    public ZTTabEntity(String imgDefault, String imgSelected, String txtStr) {
        this.imgDefault = imgDefault;
        this.imgSelected = imgSelected;
        this.txtStr = txtStr;
    }

    /**
     * With this constructor every string except the two colors is null.
     */
    public ZTTabEntity() {
    }


    public boolean isDoActionEveryTime() {
        return doActionEveryTime;
    }

    public boolean isShake() {
        return shake;
    }

    /**
     * Returns this so it can be chained, like setAction, setTxtTagSize and setTxtTopMargin. The
     * other setters return void.
     */
    public ZTTabEntity setDoActionEveryTime(boolean doActionEveryTime) {
        this.doActionEveryTime = doActionEveryTime;
        return this;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    /**
     * A missing key leaves a string at "", not null. An entity built here with no "txtTag" is
     * therefore not equal to one built by the no-arg constructor, whose txtTag is null.
     */
    public ZTTabEntity(JSONObject jsonObject) {
        AppMethodBeat.i(210695);
        this.imgDefault = jsonObject.optString("imgDefault");
        this.imgSelected = jsonObject.optString("imgSelected");
        this.txtStr = jsonObject.optString("txtStr");
        this.classPath = jsonObject.optString("classPath");
        // Field initializers run before this body, so the fallbacks here are the declared
        // defaults. A JSON without "txtColorDefalult" keeps "#b7b7b7", and one without "txtSize"
        // keeps 12.
        this.txtColorDefalult = jsonObject.optString("txtColorDefalult", txtColorDefalult);
        this.txtColorSelected = jsonObject.optString("txtColorSelected", txtColorSelected);
        this.txtSize = jsonObject.optInt("txtSize", txtSize);
        this.needChangeSize = jsonObject.optBoolean("needChangeSize", false);
        this.txtTag = jsonObject.optString("txtTag");
        this.umengEvent = jsonObject.optString("umengEvent");
        this.shake = jsonObject.optBoolean("shake", false);
        this.action = jsonObject.optString("action");
        this.doActionEveryTime = jsonObject.optBoolean("doActionEveryTime", false);
        // optInt returns 0 for a missing or non-numeric key, so every unset size and margin
        // becomes 0.
        this.txtTagSize = jsonObject.optInt("txtTagSize");
        this.txtTopMargin = jsonObject.optInt("txtTopMargin");
        this.imgDefaultWidth = jsonObject.optInt("imgDefaultWidth");
        this.imgDefaultHeight = jsonObject.optInt("imgDefaultHeight");
        this.imgSelectedWidth = jsonObject.optInt("imgSelectedWidth");
        this.imgSelectedHeight = jsonObject.optInt("imgSelectedHeight");
        // lottieJsonUrl is read but takes no part in equals or hashCode.
        this.lottieJsonUrl = jsonObject.optString("lottieJsonUrl");
        AppMethodBeat.o(210695);
    }

    public int getTxtTagSize() {
        return txtTagSize;
    }

    public int getTxtTopMargin() {
        return txtTopMargin;
    }

    public int getImgDefaultWidth() {
        return imgDefaultWidth;
    }

    public int getImgDefaultHeight() {
        return imgDefaultHeight;
    }

    public int getImgSelectedWidth() {
        return imgSelectedWidth;
    }

    public int getImgSelectedHeight() {
        return imgSelectedHeight;
    }

    public String getAction() {
        return action;
    }

    public ZTTabEntity setAction(String action) {
        this.action = action;
        return this;
    }

    public void setUmengEvent(String umengEvent) {
        this.umengEvent = umengEvent;
    }

    public String getUmengEvent() {
        return umengEvent;
    }

    public void setTxtTag(String txtTag) {
        this.txtTag = txtTag;
    }

    public String getTxtTag() {
        return txtTag;
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public int getTxtSize() {
        return txtSize;
    }

    public void setNeedChangeSize(boolean needChangeSize) {
        this.needChangeSize = needChangeSize;
    }

    public boolean isNeedChangeSize() {
        return needChangeSize;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getTxtColorSelected() {
        return txtColorSelected;
    }

    public void setTxtColorSelected(String txtColorSelected) {
        this.txtColorSelected = txtColorSelected;
    }

    public String getTxtColorDefalult() {
        return txtColorDefalult;
    }

    public void setTxtColorDefalult(String txtColorDefalult) {
        this.txtColorDefalult = txtColorDefalult;
    }

    @Override
    public boolean equals(Object o) {

        // A supported proxy result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 13456, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(210696);
        if (this == o) {
            AppMethodBeat.o(210696);
            return true;
        }
        // Comparing getClass() means an instance of a subclass never equals a plain ZTTabEntity,
        // even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            AppMethodBeat.o(210696);
            return false;
        }
        ZTTabEntity entity = (ZTTabEntity) o;
        // The set of fields matches the one hashed in hashCode. For the boxed int sizes,
        // Objects.equals gives the same result as ==.
        boolean equals = txtTagSize == entity.txtTagSize && viewId == entity.viewId && needChangeSize == entity.needChangeSize && txtSize == entity.txtSize && txtTopMargin == entity.txtTopMargin && shake == entity.shake && doActionEveryTime == entity.doActionEveryTime
                && Objects.equals(imgDefault, entity.imgDefault)
                && Objects.equals(imgSelected, entity.imgSelected)
                && Objects.equals(txtStr, entity.txtStr)
                && Objects.equals(txtTag, entity.txtTag)
                && Objects.equals(umengEvent, entity.umengEvent)
                && Objects.equals(classPath, entity.classPath)
                && Objects.equals(txtColorDefalult, entity.txtColorDefalult)
                && Objects.equals(txtColorSelected, entity.txtColorSelected)
                && Objects.equals(action, entity.action)
                && Objects.equals(imgDefaultWidth, entity.imgDefaultWidth)
                && Objects.equals(imgDefaultHeight, entity.imgDefaultHeight)
                && Objects.equals(imgSelectedWidth, entity.imgSelectedWidth)
                && Objects.equals(imgSelectedHeight, entity.imgSelectedHeight);
        AppMethodBeat.o(210696);
        return equals;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13457, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(210697);
        // If a field is added to equals, it must be added here too, or entities that are equal
        // could hash into different buckets.
        int hash = Objects.hash(imgDefault, imgSelected, txtStr, txtTag, txtTagSize, umengEvent, viewId, classPath,
                needChangeSize,
                txtColorDefalult, txtColorSelected, txtSize, txtTopMargin, shake, action, doActionEveryTime,
                imgDefaultWidth, imgDefaultHeight, imgSelectedWidth, imgSelectedHeight);
        AppMethodBeat.o(210697);
        return hash;
    }

    /**
     * Chainable, for example new ZTTabEntity().setTxtTagSize(8).setTxtTopMargin(2).
     */
    public ZTTabEntity setTxtTagSize(int txtTagSize) {
        this.txtTagSize = txtTagSize;
        return this;
    }

    public ZTTabEntity setTxtTopMargin(int txtTopMargin) {
        this.txtTopMargin = txtTopMargin;
        return this;
    }

    public void setImgDefaultWidth(int imgDefaultWidth) {
        this.imgDefaultWidth = imgDefaultWidth;
    }

    public void setImgDefaultHeight(int imgDefaultHeight) {
        this.imgDefaultHeight = imgDefaultHeight;
    }

    public void setImgSelectedWidth(int imgSelectedWidth) {
        this.imgSelectedWidth = imgSelectedWidth;
    }

    public void setImgSelectedHeight(int imgSelectedHeight) {
        this.imgSelectedHeight = imgSelectedHeight;
    }

    public void setImgDefault(String imgDefault) {
        this.imgDefault = imgDefault;
    }

    public void setImgSelected(String imgSelected) {
        this.imgSelected = imgSelected;
    }

    public String getImgDefault() {
        return imgDefault;
    }

    public String getImgSelected() {
        return imgSelected;
    }

    public void setTxtStr(String txtStr) {
        this.txtStr = txtStr;
    }

    public String getTxtStr() {
        return txtStr;
    }

    public String getLottieJsonUrl() {
        return lottieJsonUrl;
    }

    public void setLottieJsonUrl(String lottieJsonUrl) {
        this.lottieJsonUrl = lottieJsonUrl;
    }


}
