/*
 * Calls bus home-page endpoints for the coupon auto-show popup, home and list notices, and the
 * entrances to other product lines. The popup and product-line calls pick the UAT or production
 * base URL through Env and post with a header. The notice calls use restApi and getFunction,
 * naming the server method in params. showAutoShowConfig asks with operation 1 and reports the
 * outcome to BusCouponTracker, while closeAutoShowConfig sends operation 2 from the close page and
 * reports nothing. Those two and getIndexProductLine return their own model objects and swallow
 * parse errors, so callers can receive a partly filled object.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.bus.model.BusCouponConfig;
import com.app.bus.model.BusOtherBuEntranceModel;
import com.app.bus.model.NoticeModel;
import com.app.bus.util.BusCouponTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusIndexAPI extends BaseBusAPI
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Operation value for closing the auto-show popup.
     */
    private static final String OPERATION_CLOSE = "2";
    /**
     * Operation value for asking whether the popup should show.
     */
    private static final String OPERATION_SHOW = "1";
    /**
     * Page name sent as fromPage when the popup is closed.
     */
    private static final String WIN_CLOSE_PAGE = "indexWinClose";

    public BusIndexAPI()
    {
    }

    public BusCouponConfig showAutoShowConfig()
        throws AppException
    {
        Object[] obj = new Object[0];
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14678, new Class[0], BusCouponConfig.class);
        if (patchproxyresult.isSupported)
        {
            return (BusCouponConfig)patchproxyresult.result;
        }
        AppMethodBeat.i(0x24e12);
        // fromPage joins two page names with a bar, giving indexWin|indexWinClose.
        StringBuilder s1 = new StringBuilder("indexWin");
        s1.append("|");
        s1.append("indexWinClose");
        BusCouponConfig buscouponconfig = new BusCouponConfig();
        String s;
        // Env.isUAT picks the test base URL; either base gets the same path appended.
        if (Env.isUAT())
        {
            s = newBaseUatUrl;
        } else
        {
            s = newBaseProUrl;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(s);
        stringbuilder.append("19833/autoShowConfig");
        url = stringbuilder.toString();
        params.put("fromPage", s1.toString());
        params.put("operation", "1");
        JSONObject jsonobject = postJsonWithHead();
        // getInt, getString and getBoolean throw when a key is missing or has the wrong type, and
        // a null response throws a NullPointerException, which is also caught. For example, if
        // autoShow is absent, code and message stay set, mNeedShow is left at its default, and a
        // failure is recorded.
        try
        {
            buscouponconfig.code = jsonobject.getInt("code");
            buscouponconfig.message = jsonobject.getString("message");
            buscouponconfig.mNeedShow = jsonobject.getBoolean("autoShow");
            // Success is recorded only after all three fields parse, using the same params map
            // that was sent.
            BusCouponTracker.tracker.recordSuccess(params);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            BusCouponTracker.tracker.recordFailure(params);
        }
        AppMethodBeat.o(0x24e12);
        return buscouponconfig;
    }

    public ApiReturnValue<NoticeModel> getHomeNotice()
        throws AppException
    {
        Object[] obj = new Object[0];
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14675, new Class[0], ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x24de8);
        ApiReturnValue<NoticeModel> apireturnvalue = new ApiReturnValue<>();
        // The notice endpoints go through restApi with the server method named in params, and are
        // read through getFunction instead of a post.
        url = restApi;
        String s = getBusClient_type();
        params.put("client_type", s);
        params.put("business_type", "bus");
        params.put("method", "notice.getHomeNotice");
        NoticeModel noticemodel = null;
        // Only the return object is parsed; code and message are not copied here, unlike in
        // getListNotice.
        JSONObject jsonobject = getFunction().optJSONObject("return");
        if (jsonobject != null)
        {
            noticemodel = JsonTools.getBean(jsonobject.toString(), NoticeModel.class);
        }
        // noticemodel stays null when return is absent, so callers get a null value rather than an
        // empty notice.
        apireturnvalue.setReturnValue(noticemodel);
        AppMethodBeat.o(0x24de8);
        return apireturnvalue;
    }

    public ApiReturnValue<NoticeModel> getListNotice(String s, String s1, String s2)
        throws AppException
    {
        Object[] obj = new Object[3];
        obj[0] = s;
        obj[1] = s1;
        obj[2] = s2;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14677, new Class[] {
            String.class, String.class, String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x24e04);
        ApiReturnValue<NoticeModel> apireturnvalue = new ApiReturnValue<>();
        url = restApi;
        params.put("business_type", "bus");
        params.put("method", "notice.getListNotice");
        // The route and date arguments are sent as given.
        params.put("from", s);
        params.put("to", s1);
        params.put("date", s2);
        JSONObject function = getFunction();
        NoticeModel noticemodel = null;
        JSONObject jsonobject = function.optJSONObject("return");
        if (jsonobject != null)
        {
            noticemodel = JsonTools.getBean(jsonobject.toString(), NoticeModel.class);
        }
        // Code and message are copied even when return is missing.
        apireturnvalue.setCode(function.optInt("code"));
        apireturnvalue.setMessage(function.optString("message"));
        apireturnvalue.setReturnValue(noticemodel);
        AppMethodBeat.o(0x24e04);
        return apireturnvalue;
    }

    public BusOtherBuEntranceModel getIndexProductLine(String s, String s1)
        throws AppException
    {
        Object[] obj = new Object[2];
        obj[0] = s;
        obj[1] = s1;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14676, new Class[] {
            String.class, String.class
        }, BusOtherBuEntranceModel.class);
        if (patchproxyresult.isSupported)
        {
            return (BusOtherBuEntranceModel)patchproxyresult.result;
        }
        AppMethodBeat.i(0x24df9);
        String baseUrl;
        if (Env.isUAT())
        {
            baseUrl = newBaseUatUrl;
        } else
        {
            baseUrl = newBaseProUrl;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(baseUrl);
        stringbuilder.append("19833/getIndexProductLine");
        url = stringbuilder.toString();
        params.put("location", "1");
        params.put("utmSource", s);
        // app copies the vest_flag entry already in params; if that key is absent, get returns
        // null and app is stored as null.
        HashMap<String, String> hashmap = params;
        hashmap.put("app", hashmap.get("vest_flag"));
        params.put("bigChannel", "bus");
        params.put("operatSystem", "android");
        params.put("bigClientType", "native");
        // s is sent twice, as utmSource and as smallChannel; s1 is sent as count.
        params.put("smallChannel", s);
        params.put("abVersion", "B");
        params.put("configVersion", "2");
        params.put("count", s1);
        JSONObject jsonobject = postJsonWithHead();
        BusOtherBuEntranceModel model = new BusOtherBuEntranceModel();
        BusOtherBuEntranceModel.DataBean dataBean = new BusOtherBuEntranceModel.DataBean();
        List<BusOtherBuEntranceModel.IndexProductLine> list = new ArrayList<>();
        // code, data and indexProductLine use throwing getters, but each item's fields use opt
        // defaults (empty string, type 0), so an absent field in one item does not end the loop.
        try
        {
            model.code = jsonobject.getInt("code");
            JSONObject data = jsonobject.getJSONObject("data");
            JSONArray jsonarray = data.getJSONArray("indexProductLine");
            for (int i = 0; i < jsonarray.length(); i++)
            {
                BusOtherBuEntranceModel.IndexProductLine indexproductline = new BusOtherBuEntranceModel.IndexProductLine();
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                indexproductline.title = jsonobject1.optString("title", "");
                indexproductline.subTitle = jsonobject1.optString("subTitle", "");
                indexproductline.desText = jsonobject1.optString("desText", "");
                indexproductline.icon = jsonobject1.optString("icon", "");
                indexproductline.bgImageUrl = jsonobject1.optString("bgImageUrl", "");
                indexproductline.arrowIconUrl = jsonobject1.optString("arrowIconUrl", "");
                indexproductline.logoIconUrl = jsonobject1.optString("logoIconUrl", "");
                indexproductline.tag = jsonobject1.optString("tag", "");
                indexproductline.type = jsonobject1.optInt("type", 0);
                indexproductline.jumpUrl = jsonobject1.optString("jumpUrl", "");
                list.add(indexproductline);
            }

            // isRequestCityList is read after the loop; if it is missing, the exception skips the
            // assignments below, so model.data stays unset even though items were parsed.
            dataBean.isRequestCityList = data.getBoolean("isRequestCityList");
            dataBean.indexProductLine = list;
            model.data = dataBean;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        AppMethodBeat.o(0x24df9);
        return model;
    }

    public BusCouponConfig closeAutoShowConfig()
        throws AppException
    {
        Object[] obj = new Object[0];
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14679, new Class[0], BusCouponConfig.class);
        if (patchproxyresult.isSupported)
        {
            return (BusCouponConfig)patchproxyresult.result;
        }
        AppMethodBeat.i(0x24e1b);
        BusCouponConfig buscouponconfig = new BusCouponConfig();
        String s;
        if (Env.isUAT())
        {
            s = newBaseUatUrl;
        } else
        {
            s = newBaseProUrl;
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(s);
        stringbuilder.append("19833/autoShowConfig");
        url = stringbuilder.toString();
        // Unlike showAutoShowConfig, fromPage is only the close page and no tracker call is made.
        params.put("fromPage", "indexWinClose");
        params.put("operation", "2");
        JSONObject jsonobject = postJsonWithHead();
        try
        {
            buscouponconfig.code = jsonobject.getInt("code");
            buscouponconfig.message = jsonobject.getString("message");
            buscouponconfig.mNeedShow = jsonobject.getBoolean("autoShow");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        AppMethodBeat.o(0x24e1b);
        return buscouponconfig;
    }
}
