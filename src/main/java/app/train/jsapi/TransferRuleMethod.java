/*
 * Bridges native transfer screens to JavaScript rule functions: most public methods turn their
 * arguments into a JSONObject, call callJsMethod with a fixed function name, and return that
 * call's long value at once. Results come back later in an anonymous BaseJSCallBack whose
 * onSuccess parses the payload into a model and hands it to the caller's callback. Every method
 * first asks PatchProxy whether a replacement is active and returns its result instead if so.
 * Callers reach the methods through the single instance handed out by getInstance.
 */
package app.train.jsapi;

import android.util.Log;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallback;
import com.app.base.business.ZTCallbackBase;
import com.app.base.helper.ZTABHelper;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.KeywordQuery;
import com.app.base.model.RecommendForTrainTraffic;
import com.app.base.model.ShareInfoModel;
import com.app.base.model.train6.TrainQuery;
import com.app.base.model.tranfer.TransferModel;
import com.app.base.model.tranfer.TransferResponseModel;
import com.app.base.utils.JsonUtil;
import com.app.jsc.BaseRuleMethod;
import com.app.train.main.model.QuerySummaryTag;
import com.app.train.traffic.model.TransferQueryModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferRuleMethod extends BaseRuleMethod {
    /**
     * Shared instance, created on the first getInstance call and reused for every later call.
     */
    static TransferRuleMethod instance;
    /**
     * Checked by every PatchProxy.proxy call in this class; when a redirect is set and reports
     * isSupported, the method returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private TransferRuleMethod() {

    }

    public static TransferRuleMethod getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38103, new Class[0], TransferRuleMethod.class);
        // A supported redirect replaces the whole method, including the lazy creation below.
        if (proxy.isSupported) {
            return (TransferRuleMethod) proxy.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket each method body; every early return below
        // calls o with the same id first so the pair stays matched.
        AppMethodBeat.i(6142);
        if (instance == null) {
            instance = new TransferRuleMethod();
        }
        TransferRuleMethod transferRuleMethod = instance;
        AppMethodBeat.o(6142);
        return transferRuleMethod;
    }

    /**
     * 首页过站出票订单数据缓存
     */
    public long cacheRobTicketOrders() {
        // Same redirect check as in every method: a supported proxy result is unboxed from Long
        // and returned directly.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38105, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6164);
        // This callback only writes log lines for error, finish and success; it carries no data
        // back to any caller.
        ZTCallback callback = new ZTCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(TZError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38111, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25499);
                Log.e("xxg", "cachePolicyRobTicketOrderList error: " + error.getMessage());
                AppMethodBeat.o(25499);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38113, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25507);
                Log.e("xxg", "cachePolicyRobTicketOrderList finish ");
                AppMethodBeat.o(25507);
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38112, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25502);
                Log.e("xxg", "cachePolicyRobTicketOrderList success ");
                AppMethodBeat.o(25502);
            }
        };
        // The JS function receives an empty object; it needs no input from this side.
        JSONObject params = new JSONObject();
        Log.e("xxg", "cachePolicyRobTicketOrderList send ");
        // The BaseJSCallBack is built around the logging callback above, but its onSuccess is
        // overridden with an empty body, so the JS result is not passed on to that callback's
        // onSuccess from here.
        long callJsMethod = callJsMethod("cachePolicyRobTicketOrderList", params, new BaseRuleMethod.BaseJSCallBack<ApiReturnValue<TransferResponseModel>>(callback) {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
            }


        });
        AppMethodBeat.o(6164);
        return callJsMethod;
    }


    /**
     * 过站查询车次列表页预查接口
     */
    public long queryTransferTabTags(KeywordQuery keywordQuery, ZTCallbackBase<QuerySummaryTag> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keywordQuery, callback}, this, changeQuickRedirect, false, 38106, new Class[]{KeywordQuery.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6188);
        // The query object is serialized field by field into the request body.
        JSONObject jsonObject = JsonUtil.toJsonObject(keywordQuery);
        try {
            // Adds version 4 to the request; if put throws, the exception is only printed and the
            // request still goes out without it.
            jsonObject.put("version", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result reaches onSuccess as an object whose string form is JSON for QuerySummaryTag.
        long callJsMethod = callJsMethod("queryTransferTabTagsV1", jsonObject, new BaseRuleMethod.BaseJSCallBack<QuerySummaryTag>(callback) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38114, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(1777);
                // Parsing goes through toString, so the payload is converted to text first and
                // then mapped onto the model.
                String query = obj.toString();
                QuerySummaryTag o = JsonUtil.toObject(query, QuerySummaryTag.class);
                this.cb.onSuccess(o);
                AppMethodBeat.o(1777);

            }


        });
        AppMethodBeat.o(6188);
        return callJsMethod;
    }

    /**
     * 中转联程查询
     */
    public long queryTransferList(TransferQueryModel query, ZTCallbackBase<ApiReturnValue<TransferResponseModel>> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{query, callback}, this, changeQuickRedirect, false, 38104, new Class[]{TransferQueryModel.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6158);
        // A null query makes no JS call: it returns 0 and the callback is never invoked.
        if (query == null) {
            AppMethodBeat.o(6158);
            return 0L;
        }
        JSONObject data = JsonUtil.toJsonObject(query);
        long callJsMethod = callJsMethod("queryTransferList", data, new BaseRuleMethod.BaseJSCallBack<ApiReturnValue<TransferResponseModel>>(callback) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38110, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(28394);
                // Unlike the other callbacks, this one casts the result to JSONObject and reads it
                // directly instead of parsing its string form.
                JSONObject jSONObject = (JSONObject) obj;
                ApiReturnValue<TransferResponseModel> apiReturnValue = new ApiReturnValue<>();
                // optInt and optString fall back to 0 and an empty string when RetCode or Message
                // is absent, so a bare payload still yields code 0.
                apiReturnValue.setCode(jSONObject.optInt("RetCode"));
                apiReturnValue.setMessage(jSONObject.optString("Message"));
                // The same whole object is mapped onto TransferResponseModel, so the response
                // fields sit beside RetCode and Message at the top level.
                apiReturnValue.setReturnValue(JsonUtil.toObject(jSONObject, TransferResponseModel.class));
                // onSuccess is called whatever RetCode holds; callers must check getCode to tell a
                // failed search from a good one.
                this.cb.onSuccess(apiReturnValue);
                AppMethodBeat.o(28394);
            }


        });
        AppMethodBeat.o(6158);
        return callJsMethod;
    }

    /**
     * 用户搜索查询后，判断搜索结果是否需要推荐过中查询升舱
     * 入参：TrainQuery，查询条件
     */
    public long queryRecommendForTraffic(TrainQuery query, boolean alreadyLogin, ZTCallbackBase<RecommendForTrainTraffic> callback) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array while the declared
        // type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{query, new Byte(alreadyLogin ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 38107, new Class[]{TrainQuery.class, Boolean.TYPE, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6189);
        // packMulParms gets three name and value pairs: the TrainQuery under trainQuery, the VIP
        // A/B configuration from ZTABHelper under abConfig, and the login flag under
        // alreadyLogin12306.
        long callJsMethod = callJsMethod("getRouteRecommendForTrafficQuery", packMulParms("trainQuery", query, "abConfig", ZTABHelper.getVipAbConfig(), "alreadyLogin12306", alreadyLogin), new BaseRuleMethod.BaseJSCallBack<RecommendForTrainTraffic>(callback) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38115, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(9937);
                // The result text is parsed into RecommendForTrainTraffic before it is handed on.
                RecommendForTrainTraffic o = JsonUtil.toObject(obj.toString(), RecommendForTrainTraffic.class);
                this.cb.onSuccess(o);
                AppMethodBeat.o(9937);
            }


        });
        AppMethodBeat.o(6189);
        return callJsMethod;
    }


    /**
     * Unlike the other query methods, this one takes a ZTCallback rather than a ZTCallbackBase.
     */
    public long queryTransferShare(TransferModel currentTransfer, ZTCallback<ShareInfoModel> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentTransfer, callback}, this, changeQuickRedirect, false, 38108, new Class[]{TransferModel.class, ZTCallback.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6192);
        // The whole TransferModel is serialized as the request; the reply is parsed into share
        // information for it.
        long callJsMethod = callJsMethod("getTransferShare", JsonUtil.toJsonObject(currentTransfer), new BaseRuleMethod.BaseJSCallBack<ShareInfoModel>(callback) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38116, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(32455);
                String s = obj.toString();
                ShareInfoModel jsonObject = JsonUtil.toObject(s, ShareInfoModel.class);
                this.cb.onSuccess(jsonObject);
                AppMethodBeat.o(32455);

            }


        });
        AppMethodBeat.o(6192);
        return callJsMethod;
    }

    /**
     * 中转列表页点击转乘方案handle
     */
    public long handleTransfer(TransferModel transferModel, ZTCallbackBase<TransferModel> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transferModel, callback}, this, changeQuickRedirect, false, 38109, new Class[]{TransferModel.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(6193);
        // The chosen transfer plan is sent to the JS function handleDST6Transfer as JSON.
        long callJsMethod = callJsMethod("handleDST6Transfer", JsonUtil.toJsonObject(transferModel), new BaseRuleMethod.BaseJSCallBack<TransferModel>(callback) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38117, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(32082);
                String s = obj.toString();
                // The callback receives a new TransferModel parsed from the reply, not the
                // instance that was passed in, so changes made on the JS side appear only in the
                // new object.
                TransferModel jsonObject = JsonUtil.toObject(s, TransferModel.class);
                this.cb.onSuccess(jsonObject);
                AppMethodBeat.o(32082);

            }


        });
        AppMethodBeat.o(6193);
        return callJsMethod;
    }
}
