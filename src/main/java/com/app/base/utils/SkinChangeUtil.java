/*
 * Applies a holiday skin, read from the common_config entry holidaySkinV1, to home-screen parts:
 * bottom tab icons and text, the top bar background, the search and city exchange buttons, a
 * weekday text color, and the train and flight function style lists. getValidSkin is the shared
 * entry point. It checks the config's takeEffect flag and date window and caches either the config
 * or an empty object in SKIN, so each view method just reads its key and leaves the view alone
 * when that key is blank. startGradient and getGradientColor separately animate a color between
 * two values for callers. Each method with a body asks Robust's PatchProxy first and pairs
 * AppMethodBeat.i and o calls.
 */
package com.app.base.utils;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.config.ZTConfig;
import com.app.base.widget.tab.ZTTabEntity;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 换肤工具类，仅用于固定皮肤主题更换
 * SKIN为在线换肤内容
 */
public class SkinChangeUtil {
    /**
     * Key under common_config that holds the skin; both supportSkin and getValidSkin read it.
     */
    private static String KEY_SKIN = "holidaySkinV1"; //固定换肤用holidaySkinV1
    /**
     * Cache for getValidSkin: the active skin once found, otherwise an empty object. Only a
     * non-empty value is reused, so while the skin is off the config is re-read and re-checked on
     * every call. Once an active skin is cached it stays for the life of the process, even past
     * its endDate.
     */
    private static JSONObject SKIN;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 首页底部的TabBar
     */
    public static void changeBottomTabStyleData(List<ZTTabEntity> data) {

        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 11782, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(204625);
        try {
            JSONObject bottomTabBarStyle = getValidSkin().optJSONObject("bottomTabBarStyle");
            if (bottomTabBarStyle != null) {
                JSONArray buttons = bottomTabBarStyle.optJSONArray("buttons");
                // Buttons are applied only when their count equals the tab count, and are matched
                // by index. With 4 configured buttons and 5 tabs, nothing changes.
                if (buttons != null && buttons.length() == data.size()) {
                    for (int i = 0; i < buttons.length(); i++) {
                        // Each configured button is parsed into a ZTTabEntity, and its values are
                        // copied onto the tab at the same index.
                        ZTTabEntity zTTabEntity = new ZTTabEntity(buttons.getJSONObject(i));
                        // Images, label text and sizes are always overwritten, even with blank
                        // values, while the two text colors are kept unless the skin supplies one.
                        data.get(i).setImgDefault(zTTabEntity.getImgDefault());
                        data.get(i).setImgSelected(zTTabEntity.getImgSelected());
                        data.get(i).setTxtStr(zTTabEntity.getTxtStr());
                        if (StringUtil.strIsNotEmpty(zTTabEntity.getTxtColorDefalult())) {
                            data.get(i).setTxtColorDefalult(zTTabEntity.getTxtColorDefalult());
                        }
                        if (StringUtil.strIsNotEmpty(zTTabEntity.getTxtColorSelected())) {
                            data.get(i).setTxtColorSelected(zTTabEntity.getTxtColorSelected());
                        }
                        //图片大小按配置重新设置
                        data.get(i).setNeedChangeSize(zTTabEntity.isNeedChangeSize());
                        data.get(i).setImgDefaultHeight(zTTabEntity.getImgDefaultHeight());
                        data.get(i).setImgDefaultWidth(zTTabEntity.getImgDefaultWidth());
                        data.get(i).setImgSelectedHeight(zTTabEntity.getImgSelectedHeight());
                        data.get(i).setImgSelectedWidth(zTTabEntity.getImgSelectedWidth());
                        //清空原来可能会有的动画
                        data.get(i).setLottieJsonUrl("");
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a malformed button entry, is only logged. Tabs updated before
            // the failure keep their new skin values.
            e.printStackTrace();
        }

        AppMethodBeat.o(204625);
    }

    /**
     * 渐变色回调
     */
    public interface GradientCallback {
        /**
         * Receives each intermediate color as an opaque ARGB int, once per animation frame.
         */
        void callback(int subColor);
    }

    /**
     * 顶部tabbar背景
     */
    public static void changeTopBarBg(View view) {

        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 11783, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(204628);
        // getValidSkin returns an empty object when no skin is active, so this lookup gives null
        // and the view keeps its current background.
        JSONObject topTabBarStyle = getValidSkin().optJSONObject("topTabBarStyle");
        if (topTabBarStyle != null) {
            String background = topTabBarStyle.optString("background");
            if (!TextUtils.isEmpty(background)) {
                // bg_ty_night_blue_zx_blue_no_oval is passed as the default image alongside the
                // configured URL; the two flags are handed to AppViewUtil unchanged.
                AppViewUtil.displayImage(view, background, R.drawable.bg_ty_night_blue_zx_blue_no_oval, true, true);
            }
        }
        AppMethodBeat.o(204628);
    }

    public static List<String> getTrainFuncStyle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11784, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(204630);
        // Reads the skin's trainFuncStyle array through the shared converter.
        List<String> commonFuncStyle = (List) getCommonFuncStyle("trainFuncStyle");
        AppMethodBeat.o(204630);
        return commonFuncStyle;
    }

    public static List<String> getFlightFuncStyle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11785, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(204631);
        // Reads the skin's flightFuncStyle array through the same converter.
        List<String> commonFuncStyle = getCommonFuncStyle("flightFuncStyle");
        AppMethodBeat.o(204631);
        return commonFuncStyle;
    }

    /**
     * Shared by the train and flight getters; the key picks which JSON array of the skin
     * JsonUtil.toList converts. A missing key passes null to toList.
     */
    private static List<String> getCommonFuncStyle(String commonFuncStyleKey) {
        List<String> list = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{commonFuncStyleKey}, null, changeQuickRedirect, true, 11786, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(204633);
        JSONObject validSkin = getValidSkin();
        if (validSkin != null) {
            list = JsonUtil.toList(validSkin.optJSONArray(commonFuncStyleKey));
        }
        AppMethodBeat.o(204633);
        return list;
    }

    public static void changeSearchBtn(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 11787, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204634);
        // The value is blank when no skin is active, which leaves the button's current image in
        // place.
        String optString = getValidSkin().optString("imgSearch");
        if (!TextUtils.isEmpty(optString)) {
            AppViewUtil.displayImage(view, optString, R.drawable.btn_maincolor_four_oval);
        }
        AppMethodBeat.o(204634);
    }

