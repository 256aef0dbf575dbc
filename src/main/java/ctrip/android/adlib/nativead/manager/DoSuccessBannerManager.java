package ctrip.android.adlib.nativead.manager;


/**
 * TODO
 */
public class DoSuccessBannerManager {
}
