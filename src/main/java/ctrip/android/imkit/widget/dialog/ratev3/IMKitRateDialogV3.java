package ctrip.android.imkit.widget.dialog.ratev3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import ctrip.android.imkit.widget.IMKitDialogForm;

import com.app.main.R;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.viewmodel.IMKitRateParams;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.ChatScoreAPI;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Rates the service of a chat: who is rated, 1-5 stars (starting at the score picked before) and
 * a remark; the rating is submitted to the chat service and the listener hears the outcome.
 */
public class IMKitRateDialogV3 extends Dialog {
    private final ChatDetailContact.IPresenter presenter;
    private final IMKitRateParams.ServiceUser serviceUser;
    private final int originScore;
    private final IMKitRateParams.SubmitRateModel submitRateModel;
    private final IMKitRateParams.OnRateListener listener;

    public IMKitRateDialogV3(Context context, ChatDetailContact.IPresenter presenter, IMKitRateParams.ServiceUser serviceUser,
                             IMMessage message, int originScore, IMKitRateParams.SubmitRateModel submitRateModel,
                             IMKitRateParams.OnRateListener listener) {
        super(context);
        this.presenter = presenter;
        this.serviceUser = serviceUser;
        this.originScore = originScore;
        this.submitRateModel = submitRateModel;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        String name = serviceUser != null && !TextUtils.isEmpty(serviceUser.name) ? serviceUser.name : "";
        LinearLayout root = IMKitDialogForm.create(context, serviceUser != null && serviceUser.isBot ? "请评价智能客服" : "请评价" + name + "的服务");
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(Math.max(0, Math.min(5, originScore)));
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final EditText remark = new EditText(context);
        remark.setHint("说说您的感受（选填）");
        remark.setMinLines(2);
        root.addView(remark, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView[] buttons = IMKitDialogForm.addButtons(root, R.string.im_cancel, R.string.im_confirm);
        final TextView cancel = buttons[0];
        final TextView submit = buttons[1];
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int score = Math.round(ratingBar.getRating());
                if (score <= 0) {
                    ChatCommonUtil.showToast("请选择评分");
                    return;
                }
                submit.setEnabled(false);
                submitScore(score, remark.getText() == null ? "" : remark.getText().toString().trim());
            }
        });
        setContentView(root);
    }

    private void submitScore(int score, String remark) {
        IMKitRateParams.SubmitRateModel model = submitRateModel != null ? submitRateModel : new IMKitRateParams.SubmitRateModel();
        ChatScoreAPI.SubmitScoreRequest request = new ChatScoreAPI.SubmitScoreRequest(model.groupId,
                TextUtils.isEmpty(model.sessionId) && presenter != null ? presenter.getSessionId() : model.sessionId,
                model.workSheetId, model.messageId, model.scoreType != null ? model.scoreType.code : ChatScoreAPI.ScoreType.UNKNOWN.code,
                score, remark, model.bizType, model.triggerSource);
        IMHttpClientManager.instance().sendRequest(request, ChatScoreAPI.SubmitScoreResponse.class, new IMResultCallBack<ChatScoreAPI.SubmitScoreResponse>() {
            @Override
            public void onResult(final ErrorCode errorCode, final ChatScoreAPI.SubmitScoreResponse response, Exception e) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0;
                        if (success) {
                            ChatCommonUtil.showToast("感谢您的评价");
                            dismiss();
                        } else {
                            ChatCommonUtil.showCommonErrorToast();
                            dismiss();
                        }
                        if (listener != null) {
                            listener.onSubmit(success ? ErrorCode.SUCCESS : ErrorCode.FAILED, success);
                        }
                    }
                });
            }
        });
    }
}
