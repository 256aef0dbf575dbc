/*
 * Reads the touch listener currently set on a View by reflecting into its non-public listener
 * info.
 */
package ctrip.business.imageloader.util;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Titile: TouchListenerUtils
 * @Package ctrip.business.imageloader.util
 */
public class TouchListenerUtils {
    //通过反射从View的ListenerInfo中获取touchListener，获取失败时返回null
    public static View.OnTouchListener getOnTouchListener(View view) {
        AppMethodBeat.i(141975);

        View.OnTouchListener listener;
        try {
            // Relies on the non-public View.getListenerInfo and ListenerInfo.mOnTouchListener; if
            // either is absent or blocked, or the view or listener info is null, the exception
            // lands in the catch and null is returned.
            Method method = View.class.getDeclaredMethod("getListenerInfo");
            method.setAccessible(true);
            Object listenerInfo = method.invoke(view);
            Field field = listenerInfo.getClass().getDeclaredField("mOnTouchListener");
            field.setAccessible(true);
            listener = (View.OnTouchListener) field.get(listenerInfo);
        } catch (Exception e) {
            AppMethodBeat.o(141975);
            return null;
        }

        AppMethodBeat.o(141975);
        return listener;
    }
}
