package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.widget.dialog.IMKitC2BQADialog;

/**
 * The user wants to edit the question for the supplier (defaultQ) in chat chatId; listener hears
 * whether it was sent.
 */
public class ActionC2BQEditEvent {
    public String chatId;
    public String defaultQ;
    public IMKitC2BQADialog.C2BDialogListener listener;

    public ActionC2BQEditEvent(String chatId, String defaultQ, IMKitC2BQADialog.C2BDialogListener listener) {
        this.chatId = chatId;
        this.defaultQ = defaultQ;
        this.listener = listener;
    }
}
