/*
 * The user edits a question prefilled with defaultQuestion and sends it to the chat's supplier.
 * Send trims the text and ignores it if empty. Otherwise it disables the button and posts a
 * C2BRequest with the partner id, biz type, the one question and the session id. The reply is
 * handled on the UI thread: a failure shows an error toast, then in both cases the dialog closes
 * and onSubmit reports the outcome. Cancel closes the dialog and reports onCancel; no request is
 * made.
 */
package ctrip.android.imkit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.R;

import java.util.Collections;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.widget.IMKitDialogForm;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.C2BQuestionAPI;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * The user edits the question for the supplier of a chat (starting from the robot's wording) and
 * sends it; the listener hears whether it was sent, or that the user cancelled.
 */
public class IMKitC2BQADialog extends Dialog {

    public interface C2BDialogListener {
        void onSubmit(boolean success);

        void onCancel();
    }

    private final ChatDetailContact.IPresenter presenter;
    /**
     * The starting text of the field; what is sent is whatever the user leaves there.
     */
    private final String defaultQuestion;
    /**
     * Fixed at construction and may be null, in which case outcomes go unreported.
     */
    private final C2BDialogListener listener;

    public IMKitC2BQADialog(Context context, ChatDetailContact.IPresenter presenter, String defaultQuestion, C2BDialogListener listener) {
        super(context);
        this.presenter = presenter;
        this.defaultQuestion = defaultQuestion;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = IMKitDialogForm.create(context, "向商家提问");
        final EditText question = new EditText(context);
        question.setText(defaultQuestion);
        question.setMinLines(3);
        question.setGravity(Gravity.TOP);
        root.addView(question);
        TextView[] buttons = IMKitDialogForm.addButtons(root, R.string.im_cancel, R.string.key_im_send);
        TextView cancel = buttons[0];
        // Final so the click handler can disable it.
        final TextView send = buttons[1];
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = question.getText() == null ? "" : question.getText().toString().trim();
                // Blank input sends nothing, leaves the button enabled and keeps the dialog open.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Disabled before the request so a second tap cannot send twice. It is never
                // re-enabled, because the dialog closes after any reply.
                send.setEnabled(false);
                submit(text);
            }
        });
        setContentView(root);
    }

    /**
     * Needs a presenter with a view, since the partner id, biz type and session id are read from
     * them.
     */
    private void submit(String text) {
        // The question goes as a one-element list.
        C2BQuestionAPI.C2BRequest request = new C2BQuestionAPI.C2BRequest(presenter.getPartnerId(),
                presenter.getView().getBizType(), Collections.singletonList(text), presenter.getSessionId());
        IMHttpClientManager.instance().sendRequest(request, C2BQuestionAPI.C2BResponse.class, new IMResultCallBack<C2BQuestionAPI.C2BResponse>() {
            @Override
            public void onResult(final ErrorCode errorCode, final C2BQuestionAPI.C2BResponse response, Exception e) {
                // The toast, dismiss and listener call run on the UI thread, whichever thread
                // delivers the result.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a SUCCESS code, a response, a status and status code 0.
                        // For example, SUCCESS with status code 1 counts as a failure.
                        boolean success = errorCode == ErrorCode.SUCCESS && response != null && response.status != null && response.status.code == 0;
                        if (!success) {
                            ChatCommonUtil.showCommonErrorToast();
                        }
                        // Closes after both success and failure, so each opening sends at most one
                        // request.
                        dismiss();
                        if (listener != null) {
                            listener.onSubmit(success);
                        }
                    }
                });
            }
        });
    }
}
