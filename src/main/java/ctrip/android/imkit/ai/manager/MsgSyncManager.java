/*
 * Fetches the 20 latest messages of chatId from the conversation service every 15 seconds and
 * hands each non-empty result to the presenter on the main thread. start posts the task once, and
 * each run re-posts itself, so a single chain runs until stop. The running flag is checked before
 * each fetch and again before each delivery, so a reply that lands after stop is dropped.
 */
package ctrip.android.imkit.ai.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Asks the chat server for the latest messages of an AI chat now and then, and shows what comes.
 */
public class MsgSyncManager {
    /**
     * Counted from the moment a fetch is sent, not from its reply, so fetches go out at 0 s, 15 s,
     * 30 s and so on after start.
     */
    private static final long SYNC_INTERVAL = 15_000L;
    private static final int SYNC_COUNT = 20;

    private final String chatId;
    private final ChatDetailContact.IPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            IMSDK.getService(IMConversationService.class).fetchLatestMessagesInConversation(chatId, SYNC_COUNT,
                    new IMResultCallBack<List<IMMessage>>() {
                        @Override
                        public void onResult(ErrorCode errorCode, final List<IMMessage> messages, Exception e) {
                            // Failures, null lists and empty lists are ignored, and the next run
                            // tries again.
                            if (errorCode == ErrorCode.SUCCESS && messages != null && !messages.isEmpty()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // stop removes only pending runs of syncTask, not these
                                        // delivery runnables, so this second check drops results
                                        // that arrive after stop.
                                        if (!running) {
                                            return;
                                        }
                                        presenter.appendReceiveMessage(messages);
                                    }
                                });
                            }
                        }
                    });
            // The task re-posts itself whatever the fetch outcome, which keeps the chain alive
            // through failed or empty replies.
            handler.postDelayed(this, SYNC_INTERVAL);
        }
    };

    public MsgSyncManager(String chatId, ChatDetailContact.IPresenter presenter) {
        this.chatId = chatId;
        this.presenter = presenter;
    }

    public void start() {
        // Without this guard a second start would post a second chain and double the fetch rate.
        if (!running) {
            running = true;
            handler.post(syncTask);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(syncTask);
    }
}
