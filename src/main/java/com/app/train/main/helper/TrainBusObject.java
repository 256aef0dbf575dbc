/*
 * Routes cross-module requests for the "train" business to train screens, bridge plugins, dialogs
 * and JSON view registrations. doDataJob compares the key from getBiz, ignoring case, against a
 * fixed set of names. Navigation keys call private helpers that build a station query or JSON
 * payload and pass it to TrainNavigator, BaseActivityHelper or an Intent. Factory keys return a
 * new plugin, fragment or Class object to the caller. Arguments arrive as an untyped array whose
 * positions and types are fixed per key, so callers must match them exactly; a wrong type throws
 * ClassCastException and a short array throws ArrayIndexOutOfBoundsException.
 */
package com.app.train.main.helper;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.base.db.TrainDBUtil;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.BaseBusObject;
import com.app.base.jsonview.BaseView;
import com.app.base.model.Station;
import com.app.base.model.WebDataModel;
import com.app.base.model.ZTTicketInfo;
import com.app.base.model.train6.TrainQuery;
import com.app.base.router.util.ZTRouterUtil;
import com.app.base.utils.JsonTools;
import com.app.common.order.MyOrderBFragment;
import com.app.common.order.dialog.manager.SaleInfoPayManager;
import com.app.train.main.crn.CRNRobTicketBridgePlugin;
import com.app.train.main.crn.CRNSmartTripBridgePlugin;
import com.app.train.main.crn.CRNTrainBridgePlugin;
import com.app.train.main.flutter.TrainBridgeFlutterPlugin;
import com.app.train.main.fragment.TrainQueryFragment;
import com.app.train.main.h5.H5TrainPlugin;
import com.app.train.main.home.HomeOtaPanel;
import com.app.train.main.personal.MyCenterFragment;
import com.app.train.main.personal.dialog.MyCenterDialogManager;
import com.app.train.main.widget.jsonview.AdCollectionView;
import com.app.train.main.widget.jsonview.SignInputView;
import com.app.train.main.widget.jsonview.SignTouchView;
import com.app.train.main.widget.jsonview.SimpleAdView;
import com.app.train.robTicket.crn.view.NativeGrabLightningViewManager;
import com.app.train.robTicket.crn.view.NativeGrabLightningViewManagerV2;
import com.app.train.robTicket.crn.view.switchbtn.ReactSwitchManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.umeng.message.entity.UMessage;
import com.zt.train.activity.PaySuccessRecommendActivity;

