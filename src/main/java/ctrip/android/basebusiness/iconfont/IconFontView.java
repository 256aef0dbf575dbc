package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.base.widget.span.TypefacePathMap;

/**
 * Shows one glyph of the app's icon font (TypefacePathMap's iconfont_ctrip_common), chosen by its
 * code.
 */
public class IconFontView extends AppCompatTextView {
    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefacePathMap.INSTANCE.getTypeface("iconfont_ctrip_common"));
    }

    public void setCode(String code) {
        setText(code);
    }
}
