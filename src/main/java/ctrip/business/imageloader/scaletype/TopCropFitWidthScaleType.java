/*
 * Scales an image to fill the view's width using Fresco's horizontal factor and anchors it at the
 * view's top-left corner, so any extra height is cut off at the bottom.
 */
package ctrip.business.imageloader.scaletype;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TopCropFitWidthScaleType extends ScalingUtils.AbstractScaleType{

    public static final ScalingUtils.ScaleType INSTANCE;

    static {
        AppMethodBeat.i(141472);
        INSTANCE = new TopCropFitWidthScaleType();
        AppMethodBeat.o(141472);
    }

    private TopCropFitWidthScaleType(){

    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        AppMethodBeat.i(141468);
        // scaleX alone is used for both axes, which keeps the image's proportions; e.g. a view 300
        // wide and a 100x200 image give scale 3 and a 600-high image, whose part below the view is
        // cropped.
        float scale = scaleX;
        float dx = (float) parentRect.left;
        float dy = (float) parentRect.top;
        outTransform.setScale(scale, scale);
        outTransform.postTranslate(dx, dy);
        AppMethodBeat.o(141468);
    }

    @Override
    public String toString() {
        return "top_crop_fit_width";
    }
}
