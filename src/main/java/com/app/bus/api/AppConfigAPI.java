/*
 * Fetches the app configuration list for a channel and a last-update time, and wraps the parsed
 * ConfigModel list in an ApiReturnValue. The one method fills the inherited params map and posts
 * it. It then reads the response header before any result field, so a rejected header leaves code
 * -1 and no list.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.CtripBaseAPI;
import com.app.base.config.Config;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.ConfigModel;
import com.app.base.utils.JsonTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigAPI extends CtripBaseAPI
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppConfigAPI()
    {
    }

    public ApiReturnValue<ArrayList<ConfigModel>> getAppConfigList(String s, String s1)
        throws AppException
    {
        Object[] obj = new Object[2];
        obj[0] = s;
        obj[1] = s1;
        // When the patch proxy reports isSupported, its result replaces the whole method body,
        // including the request.
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14652, new Class[] {
            String.class, String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x28bc9);
        ApiReturnValue<ArrayList<ConfigModel>> apireturnvalue = new ApiReturnValue<>();
        // The action value selects the server operation; both arguments are stored as given, with
        // no checks, so a null is put into the map as null.
        params.put("action", "GetAppConfigList");
        params.put("channel", s);
        params.put("partnerName", Config.PARTNER);
        params.put("lastUpdateTime", s1);
        // A null response skips all parsing and returns the value as freshly constructed.
        JSONObject jsonobject = postJsonFunction(true);
        if (jsonobject != null)
        {
            apireturnvalue.setHeader(jsonobject.optJSONObject("ResponseStatus"));
            // resultCode and resultMessage are read only after the header passes isOk; otherwise
            // code is forced to -1.
            if (apireturnvalue.isOk())
            {
                apireturnvalue.setCode(jsonobject.optInt("resultCode"));
                apireturnvalue.setMessage(jsonobject.optString("resultMessage"));
                JSONArray jsonarray = jsonobject.optJSONArray("appConfigs");
                // A missing appConfigs array leaves the return value unset even when the header is
                // OK.
                if (jsonarray != null)
                {
                    apireturnvalue.setReturnValue((ArrayList)JsonTools.getBeanList(jsonarray.toString(), ConfigModel.class));
                }
            } else
            {
                apireturnvalue.setCode(-1);
            }
        }
        AppMethodBeat.o(0x28bc9);
        return apireturnvalue;
    }
}
