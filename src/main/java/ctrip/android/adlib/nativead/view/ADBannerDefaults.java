/*
 * Holds default sizes, colors, timings and flags for the banner carousel; the pixel sizes are
 * converted from dp once, when the class is loaded, through AdDeviceInfoUtil.
 */
package ctrip.android.adlib.nativead.view;

import android.graphics.Color;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.util.AdDeviceInfoUtil;

/**
 * The dot margin constants and DOTS_WIDTH all chain back to DEFAULT_DIP, so each equals the 4dp
 * pixel value and changes with it. Colors are parsed as #AARRGGBB, so NORMAL_COLOR is white at
 * partial opacity.
 */
public class ADBannerDefaults {

    //定义默认尺寸 4dp
    public static final int DEFAULT_DIP = AdDeviceInfoUtil.getPixelFromDip(4);
    //定义label 默认尺寸 2dp
    public static final int DEFAULT_LABEL_DIP = AdDeviceInfoUtil.getPixelFromDip(2);
    //定义默认dot 间距
    public static final int DOTS_SPACE_MARGIN = DEFAULT_DIP;
    //定义默认dot 左外边距
    public static final int DOTS_LEFT_MARGIN = DOTS_SPACE_MARGIN;
    //定义默认dot 右外边距
    public static final int DOTS_RIGHT_MARGIN = DOTS_LEFT_MARGIN;
    //定义默认dot 底部外边距
    public static final int DOTS_BOTTOM_MARGIN = DOTS_RIGHT_MARGIN;
    //定义默认选择Dot宽度
    public static final int DOTS_SELECTOR_WIDTH = AdDeviceInfoUtil.getPixelFromDip(12);
    //定义默认普通dot宽度
    public static final int DOTS_WIDTH = DOTS_BOTTOM_MARGIN;

    //默认启用颜色
    public static final int ENABLED_COLOR = Color.parseColor("#FFFFFF");
    //默认禁用颜色
    public static final int NORMAL_COLOR = Color.parseColor("#77FFFFFF");
    //Dots默认位置
    public static final int DOTS_DEFAULT_SITE = 13;
    //Dot选择器
    public static final int DOTS_SELECTOR = 0;
    //Dot是否显示
    public static final boolean IS_VISIBLE_DOTS = true;
    //label 默认靠左位置
    public static final int LABEL_LEFT = 9;
    //是否自动启动轮播
    public static final boolean IS_START_ROTATION = true;
    //启动轮播初始延迟时间，单位：毫秒
    public static final int DELAY_TIME = 3000;
    //轮播动画过渡时间
    public static final int BANNER_DURATION = 500;
    //touch 操作时，是否屏蔽事件，默认需要拦截事件
    public static final boolean VIEW_PAGER_TOUCH_MODE = true;
}
