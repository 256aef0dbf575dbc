package ctrip.android.adlib.util;

/**
 * Request body parts for the plain (not encrypted) ad request; the same parts as
 * AdServerInfoUtils.
 */
public class AdServiceInfoUtilsV2 extends AdServerInfoUtils {
}
