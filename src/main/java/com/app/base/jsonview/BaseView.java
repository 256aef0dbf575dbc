package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A view of the JSON view system: a page described in JSON names its views by type, and each type name is
 * registered here with the view class that shows it. A business may register its own class under a type
 * name to replace the standard one.
 */
public class BaseView extends FrameLayout {
    private static final Map<String, Class<? extends BaseView>> CLAZZ_MAP = new HashMap<>();

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void registClazz(String type, Class<? extends BaseView> clazz) {
        synchronized (CLAZZ_MAP) {
            CLAZZ_MAP.put(type, clazz);
        }
    }

    /** The view class registered for the type, or null. */
    public static Class<? extends BaseView> getClazz(String type) {
        synchronized (CLAZZ_MAP) {
            return CLAZZ_MAP.get(type);
        }
    }
}
