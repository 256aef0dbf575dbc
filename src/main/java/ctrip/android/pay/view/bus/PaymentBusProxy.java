/*
 * Exposes the payment module's entry points on the Bus: each static method is registered under a
 * "payment/..." URI and receives a Context plus an untyped params array. Most handlers check the
 * count and runtime types of params, cast them, and hand off to a payment singleton, helper or
 * task. Some re-dispatch the same arguments to another Bus route unchanged. Bad input is handled
 * per method: some return null, false or an error string, some log a dev trace, some show a toast,
 * and a few cast without checking. The class keeps no state of its own; getCtripPayVersion and
 * getCtripPayConfigImpl read from the CtripPayInit singleton that init calls into.
 */
package ctrip.android.pay.view.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.db.DatabaseHandler;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.pagedata.H5PipeCachebean;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.bus.Bus;
import ctrip.android.pay.business.db.PaymentDatabaseHandler;
import ctrip.android.pay.business.initpay.FastPayEntryModel;
import ctrip.android.pay.business.initpay.FastPayInit;
import ctrip.android.pay.business.initpay.ICtripPay;
import ctrip.android.pay.business.listener.ThirdPayResponseListener;
import ctrip.android.pay.business.openapi.IPayCallback;
import ctrip.android.pay.business.server.PayBusinessSOTPClient;
import ctrip.android.pay.business.verify.fingeridentify.FingerPassUtil;
import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel;
import ctrip.android.pay.foundation.annotation.BusMethod;
import ctrip.android.pay.foundation.init.CtripPayConfig;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.server.BusinessPayment;
import ctrip.android.pay.foundation.server.BusinessPaymentWallet;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.android.pay.openapi.CtripPayTask;
import ctrip.android.pay.paybase.utils.uri.IPayUriConfig;
import ctrip.android.pay.paybase.utils.uri.PayUriManager;
import ctrip.android.pay.refund.RefundManager;
import ctrip.android.pay.sender.sotp.PaymentSOTPClient;
import ctrip.android.pay.thirdpay.ThirdPayHelper;
import ctrip.android.pay.view.PayFastCRNUtil;
import ctrip.android.pay.view.PayUtil;
import ctrip.android.pay.view.component.PayParamParser;
import ctrip.android.pay.view.interpolator.AliPayInterpolator;
import ctrip.android.pay.view.sdk.CtripOrdinaryPay;
import ctrip.android.pay.view.sdk.ordinarypay.CtripPayConfigImpl;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.pay.IOnReundCallback;
import ctrip.business.pay.ThirdPayResultCallback;
import ctrip.business.pay.bus.initpay.ICtripPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通支付Bus管控层
 */
public class PaymentBusProxy {

    /**
     * 混合方案 业务Job
     */
    @BusMethod(uri = "payment/hybridBusinessJob")
    public static Object hybridBusinessJob(Context context, Object... params) {
        // The context and params are forwarded, like the plugin routes below.
        return Bus.callData(context, "payCommon/hybridBusinessJob", params);
    }

    /**
     * 混合方案v1 CRN使用
     */
    @BusMethod(uri = "payment/H5PayPlugin")
    public static Object h5PayPlugin(Context context, Object... params) {
        // Whatever the payCommon route returns is handed back to the caller unchanged.
        return Bus.callData(context, "payCommon/H5PayPlugin", params);
    }

    /**
     * 混合方案V2 CRN使用
     */
    @BusMethod(uri = "payment/H5PayPluginV2")
    public static Object h5PayPluginV2(Context context, Object... params) {
        // The V1 and V2 plugin URIs map one-to-one onto payCommon URIs with the same suffix, so
        // renaming either side breaks the route.
        return Bus.callData(context, "payCommon/H5PayPluginV2", params);
    }

    /**
     * 定制照相机
     */
    @BusMethod(uri = "payment/CustomCameraPluginV2")
    public static Object customCameraPluginV2(Context context, Object... params) {
        // The camera routes follow the same suffix mapping as the plugin routes above.
        return Bus.callData(context, "payCommon/CustomCameraPluginV2", params);

    }

    /**
     * 定制照相机
     */
    @BusMethod(uri = "payment/CustomCameraPlugin")
    public static Object customCameraPlugin(Context context, Object... params) {
        return Bus.callData(context, "payCommon/CustomCameraPlugin", params);

    }

