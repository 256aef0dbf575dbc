package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A glyph of the icon font used as a check box: a tap flips its selected state (unless clicking
 * was turned off), and the selected state picks the look through the view's state lists.
 */
public class IcoView extends AppCompatTextView {

    private boolean select;
    private boolean clickable = true;

    public IcoView(Context context) {
        this(context, null);
    }

    public IcoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (clickable) {
                setSelect(!select);
            }
        });
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        setSelected(select);
    }

    /** The glyph of the icon font to show. */
    public void setIconText(String iconText) {
        setText(iconText);
    }

    /** Whether a tap flips the selection. */
    public void setOnclickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(v -> {
            if (clickable) {
                setSelect(!select);
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
