package ctrip.android.imlib.sdk.msg;

/**
 * Keeps how the open chat sends pictures, videos and voice: to the robot (robot mode, in its
 * session) or to the agent as plain messages.
 */
public class MediaMessageManager {
    private static final MediaMessageManager INSTANCE = new MediaMessageManager();

    private MediaModel mediaModel;

    public static class MediaModel {
        public boolean isRobotMode;
        public String sessionId;
    }

    /** The manager, now using model (kept when model is null). */
    public static MediaMessageManager instance(MediaModel model) {
        synchronized (INSTANCE) {
            if (model != null) {
                INSTANCE.mediaModel = model;
            }
        }
        return INSTANCE;
    }

    public synchronized boolean isRobotMode() {
        return mediaModel != null && mediaModel.isRobotMode;
    }
}
