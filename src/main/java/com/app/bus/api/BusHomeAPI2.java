/*
 * Wraps bus home-page endpoints on one common REST entry: two config lookups by key, a
 * city-to-station list, reading the user's clock mileage, and giving or adding mileage. Each
 * method follows the same path: a patch proxy may answer first; otherwise the method sets the
 * inherited url field, and sometimes params, then calls the argument-less postJsonWithHead. It
 * copies code and message into a new ApiReturnValue and parses the "return" payload only when isOk
 * holds. addClockMileageByOrder delegates to addClockMileage with just an order number. The
 * request is described only through the url and params fields, which each method writes right
 * before posting.
 */
package com.app.bus.api;

import com.app.base.AppException;
import com.app.base.api.BaseBusAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.bus.model.BusFourFold;
import com.app.bus.model.BusMileageModel;
import com.app.bus.model.CityToStation;
import com.app.bus.model.PunchTitle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusHomeAPI2 extends BaseBusAPI
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public BusHomeAPI2()
    {
    }

    public ApiReturnValue<BusFourFold> getFourFoldConfig()
        throws AppException
    {
        Object[] obj = new Object[0];
        // When the patch proxy reports isSupported, its result is returned instead of running the
        // request below.
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14673, new Class[0], ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        // Trace marker, paired with AppMethodBeat.o just before the normal return.
        AppMethodBeat.i(0x23bfd);
        // The config key is appended to the query and later read back as a field of the same name
        // inside the return object, so the two strings must match.
        url = (new StringBuilder("https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=")).append("FOUR_FOLD_CONFIG").toString();
        ApiReturnValue<BusFourFold> apireturnvalue = new ApiReturnValue<>();
        JSONObject jsonobject = postJsonWithHead();
        if (jsonobject != null)
        {
            apireturnvalue.setCode(jsonobject.optInt("code"));
            apireturnvalue.setMessage(jsonobject.optString("message"));
            if (apireturnvalue.isOk())
            {
                // optString yields the key's value as text, which for a nested object is its JSON
                // text; getBean then parses it into BusFourFold. A missing return object leaves
                // the value unset.
                if ((jsonobject = jsonobject.optJSONObject("return")) != null)
                {
                    apireturnvalue.setReturnValue(JsonTools.getBean(jsonobject.optString("FOUR_FOLD_CONFIG"), BusFourFold.class));
                }
            }
        }
        AppMethodBeat.o(0x23bfd);
        return apireturnvalue;
    }

    public ApiReturnValue<BusMileageModel> getUserClockMileage()
        throws AppException
    {
        Object[] obj = new Object[0];
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14668, new Class[0], ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23bd8);
        // A fixed URL with no params; the user is identified only by whatever the header post
        // adds.
        url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=product.getUserClockMileage";
        ApiReturnValue<BusMileageModel> apireturnvalue = new ApiReturnValue<>();
        JSONObject jsonobject = postJsonWithHead();
        apireturnvalue.setCode(jsonobject.optInt("code"));
        apireturnvalue.setMessage(jsonobject.optString("message"));
        if (apireturnvalue.isOk())
        {
            // This first model, and the notes copied onto it from the top level, is kept only when
            // return is absent; if return exists, the parsed bean below replaces it.
            BusMileageModel busmileagemodel = new BusMileageModel();
            busmileagemodel.setNotes(jsonobject.optString("notes"));
            JSONObject jsonobject1 = jsonobject.optJSONObject("return");
            if (jsonobject1 != null)
            {
                busmileagemodel = JsonTools.getBean(jsonobject1.toString(), BusMileageModel.class);
                // couponList is read from the top level, not from return, and attached only when
                // it is non-empty and the bean parsed to non-null.
                JSONArray jsonarray = jsonobject.optJSONArray("couponList");
                if (jsonarray != null && jsonarray.length() > 0 && busmileagemodel != null)
                {
                    busmileagemodel.setCouponList((ArrayList)JsonTools.getBeanList(jsonarray.toString(), BusMileageModel.CouponListBean.class));
                }
            }
            // On success a value is always set. For example, a body with code OK, notes "n" and no
            // return gives a model holding only notes "n", not null.
            apireturnvalue.setReturnValue(busmileagemodel);
        }
        AppMethodBeat.o(0x23bd8);
        return apireturnvalue;
    }

    public ApiReturnValue<ArrayList<CityToStation>> getCityStationList(String s)
        throws AppException
    {
        Object[] obj = new Object[1];
        obj[0] = s;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14674, new Class[] {
            String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23c08);
        // The city name is appended to the query as given; a null s appends the four letters null.
        StringBuilder stringbuilder = new StringBuilder("https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=product.getCityStationList&cityName=");
        stringbuilder.append(s);
        url = stringbuilder.toString();
        ApiReturnValue<ArrayList<CityToStation>> apireturnvalue = new ApiReturnValue<>();
        JSONObject jsonobject = postJsonWithHead();
        if (jsonobject != null)
        {
            apireturnvalue.setCode(jsonobject.optInt("code"));
            apireturnvalue.setMessage(jsonobject.optString("message"));
            if (apireturnvalue.isOk())
            {
                try
                {
                    ArrayList<CityToStation> list = new ArrayList<>();
                    // The return field is re-parsed from its text as an object whose keys are city
                    // names and whose values are arrays of station names. For example,
                    // {"A":["x","y"]} yields one CityToStation with city A and stations [x, y].
                    jsonobject = new JSONObject(jsonobject.optString("return"));
                    Iterator iterator = jsonobject.keys();
                    // Ends when the keys run out; each key adds one entry, so an empty object
                    // gives an empty list rather than null.
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            break;
                        }
                        CityToStation citytostation = new CityToStation();
                        citytostation.city = (String)iterator.next();
                        citytostation.stations = (ArrayList)JsonTools.getBeanList(jsonobject.optString(citytostation.city), String.class);
                        list.add(citytostation);
                    } while (true);
                    apireturnvalue.setReturnValue(list);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(0x23c08);
        return apireturnvalue;
    }

    public ApiReturnValue<String> giveClockMileage(String s, String s1)
        throws AppException
    {
        Object[] obj = new Object[2];
        obj[0] = s;
        obj[1] = s1;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14669, new Class[] {
            String.class, String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23bde);
        url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=product.giveClockMileage";
        ApiReturnValue<String> apireturnvalue = new ApiReturnValue<>();
        // mobile and mileage are posted as given; only header, code and message are read back, and
        // the String return value is not set here.
        params.put("mobile", s);
        params.put("mileage", s1);
        JSONObject jsonobject = postJsonWithHead();
        if (jsonobject != null)
        {
            apireturnvalue.setHeader(jsonobject.optJSONObject("ResponseStatus"));
            apireturnvalue.setCode(jsonobject.optInt("code"));
            apireturnvalue.setMessage(jsonobject.optString("message"));
        }
        AppMethodBeat.o(0x23bde);
        return apireturnvalue;
    }

    public ApiReturnValue<String> addClockMileageByOrder(String s)
        throws AppException
    {
        Object[] obj = new Object[1];
        obj[0] = s;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14670, new Class[] {
            String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23be3);
        // Passes only the order number; the clock type and its five details go to addClockMileage
        // as null.
        ApiReturnValue<String> apireturnvalue = addClockMileage(s, null, null, null, null, null, null);
        AppMethodBeat.o(0x23be3);
        return apireturnvalue;
    }

    public ApiReturnValue<String> addClockMileage(String s, String s1, String s2, String s3, String s4, String s5, String s6)
        throws AppException
    {
        Object[] obj = new Object[7];
        obj[0] = s;
        obj[1] = s1;
        obj[2] = s2;
        obj[3] = s3;
        obj[4] = s4;
        obj[5] = s5;
        obj[6] = s6;
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14671, new Class[] {
            String.class, String.class, String.class, String.class, String.class, String.class, String.class
        }, ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23bef);
        url = "https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=product.addClockMileage";
        ApiReturnValue<String> apireturnvalue = new ApiReturnValue<>();
        // order_number is always sent; the clock type and its details are added only when
        // StringUtil.strIsNotEmpty accepts s1.
        params.put("order_number", s);
        if (StringUtil.strIsNotEmpty(s1))
        {
            params.put("clock_type", s1);
            try
            {
                // s2 to s6 are nested as clock_data inside an extra object handed to
                // setParams_extra, not put into params. Putting a null value into a JSONObject
                // leaves that key out, so all-null details give clock_data {}.
                JSONObject clockData = new JSONObject();
                clockData.put("other_dirver", s2);
                clockData.put("real_fromtime", s3);
                clockData.put("real_totime", s4);
                clockData.put("real_tostation", s5);
                clockData.put("star", s6);
                JSONObject extra = new JSONObject();
                extra.put("clock_data", clockData);
                setParams_extra(extra);
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
        JSONObject jsonobject = postJsonWithHead();
        if (jsonobject != null)
        {
            apireturnvalue.setHeader(jsonobject.optJSONObject("ResponseStatus"));
            apireturnvalue.setCode(jsonobject.optInt("code"));
            apireturnvalue.setMessage(jsonobject.optString("message"));
        }
        AppMethodBeat.o(0x23bef);
        return apireturnvalue;
    }

    public ApiReturnValue<PunchTitle> getBusHomeMileageTitle()
        throws AppException
    {
        Object[] obj = new Object[0];
        PatchProxyResult patchproxyresult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 14672, new Class[0], ApiReturnValue.class);
        if (patchproxyresult.isSupported)
        {
            return (ApiReturnValue)patchproxyresult.result;
        }
        AppMethodBeat.i(0x23bf7);
        // Same key-in-query pattern as the four-fold config; the key must match the field read
        // from return below.
        url = (new StringBuilder("https://m.busapp.example/restapi/buscommon/index.php?param=/api/home&method=common.getConfig&key=")).append("bus_home_mileage_title").toString();
        ApiReturnValue<PunchTitle> apireturnvalue = new ApiReturnValue<>();
        JSONObject jsonobject = postJsonWithHead();
        if (jsonobject != null)
        {
            apireturnvalue.setCode(jsonobject.optInt("code"));
            apireturnvalue.setMessage(jsonobject.optString("message"));
            if (apireturnvalue.isOk())
            {
                // The title config is read as text under its key and parsed into PunchTitle; a
                // missing return object leaves the value unset.
                if ((jsonobject = jsonobject.optJSONObject("return")) != null)
                {
                    apireturnvalue.setReturnValue(JsonTools.getBean(jsonobject.optString("bus_home_mileage_title"), PunchTitle.class));
                }
            }
        }
        AppMethodBeat.o(0x23bf7);
        return apireturnvalue;
    }
}
