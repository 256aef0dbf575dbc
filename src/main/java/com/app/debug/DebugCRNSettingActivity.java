/*
 * Serves as a debug menu of buttons, each of which opens one CRN module's debugger page. initView
 * binds each button id in the layout to a private handler. Each handler first lets PatchProxy take
 * over the call. If PatchProxy does not, the handler builds a path-plus-query string naming the
 * bundle, CRNModuleName, CRNType and initial page, and passes it with this activity to
 * CRNUtil.openCRNPage. Each handler wraps its body in an AppMethodBeat.i/AppMethodBeat.o pair with
 * one id, and no handler keeps state between clicks.
 */
package com.app.debug;

import android.view.View;

import com.app.base.crn.util.CRNUtil;
import com.app.base.ui.ZBaseActivity;
import com.app.base.utils.AppViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * a debug entrance class for entering debugger page to test library modules (CRN)
 */
public class DebugCRNSettingActivity extends ZBaseActivity {
    /**
     * Robust patch hook shared by every method in this class: PatchProxy.proxy reads it on each
     * call, and when the result reports isSupported the patched code has already run, so the
     * method returns before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //Flight module

    private void openFlightInlandPage(View v) {
        // The View argument goes into the Object[] only so the patch sees the same arguments; the
        // body below never reads it. Returning here also skips AppMethodBeat.i, so no unmatched
        // AppMethodBeat.o is ever recorded.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23443, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        // Method-trace entry marker; it is closed by AppMethodBeat.o with the same id on the
        // single exit path at the end of the method.
        AppMethodBeat.i(103854);

        // Concatenates to
        // /rn_zt_flight_inland/index.android.js?CRNModuleName=FlightInland&CRNType=1&reuseInstance=1&initialPage=DebuggerPage:
        // the bundle path, one '?', then '&'-joined key=value pairs. Every handler below follows
        // this shape, so an added parameter must start with '&' and must not introduce a second
        // '?'.
        String params = "/rn_zt_flight_inland/index.android.js" +
                "?CRNModuleName=FlightInland" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=DebuggerPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103854);
    }

    private void openFlightInlandAfterSalePage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23442, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103845);

        // Unlike the other three flight handlers, this string carries no reuseInstance=1
        // parameter.
        String params = "/rn_zt_flight_inland_after_sale/index.android.js" +
                "?CRNModuleName=FlightInlandAfterSale" +
                "&CRNType=1" +
                "&initialPage=DebuggerPage";

        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103845);
    }

    private void openFlightIntlPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23441, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103840);

        // Same keys as the inland string; only the bundle folder and CRNModuleName change, and
        // they are written separately, so renaming one leaves the other as it was.
        String params = "/rn_zt_flight_intl/index.android.js" +
                "?CRNModuleName=FlightIntl" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=DebuggerPage";

        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103840);
    }

    private void openFlightSupportPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23440, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103835);

        String params = "/rn_zt_flight_support/index.android.js" +
                "?CRNModuleName=FlightSupport" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=DebuggerPage";

        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103835);
    }

    //Bus module

    private void openBusPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23439, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103830);

        // The bus, ship and travelBus strings use ABTDebugPage as initialPage and also pass
        // homePage=ABTDebugPage. The flight, train, rob ticket, smart trip and hotel strings use
        // DebuggerPage, and the home, order and ticket folder strings use DebugPage.
        String params = "/rn_bus/index.android.js" +
                "?CRNModuleName=Bus" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=ABTDebugPage" +
                "&homePage=ABTDebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103830);
    }

    private void openTrainPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23448, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103876);

        // CRNModuleName here is lowercase train, and reuseInstance comes before CRNType; parameter
        // order differs between handlers, but each string still has one '?' followed by '&'
        // separators.
        String params = "/rn_train/index.android.js" +
                "?CRNModuleName=train" +
                "&reuseInstance=1" +
                "&CRNType=1" +
                "&initialPage=DebuggerPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103876);
    }

    private void openTrainAfterSalePage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23447, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103874);

        // Here CRNModuleName repeats the bundle folder name rn_zt_train_after_sale rather than a
        // short module name.
        String params = "/rn_zt_train_after_sale/index.android.js" +
                "?CRNModuleName=rn_zt_train_after_sale" +
                "&reuseInstance=1" +
                "&CRNType=1" +
                "&initialPage=DebuggerPage";

        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103874);
    }

    private void openShipPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23438, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103825);

        String params = "/rn_ship/index.android.js" +
                "?CRNModuleName=Ship" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=ABTDebugPage" +
                "&homePage=ABTDebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103825);
    }

    private void openTravelBusPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23437, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103818);

        String params = "/rn_travelBus/index.android.js" +
                "?CRNModuleName=travelBus" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=ABTDebugPage" +
                "&homePage=ABTDebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103818);
    }

    private void openBusCarPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23436, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103814);

        // Produces exactly the same string as openTravelBusPage, so the bus car button and the
        // travel button open the same bundle and page.
        String params = "/rn_travelBus/index.android.js" +
                "?CRNModuleName=travelBus" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=ABTDebugPage" +
                "&homePage=ABTDebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103814);
    }

    private void openHomePage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23435, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103810);

        // The home, order and ticket folder strings omit reuseInstance and use
        // initialPage=DebugPage.
        String params = "/rn_talnotra_home/index.android.js" +
                "?CRNModuleName=Home" +
                "&CRNType=1" +
                "&initialPage=DebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103810);
    }

    private void openOrderPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23434, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103807);

        String params = "/rn_order/index.android.js" +
                "?CRNModuleName=Order" +
                "&CRNType=1" +
                "&initialPage=DebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103807);
    }

    private void openTicketFolderPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23433, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103801);

        // Points at _crn_config instead of index.android.js, as openSmartTripPage also does.
        String params = "/rn_ticketFolder/_crn_config" +
                "?CRNModuleName=TicketFolder" +
                "&CRNType=1" +
                "&initialPage=DebugPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103801);
    }


    private void openRobTicketPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23446, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103867);

        String params = "/rn_robTicket/index.android.js" +
                "?CRNModuleName=RobTicket" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=DebuggerPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103867);
    }

    private void openSmartTripPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23445, new Class[]{View.class}, void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103862);

        // CRNType comes first here, so it takes the '?' and CRNModuleName is joined with '&'.
        String params = "/rn_smartTrip/_crn_config" +
                "?CRNType=1" +
                "&reuseInstance=1" +
                "&CRNModuleName=SmartTrip" +
                "&initialPage=DebuggerPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103862);
    }

    private void openHotelPage(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23444, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(103857);
        String params = "/rn_hotel/index.android.js" +
                "?CRNModuleName=Hotel" +
                "&CRNType=1" +
                "&reuseInstance=1" +
                "&initialPage=DebuggerPage";
        CRNUtil.openCRNPage(this, params);

        AppMethodBeat.o(103857);
    }


    @Override
    public int provideLayoutId() {
        // Every btn_crn_setting_* id bound in initView is looked up in this layout.
        return com.app.main.R.layout.activity_debug_crn_setting;
    }

    @Override
    public void initData() {

    }

    /**初始化view*/
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23432, new Class[0], void.class).isSupported) {
            return;
        }

        AppMethodBeat.i(103795);

        // Title text meaning CRN configuration center.
        setTitle("CRN配置中心");

        //train module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_train, v -> openTrainPage(v));
        //train after sale module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_train_after_sale, v -> openTrainAfterSalePage(v));
        //rob ticket module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_train_rob, v -> openRobTicketPage(v));
        //smart trip module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_smarttrip, v -> openSmartTripPage(v));
        //hotel module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_hotel, v -> openHotelPage(v));

        //flight module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_flight_inland, v -> openFlightInlandPage(v));
        // Each lambda forwards the clicked view to its handler, which uses it only as a PatchProxy
        // argument.
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_flight_inland_after_sale, v -> openFlightInlandAfterSalePage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_flight_intl, v -> openFlightIntlPage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_flight_support, v -> openFlightSupportPage(v));
        //Bus module
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_bus_bus, v -> openBusPage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_bus_ship, v -> openShipPage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_bus_travel, v -> openTravelBusPage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_bus_car, v -> openBusCarPage(v));

        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_home, v -> openHomePage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_order, v -> openOrderPage(v));
        AppViewUtil.setClickListener(this, com.app.main.R.id.btn_crn_setting_ticket_folder, v -> openTicketFolderPage(v));


        // Reached only when no patch took over, closing the AppMethodBeat.i above.
        AppMethodBeat.o(103795);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Boxes hasFocus as a Byte of 1 or 0 for the Object[], while the Class[] still declares
        // the primitive boolean signature through Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23449, new Class[]{Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        // super runs before AppMethodBeat.at, so the focus change is reported after the framework
        // has handled it.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
