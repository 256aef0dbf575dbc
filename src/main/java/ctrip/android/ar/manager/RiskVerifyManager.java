package ctrip.android.ar.manager;

/**
 * The anti-cheat check before a gift is caught. The risk service is the maker's and is not part
 * of this program, so every check ends in error.
 */
public class RiskVerifyManager {

    public interface AntiCheckListener {
        void onCheckSuccess();

        void onCheckError();

        void onCheckRisk();
    }

    public void startAntiCheatRequest(long activityID, double latitude, double longitude, String unionID, String distributionID,
                                      CtripGiftModel gift, AntiCheckListener listener) {
        if (listener != null) {
            listener.onCheckError();
        }
    }
}
