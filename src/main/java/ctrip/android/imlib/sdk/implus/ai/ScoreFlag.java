package ctrip.android.imlib.sdk.implus.ai;

/**
 * Whether the user is asked to rate the chat: the rating is due (needRate), for which work sheet
 * and of which kind (scoreType, see ChatScoreAPI.ScoreType).
 */
public class ScoreFlag {
    public boolean needRate;
    public long worksheetId;
    public int scoreType;
}
