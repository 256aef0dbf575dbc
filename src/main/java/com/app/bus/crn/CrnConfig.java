/*
 * Holds relative config paths for the bus, bus home and ship pages; each query string gives module
 * name, home and initial page, and type flags.
 */
package com.app.bus.crn;

public class CrnConfig {

    public final static String BUS_CONFIG_URL="/rn_bus/_crn_config?CRNModuleName=Bus&homePage=NativeHomeRN&initialPage=NativeHomeRN&CRNType=1&isNativeHomeVer=1";
    public final static String BUS_HOME_CONFIG_URL ="/rn_ztbus_home/_crn_config?CRNModuleName=BusHome&homePage=NativeHomePage&initialPage=NativeHomePage&CRNType=1&isTransparentBg=YES";
    public final static String SHIP_CONFIG_URL ="/rn_ship/_crn_config?CRNModuleName=Ship&homePage=NativeHomePage&initialPage=NativeHomePage&CRNType=1";
}
