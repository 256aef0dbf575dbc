/*
 * Static helpers that work independently of each other: dp, px and sp conversion and screen-size
 * lookups, JPEG compression, scaling, text stamping and capture of bitmaps, Chinese-language
 * duration, distance and countdown strings, hex color strings, a JSON request header built from
 * app and login state, and changes to view backgrounds and layout sizes. The class keeps no state
 * besides changeQuickRedirect, and no method needs another to be called first. Every method except
 * intToEnglishWord first passes its arguments to PatchProxy.proxy and, when the result reports
 * isSupported, returns that result instead of running its own body. Bodies are bracketed by
 * AppMethodBeat.i and AppMethodBeat.o with one id per method, and each return after i is preceded
 * by the matching o, so a new early return needs that o call too.
 */
package com.app.bus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.app.base.utils.AppUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.android.view.h5v2.CtripH5Manager;
import ctrip.common.CtripAppInitializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BusCommonUtil {
    /**
     * Public static redirect handed to every PatchProxy.proxy call in this class; no code in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 图片压缩至100kb
     */
    public static Bitmap compressBitmapToLimit(Bitmap image) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 16853, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        AppMethodBeat.i(120882);
        // The result is a new bitmap decoded from the final JPEG bytes; image itself is not
        // changed, and any transparency is lost in the JPEG round trip.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
        int options = 100;
        // Integer KB division: the loop stops below 101 * 1024 = 103424 bytes, or once quality 0
        // has been tried. Quality runs
        // 100, 100, 90, 80 and so on, because the first pass reuses the starting value of options.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩  
            baos.reset();//重置baos即清空baos  
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
            options -= 10;//每次都减少10  
        }
        // If even quality 0 stays above the limit, those quality-0 bytes are still decoded and
        // returned.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片  
        AppMethodBeat.o(120882);
        return bitmap;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 1.5 dp at
     * density 3.0 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Context mContext, double dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, new Double(dp)}, null, changeQuickRedirect, true, 16857, new Class[]{Context.class, Double.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(120933);
        int px = (int) ((dp * mContext.getResources().getDisplayMetrics().density) + 0.5d);
        AppMethodBeat.o(120933);
        return px;
    }

    /**
     * Returns a copy of srcBitmap with content drawn once in its lower part; srcBitmap is left as
     * it was. content must be non-null because its length is read for measuring.
     */
    public static Bitmap drawTextOnBitmap(Context mContext, Bitmap srcBitmap, String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, srcBitmap, content}, null, changeQuickRedirect, true, 16854, new Class[]{Context.class, Bitmap.class, String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        AppMethodBeat.i(120905);
        float scale = mContext.getResources().getDisplayMetrics().density;
        Bitmap.Config bitmapConfig = srcBitmap.getConfig();
        // getConfig can return null for some bitmaps, and copy needs a config, so ARGB_8888 is
        // used in that case.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // The copy is requested as mutable because a Canvas can only draw into a mutable bitmap.
        Bitmap newBitmap = srcBitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(226, 233, 112));
        // Size is 14 times density, truncated: density 2.75 gives 38.5, cast to 38 px.
        paint.setTextSize((int) (14.0f * scale));
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, -1);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        // x centers the measured text width; y is the baseline at (height + text height) / 1.2, so
        // a 600 px bitmap with 40 px tall text gives 640 / 1.2 = 533.3, cast to 533.
        int x = (newBitmap.getWidth() - bounds.width()) / 2;
        int y = (int) ((newBitmap.getHeight() + bounds.height()) / 1.2);
        SYLog.error("drawTextToBitmap ... x = " + x + ",y = " + y + ",scale = " + scale);
        canvas.drawText(content, (float) x, (float) y, paint);
        AppMethodBeat.o(120905);
        return newBitmap;
    }

    /**
     * Formats the device's current date as yyyyMMdd, digits with no separators, using the default
     * locale; any exception yields null.
     */
    public static String getDateStamp() {
        String dateStamp;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16864, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(121063);
        try {
            dateStamp = new SimpleDateFormat("yyyyMMdd").format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            dateStamp = null;
        }
        AppMethodBeat.o(121063);
        return dateStamp;
    }

    /**
     * Values above 1000 are divided by 1000 with integer division and suffixed 公里, others keep
     * their value and are suffixed 米; 1999 becomes subZeroAndDot(1) plus 公里, while exactly 1000
     * stays in the 米 branch.
     */
    public static String formatDistance(int distanceMinutes, String prefix, String empty) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(distanceMinutes), prefix, empty}, null, changeQuickRedirect, true, 16849, new Class[]{Integer.TYPE, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120829);
        if (distanceMinutes > 1000) {
            String text = prefix + PubFun.subZeroAndDot(distanceMinutes / 1000) + "公里";
            AppMethodBeat.o(120829);
            return text;
        }
        String text = prefix + PubFun.subZeroAndDot(distanceMinutes) + "米";
        AppMethodBeat.o(120829);
        return text;
    }

    /**
     * Rounds minutes up to the nearest half hour: 20 gives 0.5小时, 120 gives 2小时, 135 has 15 spare
     * minutes and gives 2.5小时, 150 has 30 spare minutes and gives 3小时. Zero or negative input
     * returns empty as given.
     */
    public static String formatHoursApprox(int duration, String prefix, String empty) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(duration), prefix, empty}, null, changeQuickRedirect, true, 16847, new Class[]{Integer.TYPE, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120802);
        if (duration > 0) {
            int hour = duration / 60;
            if (hour <= 0) {
                String text = prefix + "0.5小时";
                AppMethodBeat.o(120802);
                return text;
            }
            int min = duration % 60;
            if (min <= 0) {
                String text = prefix + hour + "小时";
                AppMethodBeat.o(120802);
                return text;
            } else if (min < 30) {
                // The double sum prints with a decimal point, as 2.5, whereas the whole-hour
                // branches print ints such as 2.
                String text = prefix + (((double) hour) + 0.5d) + "小时";
                AppMethodBeat.o(120802);
                return text;
            } else {
                String text = prefix + (hour + 1) + "小时";
                AppMethodBeat.o(120802);
                return text;
            }
        } else {
            AppMethodBeat.o(120802);
            return empty;
        }
    }

    /**
     * Builds a fresh JSONObject each call from app-wide fields, the login user model and the
     * client id.
     */
    public static JSONObject buildRequestHeader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16861, new Class[0], JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(120987);
        JSONObject header = new JSONObject();
        // puts run in order, so an exception stops filling partway and the header is still
        // returned; a failure while reading auth, for example, leaves only syscode and lang.
        try {
            header.put("syscode", CtripAppInitializer.appType);
            header.put("lang", CtripAppInitializer.channelId);
            header.put("auth", LoginManager.safeGetUserModel().authentication);
            header.put("cid", ClientID.getClientID());
            // ctok is always sent as an empty string.
            header.put("ctok", "");
            header.put("cver", CtripAppInitializer.appVersionName);
            header.put("sid", CtripAppInitializer.sourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(120987);
        return header;
    }

    /**
     * 45 minutes gives 45分钟, 120 gives 2小时, 135 gives 2时15分; zero or negative input returns empty
     * as given.
     */
    public static String formatDuration(int duration, String prefix, String empty) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(duration), prefix, empty}, null, changeQuickRedirect, true, 16848, new Class[]{Integer.TYPE, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120821);
        if (duration > 0) {
            int hour = duration / 60;
            int min = duration % 60;
            if (hour <= 0) {
                String text = prefix + min + "分钟";
                AppMethodBeat.o(120821);
                return text;
            } else if (min <= 0) {
                String text = prefix + hour + "小时";
                AppMethodBeat.o(120821);
                return text;
            } else {
                String text = prefix + hour + "时" + min + "分";
                AppMethodBeat.o(120821);
                return text;
            }
        } else {
            AppMethodBeat.o(120821);
            return empty;
        }
    }

    /**
     * Returns the time left until time, in yyyy-MM-dd HH:mm:ss, measured against server time;
     * empty input or any parse failure gives null, and a time not in the future gives an empty
     * string.
     */
    public static String formatCountdown(String time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 16840, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120733);
        if (StringUtil.strIsEmpty(time)) {
            AppMethodBeat.o(120733);
            return null;
        }
        try {
            SimpleDateFormat simpleFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Server time is formatted by DateUtil.DateToStr and parsed again with the same
            // pattern, so both sides are compared at whole-second precision.
            long diff = simpleFormate.parse(time).getTime() - simpleFormate.parse(DateUtil.DateToStr(PubFun.getServerTime())).getTime();
            String resultTime = "";
            if (diff > 0) {
                int m = (int) (diff / 60000);
                int s = (int) ((diff % 60000) / 1000);
                // A diff of 3725000 ms gives m = 62 and s = 5, so 1小时 then 2分 then 5秒; 5000 ms
                // gives only 5秒.
                if (m / 60 > 0) {
                    resultTime = (m / 60) + "小时";
                }
                // Once hours are shown minutes always follow, even zero: 3605000 ms gives 1小时0分5秒.
                if (m % 60 > 0 || resultTime.length() > 0) {
                    resultTime = resultTime + (m % 60) + "分";
                }
                resultTime = (resultTime + s) + "秒";
            }
            AppMethodBeat.o(120733);
            return resultTime;
        } catch (Exception e) {
            AppMethodBeat.o(120733);
            return null;
        }
    }

    /**
     * Saves the view's drawing cache as a PNG named after the current local time under the
     * external storage root, then returns that cache; write failures are only printed, so a
     * non-null result does not prove a file was saved. The bitmap is the view's own cache, so
     * later cache rebuilds or destruction can change or recycle it.
     */
    public static Bitmap captureViewToPng(Activity mContext, View v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, v}, null, changeQuickRedirect, true, 16846, new Class[]{Activity.class, View.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        AppMethodBeat.i(120782);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        String name = Environment.getExternalStorageDirectory() + "/" + sdf.format(new Date()) + ".png";
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap temBitmap = v.getDrawingCache();
        if (temBitmap != null) {
            // try-with-resources closes the stream whether or not compress succeeds.
            try (FileOutputStream outStream = new FileOutputStream(name)) {
                temBitmap.compress(Bitmap.CompressFormat.PNG, 80, outStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SYLog.error("bitmap is NULL!");
        }
        AppMethodBeat.o(120782);
        return temBitmap;
    }

    /**
     * Any exception, such as a failing window service lookup, gives the fixed fallback of 1080
     * instead of a measured height.
     */
    public static int getScreenHeight(Context mContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 16856, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(120926);
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int i = dm.heightPixels;
            AppMethodBeat.o(120926);
            return i;
        } catch (Exception e) {
            AppMethodBeat.o(120926);
            return 1080;
        }
    }

    /**
     * Same lookup as getScreenHeight but for widthPixels, with a fixed fallback of 720.
     */
    public static int getScreenWidth(Context mContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 16855, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(120917);
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int i = dm.widthPixels;
            AppMethodBeat.o(120917);
            return i;
        } catch (Exception e) {
            AppMethodBeat.o(120917);
            return 720;
        }
    }

    /**
     * The check is made for this app's own package name, so it reports only whether the calling
     * app holds the permission.
     */
    public static boolean hasPermission(Context mContext, String permission) {
        PackageManager pm;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, permission}, null, changeQuickRedirect, true, 16860, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(120972);
        try {
            SYLog.error("packageName = " + mContext.getPackageName());
            pm = mContext.getPackageManager();
            // The loop below only logs the requested permissions.
            String[] permissions = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (int k = 0; k < permissions.length; k++) {
                SYLog.error("permission " + k + "=" + permissions[k]);
            }
            // Any exception above yields false.
            if (pm.checkPermission(permission, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                AppMethodBeat.o(120972);
                return true;
            }
            AppMethodBeat.o(120972);
            return false;
        } catch (Exception e) {
            AppMethodBeat.o(120972);
            return false;
        }
    }

    /**
     * Integer.toHexString drops leading zeros and keeps alpha when it is non-zero: 0xFF00FF00
     * gives #ff00ff00, but 0x00FF0000 gives only #ff0000.
     */
    public static String toHexColorString(int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(color)}, null, changeQuickRedirect, true, 16842, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120748);
        String hex = Integer.toHexString(color);
        String hexColor = "#" + hex;
        AppMethodBeat.o(120748);
        return hexColor;
    }

    /**
     * ORing in 0xFF000000 sets the alpha byte so the hex string always has eight digits;
     * 0x12345678 becomes ff345678, then #345678.
     */
    public static String toRgbHexString(int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(color)}, null, changeQuickRedirect, true, 16841, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(120743);
        String hex = Integer.toHexString(color | 0xFF000000);
        // Because of that forced alpha this test always passes, and substring(2) removes the two
        // alpha digits.
        if (!TextUtils.isEmpty(hex) && hex.length() > 2) {
            hex = hex.substring(2);
        }
        String hexColor = "#" + hex;
        AppMethodBeat.o(120743);
        return hexColor;
    }

    /**
     * When the manager call below returns false, the url is handed to a platform ACTION_VIEW
     * intent; startActivity then throws ActivityNotFoundException if nothing on the device handles
     * it.
     */
    public static void openUrl(Activity activity, String url, String title) {
        if (PatchProxy.proxy(new Object[]{activity, url, title}, null, changeQuickRedirect, true, 16863, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(121046);
        if (!CtripH5Manager.openUrl(activity, url, title)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
        AppMethodBeat.o(121046);
    }

    /**
     * Rounds like dpToPx: 100 px at density 3.0 gives 33.3 + 0.5 = 33.8, cast to 33 dp.
     */
    public static int pxToDp(Context mContext, double px) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, new Double(px)}, null, changeQuickRedirect, true, 16858, new Class[]{Context.class, Double.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AppMethodBeat.i(120944);
        int pxToDp = (int) ((px / mContext.getResources().getDisplayMetrics().density) + 0.5d);
        AppMethodBeat.o(120944);
        return pxToDp;
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and does no rounding: 42 px
     * at 3.5 gives 12.0.
     */
    public static float pxToSp(Context mContext, float px) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext, new Float(px)}, null, changeQuickRedirect, true, 16859, new Class[]{Context.class, Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        AppMethodBeat.i(120950);
        float pxToSp = px / mContext.getResources().getDisplayMetrics().scaledDensity;
        AppMethodBeat.o(120950);
        return pxToSp;
    }

    /**
     * Sizes imageView to the window width minus leftRight and scales its height by imgWidth /
     * otherWidth; bitmap is not read. otherWidth must be non-zero and imageView must already have
     * layout params.
     */
    public static void fitImageWidth(Activity mContext, Bitmap bitmap, ImageView imageView, int otherWidth, int imgWidth, int leftRight) {
        if (PatchProxy.proxy(new Object[]{mContext, bitmap, imageView, new Integer(otherWidth), new Integer(imgWidth), new Integer(leftRight)}, null, changeQuickRedirect, true, 16850, new Class[]{Activity.class, Bitmap.class, ImageView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(120840);
        int toW = AppUtil.getWindowWidth(mContext) - leftRight;
        SYLog.error("windowWidth = " + AppUtil.getWindowWidth(mContext) + ",windowHeight = " + AppUtil.getWindowHeigh(mContext));
        // Multiplying before dividing keeps integer precision: toW 1040, imgWidth 300, otherWidth
        // 520 gives 312000 / 520 = 600.
        int toH = (imgWidth * toW) / otherWidth;
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.height = toH;
        para.width = toW;
        imageView.setLayoutParams(para);
        AppMethodBeat.o(120840);
    }

    /**
     * Sizes imageView to the window height minus topBottom and scales its width by otherHeight /
     * imgWidth; imgWidth must be non-zero and imageView must already have layout params.
     */
    public static void fitImageHeight(Activity mContext, Bitmap bitmap, ImageView imageView, int otherHeight, int imgWidth, int topBottom) {
        if (PatchProxy.proxy(new Object[]{mContext, bitmap, imageView, new Integer(otherHeight), new Integer(imgWidth), new Integer(topBottom)}, null, changeQuickRedirect, true, 16851, new Class[]{Activity.class, Bitmap.class, ImageView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(120860);
        int toH = AppUtil.getWindowHeigh(mContext) - topBottom;
        SYLog.error("windowWidth = " + AppUtil.getWindowWidth(mContext) + ",windowHeight = " + AppUtil.getWindowHeigh(mContext));
        // Window height 1920 minus 120 gives toH 1800; otherHeight 400 and imgWidth 900 give
        // 720000 / 900 = 800.
        int toW = (otherHeight * toH) / imgWidth;
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.height = toH;
        para.width = toW;
        imageView.setLayoutParams(para);
        AppMethodBeat.o(120860);
    }

    /**
     * Scales the whole origin through a matrix with filtering on; ratios 1.5 and 2 turn 200x100
     * into 300x200.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratioW, float ratioH) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{origin, new Float(ratioW), new Float(ratioH)}, null, changeQuickRedirect, true, 16852, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        AppMethodBeat.i(120869);
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratioW, ratioH);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        AppMethodBeat.o(120869);
        return newBM;
    }

    /**
     * Sets the list's height to the sum of all row heights plus dividers so it can sit unscrolled
     * inside another container; a missing adapter leaves the list as it was, and an empty one
     * gives height 0.
     */
    public static void setListViewHeightToContent(ListView mListView) {
        if (PatchProxy.proxy(new Object[]{mListView}, null, changeQuickRedirect, true, 16862, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(121033);
        ListAdapter mListAdapter = mListView.getAdapter();
        if (mListAdapter == null) {
            AppMethodBeat.o(121033);
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            // Each row is built fresh with no convert view, so every item is created once per call
            // only for measuring.
            View view = mListAdapter.getView(i, null, mListView);
            // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
            // height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Dividers sit only between rows: three 100 px rows with a 2 px divider give 300 + 2 * 2 =
        // 304.
        params.height = totalHeight + (mListView.getDividerHeight() * Math.max(0, mListAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
        AppMethodBeat.o(121033);
    }

    /**
     * API@16之前的设置背景的方法已经被废弃
     * 之后的代码中使用的setBackground方法在旧API中无此方法 容易引起整个类或整个方法的废弃
     * 该方法用以设置背景时做API兼容
     *
     * @param view            view
     * @param backgroundDrawable drawable-xml
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable backgroundDrawable) {
        if (PatchProxy.proxy(new Object[]{view, backgroundDrawable}, null, changeQuickRedirect, true, 16845, new Class[]{View.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(120765);
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(backgroundDrawable);
        } else {
            view.setBackgroundDrawable(backgroundDrawable);
        }
        AppMethodBeat.o(120765);
    }

    /**
     * 设置背景渲染的边缘
     * Sets the stroke around this gradient drawable.
     *
     * @param dWidth border width
     * @param dColor border color
     */
    public static void setGradientStroke(View view, int dWidth, int dColor) {
        // The view's background must already be a GradientDrawable; a null background or any other
        // drawable type makes the cast throw, whereas setGradientColor checks first.
        if (PatchProxy.proxy(new Object[]{view, new Integer(dWidth), new Integer(dColor)}, null, changeQuickRedirect, true, 16844, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(120760);
        ((GradientDrawable) view.getBackground()).setStroke(dWidth, dColor);
        AppMethodBeat.o(120760);
    }

    /**
     * 设置背景渲染的颜色
     * Changes this gradient drawable's fill color.
     */
    public static void setGradientColor(View view, int defaultColor) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(defaultColor)}, null, changeQuickRedirect, true, 16843, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(120755);
        // instanceof is false for null as well, so views with no background or another drawable
        // type are left as they are.
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground()).setColor(defaultColor);
        }
        AppMethodBeat.o(120755);
    }

    /**
     * Maps 0 through 6 to the words one through seven, one step above the argument; any other
     * value gives an empty string. Unlike the rest of the class it has no PatchProxy guard or
     * AppMethodBeat pair.
     */
    public static String intToEnglishWord(int i) {
        if (i == 0) {
            return "one";
        }
        if (1 == i) {
            return "two";
        }
        if (2 == i) {
            return "three";
        }
        if (3 == i) {
            return "four";
        }
        if (4 == i) {
            return "five";
        }
        if (5 == i) {
            return "six";
        }
        return 6 == i ? "seven" : "";
    }
}
