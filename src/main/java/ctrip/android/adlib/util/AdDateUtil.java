package ctrip.android.adlib.util;


/**
 * TODO
 */
public class AdDateUtil {
}
