package ctrip.android.imlib.sdk.msg;

public interface IMChatService {
}
