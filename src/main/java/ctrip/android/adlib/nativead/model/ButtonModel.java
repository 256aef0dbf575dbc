package ctrip.android.adlib.nativead.model;

// 按钮
public class ButtonModel {
    /**
     * Margins, size and radius carry no unit here; only fontSize is marked as sp.
     */
    public int leftMargin;// 按钮距离左边间距
    public int topMargin;// 按钮距离上边间距
    public int width;// 按钮宽度
    public int height;// 按钮高度
    public int specialEffects;// 特效，1：有，0：无
    public String content;// 按钮内容
    public String fontColor;// 字体颜色
    public int fontSize;// 字体大小，单位sp
    public String backgroundColor;// 背景色
    public int borderRadius;// 圆角
    public int shadow;// 投影，1：有 0：无
    public String borderColor;// 边框
    public String backgroundImage;// 背景图
}
