/*
 * Routes a push message to a flight screen by its message type, using
 * ZTUmengNotificationClickHandler.hitMessageType with one fixed type key per check.
 * handleFlightPush opens a home page, a domestic or international flight list, the monitor list or
 * a web page, and reports with its boolean whether it acted. PushHandler.handlePushMessage opens
 * nothing: it only records a statistic or claims the message.
 */
package com.app.flight.main.helper;

import android.content.Context;
import android.content.Intent;

import com.app.base.push.handler.ZTUmengNotificationClickHandler;
import com.app.base.utils.AppUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.flight.global.activity.GlobalFlightListActivityV2;
import com.app.flight.main.activity.FlightMonitorListActivity;
import com.app.flight.request.FlightQueryParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class FlightPushHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checks types in a fixed order and acts on the first match only. It returns false for
     * unmatched messages, and also for the two home types when AppUtil.isBusApp is true, because a
     * matched branch never goes on to the later checks.
     */
    public static boolean handleFlightPush(Context context, UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 28968, new Class[]{Context.class, UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63483);
        if (isFlightHomeMessage(msg)) {
            // Example: a flightHome message in the bus app skips openURI, leaves the chain and
            // ends at the final return false.
            if (!AppUtil.isBusApp()) {
                URIUtil.openURI(context, "/home/flight");
                AppMethodBeat.o(63483);
                return true;
            }
        } else if (isIntlFlightHomeMessage(msg)) {
            if (!AppUtil.isBusApp()) {
                URIUtil.openURI(context, "/home/intlFlight");
                AppMethodBeat.o(63483);
                return true;
            }
        } else if (isFlightListMessage(msg)) {
            // Returns true even when the script cannot be parsed, since openFlightFromScript
            // catches every exception itself.
            openFlightFromScript(context, msg);
            AppMethodBeat.o(63483);
            return true;
        } else if (isIntlFlightListMessage(msg)) {
            // The international list receives the script string unparsed, in the "script_data"
            // extra.
            String script = ZTUmengNotificationClickHandler.getQueryScriptDate(msg);
            Intent intent = new Intent(context, GlobalFlightListActivityV2.class);
            intent.putExtra("script_data", script);
            // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity, and
            // Android requires this flag when starting an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AppMethodBeat.o(63483);
            return true;
        } else if (isFlightMonitorMessage(msg)) {
            Intent intent = new Intent(context, FlightMonitorListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AppMethodBeat.o(63483);
            return true;
        } else if (isFlightScheduleMessage(msg)) {
            // The page address comes from the "url" entry of the message's extra map. The open is
            // also recorded under the "flight_dynamics_open" event.
            FlightActivityHelper.openWebView(context, "航班动态", msg.extra.get("url"));
            UmengEventUtil.addUmentEventWatch(context, "flight_dynamics_open");
            AppMethodBeat.o(63483);
            return true;
        }
        AppMethodBeat.o(63483);
        return false;
    }

    /**
     * Parses the message's query script as JSON into a flight query and opens the domestic list in
     * a new task. If the script is not valid JSON, the exception is caught here and nothing opens.
     */
    private static void openFlightFromScript(Context context, UMessage msg) {
        if (!PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 28975, new Class[]{Context.class, UMessage.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(63524);
            try {
                String script = ZTUmengNotificationClickHandler.getQueryScriptDate(msg);
                FlightActivityHelper.openFlightListWithFlags(context, FlightQueryParser.parseQuery(new JSONObject(script)), Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
            }
            AppMethodBeat.o(63524);
        }
    }

    /**
     * Each is*Message helper is a single hitMessageType check with its own fixed key. The list and
     * schedule checks are shared by handleFlightPush and PushHandler.
     */
    private static boolean isFlightHomeMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28969, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63489);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "flightHome");
        AppMethodBeat.o(63489);
        return hit;
    }

    private static boolean isIntlFlightHomeMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28970, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63498);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "intlFlightHome");
        AppMethodBeat.o(63498);
        return hit;
    }

    private static boolean isFlightListMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28971, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63500);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "flightList");
        AppMethodBeat.o(63500);
        return hit;
    }

    private static boolean isIntlFlightListMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28972, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63506);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "intlFlightList");
        AppMethodBeat.o(63506);
        return hit;
    }

    private static boolean isFlightMonitorMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28973, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63510);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "flightMonitor");
        AppMethodBeat.o(63510);
        return hit;
    }

    private static boolean isFlightScheduleMessage(UMessage msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 28974, new Class[]{UMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(63514);
        boolean hit = ZTUmengNotificationClickHandler.hitMessageType(msg, "flightSchedule");
        AppMethodBeat.o(63514);
        return hit;
    }

    /**
     * Treats the same messages differently from handleFlightPush and checks schedule before list.
     * A schedule message only logs "flight_dynamics_push" and returns true, a list message is
     * claimed with no action, and anything else returns false.
     */
    public static class PushHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static boolean handlePushMessage(Context context, UMessage msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 28978, new Class[]{Context.class, UMessage.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            AppMethodBeat.i(87637);
            if (FlightPushHelper.isFlightScheduleMessage(msg)) {
                UmengEventUtil.addUmentEventWatch(context, "flight_dynamics_push");
                AppMethodBeat.o(87637);
                return true;
            } else if (FlightPushHelper.isFlightListMessage(msg)) {
                AppMethodBeat.o(87637);
                return true;
            } else {
                AppMethodBeat.o(87637);
                return false;
            }
        }
    }
}
