/*
 * Holds four page id strings, for bus, ship, plane and travel, chosen once by Config.clientType
 * and handed out by getters. The single instance is created lazily under a class lock. Its
 * constructor builds the model and fills it, so every getter returns values fixed at that first
 * access. A BUS_KEYUN client gets only a bus id, with the other three set to empty strings. A TY
 * client and any other client type each get a full set of four.
 */
package com.app.bus.home;

import com.app.base.config.Config;
import com.app.bus.model.BusPageIdModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BusPageIdProvider {
    private static BusPageIdProvider instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by this instance and written only during construction, so a later change to
     * Config.clientType does not change what the getters return.
     */
    private BusPageIdModel pageIdModel;

    private BusPageIdProvider() {
        AppMethodBeat.i(153415);
        pageIdModel = new BusPageIdModel();
        // Must run after the model is created, because it writes into that model.
        initPageIds();
        AppMethodBeat.o(153415);
    }

    public static BusPageIdProvider getInstance() {
        // When the patch hook handles the call, its returned object is used and the lazy creation
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16469, new Class[0], BusPageIdProvider.class);
        if (result.isSupported) {
            return (BusPageIdProvider) result.result;
        }
        AppMethodBeat.i(153420);
        if (instance == null) {
            synchronized (BusPageIdProvider.class) {
                // Re-checked under the lock, so a thread that waited on it does not build a second
                // provider.
                if (instance == null) {
                    instance = new BusPageIdProvider();
                }
            }
        }
        AppMethodBeat.o(153420);
        return instance;
    }


    private void initPageIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(153424);
        // Only the two named client types have their own branch; every other clientType value
        // falls through to the last set.
        if (Config.ClientType.BUS_KEYUN == Config.clientType) {
            // The setters chain, each call returning an object on which the next setter is called.
            // Here only the bus id is non-empty.
            pageIdModel
                    .setBusPageId("10650041178")//客运页面id
                    .setShipPageId("")//船票页面id
                    .setPlanePageId("")//机票页面id
                    .setTravelPageId("");//旅游页面id
        } else if (Config.ClientType.TY == Config.clientType) {
            pageIdModel
                    .setBusPageId("10650011151")//客运页面id
                    .setShipPageId("10650041194")//船票页面id
                    .setPlanePageId("10650041188")//机票页面id
                    .setTravelPageId("10650041186");//旅游页面id
        } else {
            // Used by any client type other than BUS_KEYUN and TY.
            pageIdModel
                    .setBusPageId("10650018718")//客运页面id
                    .setShipPageId("10650039139")//船票页面id
                    .setPlanePageId("10650041182")//机票页面id
                    .setTravelPageId("10650039127");//旅游页面id
        }
        AppMethodBeat.o(153424);
    }

    /**
     * Reads the value stored by initPageIds; nothing is looked up again at call time.
     */
    public String getBusPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16471, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(153429);
        String bus = pageIdModel.bus();
        AppMethodBeat.o(153429);
        return bus;
    }

    /**
     * Like the other getters, returns whatever the model received in initPageIds for the current
     * client type.
     */
    public String getPlanePageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16473, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(153439);
        String plane = pageIdModel.plane();
        AppMethodBeat.o(153439);
        return plane;
    }

    /**
     * For a BUS_KEYUN client this returns the value of the empty string it was set to.
     */
    public String getShipPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16472, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(153434);
        String ship = pageIdModel.ship();
        AppMethodBeat.o(153434);
        return ship;
    }

    /**
     * For a BUS_KEYUN client the travel id was also set to an empty string.
     */
    public String getTravelPageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16474, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(153443);
        String travel = pageIdModel.travel();
        AppMethodBeat.o(153443);
        return travel;
    }
}
