package ctrip.android.imkit.viewmodel.events;

/**
 * The conversation with this partner was deleted; its open chat page closes.
 */
public class DeleteConversationEvent {
    public String mPartnerID;

    public DeleteConversationEvent(String partnerID) {
        this.mPartnerID = partnerID;
    }
}
