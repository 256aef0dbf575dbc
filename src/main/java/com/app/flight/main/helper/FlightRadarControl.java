/*
 * Holds one app-wide on/off switch for the flight radar control and stores it in ZTSharePrefs, so
 * the setting outlives the process. Callers reach it through getInstance, which creates the object
 * lazily. The object keeps no state of its own, so every read and write goes to the stored key.
 */
package com.app.flight.main.helper;

import com.app.base.helper.ZTSharePrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FlightRadarControl {
    private static FlightRadarControl instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private FlightRadarControl() {
    }

    public static FlightRadarControl getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28988, new Class[0], FlightRadarControl.class);
        if (result.isSupported) {
            return (FlightRadarControl) result.result;
        }
        AppMethodBeat.i(60675);
        if (instance == null) {
            instance = new FlightRadarControl();
        }
        FlightRadarControl flightRadarControl = instance;
        AppMethodBeat.o(60675);
        return flightRadarControl;
    }

    public boolean isRadarControlOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28990, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(60692);
        // A key that was never written reads as true, so the control starts open.
        boolean open = ZTSharePrefs.getInstance().getBoolean("LOG_FLIGHT_RADAR_CONTROL_STATE_OPEN", true);
        AppMethodBeat.o(60692);
        return open;
    }

    public void setRadarControlOpen(boolean open) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 28989, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(60687);
        // This writes the same key that isRadarControlOpen reads, so the next read returns this
        // value.
        ZTSharePrefs.getInstance().commitData("LOG_FLIGHT_RADAR_CONTROL_STATE_OPEN", open);
        AppMethodBeat.o(60687);
    }
}
