package ctrip.android.basebusiness.ui.svg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view for the app's vector icons; layouts name it and set its drawable. */
public class SVGImageView extends AppCompatImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the icon in the given colour. */
    public void setSvgPaintColor(int color) {
        setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shows the icon resource; a resource that is no drawable (a raw vector file the platform
     * cannot draw) leaves the current icon.
     */
    public void setSvgSrc(int resId, Context context) {
        Context source = context != null ? context : getContext();
        try {
            android.graphics.drawable.Drawable drawable = androidx.core.content.ContextCompat.getDrawable(source, resId);
            if (drawable != null) {
                setImageDrawable(drawable);
            }
        } catch (Exception ignored) {
        }
    }
}
