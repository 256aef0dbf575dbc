package ctrip.android.imkit.widget.dialog.audio2text;

/**
 * A recorded voice file ready to send: its path (empty when it could not be read) and length in
 * seconds.
 */
public class Audio2TextResult {
    public String path;
    public int time;
}
