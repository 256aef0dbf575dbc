package ctrip.android.reactnative.modules;

/**
 * The app's distribution channel as CRN pages see it.
 */
public class NativeChannelModule {

    /**
     * The alliance id and source id of the channel the app came from.
     */
    public static class ChannelInfo {
        public String alianceId;
        public String sId;
    }
}
