package ctrip.android.imkit.widget.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;

/**
 * The gifts the user can give the chat's agent: the user's score, a row per gift (name, score,
 * a give button); giving waits for afterPresent before another gift can be given.
 */
public class BaseGiftView extends LinearLayout {

    public interface PresentListener {
        void onPresent(Member receiverMember, GiftInfo info, int giftCount, boolean backWhenFinish);
    }

    private final TextView scoreView;
    private final LinearLayout giftList;
    private int obtainScore;
    private boolean presenting;

    public BaseGiftView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        scoreView = new TextView(context);
        scoreView.setTextColor(Color.DKGRAY);
        addView(scoreView);
        giftList = new LinearLayout(context);
        giftList.setOrientation(VERTICAL);
        addView(giftList);
    }

    public void setData(final List<Member> members, int customerScore, List<GiftInfo> gifts, final PresentListener listener, final boolean backWhenFinish) {
        scoreView.setText(String.format(Locale.getDefault(), "我的积分：%d", customerScore));
        giftList.removeAllViews();
        if (gifts == null) {
            return;
        }
        final Member receiver = members == null || members.isEmpty() ? null : members.get(0);
        for (final GiftInfo gift : gifts) {
            if (gift == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(getContext());
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setText(String.format(Locale.getDefault(), "%s（%d积分）", TextUtils.isEmpty(gift.giftName) ? "" : gift.giftName, gift.giftScore));
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView give = new TextView(getContext());
            give.setText("赠送");
            give.setTextColor(Color.parseColor("#0086F6"));
            give.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(8), DensityUtils.dp2px(12), DensityUtils.dp2px(8));
            give.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenting || listener == null) {
                        return;
                    }
                    presenting = true;
                    listener.onPresent(receiver, gift, 1, backWhenFinish);
                }
            });
            row.addView(give);
            giftList.addView(row);
        }
    }

    /** Score the agent gained from the user's gifts so far. */
    public void updateGiftObtainScore(int score) {
        obtainScore += score;
        scoreView.setText(String.format(Locale.getDefault(), "已赠送，对方获得 %d 积分", obtainScore));
    }

    /** A gift was given (or failed): another may be given. */
    public void afterPresent(boolean success) {
        presenting = false;
    }
}
