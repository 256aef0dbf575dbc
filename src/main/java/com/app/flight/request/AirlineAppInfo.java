/*
 * Holds one airline app's display name, Android package name and the code reported when that app
 * is installed.
 */
package com.app.flight.request;

public class AirlineAppInfo {
    String name;
    String packageName;
    String airlineCode;

    public AirlineAppInfo(String name, String packageName, String airlineCode) {
        this.name = name;
        this.packageName = packageName;
        this.airlineCode = airlineCode;
    }
}
