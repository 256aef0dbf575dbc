package com.app.base.jsonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A view of the JSON view system: a page described in JSON names its views by type, and each type name is
 * registered here with the view class that shows it. A business may register its own class under a type
 * name to replace the standard one. A view has a name the page finds it by and an action (a JSON object, as
 * AppUtil.runAction takes it), from a layout's jv_name and jv_action.
 */
public class BaseView extends FrameLayout {
    private static final Map<String, Class<? extends BaseView>> CLAZZ_MAP = new HashMap<>();

    private String name;
    private Object action;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseView);
        name = a.getString(R.styleable.BaseView_jv_name);
        String json = a.getString(R.styleable.BaseView_jv_action);
        a.recycle();
        if (json != null) {
            try {
                action = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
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
