/*
 * Forwards train-ticket requests from Java callers to named JavaScript methods through
 * callJsMethod from BaseRuleMethod, and in two cases to ZTService or BaseService instead. Results
 * come back as model objects through a ZTCallbackBase or ServiceCallback. Callers reach the shared
 * object through getInstance. A typical method builds a JSONObject of parameters, often with
 * packMulParms, passes an anonymous BaseJSCallBack wrapping the caller's callback, and returns the
 * long value the call gives back. Each wrapper's onSuccess turns the raw JSON reply into models
 * with JsonUtil, JsonTools or convert2Model. Most methods first let PatchProxy hand the call to a
 * loaded runtime patch, and bracket their work with AppMethodBeat.i and o for tracing.
 */
package app.train.jsapi;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.helper.ZTABHelper;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.ServerShareInfoModel;
import com.app.base.model.TrainGrabScreenResponse;
import com.app.base.model.User;
import com.app.base.model.train6.StopStation;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.utils.JsonTools;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.SYLog;
import com.app.base.utils.UserUtil;
import com.app.base.widget.monitor.model.SpringGrabEntranceModel;
import com.app.jsc.BaseRuleMethod;
import com.app.jsc.BaseService;
import com.app.jsc.ZTService;
import com.app.train.main.model.CloudRobModel;
import com.app.train.main.model.home.Open12306MemberInfo;
import com.app.train.main.personal.model.TrainCheckModel;
import com.app.train.train6.model.KeywordSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.train.common.util.codec.ByteCodec;

/**
 * Singleton bridge implementing TransferApi, with the JavaScript transport inherited from
 * BaseRuleMethod; it keeps no per-request state, since every request carries its own callback
 * wrapper.
 */
public class TrainJsBridge extends BaseRuleMethod implements TransferApi {
    /**
     * Consulted by every PatchProxy.proxy call below: when a loaded patch claims the method,
     * isSupported is true and the patch's result is returned without running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the single bridge; it stays null until the first getInstance call creates it.
     */
    static TrainJsBridge instance;

    /**
     * Private so that getInstance is the only way to obtain the bridge.
     */
    private TrainJsBridge() {
    }

