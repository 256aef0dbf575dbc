package com.app.base.member;

import android.text.TextUtils;

import com.app.base.uc.ToastView;

/**
 * Member points feedback. showRewardGift tells the user about points they were just given.
 */
public class MemberPointUtil {

    /**
     * Shows the reward message; rewardTitle, when given, goes in front of it. Nothing is shown for
     * an empty message.
     */
    public static void showRewardGift(String rewardMessage, String rewardTitle) {
        if (TextUtils.isEmpty(rewardMessage)) {
            return;
        }
        ToastView.showToast(TextUtils.isEmpty(rewardTitle) ? rewardMessage : rewardTitle + " " + rewardMessage);
    }
}
