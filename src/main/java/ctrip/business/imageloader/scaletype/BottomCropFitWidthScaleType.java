/*
 * Scales an image to fill the view's width and pins its bottom edge to the view's bottom, so any
 * extra height is cut off at the top; scaleX is Fresco's view-width-over-image-width factor.
 */
package ctrip.business.imageloader.scaletype;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BottomCropFitWidthScaleType extends ScalingUtils.AbstractScaleType {

    public static final ScalingUtils.ScaleType INSTANCE;

    static {
        AppMethodBeat.i(141459);
        INSTANCE = new BottomCropFitWidthScaleType();
        AppMethodBeat.o(141459);
    }

    private BottomCropFitWidthScaleType(){

    }

    @Override
    public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        AppMethodBeat.i(141453);
        float scale = scaleX;
        float dx = (float) parentRect.left;
        // Offset is the view height minus the scaled image height; e.g. a 300x400 view at (0,0)
        // and a 100x200 image give scale 3, a scaled height of 600 and dy = 400 - 600 = -200,
        // hiding the top 200 pixels.
        float dy = (float) parentRect.top + ((float) parentRect.height() - (float) childHeight * scale);
        outTransform.setScale(scale, scale);
        outTransform.postTranslate(dx, dy);
        AppMethodBeat.o(141453);
    }

    @Override
    public String toString() {
        return "bottom_crop_fit_width";
    }
}
