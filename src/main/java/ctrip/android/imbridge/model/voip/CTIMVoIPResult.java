package ctrip.android.imbridge.model.voip;

/**
 * The outcome of a voice call: its id, how it ended, its length in seconds, and the system notice
 * action the chat posts about it (empty for none).
 */
public class CTIMVoIPResult {
    private String callId;
    private VoIPResultType resultType = VoIPResultType.UNKNOWN;
    private long duration;
    private String cusSysAction;
    private boolean finishCallback;

    public CTIMVoIPResult(String callId, VoIPResultType resultType, long duration, String cusSysAction, boolean finishCallback) {
        this.callId = callId;
        this.resultType = resultType;
        this.duration = duration;
        this.cusSysAction = cusSysAction;
        this.finishCallback = finishCallback;
    }

    public String getCallId() {
        return callId;
    }

    public VoIPResultType getResultType() {
        return resultType;
    }

    public long getDuration() {
        return duration;
    }

    public String getCusSysAction() {
        return cusSysAction;
    }

    /** The result came when the call ended (not when it started). */
    public boolean isFinishCallback() {
        return finishCallback;
    }
}
