package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows one glyph of the app's icon font, chosen by its code. The font is read from
 * assets/fonts/iconfont.ttf when the app ships it; without it the code is drawn with the default
 * font.
 */
public class IconFontView extends AppCompatTextView {
    private static final String FONT_ASSET = "fonts/iconfont.ttf";
    private static Typeface iconFont;
    private static boolean fontLoaded;

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        synchronized (IconFontView.class) {
            if (!fontLoaded) {
                fontLoaded = true;
                try {
                    iconFont = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
                } catch (RuntimeException e) {
                    iconFont = null;
                }
            }
        }
        if (iconFont != null) {
            setTypeface(iconFont);
        }
    }

    public void setCode(String code) {
        setText(code);
    }
}