    //更改交换城市按钮
    public static void changeCityExchangeBtn(ImageView exchangeBtn) {
        if (PatchProxy.proxy(new Object[]{exchangeBtn}, null, changeQuickRedirect, true, 11788, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204636);
        // btn_exchange_station is handed to AppViewUtil as the default image together with the
        // configured one.
        changeImgSrc(exchangeBtn, R.drawable.btn_exchange_station, "imgCityExchange");
        AppMethodBeat.o(204636);
    }

    /**
     * 通用方法，把view的图片换成配置的图片，dfResId为默认图
     */
    private static void changeImgSrc(ImageView view, int dfResId, String key) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(dfResId), key}, null, changeQuickRedirect, true, 11790, new Class[]{ImageView.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204640);
        String optString = getValidSkin().optString(key);
        // Nothing is loaded unless the key holds a non-empty string, so an inactive skin leaves
        // the view untouched.
        if (StringUtil.strIsNotEmpty(optString)) {
            AppViewUtil.displayImage(view, optString, dfResId);
        }
        AppMethodBeat.o(204640);
    }

    //把view的图片换成配置的图片，不带默认图
    private static void changeImgSrc(ImageView exchangeBtn, String key) {
        if (PatchProxy.proxy(new Object[]{exchangeBtn, key}, null, changeQuickRedirect, true, 11789, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204637);
        // 0 stands for no default image resource.
        changeImgSrc(exchangeBtn, 0, key);
        AppMethodBeat.o(204637);
    }

    public static void changeTxtWeekColor(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 11791, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(204641);
        if (getValidSkin() != null) {
            String optString = getValidSkin().optString("txtWeekColor");
            if (StringUtil.strIsNotEmpty(optString)) {
                AppViewUtil.displayTextColor(textView, optString);
            }
        }
        AppMethodBeat.o(204641);
    }

    /**
     * 换肤配置是否生效且处在生效时间内
     */
    public static boolean supportSkin() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11780, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(204622);
        // Uses the same activation test as getValidSkin but computes it fresh on each call without
        // touching the SKIN cache. The two can therefore disagree once an active skin has been
        // cached and its window later ends.
        JSONObject configJSON = ZTConfig.getJSONObject("common_config", KEY_SKIN);
        if (configJSON == null) {
            AppMethodBeat.o(204622);
            return false;
        }

        boolean takeEffect = configJSON.optBoolean("takeEffect");
        String fromDateValue = configJSON.optString("fromDate");
        String endDateValue = configJSON.optString("endDate");

        // The skin is active only when takeEffect is true, isOutCurrentTime holds for fromDate and
        // does not hold for endDate, with both dates in yyyy-MM-dd HH:mm:ss. A missing takeEffect
        // reads as false.
        if (takeEffect && DateUtil.isOutCurrentTime(fromDateValue, "yyyy-MM-dd HH:mm:ss")
                && !DateUtil.isOutCurrentTime(endDateValue, "yyyy-MM-dd HH:mm:ss")) {
            AppMethodBeat.o(204622);
            return true;
        }
        AppMethodBeat.o(204622);
        return false;
    }

    public static JSONObject getValidSkin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11781, new Class[0], JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(204623);
        // A cached non-empty skin is returned without re-checking its dates.
        if (SKIN != null && SKIN.length() > 0) {
            JSONObject jSONObject = SKIN;
            AppMethodBeat.o(204623);
            return jSONObject;
        }
        JSONObject configJSON = ZTConfig.getJSONObject("common_config", KEY_SKIN);

        if (configJSON == null) {
            // With no config entry, an empty object is cached and returned, so callers can use
            // optString and similar calls on the result without a null check.
            SKIN = new JSONObject();
            JSONObject skin = SKIN;
            AppMethodBeat.o(204623);
            return skin;
        }
        boolean takeEffect = configJSON.optBoolean("takeEffect");
        String fromDateValue = configJSON.optString("fromDate");
        String endDateValue = configJSON.optString("endDate");

        if (takeEffect && DateUtil.isOutCurrentTime(fromDateValue, "yyyy-MM-dd HH:mm:ss")
                && !DateUtil.isOutCurrentTime(endDateValue, "yyyy-MM-dd HH:mm:ss")) {
            // The whole config object, including takeEffect and the dates, becomes the skin that
            // the view methods read keys from.
            SKIN = configJSON;
        } else {
            SKIN = new JSONObject();
        }

        JSONObject skin = SKIN;
        AppMethodBeat.o(204623);
        return skin;
    }

    /**
     * 取两个颜色之间的渐变色，然后在回调返回渐变色
     */
    public static void startGradient(final int startColor, final int endColor, final long time, final GradientCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(startColor), new Integer(endColor), new Long(time), callback}, null, changeQuickRedirect, true, 11793, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, GradientCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(204645);
        // A null callback or a negative duration does nothing. A duration of 0 is allowed, and the
        // animation jumps straight to the end color.
        if (callback == null || time < 0) {
            AppMethodBeat.o(204645);
            return;
        }
        // The 0 to 100 range itself is not read. The listener uses getAnimatedFraction, which runs
        // from 0 to 1 through ValueAnimator's default accelerate-decelerate interpolator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 100f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11794, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(138624);
                float percent = animation.getAnimatedFraction();
                int currentColor = getGradientColor(startColor, endColor, percent);
                // Runs on the Looper of the thread that started the animator, once per frame,
                // ending with endColor's RGB at fraction 1.
                callback.callback(currentColor);
                AppMethodBeat.o(138624);
            }
        });
        valueAnimator.setDuration(time);
        // start must be called on a thread that has a Looper, as ValueAnimator requires.
        valueAnimator.start();
        AppMethodBeat.o(204645);
    }

    /**
     * 返回起始色和终止色中间的某个颜色
     * 取渐变色的原理：
     * 比如已知起始色为0xff123456，终止色为0xff789abc，fraction为0~1
     * (1) startColor.red=0x12     (2)startColor.green=0x34     (3)startColor.blue=0x56
     * (4)endColor.red=0x78        (5)endColor.green=0x9a       (6)endColor.blue=0xbc
     * r = (int)((1)*(1.0-fraction)+fraction*(4));
     * g = (int)((2)*(1.0-fraction)+fraction*(5));
     * b = (int)((3)*(1.0-fraction)+fraction*(6));
     * <p>
     * Color.rgb(r,g,b)
     *
     * @param fraction 0~1
     */
    public static int getGradientColor(int startColor, int endColor, float fraction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(startColor), new Integer(endColor), new Float(fraction)}, null, changeQuickRedirect, true, 11792, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        AppMethodBeat.i(204642);
        int r, g, b;
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);

        // Each channel is a linear mix truncated toward zero. Black to white at fraction 0.5 gives
        // 0*0.5 + 0.5*255 = 127.5, so 127 per channel, i.e. 0xFF7F7F7F.
        r = (int) (startRed * (1.0f - fraction) + fraction * endRed);
        g = (int) (startGreen * (1.0f - fraction) + fraction * endGreen);
        b = (int) (startBlue * (1.0f - fraction) + fraction * endBlue);

        // Color.rgb sets alpha to 0xFF, so the alpha of both inputs is dropped and the result is
        // always opaque.
        int rgb = Color.rgb(r, g, b);
        AppMethodBeat.o(204642);
        return rgb;
    }

}
