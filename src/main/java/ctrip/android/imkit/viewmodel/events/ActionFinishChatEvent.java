package ctrip.android.imkit.viewmodel.events;

/**
 * The user ends the agent service of chat chatId: leave the page after (leaveWhenFinish), end at
 * once (directFinish), leave the queue (quitQueue), and the kind of ending (finishType).
 */
public class ActionFinishChatEvent {
    public String chatId;
    public boolean leaveWhenFinish;
    public boolean directFinish;
    public boolean quitQueue;
    public String finishType;

    public ActionFinishChatEvent(String chatId, boolean leaveWhenFinish, boolean directFinish, boolean quitQueue, String finishType) {
        this.chatId = chatId;
        this.leaveWhenFinish = leaveWhenFinish;
        this.directFinish = directFinish;
        this.quitQueue = quitQueue;
        this.finishType = finishType;
    }
}
