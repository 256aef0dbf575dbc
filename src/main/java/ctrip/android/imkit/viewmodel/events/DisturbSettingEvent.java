package ctrip.android.imkit.viewmodel.events;

/**
 * The do-not-disturb setting of a chat changed.
 */
public class DisturbSettingEvent {
    public String chatId;
    public boolean isBlock;

    public DisturbSettingEvent(String chatId, boolean isBlock) {
        this.chatId = chatId;
        this.isBlock = isBlock;
    }
}