    /**
     * 刷新信用卡扣款方式
     */
    @BusMethod(uri = "payment/updatingDepositCard")
    public static Object updatingDepositCard(Context context, Object... params) {
        // The bank data refresh ignores context and params and is sent with a null argument.
        PayBusinessSOTPClient.INSTANCE.sendGetBankDataSearch(null);
        // Null is returned whether or not the refresh succeeds, so callers cannot learn the
        // outcome from the return value.
        return null;
    }

    /**
     * 开启测试页面
     */
    @BusMethod(uri = "payment/startTestActivity")
    public static Object startTestActivity(Context context, Object... params) {
        // The test page opens only when Env.isTestEnv or Env.isBaolei is true; otherwise the
        // method returns null and starts nothing.
        if(Env.isTestEnv() || Env.isBaolei()) {
            try {
                Intent intent = new Intent();

                // Only an Activity context starts the page, since starting from a non-Activity
                // context would need FLAG_ACTIVITY_NEW_TASK, which is not set here; any other
                // context does nothing.
                if (context instanceof Activity) {
                    // The target class is resolved by its name string at runtime, so a failure to
                    // start surfaces only as the caught throwable below.
                    intent.setClassName(context.getPackageName(), "ctrip.android.pay.view.test.SettingCtripPayTestActivity");
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
                //不能弹Toast了
                PayLogUtil.logExceptionWithDevTrace(e, "o_pay_start_payTestActivity_fail");
            }
        }
        return null;
    }

    /**
     * 获取扫码支付的支持银联的WPG列表
     */
    @BusMethod(uri = "payment/getWPGServiceList")
    public static String[] getWPGServiceList(Context context, Object... params) {
        // 银联WPG服务列表的字符串数组资源
        return context.getResources().getStringArray(2130903046);
    }


    /**
     * context需为Application
     */
    @BusMethod(uri = "payment/init")
    public static void init(Context context, Object... params) {
        // Only an Application context with a String params[0] is accepted; anything else returns
        // silently with nothing initialized and no error reported.
        if (context != null && context instanceof Application) {
            if (params != null && params.length > 0 && params[0] instanceof String) {
                // The three values default to empty strings and are filled by position: params[1]
                // is goEasyKey, params[2] is token, params[3] is userId. For example, {"id",
                // "key", "tok"} gives goEasyKey "key", token "tok" and userId "".
                String token = "", userId = "", goEasyKey = "";
                if (params.length >= 2){
                    // This cast is unchecked, so params[1] must be a String or null, or a
                    // ClassCastException is thrown.
                    goEasyKey = (String) params[1];
                }
                // When params[0] equals "99999999", a fixed userId and token are used and any
                // params[2] or params[3] are ignored.
                if (params.length >= 1 && params[0].equals("99999999")) {
                    userId = "ctrip";
                    token = "ctripalipay";
                } else if (params.length >= 3) {
                    token = (String) params[2];
                    if (params.length >= 4) {
                        userId = (String) params[3];
                    }

                }
                // params[0] is always passed as the second argument, whichever branch filled token
                // and userId.
                CtripPayInit.INSTANCE.init((Application)context, (String)params[0],
                        goEasyKey, token,
                        userId);
            }
        }

    }

    /**
     * 支付方法
     */
    @BusMethod(uri = "payment/callOrdinaryPay")
    public static boolean callOrdinaryPay(Context context, Object... params) {
        // The context must be an Activity, params[0] a String and params[1] an IPayCallback; any
        // mismatch logs a trace and returns false without invoking the callback.
        if (context == null || !(context instanceof Activity) || params == null || params.length <= 1 || !(params[0] instanceof String) || !(params[1] instanceof IPayCallback)) {

            PayLogUtil.payLogDevTrace("o_pay_callOrdinaryPay_faild");
            return false;
        }
        // A new CtripPayTask is built for every call, and its ordinaryPay result is returned
        // directly.
        return new CtripPayTask((Activity)context).ordinaryPay((String)params[0], (IPayCallback)params[1]);
    }

    /**
     * 支付方法
     */
    @BusMethod(uri = "payment/callFastPay")
    public static Object callFastPay(Context context, Object... params) {
        // The checks match callOrdinaryPay, but failure returns a boxed Boolean.FALSE because the
        // return type is Object.
        if (context == null || !(context instanceof Activity) || params == null || params.length <= 1 || !(params[0] instanceof String) || !(params[1] instanceof IPayCallback)) {

            PayLogUtil.payLogDevTrace("o_pay_callFastPay_faild");
            return Boolean.FALSE;
        }
        // The fastPay result is returned as is, so its type decides what callers receive on
        // success.
        return new CtripPayTask((Activity)context).fastPay((String)params[0], (IPayCallback)params[1]);
    }

    @BusMethod(uri = "payment/getCtripPayVersion")
    public static String getCtripPayVersion(Context context, Object... params) {
        // Context and params are ignored; only the version string held by the CtripPayInit
        // singleton is returned.
        return CtripPayInit.INSTANCE.getINNER_VERSION();
    }

    @BusMethod(uri = "payment/getCtripPayConfigImpl")
    public static CtripPayConfig getCtripPayConfigImpl(Context context, Object... params) {
        // The config stays null when no URI manager is present.
        IPayUriConfig config = null;
        PayUriManager payUri = CtripPayInit.INSTANCE.getUriManager();
        if (payUri != null) {
            config = payUri.getImpl();
        }
        // The trace records "isEmpty:true" when no config was found.
        PayLogUtil.payLogDevTrace("o_pay_get_uriImpl", "isEmpty:" + (config == null));
        // A CtripPayConfigImpl is still built in that case, wrapping the null config, so callers
        // never receive null from this route.
        return new CtripPayConfigImpl(config);
    }


    /**
     * 支付方法
     */
    @BusMethod(uri = "payment/initFastPay")
    public static ICtripPay initFastPay(Context context, Object... params) {
        ICtripPay pay = null;
        // FastPayInit parses the raw params; a null model skips dispatch and returns null.
        FastPayEntryModel entryModel = FastPayInit.INSTANCE.getFastPayEntryModel(params);
        if(entryModel!=null) {
            try {
                // The entry model is dispatched through the Bus with a null context; a result that
                // is not an ICtripPay is discarded.
                Object businessJobBusObj = Bus.callData(null, "payFast/initFastPayWithEntry", entryModel);
                if (businessJobBusObj != null && businessJobBusObj instanceof ICtripPay) {
                    pay = (ICtripPay) businessJobBusObj;
                }
            } catch (Throwable throwable) {
                // Any throwable during dispatch is shown as a toast with its message and
                // swallowed, so the caller only sees null.
                CommonUtil.showToast(throwable.getMessage());
            }
        }

        return pay;
    }
    /**
     * 初始化cover pay  老支付
     **/
    @BusMethod(uri = "payment/initCtripPay")
    public static ICtripPay initCtripPay(Context context, Object... params) {
        ICtripPay pay = null;
        // Exactly two params are required, a Bundle then an ICtripPayCallBack. params itself is
        // read without a null check, so the array must be non-null.
        if(params.length == 2 && params[0]!=null && params[1]!=null && params[0] instanceof Bundle && params[1] instanceof ICtripPayCallBack){
            pay = CtripOrdinaryPay.initPay((Bundle)params[0],(ICtripPayCallBack) params[1]);
        }
        return  pay;
    }
    /**
     * 初始化cover pay  老支付  无返回
     **/
    @BusMethod(uri = "payment/initCtripPay2")
    public static void initCtripPay2(Context context, Object... params) {
        // The checks match initCtripPay, but the created pay object is dropped and nothing is
        // returned.
        if(params.length == 2 && params[0]!=null && params[1]!=null && params[0] instanceof Bundle && params[1] instanceof ICtripPayCallBack){
            CtripOrdinaryPay.initPay((Bundle)params[0],(ICtripPayCallBack) params[1]);
        }

    }

    /**
     * 验证快速支付参数
     */
    @BusMethod(uri = "payment/verifyFastPayParam")
    public static String verifyFastPayParam(Context context, Object... params) {
        // A missing or non-JSONObject params[0] returns the fixed text "Pay FastParam Error".
        if (params != null && params.length >0 && params[0] instanceof JSONObject) {
            String errcode = PayFastCRNUtil.verifyFastPayParam((JSONObject)params[0]);
            // A null error code from the verifier comes back as an empty string, so this route
            // never returns null.
            return errcode !=null ? errcode : "";
        }
        return "Pay FastParam Error";
    }




    /**
     * 验证普通支付参数
     */
    @BusMethod(uri = "payment/verifyPayParam")
    public static String verifyPayParam(Context context, Object... params) {
        // Two JSONObjects followed by a String are required; extra params beyond the third are
        // ignored, and fewer or mistyped params return "Pay Param Error".
        if (params != null && params.length >= 3 && params[0] instanceof JSONObject && params[1] instanceof JSONObject && params[2] instanceof String) {
            String errcode = PayParamParser.verifyPayParam((JSONObject)params[0], (JSONObject)params[1], (String)params[2]);
            return errcode !=null ? errcode : "";
        }
        return "Pay Param Error";
    }

    /**
     * 构建支付参数Bundle，非JSONObject的参数按null处理
     */
    @BusMethod(uri = "payment/buildPayBundle")
    public static Bundle buildPayBundle(Context context, Object... params) {
        // Unlike verifyPayParam, a mistyped entry becomes null rather than rejecting the call;
        // only fewer than three params returns null.
        if (params != null && params.length >= 3) {
            JSONObject first = params[0] instanceof JSONObject ? (JSONObject) params[0] : null;
            JSONObject second = params[1] instanceof JSONObject ? (JSONObject) params[1] : null;
            JSONObject third = params[2] instanceof JSONObject ? (JSONObject) params[2] : null;
            return PayParamParser.buildPayBundle(first, second, third);
        }
        return null;
    }

    /**
     * 普通支付Bus 接口
     */
    @BusMethod(uri = "payment/ExecCommand")
    public static Object execCommand(Context context, Object... params) {
        // The request entity stays null when params is null or empty, and that null is still
        // passed on to execCommand.
        BusinessRequestEntity requestEntity = null;
        if (params != null && params.length > 0) {
            // The cast is unchecked, so params[0] must be a BusinessRequestEntity or null.
            requestEntity = (BusinessRequestEntity) params[0];
        }
        return BusinessPayment.INSTANCE.execCommand(requestEntity);
    }

    /**
     * 钱包的Bus 接口
     */
    @BusMethod(uri = "payment/walletExecCommand")
    public static Object walletExecCommand(Context context, Object... params) {
        BusinessRequestEntity requestEntity = null;
        if (params != null && params.length > 0) {
            requestEntity = (BusinessRequestEntity) params[0];
        }
        // The same rules as execCommand apply, but the request goes to the wallet singleton
        // instead.
        return BusinessPaymentWallet.INSTANCE.execCommand(requestEntity);
    }

    /**
     * 展示退款 Bus 接口
     */
    @BusMethod(uri = "payment/showRefund")
    public static void showRefund(Context context, Object... params) throws JSONException {
        // The refund page opens only for a String params[0]; otherwise nothing happens.
        if (params != null && params.length > 0 && params[0] instanceof String) {
            String refundJson = (String) params[0];
            IOnReundCallback callBack = null;
            // The callback is optional: if params[1] is absent or of another type, null is passed
            // on.
            if (params.length > 1 && params[1] instanceof IOnReundCallback)
                callBack = (IOnReundCallback) params[1];
            RefundManager.INSTANCE.goRefundPage(context, refundJson, callBack);
        }
    }


    /**
     * 初始化H5三期数据库Bus接口
     */
    @BusMethod(uri = "payment/db/getDatabaseHandler")
    public static DatabaseHandler getDatabaseHandler(Context context, Object... params) {
        // A dev trace is logged on every call before the singleton handler is returned.
        PayLogUtil.payLogDevTrace("o_pay_call_getDatabaseHandler", "getDatabaseHandler");
        return PaymentDatabaseHandler.getInstance();
    }

    /**
     * 初始化H5三期数据库Bus接口
     */
    @BusMethod(uri = "payment/db/doAfterDBReady")
    public static void doAfterDBReady(Context context, Object... params) {
        // Nothing beyond this trace runs when the database reports ready.
        PayLogUtil.payLogDevTrace("o_pay_call_doAfterDBReady", "doAfterDBReady");
    }

    /**
     * 三期和废弃H5 接口等统一，采用 H5PipeCachebean数据
     */
    @BusMethod(uri = "payment/sendSOTPPipeRequest")
    public static SenderResultModel sendSOTPPipeRequest(Context context, Object... params) {
        SenderResultModel cancelToken = null;
        boolean isChecked = false;

        // Exactly six params are required, typed H5PipeCachebean, String, Integer, String, String
        // and SOTPCallback in that order; any mismatch returns null and sends no request.
        if (params != null && params.length == 6 && (params[0] instanceof H5PipeCachebean)
                && (params[1] instanceof String) && (params[2] instanceof Integer) && (params[3] instanceof String)
                && (params[4] instanceof String) && (params[5] instanceof SOTPClient.SOTPCallback)) {
            isChecked = true;
        }else{
            //不触发
            return null;
        }

        if (isChecked) {
            H5PipeCachebean pipeCachebean = (H5PipeCachebean) params[0];
            String callParam = (String) params[1];
            // The unboxing cannot hit a null, because the instanceof Integer check above has
            // already passed.
            int pipeCacheHashcode = (int) params[2];
            String payOrderCommand = (String) params[3];
            String payActionHybridType = (String) params[4];
            SOTPClient.SOTPCallback callback = (SOTPClient.SOTPCallback) params[5];
            // The SenderResultModel from the SOTP client is handed back to the caller as the
            // cancel token.
            cancelToken = PaymentSOTPClient.INSTANCE.sendGetH5PayServiceMap(pipeCachebean, callParam, pipeCacheHashcode,
                    payOrderCommand, payActionHybridType,callback);
        }
        return cancelToken;
    }

    @BusMethod(uri = "payment/logout_handle_records")
    public static void clearWebLogout(Context context, Object... params) {
    }

    /**
     * 支付方法
     */
    @BusMethod(uri = "payment/alipay")
    public static void alipay(Context context, Object... params) {
        // Three params are needed: a ThirdPayResponseListener, a ThirdPayRequestViewModel and a
        // FragmentActivity. The context argument is not used, and a mismatch returns silently.
        if (params == null || params.length < 3 || !(params[0] instanceof ThirdPayResponseListener) || !(params[1] instanceof ThirdPayRequestViewModel) || !(params[2] instanceof FragmentActivity)) {
            return;
        }
        new AliPayInterpolator((ThirdPayResponseListener) params[0], (ThirdPayRequestViewModel) params[1], (FragmentActivity) params[2], false).goAliPayForSimpleCounter();
    }


    /**
     * 支付入口
     */
    @BusMethod(uri = "payment/buildThirdPay")
    public static void buildThirdPay(Context context, Object... params) {
        // Fewer than two params returns without starting any payment.
        if (params == null || params.length < 2) {
            return;
        }
        Object activityObj = params[0];
        Object callbackObj = params[1];
        // Payment starts only when params[0] is a String; a callback of the wrong type is replaced
        // by null rather than rejecting the call.
        if (activityObj instanceof String) {
            ThirdPayResultCallback callback = null;
            if (callbackObj instanceof ThirdPayResultCallback) {
                callback = (ThirdPayResultCallback) callbackObj;
            }
            // The context is cast without a check, so callers must pass a CtripBaseActivity.
            ThirdPayHelper.doPayment((CtripBaseActivity) context, (String) activityObj, callback);
        }
    }

    /**
     * 展示密码控件
     */
    @BusMethod(uri = "payment/showPasswordControl")
    public static void showPasswordControl(Context context, Object... params) {
        // The route's return value is discarded, so callers of this URI always receive nothing
        // back.
        Bus.callData(context, "paymentVerify/showPasswordControl", params);
    }

    /**
     * 跳转支付完成页
     */
    @BusMethod(uri = "payment/goFinishPayActivity")
    public static void goFinishPayActivity(Context context, Object... params) {
        // Any context other than CtripBaseActivity shows the Pay-2000 busy toast. A valid context
        // with a missing or non-String params[0] does nothing and shows no toast.
        if (context instanceof CtripBaseActivity) {
            if (params != null && params.length > 0 && params[0] != null && params[0] instanceof String) {
                PayUtil.goFinishPayActivity((CtripBaseActivity) context, (String) (params[0]));
            }
        } else {
            CommonUtil.showToast("系统繁忙,请稍后重试(Pay-2000)");
        }
    }

    /**
     * 是否支持指纹
     */
    @BusMethod(uri = "payment/isDeviceSupportFinger")
    public static boolean isDeviceSupportFinger(Context context, Object... params) {
        // A false result can mean either that fingerprint is unsupported or that the context was
        // of the wrong type; only the second case also shows a toast.
        if (context instanceof CtripBaseActivity) {
            return FingerPassUtil.INSTANCE.isDeviceSupportFinger(context);
        } else {
            CommonUtil.showToast("系统繁忙,请稍后重试(Pay-2000)");
            return false;
        }
    }

    /**
     * 是否签约
     *
     */
    @BusMethod(uri = "payment/payAgreementSigned")
    public static void payAgreementSigned(Context context, Object... params) {
        if (context instanceof CtripBaseActivity) {
           // The params are forwarded unchanged to the payLight route, and its result is
           // discarded.
           Bus.callData(context, "payLight/agreementSign", params);
        } else {
            // This check uses code Pay-2001, while the two checks above use Pay-2000, so the toast
            // tells the routes apart.
            CommonUtil.showToast("系统繁忙,请稍后重试(Pay-2001)");
        }
    }
}
