/*
 * Fetches the island activity for a named activity and parses its dock list and head into one
 * model through BusJsonHelper. The fetch method builds the URL from the UAT or production base and
 * then calls this class's own postJsonWithHead override. The override may switch the scheme to
 * plain HTTP before it hands off to the base post. Because the override rewrites the url field,
 * the field must be set before posting.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.model.ApiReturnValue;
import com.app.bus.helper.BusJsonHelper;
import com.app.bus.model.BusHomeIslandActivitiesModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import org.json.JSONObject;

public class IslandActivityAPI extends BaseBusAPI
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public IslandActivityAPI()
    {
    }

    public ApiReturnValue<BusHomeIslandActivitiesModel> getIslandActivity(String s)
        throws AppException
    {
        Object[] obj = new Object[1];
        obj[0] = s;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14666, new Class[] {
            String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x1f93b);
        String s1;
        if (Env.isUAT())
        {
            s1 = newBaseUatUrl;
        } else
        {
            s1 = newBaseProUrl;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(s1);
        stringbuilder.append("19833/json/getIslandActivity");
        url = stringbuilder.toString();
        // The activity name is the only request parameter and is sent as given.
        params.put("activityName", s);
        JSONObject jsonobject = postJsonWithHead();
        ApiReturnValue<BusHomeIslandActivitiesModel> apireturnvalue = new ApiReturnValue<>();
        // getInt, getString and getJSONObject throw on missing keys, and a null response throws
        // too. For example, a body without data keeps the code and message already set but no
        // return value.
        try
        {
            apireturnvalue.setCode(jsonobject.getInt("code"));
            apireturnvalue.setMessage(jsonobject.getString("message"));
            JSONObject data = jsonobject.getJSONObject("data");
            BusHomeIslandActivitiesModel busHomeIslandActivitiesModel = new BusHomeIslandActivitiesModel();
            busHomeIslandActivitiesModel.dockList = BusJsonHelper.parseDockList(data, "dock");
            busHomeIslandActivitiesModel.mHead = BusJsonHelper.parseHead(data, "head");
            apireturnvalue.setReturnValue(busHomeIslandActivitiesModel);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        AppMethodBeat.o(0x1f93b);
        return apireturnvalue;
    }

    @Override
    public synchronized JSONObject postJsonWithHead()
        throws AppException
    {
        PatchProxyResult patchproxyresult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14667, new Class[0], JSONObject.class);
        if (patchproxyresult.isSupported)
        {
            return (JSONObject)patchproxyresult.result;
        }
        AppMethodBeat.i(0x1f943);
        // Debug switch: send the request over plain HTTP
        if (ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", false))
        {
            // replace rewrites every occurrence in the url, and the rewritten value stays in the
            // field after this call.
            url = url.replace("https://", "http://");
        }
        // The base post then sends to the url as it stands after any rewrite.
        JSONObject jsonobject = super.postJsonWithHead();
        AppMethodBeat.o(0x1f943);
        return jsonobject;
    }
}
