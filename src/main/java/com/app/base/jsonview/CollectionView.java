package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A JSON view that holds other JSON views (a layout puts them inside it).
 */
public class CollectionView extends BaseView {

    public CollectionView(Context context) {
        super(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The JSON view of this name among the views it holds, at any depth; null when none has it. */
    public BaseView findViewByName(String name) {
        return findIn(this, name);
    }

    private static BaseView findIn(ViewGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BaseView && name.equals(((BaseView) child).getName())) {
                return (BaseView) child;
            }
            if (child instanceof ViewGroup) {
                BaseView found = findIn((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
