package ctrip.android.imkit.widget.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;

/**
 * The gifts to give the chat's agent, in a dialog; closing it tells the page (which may leave
 * the chat when backWhenFinish).
 */
public class IMKitGiftDialog extends Dialog {

    public interface OnGiftListener {
        void onDialogClose(boolean backWhenFinish);
    }

    private final BaseGiftView giftView;

    public IMKitGiftDialog(Context context, final boolean backWhenFinish, List<Member> members, int customerScore,
                           List<GiftInfo> gifts, BaseGiftView.PresentListener presentListener, final OnGiftListener giftListener) {
        super(context);
        giftView = new BaseGiftView(context);
        giftView.setData(members, customerScore, gifts, presentListener, backWhenFinish);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (giftListener != null) {
                    giftListener.onDialogClose(backWhenFinish);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(giftView);
    }

    public void updateGiftObtainScore(int score) {
        giftView.updateGiftObtainScore(score);
    }

    public void afterPresent(boolean success) {
        giftView.afterPresent(success);
    }
}
