package ctrip.android.map;

import java.util.Locale;

import ctrip.foundation.FoundationContextHolder;

/**
 * Map settings: language and country for map texts, whether Google's map service is usable on
 * the device, and the map texts in other languages (none are supplied, so the defaults stay).
 */
public class CTMapConfig {

    public static String getLocaleCode() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The text for the key in the user's language, or null to use the built-in one.
     */
    public static String getMultiLanguageDesByKey(String key) {
        return null;
    }

    /**
     * Whether Google Play services are installed (the Google map needs them).
     */
    public static boolean isGoogleMapServiceEnable() {
        try {
            FoundationContextHolder.getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The version of the hybrid map page requested by the map view.
     */
    public static int googleMapVersion() {
        return 3;
    }
}
