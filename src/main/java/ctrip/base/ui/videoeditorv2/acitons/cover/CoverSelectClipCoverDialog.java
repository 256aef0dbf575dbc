/*
 * Shows the bitmap above a row of ratio labels and a cancel/confirm row, all built in code by
 * create. A label tap only records the ratio in scaleType. Confirm crops the largest centred area
 * of that ratio, hands the crop and the ratio to the listener, then dismisses. Cancel dismisses
 * with no callback.
 */
package ctrip.base.ui.videoeditorv2.acitons.cover;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.base.ui.imageeditor.multipleedit.editview.clip.CTMulImageClipScaleType;

/**
 * 相册封面的裁剪：选一个比例，确定后从图片中间裁出该比例
 */
public class CoverSelectClipCoverDialog extends Dialog {
    private final Bitmap bitmap;
    /**
     * Starts as the default passed to create; null, like SCALE_ORIGIN, means no crop.
     */
    private CTMulImageClipScaleType scaleType;
    private OnClipConfirmListener listener;

    public interface OnClipConfirmListener {
        void onClipCallback(Bitmap bitmap, CTMulImageClipScaleType outScaleType);
    }

    private CoverSelectClipCoverDialog(Activity activity, Bitmap bitmap, CTMulImageClipScaleType scaleType) {
        super(activity);
        this.bitmap = bitmap;
        this.scaleType = scaleType;
    }

    public static CoverSelectClipCoverDialog create(Activity activity, Bitmap bitmap, List<CTMulImageClipScaleType> scaleTypes,
                                                    CTMulImageClipScaleType defaultType) {
        CoverSelectClipCoverDialog dialog = new CoverSelectClipCoverDialog(activity, bitmap, defaultType);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(bitmap);
        // Height 0 with weight 1 lets the preview take the height left after the two rows.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout types = new LinearLayout(activity);
        for (CTMulImageClipScaleType type : scaleTypes) {
            TextView item = text(activity, type.getText());
            item.setOnClickListener(v -> dialog.scaleType = type);
            types.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(types);
        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = text(activity, "取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = text(activity, "确定");
        confirm.setOnClickListener(v -> dialog.confirm());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    private static TextView text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // 10dp of padding in pixels: density 3 gives 30.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setOnClipConfirmListener(OnClipConfirmListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        Bitmap clipped = bitmap;
        // A null type or SCALE_ORIGIN gives 0, and the uncropped bitmap is passed on.
        float ratio = scaleType == null ? 0 : scaleType.getRatio();
        if (ratio > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Takes the full height first and narrows only if that overruns the width. A 1920 x
            // 1080 bitmap at 1:1 gives 1080 x 1080 from x 420. A 1080 x 1920 bitmap at 16:9 gives
            // 1080 wide and 608 high from y 656.
            int clipWidth = Math.min(width, Math.round(height * ratio));
            // Rounding can ask for one pixel too many: 9:16 on 1920 x 1080 asks for 1081, so the
            // height is capped again.
            int clipHeight = Math.min(height, Math.round(clipWidth / ratio));
            clipped = Bitmap.createBitmap(bitmap, (width - clipWidth) / 2, (height - clipHeight) / 2, clipWidth, clipHeight);
        }
        if (listener != null) {
            // The listener also gets the chosen type, which may be null.
            listener.onClipCallback(clipped, scaleType);
        }
        dismiss();
    }
}
