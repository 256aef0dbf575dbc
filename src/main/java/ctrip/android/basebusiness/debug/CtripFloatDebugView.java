package ctrip.android.basebusiness.debug;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A debug entry laid over a page: an image at a set place that opens a debug tool when tapped.
 * Placed over the page's content view; only the image takes touches.
 */
public class CtripFloatDebugView extends FrameLayout {
    private final ImageView imageView;
    private OnOpenListener onOpenListener;

    public interface OnOpenListener {
        void onOpen();
    }

    public CtripFloatDebugView(Context context, int imageResId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setImageResource(imageResId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (onOpenListener != null) {
                onOpenListener.onOpen();
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setImageBounds(int width, int height) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * Where the image sits, from the top and the start of the page.
     */
    public void setImageMargin(int top, int start) {
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.topMargin = top;
        params.setMarginStart(start);
        imageView.setLayoutParams(params);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        imageView.setColorFilter(colorFilter);
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }
}
