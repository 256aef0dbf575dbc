package ctrip.android.adlib.nativead.util;


/**
 * App-wide ad settings kept in memory.
 */
public class AdAppConfigUtil {
}
