/*
 * Builds a confirmation dialog for sending content to a chat, making all its views in code in
 * onCreate from the model given to the constructor. An optional receiver row (avatar and name)
 * comes first when isMultiLayout is set, then one line joining the content's kind and text, then a
 * cancel and a send button aligned to the end. Either button closes the dialog and then reports to
 * the callback, left for cancel and right for send.
 */
package ctrip.android.imkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.R;
import com.bumptech.glide.Glide;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.kit.utils.IMDialogUtil;

/**
 * Asks before sending something to a chat: the receiver (avatar and name), what is sent (its
 * kind and text), and cancel / send buttons.
 */
public class IMKitMultiContentDialog extends Dialog {

    public static class MultiContentModel {
        /** Receiver row above the content. */
        public boolean isMultiLayout;
        public String contentText;
        public String contentType;
        public String rightText;
        public String avatar;
        public String receiverName;
        public boolean isGroupChat;
    }

    private final MultiContentModel model;
    private final IMDialogUtil.MultiDialogCallback callback;

    /**
     * The model is read only in onCreate, when the dialog first builds its views.
     */
    public IMKitMultiContentDialog(Context context, MultiContentModel model, IMDialogUtil.MultiDialogCallback callback) {
        super(context);
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtils.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (model.isMultiLayout) {
            LinearLayout receiver = new LinearLayout(context);
            receiver.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(context);
            int size = DensityUtils.dp2px(36);
            receiver.addView(avatar, new LinearLayout.LayoutParams(size, size));
            // With no avatar URL the image view is GONE and takes no space, so only the name shows
            // in the row.
            if (!TextUtils.isEmpty(model.avatar)) {
                Glide.with(context).load(model.avatar).into(avatar);
            } else {
                avatar.setVisibility(View.GONE);
            }
            // For a group chat, a group-chat marker follows the name.
            TextView name = text(context, model.isGroupChat ? model.receiverName + "（群聊）" : model.receiverName, 16, Color.BLACK);
            name.setPadding(DensityUtils.dp2px(8), 0, 0, 0);
            receiver.addView(name);
            root.addView(receiver);
        }
        // Kind and text are joined with no separator, and a null part counts as empty: kind
        // "[Link]" and text "Trip" show "[Link]Trip", and both null show an empty line.
        TextView content = text(context, (model.contentType == null ? "" : model.contentType) + (model.contentText == null ? "" : model.contentText), 14, Color.DKGRAY);
        content.setPadding(0, padding, 0, padding);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = text(context, context.getString(R.string.im_cancel), 15, Color.GRAY);
        // A non-empty rightText replaces the default confirm label on the send button.
        TextView send = text(context, TextUtils.isEmpty(model.rightText) ? context.getString(R.string.im_confirm) : model.rightText, 15, Color.parseColor("#0086F6"));
        cancel.setPadding(padding, padding / 2, padding, padding / 2);
        send.setPadding(padding, padding / 2, padding, padding / 2);
        buttons.addView(cancel);
        buttons.addView(send);
        root.addView(buttons);
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing; with a null callback the button only closes the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onLeftClick();
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onRightClick();
                }
            }
        });
        setContentView(root);
    }

    /**
     * Makes each of the dialog's text views; the size is in sp, so it follows the user's font
     * scale.
     */
    private static TextView text(Context context, String value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