import ctrip.android.view.h5v2.view.H5WebView;
import ctrip.common.MainApplication;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainBusObject extends BaseBusObject {
    /**
     * Every PatchProxy.proxy call in this class reads this field; when a call reports isSupported,
     * the method returns the patched result and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrainBusObject() {
        super("train");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        // When a patch handles the call, its result is returned at once and the tracing below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bizName, args}, this, changeQuickRedirect, false, 36666, new Class[]{Context.class, String.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // AppMethodBeat.i must be matched by AppMethodBeat.o on every exit, which is why each
        // early return below calls o before returning.
        AppMethodBeat.i(20961);
        // Branches compare against this value with equalsIgnoreCase, so "OPENWEBVIEW" takes the
        // same branch as "openWebView".
        String biz = getBiz(bizName);
        if ("openWebView".equalsIgnoreCase(biz)) {
            // args are title, url and request code; anything but an Integer in args[2] becomes 0,
            // e.g. {"Help", url, null} opens with requestCode 0, but the array still needs three
            // elements.
            openWebView(context, (String) args[0], (String) args[1], args[2] instanceof Integer ? ((Integer) args[2]).intValue() : 0);
        } else if ("openWebViewWithFragment".equalsIgnoreCase(biz)) {
            // Same payload, but the Fragment in args[0] is the opener and the request code comes
            // from args[3].
            openWebView((Fragment) args[0], (String) args[1], (String) args[2], args[3] instanceof Integer ? ((Integer) args[3]).intValue() : 0);
        } else if ("openWebViewWithJson".equalsIgnoreCase(biz)) {
            // args[0] must already be a JSONObject; its requestCode field is read separately from
            // the bean fields.
            openWebView(context, (JSONObject) args[0]);
        } else if ("showTrainQueryResult".equalsIgnoreCase(biz)) {
            // args are departure name, arrival name, travel date and source, all strings.
            goRecommendTrain(context, (String) args[0], (String) args[1], (String) args[2], (String) args[3]);
        } else if ("getTrainQueryFragment".equalsIgnoreCase(biz)) {
            Fragment trainQueryFragment = getTrainQueryFragment(context);
            AppMethodBeat.o(20961);
            return trainQueryFragment;
        } else if ("showTrainOrderList".equalsIgnoreCase(biz)) {
            goTrainOrderList(context);
        } else if ("showTrainPaySuccessRecommend".equalsIgnoreCase(biz)) {
            switchToPaySuccessRecommendActivity(context, (ZTTicketInfo) args[0]);
        } else if ("showTrainQueryByNumber".equalsIgnoreCase(biz)) {
            switchToTrainQueryByNumberActivity(context);
        } else if ("handlePushCustomAction".equalsIgnoreCase(biz)) {
            // Push payloads of any other type are ignored without error.
            if (args[0] instanceof UMessage) {
                TrainPushHelper.handleClick(context, (UMessage) args[0]);
            }
        } else if ("handlePushMessage".equalsIgnoreCase(biz)) {
            if (args[0] instanceof UMessage) {
                TrainPushHelper.PushMessageHandler.handleReceived(context, (UMessage) args[0]);
            }
        } else if ("getCRNTrainBridgePlugin".equalsIgnoreCase(biz)) {
            // Each factory key builds a new instance on every call; nothing is cached here, so the
            // caller owns the result.
            CRNTrainBridgePlugin cRNTrainBridgePlugin = new CRNTrainBridgePlugin();
            AppMethodBeat.o(20961);
            return cRNTrainBridgePlugin;
        } else if ("getCRNSmartTripBridgePlugin".equalsIgnoreCase(biz)) {
            CRNSmartTripBridgePlugin cRNSmartTripBridgePlugin = new CRNSmartTripBridgePlugin();
            AppMethodBeat.o(20961);
            return cRNSmartTripBridgePlugin;
        } else if ("getCRNRobTicketBridgePlugin".equalsIgnoreCase(biz)) {
            CRNRobTicketBridgePlugin cRNRobTicketBridgePlugin = new CRNRobTicketBridgePlugin();
            AppMethodBeat.o(20961);
            return cRNRobTicketBridgePlugin;
        } else if ("getNativeGrabLightningViewManager".equalsIgnoreCase(biz)) {
            NativeGrabLightningViewManager nativeGrabLightningViewManager = new NativeGrabLightningViewManager();
            AppMethodBeat.o(20961);
            return nativeGrabLightningViewManager;
        } else if ("getNativeGrabLightningViewManagerV2".equalsIgnoreCase(biz)) {
            NativeGrabLightningViewManagerV2 nativeGrabLightningViewManagerV2 = new NativeGrabLightningViewManagerV2();
            AppMethodBeat.o(20961);
            return nativeGrabLightningViewManagerV2;
        } else if ("getReactSwitchManager".equalsIgnoreCase(biz)) {
            ReactSwitchManager reactSwitchManager = new ReactSwitchManager();
            AppMethodBeat.o(20961);
            return reactSwitchManager;
        } else if ("getH5TrainPlugin".equalsIgnoreCase(biz)) {
            // args[0] must be the H5WebView the plugin is constructed with.
            H5TrainPlugin h5TrainPlugin = new H5TrainPlugin((H5WebView) args[0]);
            AppMethodBeat.o(20961);
            return h5TrainPlugin;
        } else if ("getTrainBridgeFlutterPlugin".equalsIgnoreCase(biz)) {
            TrainBridgeFlutterPlugin trainBridgeFlutterPlugin = new TrainBridgeFlutterPlugin();
            AppMethodBeat.o(20961);
            return trainBridgeFlutterPlugin;
        } else if ("getMyCenterFragmentClass".equalsIgnoreCase(biz)) {
            // Returns the Class itself, not an instance, leaving construction to the caller.
            AppMethodBeat.o(20961);
            return MyCenterFragment.class;
        } else if ("getAllOrderFragment".equalsIgnoreCase(biz)) {
            MyOrderBFragment myOrderFragment = new MyOrderBFragment();
            AppMethodBeat.o(20961);
            return myOrderFragment;
        } else if ("showMessageCenterActivity".equalsIgnoreCase(biz)) {
            // The context argument is not used; the list opens from
            // MainApplication.getCurrentActivity().
            TrainNavigator.openNotifyList(MainApplication.getCurrentActivity());
        } else if ("registerTrainJsonView".equalsIgnoreCase(biz)) {
            // Maps JSON view type names to classes through BaseView.registClazz; the name
            // "SimpleButtonView" maps to SimpleAdView.
            BaseView.registClazz("AdCollectionView", AdCollectionView.class);
            BaseView.registClazz("SignInputView", SignInputView.class);
            BaseView.registClazz("SignTouchView", SignTouchView.class);
            BaseView.registClazz("SimpleButtonView", SimpleAdView.class);
        } else if ("showAvatarChangeDialog".equalsIgnoreCase(biz)) {
            // args are a string and a Kotlin Function1 callback, passed through unchanged.
            MyCenterDialogManager.INSTANCE.showAvatarChangeDialog(context, (String) args[0], (Function1) args[1]);
        } else if ("showTripCardInsuranceDialog".equalsIgnoreCase(biz)) {
            // args are two strings and a Function1 callback; the V2 key below takes the same
            // layout.
            SaleInfoPayManager.instance.showTripCardInsuranceDialog(context, (String) args[0], (String) args[1], (Function1) args[2]);
        } else if ("showTripCardInsuranceDialogV2".equalsIgnoreCase(biz)) {
            SaleInfoPayManager.instance.showTripCardInsuranceDialogV2(context, (String) args[0], (String) args[1], (Function1) args[2]);
        } else if ("getOTABehaviorDelegateV2".equalsIgnoreCase(biz)) {
            AppMethodBeat.o(20961);
            return HomeOtaPanel.class;
        }
        // Action keys and unmatched keys end here and return null.
        AppMethodBeat.o(20961);
        return null;
    }

    /**
     * Packs the parameters into JSON so this overload shares the JSON path below with the
     * openWebViewWithJson key.
     */
    private void openWebView(Context context, String title, String url, int i) {
        if (PatchProxy.proxy(new Object[]{context, title, url, new Integer(i)}, this, changeQuickRedirect, false, 36667, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20966);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", title);
            jSONObject.put("url", url);
            jSONObject.put("requestCode", i);
        } catch (JSONException e) {
        }
        openWebView(context, jSONObject);
        AppMethodBeat.o(20966);
    }

    private void openWebView(Context context, JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{context, jSONObject}, this, changeQuickRedirect, false, 36668, new Class[]{Context.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20969);
        // A missing requestCode reads as 0.
        int optInt = jSONObject.optInt("requestCode");
        WebDataModel webDataModel = (WebDataModel) JsonTools.getBean(jSONObject.toString(), WebDataModel.class);
        // A null bean, or a url ZTRouterUtil.isNewWebUrl rejects, goes to
        // TrainNavigator.openBrowseForResult; only a non-null model with an accepted url takes the
        // BaseActivityHelper path.
        if (webDataModel == null || !ZTRouterUtil.isNewWebUrl(webDataModel.getUrl())) {
            TrainNavigator.openBrowseForResult(context, webDataModel, optInt);
        } else {
            // initMarketParam runs only on this path, before the model is shown.
            webDataModel.initMarketParam();
            BaseActivityHelper.ShowBrowseActivity(context, webDataModel, optInt, false);
        }
        AppMethodBeat.o(20969);
    }

    private void openWebView(Fragment fragment, String title, String url, int i) {
        if (PatchProxy.proxy(new Object[]{fragment, title, url, new Integer(i)}, this, changeQuickRedirect, false, 36669, new Class[]{Fragment.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20971);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", title);
            jSONObject.put("url", url);
            jSONObject.put("requestCode", i);
        } catch (JSONException e) {
        }
        // Unlike the Context overload, there is no isNewWebUrl check; every url goes to
        // openBrowseFromFragment, with i passed directly as well as inside the JSON.
        TrainNavigator.openBrowseFromFragment(fragment, (WebDataModel) JsonTools.getBean(jSONObject.toString(), WebDataModel.class), i);
        AppMethodBeat.o(20971);
    }

    private Fragment getTrainQueryFragment(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36671, new Class[]{Context.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        AppMethodBeat.i(20974);
        TrainQueryFragment trainQueryFragment = new TrainQueryFragment();
        AppMethodBeat.o(20974);
        return trainQueryFragment;
    }

    private void goRecommendTrain(Context context, String fromName, String toName, String date, String source) {
        if (PatchProxy.proxy(new Object[]{context, fromName, toName, date, source}, this, changeQuickRedirect, false, 36670, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20973);
        // A name with no station record still yields a query: a bare Station with only that name
        // set, so an unknown name "X" becomes a station named "X".
        Station fromStation = TrainDBUtil.getInstance().getTrainStation(fromName);
        Station toStation = TrainDBUtil.getInstance().getTrainStation(toName);
        if (fromStation == null) {
            fromStation = new Station();
            fromStation.setName(fromName);
        }
        if (toStation == null) {
            toStation = new Station();
            toStation.setName(toName);
        }
        TrainQuery trainQuery = new TrainQuery(fromStation, toStation, date);
        // The source string is attached before the list screen opens.
        trainQuery.setSource(source);
        TrainNavigator.openTrafficList(context, trainQuery);
        AppMethodBeat.o(20973);
    }

    private static void goTrainOrderList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 36672, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20975);
        TrainNavigator.openOrderList(context);
        AppMethodBeat.o(20975);
    }

    private void switchToPaySuccessRecommendActivity(Context context, ZTTicketInfo ticketInfo) {
        // Unlike its siblings this has no patch hook or tracing; the ticket travels as the
        // "ticket" extra, which putExtra accepts as Serializable or Parcelable.
        context.startActivity(new Intent(context, PaySuccessRecommendActivity.class).putExtra("ticket", ticketInfo));
    }

    private void switchToTrainQueryByNumberActivity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36673, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(20977);
        TrainNavigator.openTrainQueryByNumber(context);
        AppMethodBeat.o(20977);
    }
}
