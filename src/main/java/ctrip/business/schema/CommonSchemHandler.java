package ctrip.business.schema;

import android.content.Context;

import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.schema.CtripSchemaUtil;

/**
 * The app's general scheme handler: hands the URL to the router.
 */
public class CommonSchemHandler implements CtripSchemaUtil.SchemaHandler {

    @Override
    public boolean handle(Context context, String url, String title) {
        return CTRouter.openUri(context, url, title, "", false, true, "");
    }
}
