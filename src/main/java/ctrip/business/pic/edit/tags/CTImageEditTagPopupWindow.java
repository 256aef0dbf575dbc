/*
 * Shows a small floating menu with edit, flip and delete actions for an image tag, and passes each
 * tap to an EditTagPopupWindowListener before closing itself. The host creates it, sets the
 * listener, shows it, then calls setTriangleViewPosition. After the popup's first layout pass, the
 * arrow view is slid sideways to sit under a given screen x, kept inside the popup's edges. The
 * onTouchMove callback is part of the same listener interface, but only the tag view calls it;
 * this popup never does.
 */
package ctrip.business.pic.edit.tags;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import ctrip.foundation.util.DeviceUtil;

public class CTImageEditTagPopupWindow extends PopupWindow implements View.OnClickListener {
    private View deleteBtn;
    private View editBtn;
    private View triangleView;
    private View flipBtn;

    private EditTagPopupWindowListener listener;


    public CTImageEditTagPopupWindow(Context context) {
        super(context);
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // popup's size comes from the WRAP_CONTENT calls below.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_edit_operation_pop_view, null);
        editBtn = view.findViewById(R.id.tv_edit);
        flipBtn = view.findViewById(R.id.tv_flip);
        deleteBtn = view.findViewById(R.id.tv_delete);
        triangleView = view.findViewById(R.id.triangle_edit);

        editBtn.setOnClickListener(this);
        flipBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android versions, setOutsideTouchable only closes the popup on outside taps
        // when a background drawable is set, so an empty ColorDrawable is supplied.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is swallowed, so closing a popup whose window is
        // already gone does not crash the caller.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // Each button tells the listener first and then closes the popup; with no listener set, a
        // tap still closes it.
        if (v == editBtn) {
            if (listener != null) {
                listener.onEdit();
            }
            dismiss();
        } else if (v == flipBtn) {
            if (listener != null) {
                listener.onFlip();
            }
            dismiss();
        } else if (v == deleteBtn) {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        }
    }

    public void setEditTagPopupWindowListener(EditTagPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Turns an absolute screen x into an x inside the popup and clamps it between 9dp and width
     * minus 9dp minus the arrow width. The arrow's left margin is then set so that the arrow is
     * centred on that x. Example with 9dp = 27px, popup at screen x 100, width 400 and arrow 20:
     * screenX 110 gives 10, clamped to 27, so the margin is 17. screenX 600 gives 500, clamped to
     * 353, so the margin is 343.
     */
    private void setLeftMargin(float screenX) {
        int[] loc = new int[2];
        getContentView().getLocationOnScreen(loc);
        int maxWidth = getContentView().getWidth();
        int idealLeftMarginX = (int) (screenX - loc[0]);
        int MIN_TRIANGLE_LEFT_MARGIN = DeviceUtil.getPixelFromDip(9.0f);
        int MIN_TRIANGLE_RIGHT_MARGIN = MIN_TRIANGLE_LEFT_MARGIN + triangleView.getWidth();
        if (idealLeftMarginX < MIN_TRIANGLE_LEFT_MARGIN) {
            idealLeftMarginX = MIN_TRIANGLE_LEFT_MARGIN;
        }
        if (idealLeftMarginX > maxWidth - MIN_TRIANGLE_RIGHT_MARGIN) {
            idealLeftMarginX = maxWidth - MIN_TRIANGLE_RIGHT_MARGIN;
        }

        triangleView.setVisibility(View.VISIBLE);
        // This cast requires the arrow's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        layoutParams.leftMargin = idealLeftMarginX - triangleView.getWidth() / 2;
        triangleView.setLayoutParams(layoutParams);
    }

    /**
     * 点击位置在三角的位置
     * @param screenX
     */
    public void setTriangleViewPosition(final float screenX) {
        // Sizes and screen location are zero until the popup has been laid out, so the arrow is
        // placed in the first global layout callback.
        if (getContentView() == null) {
            return;
        }
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed before the margin is changed, so the relayout
                        // caused by setLayoutParams does not run this again.
                        getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        setLeftMargin(screenX);
                    }
                });
    }

    public interface EditTagPopupWindowListener {
        void onDelete();

        void onEdit();

        void onFlip();

        void onTouchMove();
    }
}
