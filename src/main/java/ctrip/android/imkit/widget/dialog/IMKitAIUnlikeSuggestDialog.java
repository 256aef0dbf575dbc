/*
 * Builds its form in onCreate: a title from IMKitDialogForm, a three-line suggestion field, and
 * cancel and confirm buttons. Confirm logs the trimmed suggestion as a trace event with the
 * message id and partner id, but only if it is non-empty. It then dismisses and calls onSubmit.
 * Cancel dismisses and calls onCancel. In both cases the dialog closes before the listener hears
 * of it.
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
import ctrip.android.imkit.widget.IMKitDialogForm;

import com.app.main.R;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Asks why a robot answer did not help: the user may write a suggestion, then submits or cancels.
 */
public class IMKitAIUnlikeSuggestDialog extends Dialog {

    public interface Listener {
        void onSubmit();

        void onCancel();
    }

    private final ChatDetailContact.IPresenter presenter;
    /**
     * The id of the answer being rated, sent along with the suggestion.
     */
    private final String messageId;
    /**
     * Optional; it may be set at any time before a button is tapped, and null means no one is
     * told.
     */
    private Listener listener;

    public IMKitAIUnlikeSuggestDialog(Context context, ChatDetailContact.IPresenter presenter, String messageId) {
        super(context);
        this.presenter = presenter;
        this.messageId = messageId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = IMKitDialogForm.create(context, "回答没有帮到您？请告诉我们原因");
        final EditText suggestion = new EditText(context);
        suggestion.setHint("请输入您的建议（选填）");
        suggestion.setMinLines(3);
        // Keeps typed text at the top of the multi-line box instead of centred.
        suggestion.setGravity(Gravity.TOP);
        root.addView(suggestion);
        TextView[] buttons = IMKitDialogForm.addButtons(root, R.string.im_cancel, R.string.im_confirm);
        // The code takes buttons[0] as cancel and buttons[1] as confirm, in the order their string
        // ids are passed to addButtons.
        TextView cancel = buttons[0];
        TextView submit = buttons[1];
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
                // The suggestion is optional: blank or whitespace-only input skips the log but
                // still counts as a submit.
                String text = suggestion.getText() == null ? "" : suggestion.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("messageId", messageId);
                    // gid is null when the dialog has no presenter.
                    data.put("gid", presenter != null ? presenter.getPartnerId() : null);
                    data.put("suggestion", text);
                    IMActionLogUtil.logTrace("c_implus_ai_unlike_suggest", data);
                }
                // Closes on every confirm, whether or not anything was logged.
                dismiss();
                if (listener != null) {
                    listener.onSubmit();
                }
            }
        });
        setContentView(root);
    }
}
