package ctrip.android.imkit.utils;

import android.content.Context;

import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;

/**
 * Helpers for messages being handled on the chat page.
 */
public class ChatMessageHandlerUtil {

    /**
     * A voice message is being recalled: its playing stops.
     */
    public static void revokeAndStopAudioMessage(Context context, IAudioController controller, IMAudioMessage audioMessage) {
        if (audioMessage == null || controller == null) {
            return;
        }
        CTChatPlayerManager player = CTChatPlayerManager.getInstance(context);
        if (player.isAudioAssemble(audioMessage.getPath())) {
            player.stop();
        }
    }
}
