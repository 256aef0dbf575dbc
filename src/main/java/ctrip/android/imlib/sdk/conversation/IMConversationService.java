package ctrip.android.imlib.sdk.conversation;

public interface IMConversationService {
}
