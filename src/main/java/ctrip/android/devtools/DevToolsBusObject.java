/*
 * Bus entry point for the dev tools module. The sync and async data jobs route the same two
 * businessType strings, one showing a fixed notice toast and the other opening DevToolsActivity
 * from the given context. Any other type does nothing, and URL jobs are not handled.
 */
package ctrip.android.devtools;

import android.content.Context;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.BusObject;
import ctrip.android.devtools.activity.DevToolsActivity;

public class DevToolsBusObject extends BusObject{

    public DevToolsBusObject(String appkey) {
        super(appkey);
    }

    @Override
    public Object doDataJob(Context context, String businessType, Object... args) {
        AppMethodBeat.i(44337);
        if("devtools/startupserver".equals(businessType)) {
            CommonUtil.showToast("WebDAV已下线，推荐使用TripDevTools");
        }else if("devtools/enterDevToolsHome".equals(businessType)) {
            context.startActivity(new Intent(context, DevToolsActivity.class));
        }
        AppMethodBeat.o(44337);
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String businessType, AsyncCallResultListener listener, Object... args) {
        AppMethodBeat.i(44348);
        if("devtools/startupserver".equals(businessType)) {
            CommonUtil.showToast("WebDAV已下线，推荐使用TripDevTools");
        }else if("devtools/enterDevToolsHome".equals(businessType)) {
            context.startActivity(new Intent(context, DevToolsActivity.class));
        }
        AppMethodBeat.o(44348);
    }

    @Override
    public Object doURLJob(Context context, String url) {
        // URL routing is not supported here, so every URL yields null.
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {

    }


}