    /**
     * Creates the bridge lazily on the first call; every later call returns that same object.
     */
    public static TrainJsBridge getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38065, new Class[0], TrainJsBridge.class);
        if (proxy.isSupported) {
            return (TrainJsBridge) proxy.result;
        }
        // Opens the trace bracket; the matching AppMethodBeat.o with the same id must run before
        // every return so the entry and exit pair stays balanced.
        AppMethodBeat.i(16837);
        if (instance == null) {
            instance = new TrainJsBridge();
        }
        TrainJsBridge nativeBridge = instance;
        AppMethodBeat.o(16837);
        return nativeBridge;
    }

    /**
     * Serialises the whole query to JSON, adds the singleCallBack flag, and asks the JavaScript
     * findTrain method for a train; the reply reaches cb as a Train.
     */
    public long findTrain(TrainQuery query, boolean singleCallBack, ZTCallbackBase<Train> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{query, new Byte(singleCallBack ? (byte) 1 : 0), cb}, this, changeQuickRedirect, false, 38066, new Class[]{TrainQuery.class, Boolean.TYPE, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16862);
        JSONObject parms = null;
        try {
            parms = JsonUtil.toJsonObject(query);
            // If adding the flag throws, the exception is only printed and the request still goes
            // out with the parameters built so far.
            parms.put("singleCallBack", singleCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long call = callJsMethod("findTrain", parms, new BaseJSCallBack<Train>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38087, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(11214);
                SYLog.info(response.toString());
                // The reply is cast straight to JSONObject, so findTrain relies on the JavaScript
                // side answering with an object.
                cb.onSuccess(JsonUtil.toObject((JSONObject) response, Train.class));
                AppMethodBeat.o(11214);
            }
        });
        AppMethodBeat.o(16862);
        return call;
    }

    @Override
    public long queryStationList(String key, String month, ZTCallbackBase<List<StopStation>> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, month, cb}, this, changeQuickRedirect, false, 38068, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16881);
        long call = callJsMethod("stationsByCode", packMulParms("code", key, "start_date", month), new BaseJSCallBack<List<StopStation>>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38096, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13758);
                SYLog.info(response.toString());
                // Any reply that is not a JSONArray still yields a success, carrying an empty
                // list, so the caller always hears back when the JavaScript call succeeds.
                if (response instanceof JSONArray) {
                    cb.onSuccess(JsonUtil.toList((JSONArray) response, StopStation.class));
                } else {
                    cb.onSuccess(new ArrayList());
                }
                AppMethodBeat.o(13758);
            }
        });
        AppMethodBeat.o(16881);
        return call;
    }

    @Override
    public long queryStopStations(Train checiNo, ZTCallbackBase<List<StopStation>> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checiNo, cb}, this, changeQuickRedirect, false, 38067, new Class[]{Train.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16869);
        long call = callJsMethod("stationsByTrain", JsonUtil.toJsonObject(checiNo), new BaseJSCallBack<List<StopStation>>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38095, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(2809);
                SYLog.info(response.toString());
                // As in queryStationList, a non-array reply produces an empty list instead of
                // skipping the callback.
                if (response instanceof JSONArray) {
                    cb.onSuccess(JsonUtil.toList((JSONArray) response, StopStation.class));
                } else {
                    cb.onSuccess(new ArrayList());
                }
                AppMethodBeat.o(2809);
            }
        });
        AppMethodBeat.o(16869);
        return call;
    }

    @Override
    public long captcha(String method, ZTCallbackBase<InputStream> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, cb}, this, changeQuickRedirect, false, 38070, new Class[]{String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16910);
        // Only one parameter, "method", is sent; a failed put is printed and the request proceeds
        // with an empty object.
        JSONObject parms = new JSONObject();
        try {
            parms.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long call = callJsMethod("captcha", parms, new BaseJSCallBack<InputStream>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38098, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(28111);
                try {
                    SYLog.info(response.toString());
                    JSONObject jsonObject = (JSONObject) response;
                    // the captcha image arrives as an encoded string
                    byte[] bytes = ByteCodec.decode(jsonObject.optString("image"));
                    // A null decode result is reported as error code -2 rather than delivering an
                    // empty stream.
                    if (bytes != null) {
                        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                        cb.onSuccess(bais);
                        // The stream is closed once onSuccess returns, so the callback has to read
                        // the image before it returns.
                        bais.close();
                    } else {
                        cb.onError(new TZError(-2, "获取验证码失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cb.onError(new TZError(-2, "获取验证码失败"));
                }
                AppMethodBeat.o(28111);
            }
        });
        AppMethodBeat.o(16910);
        return call;
    }

    @Override
    public long pushLog(String module, String logInfo, ZTCallbackBase<JSONObject> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{module, logInfo, cb}, this, changeQuickRedirect, false, 38074, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16943);
        // module becomes "actionName" and logInfo becomes "message"; every entry carries the fixed
        // code "-998".
        long call = callJsMethod("save_log", packMulParms("actionName", module, "message", logInfo, "code", "-998"), new BaseJSCallBack<JSONObject>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38102, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(25090);
                // The reply is cast to JSONObject, so a non-object reply would throw here instead
                // of reaching cb.
                cb.onSuccess((JSONObject) response);
                AppMethodBeat.o(25090);
            }
        });
        AppMethodBeat.o(16943);
        return call;
    }

    @Override
    public long queryTransferNotice(ZTCallbackBase<String> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 38071, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16917);
        long call = callJsMethod("signout", new JSONObject(), new BaseJSCallBack<String>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38099, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(15383);
                // A null reply ends here without calling cb, so the caller receives neither
                // success nor anything from this method.
                if (response != null) {
                    SYLog.info(response.toString());
                    cb.onSuccess(response.toString());
                }
                AppMethodBeat.o(15383);
            }
        });
        AppMethodBeat.o(16917);
        return call;
    }

    @Override
    public long selectStopStation(StopStation station, String trainNo, boolean isStart, ZTCallbackBase<String> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{station, trainNo, new Byte(isStart ? (byte) 1 : 0), cb}, this, changeQuickRedirect, false, 38069, new Class[]{StopStation.class, String.class, Boolean.TYPE, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16895);
        long call = callJsMethod("checkDelay", packMulParms("stopStation", station, "trainCode", trainNo, "isEndStation", isStart), new BaseJSCallBack<String>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38097, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(28875);
                cb.onSuccess(response.toString());
                AppMethodBeat.o(28875);
            }
        });
        AppMethodBeat.o(16895);
        return call;
    }

    @Override
    public long queryOrderStatus(String orderNo, String tHOrderNumber, ZTCallbackBase<Object> callback) {
        return callJsMethod("queryOrderStatus", packMulParms("orderNo", orderNo, "tHOrderNumber", tHOrderNumber), new BaseJSCallBack<Object>(callback) {
            @Override
            public void onSuccess(Object response) {
                cb.onSuccess(response);
            }
        });
    }

    /**
     * Sends the old and new password to the JavaScript updatePassword method and passes the reply
     * through unchanged.
     */
    public long updatePassword(String oldPassword, String newPassword, ZTCallbackBase<Object> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{oldPassword, newPassword, callback}, this, changeQuickRedirect, false, 38073, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16932);
        long call = callJsMethod("updatePassword", packMulParms("oldPassword", oldPassword, "newPassword", newPassword), new BaseJSCallBack<Object>(callback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38101, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(13109);
                cb.onSuccess(response);
                AppMethodBeat.o(13109);
            }
        });
        AppMethodBeat.o(16932);
        return call;
    }

    @Override
    public long queryTransferConfig(ZTCallbackBase<Object> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 38072, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16923);
        long call = callJsMethod("stopHalfwayTicket", packMulParms(new Object[0]), new BaseJSCallBack<Object>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38100, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(8033);
                cb.onSuccess(response);
                AppMethodBeat.o(8033);
            }
        });
        AppMethodBeat.o(16923);
        return call;
    }

    /**
     * Splits a reply object into an ApiReturnValue: the status comes from resultCode and
     * resultMessage, and the payload from the field named by name. For example,
     * {"resultCode":1,"resultMessage":"ok","wexinQRCode":"abc"} with name "wexinQRCode" gives code
     * 1, message "ok" and value "abc".
     */
    public <T> ApiReturnValue<T> convert2Model(Object response, String name, Class clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response, name, clazz}, this, changeQuickRedirect, false, 38075, new Class[]{Object.class, String.class, Class.class}, ApiReturnValue.class);
        if (proxy.isSupported) {
            return (ApiReturnValue) proxy.result;
        }
        AppMethodBeat.i(16962);
        ApiReturnValue returnValue = new ApiReturnValue<>();
        // The cast requires a JSONObject reply; any other type throws before a value is built.
        JSONObject job = (JSONObject) response;
        // optInt yields 0 and optString yields an empty string when the fields are absent, so a
        // bare {} gives code 0 and an empty message.
        returnValue.setCode(job.optInt("resultCode"));
        returnValue.setMessage(job.optString("resultMessage"));
        Object valueObj = job.opt(name);
        // A nested object becomes one bean of clazz; the object is re-serialised to text first
        // because JsonTools parses strings.
        if (valueObj instanceof JSONObject) {
            returnValue.setReturnValue(JsonTools.getBean(valueObj.toString(), clazz));
        } else if (valueObj instanceof JSONArray) {
            // An array becomes a list of clazz beans, so the generic T is then a List even though
            // clazz names the element type.
            returnValue.setReturnValue(JsonTools.getBeanList(valueObj.toString(), clazz));
        } else if ((valueObj instanceof Number) || (valueObj instanceof String) || (valueObj instanceof Boolean)) {
            returnValue.setReturnValue(valueObj);
        }
        AppMethodBeat.o(16962);
        return returnValue;
    }

    /**
     * Asks the server through ZTService rather than JavaScript for the ticket-grabbing calendar
     * entrance model, which is delivered straight to cb with no parsing here.
     */
    public long getTicketGrabbingCalendar(int daySpan, ServiceCallback<SpringGrabEntranceModel> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(daySpan), cb}, this, changeQuickRedirect, false, 38086, new Class[]{Integer.TYPE, ServiceCallback.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17088);
        // The login of the signed-in T6 user is sent as "account12306"; with no such user, login
        // stays null and the request is still sent.
        User user = UserUtil.getUserInfo().getT6User();
        String login = null;
        if (user != null) {
            login = user.getLogin();
        }
        // daySpan is sent under the key "source".
        long call = ZTService.build("17644", "getTicketGrabbingCalendar").addParam("account12306", login).addParam("source", daySpan).call(cb);
        AppMethodBeat.o(17088);
        return call;
    }

    /**
     * Sends the search text as "key" and parses the reply's text form into a KeywordSearchResult.
     */
    public long searchStationByKeyword(String keyword, ZTCallbackBase<KeywordSearchResult> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, cb}, this, changeQuickRedirect, false, 38076, new Class[]{String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16970);
        long call = callJsMethod("searchStationByKeyword", packMulParms("key", keyword), new BaseJSCallBack<KeywordSearchResult>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38088, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(28062);
                // Going through toString lets toObject parse the reply from text whether it
                // arrived as a JSONObject or another JSON value.
                cb.onSuccess((KeywordSearchResult) JsonUtil.toObject(response.toString(), KeywordSearchResult.class));
                AppMethodBeat.o(28062);
            }
        });
        AppMethodBeat.o(16970);
        return call;
    }

    /**
     * Requests a QR code image reference from getWexinQRCode; the int model is sent under the key
     * "width".
     */
    public long getWexinQRCode(String scene, int model, String page, ZTCallbackBase<ApiReturnValue<String>> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scene, new Integer(model), page, cb}, this, changeQuickRedirect, false, 38077, new Class[]{String.class, Integer.TYPE, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16983);
        long call = callJsMethod("getWexinQRCode", packMulParms("scene", scene, "width", Integer.valueOf(model), "page", page), new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38089, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(40424);
                // The payload is read from the reply's "wexinQRCode" field, so cb gets the code
                // and message along with the string value.
                cb.onSuccess(TrainJsBridge.this.convert2Model(response, "wexinQRCode", String.class));
                AppMethodBeat.o(40424);
            }
        });
        AppMethodBeat.o(16983);
        return call;
    }

    /**
     * Same request shape and reply handling as getWexinQRCode but sent to getWexinQRCodeNew, with
     * width passed under its own name.
     */
    public long getWexinQRCodeNew(String scene, int width, String page, ZTCallbackBase<ApiReturnValue<String>> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scene, new Integer(width), page, cb}, this, changeQuickRedirect, false, 38078, new Class[]{String.class, Integer.TYPE, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(16997);
        long call = callJsMethod("getWexinQRCodeNew", packMulParms("scene", scene, "width", Integer.valueOf(width), "page", page), new BaseJSCallBack<ApiReturnValue<String>>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38090, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(7932);
                // The reply is read from the same "wexinQRCode" field as in the older method.
                cb.onSuccess(TrainJsBridge.this.convert2Model(response, "wexinQRCode", String.class));
                AppMethodBeat.o(7932);
            }
        });
        AppMethodBeat.o(16997);
        return call;
    }

    /**
     * Records a share action, sending shareMode as "shareType" and msg as "shareKey", and reports
     * the returned grade to cb.
     */
    public long recordShareMode(String shareMode, String msg, ZTCallbackBase<Integer> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shareMode, msg, cb}, this, changeQuickRedirect, false, 38079, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17007);
        long call = callJsMethod("recordShareMode", packMulParms("shareType", shareMode, "shareKey", msg), new BaseJSCallBack<Integer>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38091, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(33569);
                // A null or non-object reply returns without any callback; the trace exit is
                // closed first to keep the bracket balanced.
                if (response == null || !(response instanceof JSONObject)) {
                    AppMethodBeat.o(33569);
                    return;
                }
                int grade = 0;
                try {
                    // If "grade" is missing or not numeric, getInt throws, the exception is
                    // printed, and cb receives 0.
                    grade = ((JSONObject) response).getInt("grade");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cb.onSuccess(Integer.valueOf(grade));
                AppMethodBeat.o(33569);
            }
        });
        AppMethodBeat.o(17007);
        return call;
    }

    /**
     * Fetches share info for a merged rob order; fromStation is sent as "toStation" and trainNo as
     * "mid".
     */
    public long getMergeRobOrderShareByServer(String fromStation, String trainNo, ZTCallbackBase<List<ServerShareInfoModel>> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fromStation, trainNo, cb}, this, changeQuickRedirect, false, 38081, new Class[]{String.class, String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17022);
        long call = callJsMethod("getMergeRobOrderShareByServer", packMulParms("toStation", fromStation, "mid", trainNo), new BaseJSCallBack<List<ServerShareInfoModel>>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38093, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(43227);
                // A reply that is not a JSONArray returns without calling cb, unlike the station
                // queries, which answer with an empty list.
                if (response == null || !(response instanceof JSONArray)) {
                    AppMethodBeat.o(43227);
                    return;
                }
                cb.onSuccess(JsonUtil.toList((JSONArray) response, ServerShareInfoModel.class));
                AppMethodBeat.o(43227);
            }
        });
        AppMethodBeat.o(17022);
        return call;
    }

    /**
     * Forwards the cloud rob model to JavaScript with a null callback, so nothing is reported
     * back; only the call's return value reaches the caller.
     */
    public long onCloudRobClick(CloudRobModel cn) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cn}, this, changeQuickRedirect, false, 38082, new Class[]{CloudRobModel.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17038);
        JSONObject params = JsonUtil.toJsonObject(cn);
        // The VIP A/B settings from ZTABHelper are attached as an array under "abConfig", together
        // with two flags set to true.
        JSONArray jsonArray = JsonUtil.toJsonArray(ZTABHelper.getVipAbConfig());
        try {
            params.put("abConfig", jsonArray);
            params.put("isCRNVersion", true);
            params.put("isEnterRobSuccess", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long call = callJsMethod("onCloudRobClick", params, null);
        AppMethodBeat.o(17038);
        return call;
    }

    /**
     * Same as onCloudRobClick but sent to onServerPushDialogClick and without the "isCRNVersion"
     * flag.
     */
    public long onServerPushDialogClick(CloudRobModel cn) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cn}, this, changeQuickRedirect, false, 38083, new Class[]{CloudRobModel.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17052);
        JSONObject params = JsonUtil.toJsonObject(cn);
        JSONArray jsonArray = JsonUtil.toJsonArray(ZTABHelper.getVipAbConfig());
        try {
            params.put("abConfig", jsonArray);
            params.put("isEnterRobSuccess", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The null callback means this is also fire-and-forget.
        long call = callJsMethod("onServerPushDialogClick", params, null);
        AppMethodBeat.o(17052);
        return call;
    }

    /**
     * Asks getTrainGrabScreen for the screen model of the given page, sent as "fromPage".
     */
    public long getGrabScreen(int fromPage, ZTCallbackBase<TrainGrabScreenResponse> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(fromPage), cb}, this, changeQuickRedirect, false, 38080, new Class[]{Integer.TYPE, ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17013);
        long call = callJsMethod("getTrainGrabScreen", packMulParms("fromPage", Integer.valueOf(fromPage)), new BaseJSCallBack<TrainGrabScreenResponse>(cb) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38092, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(24122);
                // Only a JSONObject reply is parsed and delivered; any other reply ends without
                // calling cb, and both paths close the trace bracket before returning.
                if (response != null && (response instanceof JSONObject)) {
                    cb.onSuccess((TrainGrabScreenResponse) JsonUtil.toObject(response.toString(), TrainGrabScreenResponse.class));
                    AppMethodBeat.o(24122);
                    return;
                }
                AppMethodBeat.o(24122);
            }
        });
        AppMethodBeat.o(17013);
        return call;
    }

    /**
     * Skips JavaScript and asks BaseService for "getRailwayIdentifyNotify" with no parameters,
     * leaving the typing of the reply to BaseService and cb.
     */
    public long getRailwayIdentifyNotify(ZTCallbackBase<Open12306MemberInfo> cb) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 38084, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17063);
        long call = BaseService.getInstance().get("getRailwayIdentifyNotify", null, cb);
        AppMethodBeat.o(17063);
        return call;
    }

    /**
     * Calls the JavaScript method with null parameters and maps an object reply to a
     * TrainCheckModel.
     */
    public long getT6AccountVerifyMobileStatus(ZTCallbackBase<TrainCheckModel> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 38085, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AppMethodBeat.i(17072);
        long call = callJsMethod("getT6AccountVerifyMobileStatus", null, new BaseJSCallBack<TrainCheckModel>(callback) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38094, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(41733);
                // Any reply other than a JSONObject is dropped, and callback is never called for
                // it.
                if (response instanceof JSONObject) {
                    callback.onSuccess((TrainCheckModel) JsonUtil.toObject(response.toString(), TrainCheckModel.class));
                }
                AppMethodBeat.o(41733);
            }
        });
        AppMethodBeat.o(17072);
        return call;
    }
}
