package ctrip.business.pic.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ctrip.business.pic.edit.imagesedit.ICTMultipleImagesEdit;
import ctrip.business.pic.edit.imagesedit.model.CTImageFilterModel;
import ctrip.business.pic.edit.imagesedit.model.CTImageWatermarkConfig;
import ctrip.business.pic.edit.tags.CTAddTagModel;
import ctrip.business.pic.edit.tags.CTImageEditTagsHelper;

/**
 * 多图编辑中显示一张图的视图：图片按比例居中绘制，标签和水印作为子视图放在图片上。
 * 还没有设置图片时为默认状态，filterModel记录当前显示的图片所用的滤镜
 */
public class CTImageEditView extends FrameLayout {
    private final CTImageEditHelper imageEditHelper = new CTImageEditHelper();
    private final CTImageEditTagsHelper tagsHelper = new CTImageEditTagsHelper(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private CTImageFilterModel filterModel;
    private CTImageEditMode mode = CTImageEditMode.NONE;
    private LinearLayout watermarkView;

    public CTImageEditView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CTImageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CTImageEditHelper getImageEditHelper() {
        return imageEditHelper;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageEditHelper.setBitmap(bitmap);
        invalidate();
    }

    /**
     * 还没有显示过图片
     */
    public boolean isDefaultBitmap() {
        return imageEditHelper.getBitmap() == null;
    }

    public CTImageFilterModel getFilterModel() {
        return filterModel;
    }

    public void setNewFilterModel(CTImageFilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public void setMode(CTImageEditMode mode) {
        this.mode = mode;
    }

    public void addStickerTagView(ICTMultipleImagesEdit edit, List<CTAddTagModel> tags, CTAddTagModel tag, String poiUrl) {
        tagsHelper.addStickerTagView(edit, tags, tag, poiUrl);
    }

    public void removeAllStickerTagView() {
        tagsHelper.removeAllStickerTagView();
    }

    /**
     * 水印放在视图右下角，重复调用时替换之前的水印
     */
    public void addWatermark(CTImageWatermarkConfig config) {
        if (watermarkView != null) {
            removeView(watermarkView);
        }
        watermarkView = new LinearLayout(getContext());
        watermarkView.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        ImageView icon = new ImageView(getContext());
        watermarkView.addView(icon, new LinearLayout.LayoutParams(size, size));
        Glide.with(getContext()).load(config.getWatermarkIcon()).into(icon);
        TextView text = new TextView(getContext());
        text.setText(config.getWatermarkText());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        watermarkView.addView(text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        params.setMargins(0, 0, size / 2, size / 2);
        addView(watermarkView, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageEditHelper.setViewSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = imageEditHelper.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, imageEditHelper.getFrame(), paint);
        }
    }
}
