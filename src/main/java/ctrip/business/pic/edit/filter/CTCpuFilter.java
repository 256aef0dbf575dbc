/*
 * Applies a named filter style at a given strength to a bitmap through a native filter object,
 * either on a background thread with a callback or synchronously on the caller's thread. Both
 * paths end in getFilterBitmap, which creates the native instance, processes, and destroys it
 * again on each call. getFilterBitmap and destroy are synchronized on the same object, so one
 * filter run and a release cannot overlap. Failures are logged and give a null result instead of
 * an exception.
 */
package ctrip.business.pic.edit.filter;

import android.graphics.Bitmap;

import com.sensetime.stmobile.STMobileFilterNative;

import ctrip.business.pic.edit.imagesedit.ICTMultipleImagesEdit;
import ctrip.business.pic.edit.imagesedit.model.CTMultipleImagesEditConfig;
import ctrip.business.pic.edit.imagesedit.utils.MultipleImagesCompressUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 滤镜处理
 */
public class CTCpuFilter {

    /**
     * Format codes passed to the native process call together with the input and output buffers.
     */
    private static final int IN_FORMAT = 4;
    private static final int OUT_FORMAT = 6;
    /**
     * Stays null if construction failed; getFilterBitmap then throws inside its try block, logs,
     * and returns null.
     */
    private STMobileFilterNative stMobileFilterNative;
    private static final String TAG = "ctcpufilter";

    /**
     * Receives the source bitmap and its filtered copy; either may be null.
     */
    public interface FilterProduceCallback {
        void callback(Bitmap originalBitmap, Bitmap filterBitmap);
    }

    public CTCpuFilter() {
        try {
            // A failure here, including native library loading errors, is caught as Throwable so
            // the editor can still open without filters.
            stMobileFilterNative = new STMobileFilterNative();
        } catch (Throwable e) {
            Map<String, Object> errorMap = new HashMap<>();
            errorMap.put("new_stMobileFilterNative_error", e.toString());
            UBTLogUtil.logDevTrace("o_bbz_filter_error", errorMap);
        }
    }

    /**
     * 滤镜处理
     *
     * @param editActivity 编辑图片上下文
     * @param sourceObj    可能是bitmap也可能是pic地址
     * @param style        滤镜样式
     * @param progress     滤镜强度
     * @param callback
     */
    public void asynProduceFilter(final ICTMultipleImagesEdit editActivity, final Object sourceObj, final String style, final float progress, final FilterProduceCallback callback) {
        // The callback runs on this background thread, not the UI thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Bitmap originalBitmap = null;
                // A source that is neither a Bitmap nor a String leaves originalBitmap null, so
                // the callback gets (null, null).
                if (sourceObj instanceof Bitmap) {
                    originalBitmap = (Bitmap) sourceObj;
                } else if (sourceObj instanceof String) {
                    String picUrl = (String) sourceObj;
                    originalBitmap = getBitmapByConfig(editActivity, picUrl);
                }
                Bitmap filterBitmap = getFilterBitmap(originalBitmap, style, progress);
                if (callback != null) {
                    callback.callback(originalBitmap, filterBitmap);
                }
            }
        });
    }


    /**
     * 释放对象占用资源
     */
    public synchronized void destroy() {
        if (stMobileFilterNative != null) {
            stMobileFilterNative.destroyInstance();
            stMobileFilterNative = null;
        }
    }

    public Bitmap getBitmapByConfig(ICTMultipleImagesEdit editActivity, String picUrl) {
        CTMultipleImagesEditConfig imagesEditConfig = editActivity.getImagesEditConfig();
        // With no config, both aspect-ratio bounds are passed as 0.0f.
        return MultipleImagesCompressUtil.getBitmap(picUrl, imagesEditConfig != null ? imagesEditConfig.getMinAspectRatio() : 0.0f, imagesEditConfig != null ? imagesEditConfig.getMaxAspectRatio() : 0.0f);
    }

    public synchronized Bitmap getFilterBitmap(Bitmap originalBitmap, String style, float progress) {
        int width = 0;
        int height = 0;
        try {
            // The native instance is recreated here for each run and destroyed in the finally
            // block, so no native state carries between runs.
            stMobileFilterNative.createInstance();
            // Negative strengths are clamped, for example -0.5 becomes 0; values above zero pass
            // through unchanged.
            if (progress < 0) {
                progress = 0f;
            }
            width = originalBitmap.getWidth();
            height = originalBitmap.getHeight();
            byte[] originalData = CTFilterUtil.getBGRAFromBitmap(originalBitmap);
            // The output buffer is four times the length of the input array.
            byte[] outImageBytes = new byte[originalData.length * 4];
            stMobileFilterNative.setStyle(style);
            // Parameter 0 receives the strength.
            stMobileFilterNative.setParam(0, progress);
            int ret = stMobileFilterNative.process(originalData, IN_FORMAT, width, height, outImageBytes, OUT_FORMAT);
            // Only a zero return produces a bitmap; any other code is logged and the method falls
            // through to return null.
            if (ret == 0) {
                return CTFilterUtil.getBitmapFromRGBA(outImageBytes, width, height);
            } else {
                LogUtil.d("ret = " + ret);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Map<String, Object> errorMap = new HashMap<>();
            // Includes the size so that failures can be linked to large images; it stays 0:0 if
            // the error came before the size was read.
            errorMap.put("e_Message", width + ":" + height + "，" + e.getMessage());
            errorMap.put("e_Class", e.getClass());
            errorMap.put("e_StackTrace", ThreadUtils.getStackTraceString(e.getStackTrace()));
            UBTLogUtil.logDevTrace("o_bbz_filter_error", errorMap);
        } finally {
            if (stMobileFilterNative != null) {
                stMobileFilterNative.destroyInstance();
            }
        }
        return null;
    }

    /**
     * 滤镜转换
     *
     * @param originalBitmap
     * @param style
     * @param progress
     * @return
     */
    public Bitmap syncProduceFilter(Bitmap originalBitmap, String style, float progress) {
        // Runs on the caller's thread and waits for any other filter run holding the lock.
        return getFilterBitmap(originalBitmap, style, progress);
    }


}
