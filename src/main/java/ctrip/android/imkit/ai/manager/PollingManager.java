/*
 * Every 10 seconds while polling is on, sends a chat-status request for chatId, bizType and the
 * current sessionId. Each successful reply is applied on the main thread: it overwrites the queue
 * figures and is passed to the listener. The constructor makes the new instance the static current
 * one, and tryGetRateStatusOnce schedules delayed rate checks on that instance's handler.
 * stopPollingSchedule removes everything pending on that handler and clears current only when
 * current still points at this instance.
 */
package ctrip.android.imkit.ai.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;

/**
 * Polls the state of the open AI chat (robot, queue, agent, stopped) and whether the user is
 * asked to rate it; keeps the queue figures (people before the user, expected wait and its text).
 * The latest manager made is the one static callers reach.
 */
public class PollingManager {
    private static final long POLL_INTERVAL = 10_000L;
    /**
     * Overwritten by each constructor. An older manager that was never stopped keeps polling but
     * can no longer be reached through the static method.
     */
    private static PollingManager current;

    public interface Listener {
        void onChatStatus(CheckStatusAPI.CheckChatStatusResponse status);

        void onRateStatusCheck();
    }

    private final String chatId;
    private final int bizType;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read when each request is built, so a new session takes effect from the next poll onward.
     */
    private String sessionId;
    private long waitingSecs;
    private int waitingQC;
    private String waitingMessage;
    private boolean polling;

    /**
     * Runs once at start and then every 10 s (0, 10, 20 s). It stops re-posting itself once
     * polling is false.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (polling) {
                postGetChatStatusOnce();
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    public PollingManager(String chatId, int bizType, Listener listener) {
        this.chatId = chatId;
        this.bizType = bizType;
        this.listener = listener;
        current = this;
    }

    /** A robot answer came in: the rate state is checked once after delay (ms). */
    public static void tryGetRateStatusOnce(long delay) {
        // Copied to a local so the delayed run keeps the manager it was scheduled for, even if
        // current changes later. When no manager is current, nothing is scheduled.
        final PollingManager manager = current;
        if (manager != null) {
            manager.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.postGetRateStatusOnce();
                }
            }, delay);
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void startPollingSchedule() {
        // Keeps a repeated start from posting a second polling chain.
        if (!polling) {
            polling = true;
            handler.post(pollTask);
        }
    }

    public void stopPollingSchedule(String chatId) {
        // A different chatId leaves this manager untouched, so stopPollingSchedule("B") on a
        // manager for "A" does nothing. TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(chatId, this.chatId)) {
            polling = false;
            // A null token removes every callback and message posted to this manager's own
            // handler, including delayed rate checks.
            handler.removeCallbacksAndMessages(null);
            // Checked so that stopping an older manager does not clear a newer current one.
            if (current == this) {
                current = null;
            }
        }
    }

    public void postGetChatStatusOnce() {
        IMHttpClientManager.instance().sendRequest(new CheckStatusAPI.CheckChatStatusRequest(chatId, bizType, sessionId),
                CheckStatusAPI.CheckChatStatusResponse.class, new IMResultCallBack<CheckStatusAPI.CheckChatStatusResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, final CheckStatusAPI.CheckChatStatusResponse response, Exception e) {
                        // On failure or a null reply, the stored queue figures keep their previous
                        // values.
                        if (errorCode != ErrorCode.SUCCESS || response == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // These overwrite whatever the setters stored earlier.
                                waitingQC = response.qc;
                                waitingSecs = response.waitingSecs;
                                waitingMessage = response.waitingDesc;
                                if (listener != null) {
                                    listener.onChatStatus(response);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * No request is sent here; the listener alone performs the rate check.
     */
    public void postGetRateStatusOnce() {
        if (listener != null) {
            listener.onRateStatusCheck();
        }
    }

    public long getWaitingSecs() {
        return waitingSecs;
    }

    public void setWaitingSecs(long waitingSecs) {
        this.waitingSecs = waitingSecs;
    }

    public int getWaitingQC() {
        return waitingQC;
    }

    public void setWaitingQC(int waitingQC) {
        this.waitingQC = waitingQC;
    }

    public String getWaitingMessage() {
        return waitingMessage;
    }
}
