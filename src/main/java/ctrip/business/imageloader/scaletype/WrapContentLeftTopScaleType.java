/*
 * Fits the whole image inside the view without distortion and anchors it at the view's top-left
 * corner.
 */
package ctrip.business.imageloader.scaletype;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WrapContentLeftTopScaleType extends ScalingUtils.AbstractScaleType{

    public static final ScalingUtils.ScaleType INSTANCE;

    static {
        AppMethodBeat.i(141487);
        INSTANCE = new WrapContentLeftTopScaleType();
        AppMethodBeat.o(141487);
    }

    private WrapContentLeftTopScaleType(){

    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        AppMethodBeat.i(141483);
        // The smaller factor keeps both sides inside the view; e.g. a 300x400 view and a 100x200
        // image give scaleX 3 and scaleY 2, so the image becomes 200x400 and leaves a 100-pixel
        // strip empty on the right.
        float scale = Math.min(scaleX, scaleY);
        float dx = (float) parentRect.left;
        float dy = (float) parentRect.top;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate((int)(dx + 0.5f),(int)(dy + 0.5f));//四舍五入
        AppMethodBeat.o(141483);
    }

    @Override
    public String toString() {
        return "WrapContentLeftTopScaleType";
    }
}
