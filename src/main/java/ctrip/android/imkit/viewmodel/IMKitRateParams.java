package ctrip.android.imkit.viewmodel;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;

/**
 * What a chat rating is about: who is rated (ServiceUser), what is submitted (SubmitRateModel),
 * and who hears the outcome (OnRateListener).
 */
public class IMKitRateParams {

    public static class ServiceUser {
        public String chatId;
        public String uid;
        public String avatar;
        public String name;
        public boolean isBot;
        public boolean isSupplier;
    }

    public static class SubmitRateModel {
        public ChatScoreAPI.ScoreType scoreType;
        public String workSheetId;
        public String messageId;
        public String groupId;
        public String sessionId;
        public String triggerSource;
        public int bizType;
    }

    public interface OnRateListener {
        /** rate: a score was submitted. */
        void onSubmit(IMResultCallBack.ErrorCode errorCode, boolean rate);

        void onCancel();
    }
}
