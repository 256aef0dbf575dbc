/*
 * Keeps an in-memory copy of the signed-in user's monitored orders in two lists: domestic
 * FlightMonitorListBean orders and GlobalFlightMonitorListBean orders. queryFlightMonitorList and
 * queryGlobalMonitorList each fetch one list from its service. Each stores the result through
 * setFlightOrders or setGlobalOrders, passes the bean to the caller's callback, then posts
 * EVENT_DATE_QUERY_SUCCESS on the default EventBus; refresh runs both without a callback.
 * getAllOrders merges and sorts the two lists, getTopOrders trims that to a short preview, and
 * openOrderDetail picks the screen for a tapped domestic order. The query callbacks write into the
 * instance from getInstance, so readers should use that shared instance.
 */
package com.app.flight.main.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.utils.PubFun;
import com.app.flight.common.model.FlightMonitorListBean;
import com.app.flight.common.service.FlightService;
import com.app.flight.common.service.GlobalRecommendService;
import com.app.flight.global.model.GlobalFlightMonitorListBean;
import com.app.flight.util.comparator.MonitorOrderComparator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.login.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FlightMonitorManager {
    /**
     * Every method first asks PatchProxy whether a patch replaces it. When isSupported is true,
     * the patched result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EVENT_DATE_CHANGE = "flight_monitor_date_change";
    /**
     * Tag posted with the value 1 after either query succeeds, so subscribers can re-read the
     * lists without passing a callback.
     */
    public static final String EVENT_DATE_QUERY_SUCCESS = "flight_monitor_date_query_success";
    public static final String EVENT_GLOBAL_MONITOR_CANCEL = "flight_global_monitor_cancel";
    private static FlightMonitorManager instance;
    /**
     * Id returned by grabOrderList for the latest domestic request. It is 0 until the first
     * request; a non-zero value is handed to breakCallback before the next request replaces it.
     */
    private long flightCallbackId = 0;
    /**
     * Wrapped with Collections.synchronizedList, so single calls such as clear, isEmpty and addAll
     * lock on the list itself. The setters take that same lock so that clear-then-fill happens as
     * one step.
     */
    private final List<FlightMonitorListBean.Order> flightOrders;
    /**
     * Global counterpart of flightCallbackId, set from requestMonitorList and checked before each
     * new global request.
     */
    private long globalCallbackId = 0;
    private final List<GlobalFlightMonitorListBean.Order> globalOrders;

    /**
     * Creates the shared manager on the first call and returns that same object afterwards. The
     * query callbacks store their results through it, so lists read from any other instance stay
     * empty.
     */
    public static FlightMonitorManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28939, new Class[0], FlightMonitorManager.class);
        if (proxy.isSupported) {
            return (FlightMonitorManager) proxy.result;
        }
        AppMethodBeat.i(47159);
        if (instance == null) {
            instance = new FlightMonitorManager();
        }
        FlightMonitorManager flightMonitorManager = instance;
        AppMethodBeat.o(47159);
        return flightMonitorManager;
    }

    public FlightMonitorManager() {
        AppMethodBeat.i(47160);
        this.flightOrders = Collections.synchronizedList(new ArrayList());
        this.globalOrders = Collections.synchronizedList(new ArrayList());
        AppMethodBeat.o(47160);
    }

    /**
     * Type 4 orders are left out of getTopOrders. In openOrderDetail they open a flight search
     * instead of an order screen.
     */
    private boolean isSpecialOrder(FlightMonitorListBean.Order order) {
        return order.orderType == 4;
    }

    /**
     * Empties both cached lists but leaves the stored request ids alone. A query response that
     * arrives afterwards still goes through handleSuccess and refills its list.
     */
    public void clearOrders() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28948, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(47179);
            if (!this.flightOrders.isEmpty()) {
                this.flightOrders.clear();
            }
            if (!this.globalOrders.isEmpty()) {
                this.globalOrders.clear();
            }
            AppMethodBeat.o(47179);
        }
    }

    /**
     * Returns a new list holding both kinds of order, hence the Object element type. Callers can
     * trim or reorder it without touching the cached lists. MonitorOrderComparator decides how
     * domestic and global orders interleave.
     */
    public List<Object> getAllOrders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28947, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(47175);
        ArrayList arrayList = new ArrayList();
        if (!PubFun.isEmpty(this.flightOrders)) {
            arrayList.addAll(this.flightOrders);
        }
        if (!PubFun.isEmpty(this.globalOrders)) {
            arrayList.addAll(this.globalOrders);
        }
        // The sort runs on the merged copy. When both lists are empty, an empty list is returned,
        // never null.
        Collections.sort(arrayList, new MonitorOrderComparator());
        AppMethodBeat.o(47175);
        return arrayList;
    }

    // At most three orders, skipping domestic orders of type 4
    public List<Object> getTopOrders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28946, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(47172);
        ArrayList arrayList = new ArrayList();
        List<Object> allOrders = getAllOrders();
        int kept = 0;
        // The loop stops once three orders are kept or the list runs out. Example: [type 4, type
        // 0, global, type 4, type 1, type 0] skips index 0 and index 3 and keeps type 0, global
        // and type 1, stopping after index 4. If every order is type 4, the result is empty even
        // though allOrders is not.
        for (int index = 0; kept < Math.min(3, allOrders.size()) && index < allOrders.size(); index++) {
            Object item = allOrders.get(index);
            // Only domestic orders can be filtered; a global order fails the instanceof test and
            // is always kept.
            if (!(item instanceof FlightMonitorListBean.Order) || !isSpecialOrder((FlightMonitorListBean.Order) item)) {
                arrayList.add(item);
                kept++;
            }
        }
        AppMethodBeat.o(47172);
        return arrayList;
    }

    /**
     * Counts type 4 orders too, so this can return true while getTopOrders returns an empty list.
     */
    public boolean hasOrders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28943, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(47167);
        boolean hasAny = !this.flightOrders.isEmpty() || !this.globalOrders.isEmpty();
        AppMethodBeat.o(47167);
        return hasAny;
    }

    /**
     * Opens the screen for one domestic order, chosen by orderType and, for types 1 and 3, by
     * status. order must not be null, since its fields are read directly. A type outside 0 to 5
     * opens nothing.
     */
    public void openOrderDetail(String page, FlightMonitorListBean.Order order, Activity activity) {
        String source;
        if (!PatchProxy.proxy(new Object[]{page, order, activity}, this, changeQuickRedirect, false, 28949, new Class[]{String.class, FlightMonitorListBean.Order.class, Activity.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(47183);
            // A null or any other page gives "jk_list". The source is passed only to
            // openMonitorOrderDetail; the other screens never receive it.
            if ("Fhome".equals(page)) {
                source = "home_jk";
            } else {
                source = "jk_list";
            }
            int orderType = order.orderType;
            // Types 0 and 5 always go to the monitor detail, whatever their status.
            if (orderType == 0 || orderType == 5) {
                FlightActivityHelper.openMonitorOrderDetail(activity, order.orderNumber, source);
            } else if (orderType == 1) {
                int status = order.status;
                // For type 1, status 1 or 5 opens the regular order detail and any other status
                // the monitor detail. Example: type 1 with status 2 calls openMonitorOrderDetail
                // with the source.
                if (status == 5 || status == 1) {
                    FlightActivityHelper.openOrderDetail(activity, order.orderNumber, true);
                } else {
                    FlightActivityHelper.openMonitorOrderDetail(activity, order.orderNumber, source);
                }
            } else if (orderType == 2) {
                // Type 2 can open two screens: the related order first, when relatedOrderNumber is
                // set, and then the order itself, which is always opened.
                if (!TextUtils.isEmpty(order.relatedOrderNumber)) {
                    FlightActivityHelper.openOrderDetail(activity, order.relatedOrderNumber, true);
                }
                FlightActivityHelper.openOrderDetail(activity, order.orderNumber, true);
            } else if (orderType != 3) {
                if (orderType == 4) {
                    // Type 4 builds a flight search query from the order with the fixed source
                    // "jk_hangban" rather than the page-derived one.
                    FlightActivityHelper.openFlightList(activity, FlightQueryHelper.buildQuery(order, "jk_hangban"));
                }
            } else if (order.status == 2) {
                FlightActivityHelper.openMonitorOrderDetail(activity, order.orderNumber, source);
            } else if (order.status == 5 || order.status == 1) {
                FlightActivityHelper.openOrderDetail(activity, order.orderNumber, true);
            }
            AppMethodBeat.o(47183);
        }
    }

    /**
     * Replaces the cached global orders with the given items; null leaves the list empty. Holding
     * the list's own lock means other synchronized calls, such as isEmpty in hasOrders, never see
     * the list between clear and addAll.
     */
    public void setGlobalOrders(List<GlobalFlightMonitorListBean.Order> orders) {
        if (!PatchProxy.proxy(new Object[]{orders}, this, changeQuickRedirect, false, 28945, new Class[]{List.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(47169);
            synchronized (this.globalOrders) {
                this.globalOrders.clear();
                if (orders != null) {
                    this.globalOrders.addAll(orders);
                }
            }
            AppMethodBeat.o(47169);
        }
    }

    /**
     * Domestic twin of setGlobalOrders, with the same locking and the same handling of null.
     */
    public void setFlightOrders(List<FlightMonitorListBean.Order> orders) {
        if (!PatchProxy.proxy(new Object[]{orders}, this, changeQuickRedirect, false, 28944, new Class[]{List.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(47168);
            synchronized (this.flightOrders) {
                this.flightOrders.clear();
                if (orders != null) {
                    this.flightOrders.addAll(orders);
                }
            }
            AppMethodBeat.o(47168);
        }
    }

    /**
     * Sends the request only when LoginManager returns a user model. Otherwise the callback gets a
     * TZError with code -99 and an empty message, then onFinish, and nothing is requested.
     * callback may be null, as refresh passes it.
     */
    public void queryGlobalMonitorList(ZTCallbackBase<GlobalFlightMonitorListBean> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 28942, new Class[]{ZTCallbackBase.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(47165);
            if (LoginManager.safeGetUserModel() == null) {
                if (callback != null) {
                    callback.onError(new TZError(-99, ""));
                    callback.onFinish();
                }
                AppMethodBeat.o(47165);
                return;
            }
            // The id is non-zero only after an earlier request. It goes to breakCallback before
            // the new request, whose id then replaces it, so one id is tracked per list.
            if (this.globalCallbackId != 0) {
                FlightService.getInstance().breakCallback(this.globalCallbackId);
            }
            this.globalCallbackId = GlobalRecommendService.getInstance().requestMonitorList(new ZTCallbackBase<GlobalFlightMonitorListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The orders are stored before the caller's onSuccess and the EventBus post, so
                // both already see the new list. A null bean leaves the cache as it was but still
                // notifies; a bean whose orders field is null empties the list.
                public void handleSuccess(GlobalFlightMonitorListBean bean) {
                    if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28954, new Class[]{GlobalFlightMonitorListBean.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(41282);
                        if (bean != null) {
                            FlightMonitorManager.getInstance().setGlobalOrders(bean.orders);
                        }
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onSuccess(bean);
                        }
                        // Subscribers registered for this tag receive the value 1. Both queries
                        // post the same tag, so a subscriber cannot tell from the event which list
                        // changed.
                        EventBus.getDefault().post(1, FlightMonitorManager.EVENT_DATE_QUERY_SUCCESS);
                        AppMethodBeat.o(41282);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onError(TZError error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28955, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(41289);
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onError(error);
                        }
                        AppMethodBeat.o(41289);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onFinish() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28956, new Class[0], Void.TYPE).isSupported) {
                        AppMethodBeat.i(41292);
                        super.onFinish();
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onFinish();
                        }
                        AppMethodBeat.o(41292);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onSuccess(GlobalFlightMonitorListBean globalFlightMonitorListBean) {
                    if (!PatchProxy.proxy(new Object[]{globalFlightMonitorListBean}, this, changeQuickRedirect, false, 28957, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(41294);
                        // All success handling lives in handleSuccess; this override only routes
                        // to it.
                        handleSuccess(globalFlightMonitorListBean);
                        AppMethodBeat.o(41294);
                    }
                }
            });
            AppMethodBeat.o(47165);
        }
    }

    /**
     * Domestic twin of queryGlobalMonitorList: same login check and -99 error, but it goes through
     * FlightService.grabOrderList and fills flightOrders.
     */
    public void queryFlightMonitorList(ZTCallbackBase<FlightMonitorListBean> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 28941, new Class[]{ZTCallbackBase.class}, Void.TYPE).isSupported) {
            AppMethodBeat.i(47164);
            if (LoginManager.safeGetUserModel() == null) {
                if (callback != null) {
                    callback.onError(new TZError(-99, ""));
                    callback.onFinish();
                }
                AppMethodBeat.o(47164);
                return;
            }
            if (this.flightCallbackId != 0) {
                FlightService.getInstance().breakCallback(this.flightCallbackId);
            }
            this.flightCallbackId = FlightService.getInstance().grabOrderList(new ZTCallbackBase<FlightMonitorListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Same order as the global handler: store the orders, notify the caller, then post
                // the shared success event.
                public void handleSuccess(FlightMonitorListBean bean) {
                    if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28950, new Class[]{FlightMonitorListBean.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(20606);
                        if (bean != null) {
                            FlightMonitorManager.getInstance().setFlightOrders(bean.orders);
                        }
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onSuccess(bean);
                        }
                        EventBus.getDefault().post(1, FlightMonitorManager.EVENT_DATE_QUERY_SUCCESS);
                        AppMethodBeat.o(20606);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onError(TZError error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28951, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(20613);
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onError(error);
                        }
                        AppMethodBeat.o(20613);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onFinish() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28952, new Class[0], Void.TYPE).isSupported) {
                        AppMethodBeat.i(20617);
                        super.onFinish();
                        ZTCallbackBase zTCallbackBase = callback;
                        if (zTCallbackBase != null) {
                            zTCallbackBase.onFinish();
                        }
                        AppMethodBeat.o(20617);
                    }
                }

                @Override // com.app.base.business.ZTCallbackBase
                public void onSuccess(FlightMonitorListBean flightMonitorListBean) {
                    if (!PatchProxy.proxy(new Object[]{flightMonitorListBean}, this, changeQuickRedirect, false, 28953, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        AppMethodBeat.i(20619);
                        handleSuccess(flightMonitorListBean);
                        AppMethodBeat.o(20619);
                    }
                }
            });
            AppMethodBeat.o(47164);
        }
    }

    /**
     * Starts both queries with a null callback, so the only effects are the updated lists and the
     * success events. Each query does its own login check; when signed out, neither sends
     * anything.
     */
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28940, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(47162);
            queryFlightMonitorList(null);
            queryGlobalMonitorList(null);
            AppMethodBeat.o(47162);
        }
    }
}
