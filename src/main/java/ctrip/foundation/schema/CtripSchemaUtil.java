package ctrip.foundation.schema;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens app URLs (schemes) through the handlers the app adds, in the order added.
 */
public class CtripSchemaUtil {
    private static final List<SchemaHandler> handlers = new CopyOnWriteArrayList<>();

    /**
     * Opens the URLs it knows; returns whether it did.
     */
    public interface SchemaHandler {
        boolean handle(Context context, String url, String title);
    }

    public static void addSchemaHandler(SchemaHandler handler) {
        handlers.add(handler);
    }

    /**
     * Whether any handler opened the URL.
     */
    public static boolean openUrl(Context context, String url, String title) {
        if (url == null) {
            return false;
        }
        for (SchemaHandler handler : handlers) {
            if (handler.handle(context, url, title)) {
                return true;
            }
        }
        return false;
    }
}
